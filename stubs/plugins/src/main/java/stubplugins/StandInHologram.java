// Shared state and console output of the hologram stand-ins (HolographicDisplays 2 and 3, DecentHolograms); not a plugin class.
package stubplugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A hologram kept in memory: position, lines, default and per-player visibility. Every change is printed. */
public class StandInHologram {
	private static int count;

	private final String label;
	private Location location;
	private final List<String> lines = new ArrayList<>();
	private boolean visibleByDefault = true;
	private final Map<UUID, Boolean> visibleTo = new HashMap<>();
	private boolean deleted;

	protected StandInHologram(String plugin, Location location) {
		this.label = plugin + " hologram #" + (++count);
		this.location = location.clone();
		print("created at " + where(location));
	}

	public void addLine(String text) {
		lines.add(text);
		print("line " + (lines.size() - 1) + " added: " + ChatColor.stripColor(text));
	}

	public void addItemLine(ItemStack item) {
		addLine("[item " + item.getType().name() + "]");
	}

	public void setLine(int index, String text) {
		if (text.equals(lines.get(index)))
			return;
		lines.set(index, text);
		print("line " + index + " set: " + ChatColor.stripColor(text));
	}

	public int lineCount() {
		return lines.size();
	}

	public void moveTo(Location to) {
		if (where(to).equals(where(location)))
			return;
		location = to.clone();
		print("moved to " + where(to));
	}

	public void setVisibleByDefault(boolean visible) {
		if (visible == visibleByDefault)
			return;
		visibleByDefault = visible;
		print(visible ? "visible to everyone by default" : "hidden from everyone by default");
	}

	public void setVisible(Player player, boolean visible) {
		Boolean old = visibleTo.put(player.getUniqueId(), visible);
		if (old == null || old != visible)
			print((visible ? "shown to " : "hidden from ") + player.getName());
	}

	public void delete() {
		if (deleted)
			return;
		deleted = true;
		print("deleted");
	}

	public boolean isDeleted() {
		return deleted;
	}

	private void print(String what) {
		StandInPlugin.print("[" + label + "] " + what);
	}

	private static String where(Location l) {
		return String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f", l.getWorld() == null ? "?" : l.getWorld().getName(), l.getX(), l.getY(), l.getZ());
	}
}
