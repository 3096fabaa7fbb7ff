// Stand-in for the Bukkit API class org.bukkit.plugin.java.JavaPlugin (called members only).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static PluginDescriptionFile nextDescription;
    private static File nextDataFolder;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Logger logger;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private boolean enabled;

    /** Host side: constructs a plugin's main class with its descriptor and data folder, as the plugin class loader does. */
    public static synchronized <T extends JavaPlugin> T instantiate(Class<T> main, PluginDescriptionFile description, File dataFolder) throws ReflectiveOperationException {
        nextDescription = description;
        nextDataFolder = dataFolder;
        try {
            return main.getDeclaredConstructor().newInstance();
        } finally {
            nextDescription = null;
            nextDataFolder = null;
        }
    }

    protected JavaPlugin() {
        description = nextDescription;
        dataFolder = nextDataFolder;
        if (description == null) throw new IllegalStateException("JavaPlugin requires the stand-in server to load it");
        // A prefix key in the descriptor is ignored; Bukkit's plugin logger uses it in place of
        // the name when set.
        String prefix = "[" + description.getName() + "] ";
        logger = new Logger(description.getMain(), null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage(prefix + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(Bukkit.getLogger());
        logger.setLevel(Level.ALL);
        // Only usage and aliases are read; Bukkit's parser also sets description, permission and
        // permission message.
        description.getCommands().forEach((name, m) -> {
            PluginCommand c = new PluginCommand(name, this);
            if (m.get("usage") != null) c.setUsage(String.valueOf(m.get("usage")));
            Object a = m.get("aliases");
            if (a != null) c.setAliases(a instanceof List ? ((List<?>) a).stream().map(String::valueOf).toList() : List.of(String.valueOf(a)));
            commands.put(name.toLowerCase(), c);
        });
    }

    @Override
    public final String getName() { return description.getName(); }

    @Override
    public final PluginDescriptionFile getDescription() { return description; }

    @Override
    public final File getDataFolder() { return dataFolder; }

    public final Logger getLogger() { return logger; }

    public final Server getServer() { return Bukkit.getServer(); }

    @Override
    public final boolean isEnabled() { return enabled; }

    /** Host side (PluginManager): enables or disables the plugin, calling onEnable/onDisable. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    /**
     * Only the exact name matches; Bukkit also resolves aliases and the plugin-name-prefixed form
     * through the server.
     */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    /** All commands of this plugin's descriptor, by lower-case name. */
    public Map<String, PluginCommand> getCommands() { return commands; }

    public void onLoad() {}

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }

    @Override
    public String toString() { return description.getFullName(); }
}
