package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import com.cryptomorin.xseries.XTag;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.bukkit.Material;

public class ArrayUtils {
	private static List<String> sounds = new ArrayList<>();

	/**
	 * Lists the item materials, without air and legacy ones, sorted by name
	 *
	 * @return ItemsList
	 */
	public static List<Material> itemList() {
		// Drops the air materials (names ending in "air") and any material whose name contains
		// "legacy" in any case. Keeps only those that XTag.isItem accepts.
		List<Material> list = enumList(Material.class).stream().filter(material -> !material.name()
				.toLowerCase().endsWith("air") && !material.name().toLowerCase().contains("legacy") && XTag.isItem(XMaterial.matchXMaterial(material))).collect(Collectors.toList());
		return sortList(list, Material::name);
	}

	public static void setSound(List<String> input) {
		// Keeps the given list itself, not a copy.
		sounds = input;
	}

	public static List<String> soundList() {
		return sounds;
	}

	/**
	 * Sorts in place and returns the same list, so the list must support set.
	 */
	public static <T> List<T> sortList(List<T> list, Function<T, String> name) {
		list.sort(new NaturalOrderComparator<>(name));
		return list;
	}

	public static <C, V> List<V> getList(List<C> list, Function<C, V> obj) {
		List<V> vList = new ArrayList<>();
		list.forEach(c -> {
			vList.add(obj.apply(c));
		});
		return vList;
	}

	public static <T> List<T> enumList(Class<T> class0) {
		// Arrays.asList is fixed-size but sortable. getEnumConstants returns null for a non-enum
		// class, which makes this throw.
		return sortList(Arrays.asList(class0.getEnumConstants()), t -> ((Enum<?>) t).name());
	}

	public static <T> List<T> convertStreamToList(Collection<T> list) {
		return list.parallelStream().collect(Collectors.toList());
	}
}
