// Stand-in for the Bukkit API interface org.bukkit.plugin.Plugin (called members only).
package org.bukkit.plugin;

import java.io.File;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

public interface Plugin extends CommandExecutor, TabCompleter {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    boolean isEnabled();
}
