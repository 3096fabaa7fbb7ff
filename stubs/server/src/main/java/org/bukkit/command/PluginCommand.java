// Stand-in for the Bukkit API class org.bukkit.command.PluginCommand: a plugin's command, run through its executor.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) { super(name); this.owner = owner; this.executor = owner; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, a disabled plugin gives false instead of a CommandException, no
        // permission is tested, and executor exceptions are not wrapped.
        if (!owner.isEnabled()) return false;
        boolean ok = executor.onCommand(sender, this, label, args);
        if (!ok && !getUsage().isEmpty()) for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
        return ok;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter c = completer != null ? completer : executor instanceof TabCompleter ? (TabCompleter) executor : null;
        List<String> out = c == null ? null : c.onTabComplete(sender, this, alias, args);
        return out == null ? new ArrayList<>() : out;
    }

    public Plugin getPlugin() { return owner; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor == null ? owner : executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

}
