package fr.selrirel.mythicmobsgui.hooks.holograms;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One hologram of a hologram plugin. createHologram makes and keeps it; the other methods act on
 * the kept hologram.
 *
 * @param <T> the hologram class of the plugin
 */
public abstract class HologramType<T> {

	protected JavaPlugin instance;
	protected T hologram;

	public HologramType(JavaPlugin instance) {
		this.instance = instance;
	}

	public abstract void appendTextLine(String text);

	public abstract void teleport(Location loc);

	public abstract void delete();

	public abstract T createHologram(Location loc, boolean visibleByDefault);

	public abstract void setline(int i, String text);

	public abstract void appendItemLine(ItemStack item);

	public abstract void setPlayersVisible(List<Player> players);

	public abstract boolean supportPerPlayerVisibility();

	public abstract void setPlayerVisibility(Player player, boolean visible);

	public abstract boolean supportItems();

	public abstract boolean isDeleted();

	public abstract int size();

	public abstract void hide(Player player);

	public abstract void show(Player player);
}
