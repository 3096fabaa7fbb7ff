// Stand-in for the HolographicDisplays 3.x class me.filoghost.holographicdisplays.api.hologram.VisibilitySettings (called members only).
package me.filoghost.holographicdisplays.api.hologram;

import org.bukkit.entity.Player;

public class VisibilitySettings {
	public enum Visibility { VISIBLE, HIDDEN }

	private final Hologram hologram;

	VisibilitySettings(Hologram hologram) {
		this.hologram = hologram;
	}

	public void setGlobalVisibility(Visibility visibility) {
		hologram.setVisibleByDefault(visibility == Visibility.VISIBLE);
	}

	public void setIndividualVisibility(Player player, Visibility visibility) {
		hologram.setVisible(player, visibility == Visibility.VISIBLE);
	}
}
