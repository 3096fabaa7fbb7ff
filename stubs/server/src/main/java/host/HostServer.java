// Console host: plays the server's part for the stand-in; the Server behind org.bukkit.Bukkit.
package host;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.UnsafeValues;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

public class HostServer implements Server {
    private final File folder;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager();
    private final HostScheduler scheduler = new HostScheduler();
    private final HostAdvancements unsafe = new HostAdvancements();
    private final ScoreboardManager scoreboards = new ScoreboardManager();
    private final List<World> worlds = new ArrayList<>();
    private final List<HostPlayer> players = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) { logger.info(ChatColor.stripColor(message)); }

        @Override
        public void sendMessage(String... messages) { for (String m : messages) sendMessage(m); }

        @Override
        public String getName() { return "CONSOLE"; }

        @Override
        public boolean hasPermission(String permission) { return true; }
    };

    HostServer(File folder) {
        this.folder = folder;
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.ALL);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getLevel().intValue() < Level.INFO.intValue()) return;
                String msg = r.getParameters() == null ? r.getMessage() : java.text.MessageFormat.format(r.getMessage(), r.getParameters());
                ConsoleHost.print("[" + r.getLevel().getName() + "] " + ChatColor.stripColor(msg));
                for (Throwable t = r.getThrown(); t != null; t = t.getCause()) {
                    ConsoleHost.print("  " + (t == r.getThrown() ? "" : "Caused by: ") + t);
                    // At most eight frames are printed for each throwable and each of its causes,
                    // unlike the server log, which prints the full trace.
                    for (StackTraceElement e : Arrays.copyOf(t.getStackTrace(), Math.min(8, t.getStackTrace().length))) ConsoleHost.print("    at " + e);
                }
            }

            @Override
            public void flush() {}

            @Override
            public void close() {}
        });
        worlds.add(new HostWorld("world"));
    }

    HostScheduler scheduler() { return scheduler; }

    HostPlayer join(String name) {
        HostPlayer p = new HostPlayer(name, worlds.get(0).getSpawnLocation());
        ((HostWorld) worlds.get(0)).addEntity(p);
        players.add(p);
        return p;
    }

    /**
     * These version strings are fixed, whatever code is running.
     */
    @Override
    public String getVersion() { return "git-StandIn-1 (MC: 1.20.4)"; }

    @Override
    public String getBukkitVersion() { return "1.20.4-R0.1-SNAPSHOT"; }

    @Override
    public Logger getLogger() { return logger; }

    File getWorldContainer() { return folder; }

    @Override
    public PluginManager getPluginManager() { return pluginManager; }

    @Override
    public HostScheduler getScheduler() { return scheduler; }

    @Override
    public List<World> getWorlds() { return new ArrayList<>(worlds); }

    @Override
    public World getWorld(String name) {
        for (World w : worlds) if (w.getName().equals(name)) return w;
        return null;
    }

    @Override
    public Entity getEntity(UUID uuid) {
        for (World w : worlds) for (Entity e : w.getEntities()) if (e.getUniqueId().equals(uuid)) return e;
        return null;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players); }

    @Override
    public Player getPlayer(UUID uuid) {
        for (Player p : players) if (p.getUniqueId().equals(uuid)) return p;
        return null;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public ScoreboardManager getScoreboardManager() { return scoreboards; }

    @Override
    public UnsafeValues getUnsafe() { return unsafe; }

    PluginCommand getPluginCommand(String name) {
        String label = name.toLowerCase();
        // Any prefix before the colon is dropped without checking that it names the plugin, unlike
        // the server, which registers each command only under its own plugin's prefix.
        if (label.contains(":")) label = label.substring(label.indexOf(':') + 1);
        for (Plugin p : pluginManager.getPlugins()) {
            if (!p.isEnabled()) continue;
            for (PluginCommand c : ((JavaPlugin) p).getCommands().values()) {
                if (c.getName().equalsIgnoreCase(label) || c.getAliases().stream().anyMatch(label::equalsIgnoreCase)) return c;
            }
        }
        return null;
    }

    boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ", -1);
        PluginCommand c = getPluginCommand(parts[0]);
        if (c == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            c.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + c.getPlugin().getDescription().getFullName(), t);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(owner, size, title); }

    @Override
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        // Only the type's default size is used, so the result is a plain inventory rather than one
        // of that type, as the server would create.
        return new Inventory(owner, type.getDefaultSize(), title);
    }
}
