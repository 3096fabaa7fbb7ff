// Stand-in for the HolographicDisplays 3.x class me.filoghost.holographicdisplays.api.HolographicDisplaysAPI (called members only).
package me.filoghost.holographicdisplays.api;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

import me.filoghost.holographicdisplays.api.hologram.Hologram;

public class HolographicDisplaysAPI {
	public static HolographicDisplaysAPI get(Plugin plugin) {
		return new HolographicDisplaysAPI();
	}

	public Hologram createHologram(Location location) {
		return new Hologram(location);
	}
}
