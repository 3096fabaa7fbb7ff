// Stand-in for the Bukkit API interface org.bukkit.command.CommandSender (called members only).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    void sendMessage(String... messages);

    String getName();

    boolean hasPermission(String permission);
}
