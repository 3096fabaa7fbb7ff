package fr.selrirel.mythicmobsgui.listeners;

import org.bukkit.event.Listener;

public class ToolMythicSpawner5Listener implements Listener {
}
