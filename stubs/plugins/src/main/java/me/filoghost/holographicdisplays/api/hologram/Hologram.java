// Stand-in for the HolographicDisplays 3.x class me.filoghost.holographicdisplays.api.hologram.Hologram (called members only).
package me.filoghost.holographicdisplays.api.hologram;

import org.bukkit.Location;

import stubplugins.StandInHologram;

public class Hologram extends StandInHologram {
	private final HologramLines lines = new HologramLines(this);
	private final VisibilitySettings visibilitySettings = new VisibilitySettings(this);

	public Hologram(Location location) {
		super("HolographicDisplays", location);
	}

	public HologramLines getLines() {
		return lines;
	}

	public VisibilitySettings getVisibilitySettings() {
		return visibilitySettings;
	}

	public void setPosition(Location location) {
		moveTo(location);
	}
}
