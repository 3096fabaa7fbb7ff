// Stand-in for the HolographicDisplays 2.x class com.gmail.filoghost.holographicdisplays.api.HologramsAPI (called members only).
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {
	public static Hologram createHologram(Plugin plugin, Location location) {
		return new Hologram(location);
	}
}
