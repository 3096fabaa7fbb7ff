package fr.selrirel.mythicmobsgui.listeners;

import org.bukkit.event.Listener;

public class ToolMythicSpawnerListener implements Listener {
}
