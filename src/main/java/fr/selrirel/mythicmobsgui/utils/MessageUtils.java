/*
 * Formats chat text: messages with a gold prefix and a red or green body, & color codes with
 * <#RRGGBB> hex tags, and padding that roughly centers a line. Centering estimates the pixel width
 * of each character from DefaultFontInfo and pads both sides toward a 154 px midpoint.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageUtils {

	public static void senderrormsg(Player player, String msg) {
		player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.RED + msg);
	}

	public static void sendmsg(Player player, String msg) {
		player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + msg);
	}

	public static void sendmsg(CommandSender sender, String msg) {
		sender.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + msg);
	}
	
	private static final Pattern hexPattern = Pattern.compile("<#([a-fA-F0-9]{6})>");
	/**
	 * Splits text into tag-shaped pieces of any hex length and plain runs; only pieces that also
	 * match the six-digit pattern are converted.
	 */
	private final static Pattern outerHexPattern = Pattern.compile("<#([a-fA-F0-9]+)>|[^<>]+");
	
	
	public static String applyColor(String text) {
		if (text == null)
			return "";
		// Before 1.16 only & codes are translated, and hex tags stay as written.
		if (!XMaterial.supports(16))
			return ChatColor.translateAlternateColorCodes('&', text);
		Matcher matcher = outerHexPattern.matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			String tag = matcher.group();
			if (hexPattern.matcher(tag).matches()) {
				// For "<#FF8800>" this keeps "FF8800", and ChatColor.of("#FF8800") gives its hex
				// color code.
				String before = tag.substring(2, tag.length() - 1);
				matcher.appendReplacement(buffer, net.md_5.bungee.api.ChatColor.of("#" + before).toString());
				continue;
			}
			// Other pieces, including short tags such as "<#abc>", are copied back literally, and
			// quoteReplacement stops $ and \ being read as group references. A lone < or > matches
			// neither alternative, so appendReplacement carries it over as skipped text.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(tag));
		}
		matcher.appendTail(buffer);
		// On this path & codes are translated after the hex tags.
		return ChatColor.translateAlternateColorCodes('&', buffer.toString());
	}
	
	public static String center(String message, String color) {
		int CENTER_PX = 154;
		int messagePxSize = 0;
		boolean previousCode = false;
		boolean isBold = false;
		for (char c : message.toCharArray()) {
			// A & or § marks the next character as a format code: the code adds no width and sets
			// bold when it is l or L, clearing bold for any other code.
			if (c == '§' || c == '&') {
				previousCode = true;
			} else if (previousCode) {
				previousCode = false;
				isBold = (c == 'l' || c == 'L');
			} else {
				DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
				messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
				// One extra pixel per character for the gap between glyphs.
				messagePxSize++;
			}
		}
		int halvedMessageSize = messagePxSize / 2;
		// Example: a 100 px message halves to 50, so 104 px of padding goes on each side; a
		// message over 308 px gets none.
		int toCompensate = CENTER_PX - halvedMessageSize;
		int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
		int compensated = 0;
		StringBuilder sb = new StringBuilder();
		// Adds pads until their width reaches toCompensate, so the padding can overshoot by up to
		// one pad.
		while (compensated < toCompensate) {
			// Each pad is a dash in the given color, but it is counted as one space width.
			sb.append("" + color + "-");
			compensated += spaceLength;
		}
		// The same padding string goes on both sides.
		return (sb.toString() + message + sb.toString());
	}
	
	public static String center(String message) {
		int CENTER_PX = 154;
		int messagePxSize = 0;
		boolean previousCode = false;
		boolean isBold = false;
		for (char c : message.toCharArray()) {
			if (c == '§' || c == '&') {
				previousCode = true;
			} else if (previousCode) {
				previousCode = false;
				isBold = (c == 'l' || c == 'L');
			} else {
				DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
				messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
				messagePxSize++;
			}
		}
		int halvedMessageSize = messagePxSize / 2;
		int toCompensate = CENTER_PX - halvedMessageSize;
		int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
		int compensated = 0;
		StringBuilder sb = new StringBuilder();
		while (compensated < toCompensate) {
			// Plain spaces here, with the same width count as the colored version.
			sb.append(" ");
			compensated += spaceLength;
		}
		return (sb.toString() + message + sb.toString());
	}
}
