/*
 * Adapts HologramType to the HolographicDisplays 3 API. Lines are appended to and read from the
 * hologram's line list. Visibility is set through its visibility settings: globally once in
 * createHologram, then per player afterwards. createHologram must be called before any other
 * method, because the hologram field is null until then.
 */
package fr.selrirel.mythicmobsgui.hooks.holograms;

import me.filoghost.holographicdisplays.api.HolographicDisplaysAPI;
import me.filoghost.holographicdisplays.api.hologram.VisibilitySettings.Visibility;
import me.filoghost.holographicdisplays.api.hologram.line.TextHologramLine;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Wraps a HolographicDisplays 3.x hologram. Every other method acts on the hologram stored by
 * createHologram.
 */
public class HD3Hologram extends HologramType<me.filoghost.holographicdisplays.api.hologram.Hologram> {

	public HD3Hologram(JavaPlugin instance) {
		super(instance);
	}

	@Override
	public void appendTextLine(String text) {
		hologram.getLines().appendText(text);
	}

	@Override
	public void teleport(Location loc) {
		hologram.setPosition(loc);
	}

	@Override
	public void delete() {
		hologram.delete();
	}

	@Override
	public me.filoghost.holographicdisplays.api.hologram.Hologram createHologram(Location loc, boolean visible) {
		hologram = HolographicDisplaysAPI.get(instance).createHologram(loc);
		// With false, the hologram stays hidden from everyone until it is shown to a player.
		hologram.getVisibilitySettings().setGlobalVisibility(visible ? Visibility.VISIBLE : Visibility.HIDDEN);
		return hologram;
	}

	/**
	 * Only text lines can be changed: if line i was added by appendItemLine, the cast throws
	 * ClassCastException. Indexes count item lines too, so after one text line and one item line,
	 * i = 0 is the text.
	 */
	@Override
	public void setline(int i, String string) {
		((TextHologramLine) hologram.getLines().get(i)).setText(string);
	}

	@Override
	public void appendItemLine(ItemStack upgradeType) {
		hologram.getLines().appendItem(upgradeType);
	}

	@Override
	public void setPlayersVisible(List<Player> players) {
		// Each player gets an individual VISIBLE setting; the global setting chosen at creation is
		// left as it was.
		players.forEach(this::show);
	}

	@Override
	public boolean supportPerPlayerVisibility() {
		return true;
	}

	@Override
	public void setPlayerVisibility(Player player, boolean visible) {
		if (visible) {
			show(player);
		} else {
			hide(player);
		}
	}

	@Override
	public boolean supportItems() {
		return true;
	}

	@Override
	public boolean isDeleted() {
		return hologram.isDeleted();
	}

	@Override
	public int size() {
		// Counts text and item lines alike.
		return hologram.getLines().size();
	}

	@Override
	public void hide(Player player) {
		hologram.getVisibilitySettings().setIndividualVisibility(player, Visibility.HIDDEN);
	}

	@Override
	public void show(Player player) {
		hologram.getVisibilitySettings().setIndividualVisibility(player, Visibility.VISIBLE);
	}

}
