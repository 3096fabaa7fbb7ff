package fr.selrirel.mythicmobsgui.commands;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

/**
 * One instance can be registered as both executor and tab completer.
 */
public class MythicMobs5GUICommand implements CommandExecutor, TabCompleter {
}
