// Stand-in for the HolographicDisplays 2.x class com.gmail.filoghost.holographicdisplays.api.Hologram (called members only).
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

import com.gmail.filoghost.holographicdisplays.api.line.HologramLine;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import stubplugins.StandInHologram;

public class Hologram extends StandInHologram {
	private final List<HologramLine> lines = new ArrayList<>();
	private final VisibilityManager visibilityManager = new VisibilityManager(this);

	Hologram(Location location) {
		super("HolographicDisplays", location);
	}

	public TextLine appendTextLine(String text) {
		TextLine line = new TextLine(this, lines.size());
		lines.add(line);
		addLine(text);
		return line;
	}

	/**
	 * Returns a plain HologramLine in this stub, while HolographicDisplays 2.x returns an ItemLine
	 * from appendItemLine.
	 */
	public HologramLine appendItemLine(ItemStack item) {
		HologramLine line = new HologramLine(this, lines.size());
		lines.add(line);
		addItemLine(item);
		return line;
	}

	public HologramLine getLine(int index) {
		return lines.get(index);
	}

	public int size() {
		return lines.size();
	}

	public void teleport(Location location) {
		moveTo(location);
	}

	public VisibilityManager getVisibilityManager() {
		return visibilityManager;
	}
}
