// Stands in for the MythicMobs 5 class io.lumine.mythic.bukkit.commands.CommandHelper (called members only).
package io.lumine.mythic.bukkit.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/** Sends command feedback. */
public class CommandHelper {
	/** Sends the message with its '&' colour codes applied. */
	public static void sendSuccess(CommandSender sender, String message) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
}
