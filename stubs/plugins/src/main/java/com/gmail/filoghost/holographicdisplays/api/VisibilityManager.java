// Stand-in for the HolographicDisplays 2.x class com.gmail.filoghost.holographicdisplays.api.VisibilityManager (called members only).
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.entity.Player;

public class VisibilityManager {
	private final Hologram hologram;

	VisibilityManager(Hologram hologram) {
		this.hologram = hologram;
	}

	public void setVisibleByDefault(boolean visible) {
		hologram.setVisibleByDefault(visible);
	}

	public void showTo(Player player) {
		hologram.setVisible(player, true);
	}

	public void hideTo(Player player) {
		hologram.setVisible(player, false);
	}
}
