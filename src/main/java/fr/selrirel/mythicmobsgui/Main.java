package fr.selrirel.mythicmobsgui;

import fr.selrirel.mythicmobsgui.commands.MythicMobs5GUICommand;
import fr.selrirel.mythicmobsgui.commands.MythicMobsGUICommand;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.hooks.holograms.DHologram;
import fr.selrirel.mythicmobsgui.hooks.holograms.HD3Hologram;
import fr.selrirel.mythicmobsgui.hooks.holograms.HDHologram;
import fr.selrirel.mythicmobsgui.hooks.holograms.HologramType;
import fr.selrirel.mythicmobsgui.listeners.MythicMobsGUIListener;
import fr.selrirel.mythicmobsgui.listeners.ToolMythicSpawner5Listener;
import fr.selrirel.mythicmobsgui.listeners.ToolMythicSpawnerListener;
import fr.selrirel.mythicmobsgui.utils.AnnotationLore;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.HologramManager;
import fr.selrirel.mythicmobsgui.utils.HologramManager5;
import fr.selrirel.mythicmobsgui.utils.patterns.PatternList;

import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * Plugin entry point. It detects the hooked plugins, the hologram plugin and the MythicMobs
 * generation (4 or 5), and registers the matching command and listeners.
 */
public class Main extends JavaPlugin {

	private static Main instance;
	private static HologramType<?> hologramType;

	@Override
	public void onEnable() {
		// Set first: classes such as HologramManager read it while they load.
		instance = this;
		// The pattern and backup folders are made one level deep, under this folder.
		getDataFolder().mkdirs();

		// Before AnnotationLore, which reads the MythicMobs version.
		ArrayUtils.enumList(Hook.class).forEach(hook -> getPlugin(hook.toString(), plugin -> {
			hook.enable();
			hook.setVersion(plugin.getDescription().getVersion());
		}, name -> {}));
		ArrayUtils.setSound(ArrayUtils.getList(ArrayUtils.enumList(Sound.class), Sound::name));

		if (Hook.HOLOGRAPHICDISPLAYS.isEnabled() && classExists("com.gmail.filoghost.holographicdisplays.api.HologramsAPI"))
			hologramType = new HDHologram(this);
		else if (Hook.HOLOGRAPHICDISPLAYS.isEnabled() && classExists("me.filoghost.holographicdisplays.api.HolographicDisplaysAPI"))
			hologramType = new HD3Hologram(this);
		else if (Hook.DECENTHOLOGRAMS.isEnabled())
			hologramType = new DHologram(this);

		// The hologram managers walk the spawners, so they start one tick later, once MythicMobs
		// has loaded them.
		if (classExists("io.lumine.mythic.bukkit.MythicBukkit")) {
			MythicMobs5GUICommand command = new MythicMobs5GUICommand();
			getCommand("mmgui").setExecutor(command);
			getCommand("mmgui").setTabCompleter(command);
			getServer().getPluginManager().registerEvents(new ToolMythicSpawner5Listener(), this);
			if (ishologramInstalled())
				Bukkit.getScheduler().runTask(this, () -> new HologramManager5());
		} else {
			MythicMobsGUICommand command = new MythicMobsGUICommand();
			getCommand("mmgui").setExecutor(command);
			getCommand("mmgui").setTabCompleter(command);
			getServer().getPluginManager().registerEvents(new ToolMythicSpawnerListener(), this);
			if (ishologramInstalled())
				Bukkit.getScheduler().runTask(this, () -> new HologramManager());
		}
		// Routes every click in a GUI inventory to that GUI.
		getServer().getPluginManager().registerEvents(new MythicMobsGUIListener(), this);

		new AnnotationLore();
		PatternList.reloadAllPatterns();
	}

	/**
	 * Stops the hologram timers and removes the holograms they made.
	 */
	@Override
	public void onDisable() {
		if (!ishologramInstalled())
			return;
		if (classExists("io.lumine.mythic.bukkit.MythicBukkit"))
			removeHolograms(HologramManager5.bt, HologramManager5.bt2, HologramManager5.holos, HologramManager5.holoam);
		else
			removeHolograms(HologramManager.bt, HologramManager.bt2, HologramManager.holos, HologramManager.holoam);
	}

	private static void removeHolograms(BukkitTask bt, BukkitTask bt2, Map<?, HologramType<?>> holos, Map<?, HologramType<?>> holoam) {
		if (bt != null)
			bt.cancel();
		if (bt2 != null)
			bt2.cancel();
		holos.values().forEach(holo -> { if (!holo.isDeleted()) holo.delete(); });
		holoam.values().forEach(holo -> { if (!holo.isDeleted()) holo.delete(); });
	}

	private static boolean classExists(String name) {
		try {
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static Main getInstance() {
		return instance;
	}

	public static HologramType<?> getHologramType() {
		return hologramType;
	}

	public static boolean ishologramInstalled() {
		return hologramType != null;
	}

	/**
	 * Hands the loaded plugin of that name to found, or the name to notFound when there is none.
	 */
	public static void getPlugin(String name, Consumer<Plugin> found, Consumer<String> notFound) {
		Plugin plugin = Bukkit.getPluginManager().getPlugin(name);
		if (plugin == null)
			notFound.accept(name);
		else
			found.accept(plugin);
	}
}
