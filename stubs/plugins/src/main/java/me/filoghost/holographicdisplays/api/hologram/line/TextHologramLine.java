// Stand-in for the HolographicDisplays 3.x class me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine (called members only).
package me.filoghost.holographicdisplays.api.hologram.line;

import stubplugins.StandInHologram;

public class TextHologramLine extends HologramLine {
	public TextHologramLine(StandInHologram hologram, int index) {
		super(hologram, index);
	}

	public void setText(String text) {
		hologram.setLine(index, text);
	}
}
