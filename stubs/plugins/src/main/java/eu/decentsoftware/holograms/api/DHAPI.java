// Stand-in for the DecentHolograms class eu.decentsoftware.holograms.api.DHAPI (called members only).
package eu.decentsoftware.holograms.api;

import java.util.List;

import org.bukkit.Location;

import eu.decentsoftware.holograms.api.holograms.Hologram;

public class DHAPI {
	/** The name is not kept and saveToFile is not honoured: holograms live in memory only. */
	public static Hologram createHologram(String name, Location location, boolean saveToFile, List<String> lines) {
		Hologram hologram = new Hologram(location);
		lines.forEach(hologram::addLine);
		return hologram;
	}

	public static void addHologramLine(Hologram hologram, String content) {
		hologram.addLine(content);
	}

	public static void setHologramLine(Hologram hologram, int index, String content) {
		hologram.setLine(index, content);
	}

	public static void moveHologram(Hologram hologram, Location location) {
		hologram.moveTo(location);
	}
}
