// Stand-in for the DecentHolograms class eu.decentsoftware.holograms.api.holograms.Hologram (called members only).
package eu.decentsoftware.holograms.api.holograms;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import stubplugins.StandInHologram;

/** One page only; the page number of show(Player, int) is not used. */
public class Hologram extends StandInHologram {
	private final HologramPage page = new HologramPage(this);

	public Hologram(Location location) {
		super("DecentHolograms", location);
	}

	public void setDefaultVisibleState(boolean visible) {
		setVisibleByDefault(visible);
	}

	public void setShowPlayer(Player player) {
		setVisible(player, true);
	}

	public void removeShowPlayer(Player player) {
		setVisible(player, false);
	}

	public boolean show(Player player, int pageIndex) {
		setVisible(player, true);
		return true;
	}

	public void hide(Player player) {
		setVisible(player, false);
	}

	public boolean isDisabled() {
		return isDeleted();
	}

	public HologramPage getPage(int index) {
		return page;
	}
}
