// Stand-in for the HolographicDisplays 2.x class com.gmail.filoghost.holographicdisplays.api.line.HologramLine (called members only).
package com.gmail.filoghost.holographicdisplays.api.line;

import stubplugins.StandInHologram;

public class HologramLine {
	protected final StandInHologram hologram;
	protected final int index;

	public HologramLine(StandInHologram hologram, int index) {
		this.hologram = hologram;
		this.index = index;
	}
}
