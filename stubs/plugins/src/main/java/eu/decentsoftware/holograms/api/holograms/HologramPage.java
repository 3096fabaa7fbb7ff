// Stand-in for the DecentHolograms class eu.decentsoftware.holograms.api.holograms.HologramPage (called members only).
package eu.decentsoftware.holograms.api.holograms;

public class HologramPage {
	private final Hologram hologram;

	HologramPage(Hologram hologram) {
		this.hologram = hologram;
	}

	public int size() {
		return hologram.lineCount();
	}
}
