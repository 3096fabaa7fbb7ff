/*
 * Picks the hologram class that matches the runtime type of Main's hologram type and makes a new
 * instance of it; if none of the three classes matches, getHolo returns null.
 */
package fr.selrirel.mythicmobsgui.hooks.holograms;

import fr.selrirel.mythicmobsgui.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class Hologram {

	private HologramType<?> holo;

	public Hologram(JavaPlugin instance) {
		if (Main.getHologramType() instanceof HDHologram) {
			holo = new HDHologram(instance);
		} else if (Main.getHologramType() instanceof HD3Hologram) {
			holo = new HD3Hologram(instance);
		} else if (Main.getHologramType() instanceof DHologram) {
			holo = new DHologram(instance);
		}
	}

	public HologramType<?> getHolo() {
		return holo;
	}
}
