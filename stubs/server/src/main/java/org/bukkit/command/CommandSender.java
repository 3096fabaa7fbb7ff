// Stand-in for the Bukkit API interface org.bukkit.command.CommandSender (called members only).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    void sendMessage(String... messages);

    String getName();

    boolean hasPermission(String permission);

    boolean isOp();

    Server getServer();
}
