package fr.selrirel.mythicmobsgui.hooks.holograms;

import eu.decentsoftware.holograms.api.DHAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Wraps a DecentHolograms hologram. Every other method acts on the hologram stored by
 * createHologram.
 */
public class DHologram extends HologramType<eu.decentsoftware.holograms.api.holograms.Hologram> {

	public DHologram(JavaPlugin instance) {
		super(instance);
	}

	@Override
	public void appendTextLine(String text) {
		DHAPI.addHologramLine(hologram, text);
	}

	@Override
	public void teleport(Location loc) {
		DHAPI.moveHologram(hologram, loc);
	}

	@Override
	public void delete() {
		hologram.delete();
	}

	@Override
	public eu.decentsoftware.holograms.api.holograms.Hologram createHologram(Location loc, boolean visible) {
		// A unique name, not saved to file, and an empty line list: the short form would add the
		// configured default line and shift the setline indexes.
		hologram = DHAPI.createHologram("mmgui_" + UUID.randomUUID(), loc, false, new ArrayList<>());
		// With false, only the players added through show see the hologram.
		hologram.setDefaultVisibleState(visible);
		return hologram;
	}

	@Override
	public void setline(int i, String string) {
		DHAPI.setHologramLine(hologram, i, string);
	}

	@Override
	public void appendItemLine(ItemStack upgradeType) {
		DHAPI.addHologramLine(hologram, "#ICON: " + upgradeType.getType().name());
	}

	@Override
	public void setPlayersVisible(List<Player> players) {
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
		return hologram.isDisabled();
	}

	@Override
	public int size() {
		return hologram.getPage(0).size();
	}

	@Override
	public void hide(Player player) {
		hologram.removeShowPlayer(player);
		hologram.hide(player);
	}

	@Override
	public void show(Player player) {
		hologram.setShowPlayer(player);
		hologram.show(player, 0);
	}

}
