/*
 * Adapts a HolographicDisplays hologram to HologramType by forwarding each call to the hologram
 * that createHologram stores in the inherited field, so createHologram has to run before the other
 * methods. Visibility is set per player through the hologram's visibility manager, and both
 * capability checks return true.
 */
package fr.selrirel.mythicmobsgui.hooks.holograms;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.line.TextLine;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class HDHologram extends HologramType<com.gmail.filoghost.holographicdisplays.api.Hologram> {

	public HDHologram(JavaPlugin instance) {
		super(instance);
	}

	@Override
	public void appendTextLine(String text) {
		hologram.appendTextLine(text);
	}

	@Override
	public void teleport(Location loc) {
		hologram.teleport(loc);
	}

	@Override
	public void delete() {
		hologram.delete();
	}

	@Override
	public com.gmail.filoghost.holographicdisplays.api.Hologram createHologram(Location loc, boolean visible) {
		hologram = HologramsAPI.createHologram(instance, loc);
		// The visible flag sets the default; the per-player methods below override it for single
		// players.
		hologram.getVisibilityManager().setVisibleByDefault(visible);
		return hologram;
	}

	/**
	 * Line i has to be a text line; an item line added by appendItemLine fails the cast with
	 * ClassCastException.
	 */
	@Override
	public void setline(int i, String string) {
		((TextLine) hologram.getLine(i)).setText(string);
	}

	@Override
	public void appendItemLine(ItemStack upgradeType) {
		hologram.appendItemLine(upgradeType);
	}

	@Override
	public void setPlayersVisible(List<Player> players) {
		// Each player is hidden and then shown, so each player in the list ends up shown.
		players.forEach(p -> {
			hologram.getVisibilityManager().hideTo(p);
			hologram.getVisibilityManager().showTo(p);
		});

	}

	@Override
	public boolean supportPerPlayerVisibility() {
		return true;
	}

	@Override
	public void setPlayerVisibility(Player player, boolean visible) {
		if (visible) {
			hologram.getVisibilityManager().showTo(player);
		} else {
			hologram.getVisibilityManager().hideTo(player);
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
		return hologram.size();
	}

	@Override
	public void hide(Player player) {
		hologram.getVisibilityManager().hideTo(player);
		
	}

	@Override
	public void show(Player player) {
		hologram.getVisibilityManager().showTo(player);		
	}

}
