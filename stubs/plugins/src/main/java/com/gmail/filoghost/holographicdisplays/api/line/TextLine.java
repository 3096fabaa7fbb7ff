// Stand-in for the HolographicDisplays 2.x class com.gmail.filoghost.holographicdisplays.api.line.TextLine (called members only).
package com.gmail.filoghost.holographicdisplays.api.line;

import stubplugins.StandInHologram;

public class TextLine extends HologramLine {
	public TextLine(StandInHologram hologram, int index) {
		super(hologram, index);
	}

	public void setText(String text) {
		hologram.setLine(index, text);
	}
}
