// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.commands.CommandHelper (called members only).
package io.lumine.xikage.mythicmobs.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandHelper {
    /** Sends the message with its &-colour codes turned into colours. */
    public static void sendSuccess(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }
}
