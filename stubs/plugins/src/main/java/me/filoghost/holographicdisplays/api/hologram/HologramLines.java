// Stand-in for the HolographicDisplays 3.x class me.filoghost.holographicdisplays.api.hologram.HologramLines (called members only).
package me.filoghost.holographicdisplays.api.hologram;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

import me.filoghost.holographicdisplays.api.hologram.line.HologramLine;
import me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine;

public class HologramLines {
	private final Hologram hologram;
	private final List<HologramLine> lines = new ArrayList<>();

	HologramLines(Hologram hologram) {
		this.hologram = hologram;
	}

	public TextHologramLine appendText(String text) {
		TextHologramLine line = new TextHologramLine(hologram, lines.size());
		lines.add(line);
		hologram.addLine(text);
		return line;
	}

	/**
	 * Returns a plain HologramLine in this stub, while HolographicDisplays 3.x returns an
	 * ItemHologramLine from appendItem.
	 */
	public HologramLine appendItem(ItemStack item) {
		HologramLine line = new HologramLine(hologram, lines.size());
		lines.add(line);
		hologram.addItemLine(item);
		return line;
	}

	public HologramLine get(int index) {
		return lines.get(index);
	}

	public int size() {
		return lines.size();
	}
}
