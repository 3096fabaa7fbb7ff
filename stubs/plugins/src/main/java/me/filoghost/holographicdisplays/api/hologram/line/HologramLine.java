// Stand-in for the HolographicDisplays 3.x class me.filoghost.holographicdisplays.api.hologram.line.HologramLine (called members only).
package me.filoghost.holographicdisplays.api.hologram.line;

import stubplugins.StandInHologram;

public class HologramLine {
	protected final StandInHologram hologram;
	protected final int index;

	public HologramLine(StandInHologram hologram, int index) {
		this.hologram = hologram;
		this.index = index;
	}
}
