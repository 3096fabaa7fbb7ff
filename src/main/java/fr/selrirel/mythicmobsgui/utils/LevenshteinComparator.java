package fr.selrirel.mythicmobsgui.utils;

import java.util.Comparator;
import java.util.function.Function;

import org.bukkit.craftbukkit.libs.org.apache.commons.lang3.StringUtils;

/**
 * Orders elements by edit distance to the reference, nearest first, ignoring case.
 */
public class LevenshteinComparator<T> implements Comparator<T> {
	private final Function<T, String> function;
	private final String reference;
	
	/**
	 * Class comparing elements by their Levenshtein distance to a string, ignoring case
	 * @param reference The string to check between difference
	 * @param function The function giving the string of each element to compare
	 */
	public LevenshteinComparator(String reference, Function<T, String> function) {
		this.function = function;
		this.reference = reference.toLowerCase();
	}
	
	@Override
	public int compare(T comparator1, T comparator2) {
		// With the reference "zombie", "Zombie" (distance 0) sorts before "zombies" (distance 1).
		return StringUtils.getLevenshteinDistance(reference, function.apply(comparator1).toLowerCase()) - StringUtils.getLevenshteinDistance(reference, function.apply(comparator2).toLowerCase());
	}
}
