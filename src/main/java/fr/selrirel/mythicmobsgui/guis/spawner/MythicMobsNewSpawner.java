package fr.selrirel.mythicmobsgui.guis.spawner;

import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMM5;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Creates a spawner with the given name at the player's position. The name has already had its
 * dots replaced and been checked as unused; the player picks the mob, then the spawner editor
 * opens on the new spawner. Back returns to the spawner list.
 */
public class MythicMobsNewSpawner {

	public MythicMobsNewSpawner(Player p, String name) {
		try {
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			FilterUtilsMM5.mmfilter(p, "Select MythicMob for The Spawner", (mob) -> {
				io.lumine.mythic.core.spawning.spawners.MythicSpawner spawner = MythicBukkit.inst().getSpawnerManager().createSpawner(name, p.getLocation(), mob.getInternalName());
				p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
				new MythicMobsMythicSpawnersGUI(p, spawner, 1, null);
			}, () -> new MythicMobsSpawnersListGUI(p));
		} catch (Exception ex) {
			FilterUtilsMM.mmfilter(p, "Select MythicMob for The Spawner", (mob) -> {
				MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(name, p.getLocation(), mob.getInternalName());
				p.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
				new MythicMobsMythicSpawnersGUI(p, spawner, 1, null);
			}, () -> new MythicMobsSpawnersListGUI(p));
		}
	}
}
