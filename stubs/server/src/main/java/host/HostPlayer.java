// Console host: plays the server's part for the stand-in; the one player, printing what they see.
package host;

import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class HostPlayer extends HostEntity.Living implements Player {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Inventory crafting = new Inventory(this, 5, "Crafting");
    private InventoryView openView;
    private ItemStack cursor;
    private boolean sneaking;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(BaseComponent... components) { HostPlayer.this.sendMessage(BaseComponent.toLegacyText(components)); }
    };

    HostPlayer(String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { if (message != null) ConsoleHost.print(ChatColor.stripColor(message)); }

    /**
     * Every permission is granted, unlike the server, which checks operator status and attached
     * permissions.
     */
    @Override
    public boolean hasPermission(String permission) { return true; }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public InventoryView openInventory(Inventory inv) {
        closeInventory();
        InventoryView view = new InventoryView(inv, this);
        // Whether a listener cancels the event is never read, so the view always opens, whereas
        // the server leaves it closed and returns null.
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(view));
        openView = view;
        inv.getViewers().add(this);
        return view;
    }

    /** Fires InventoryCloseEvent for the open inventory; the player counts as closed while it runs. */
    @Override
    public void closeInventory() {
        InventoryView view = openView;
        if (view == null) return;
        openView = null;
        view.getTopInventory().getViewers().remove(this);
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    @Override
    public InventoryView getOpenInventory() { return openView != null ? openView : new InventoryView(crafting, this); }

    /** The inventory view opened over the player's own, or null. */
    InventoryView openView() { return openView; }

    @Override
    public ItemStack getItemOnCursor() { return cursor == null ? new ItemStack(Material.AIR) : cursor; }

    @Override
    public void setItemOnCursor(ItemStack item) { cursor = item == null || item.getType() == Material.AIR ? null : item; }

    @Override
    public boolean isSneaking() { return sneaking; }

    void setSneaking(boolean sneak) { sneaking = sneak; }

    /**
     * Nothing is resent here.
     */
    @Override
    public void updateInventory() {}

    /** Steps along the view direction from the eyes to the first block not in the transparent set (air when null). */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation().add(0, 1.62, 0);
        Vector dir = eye.getDirection();
        Block last = eye.getBlock();
        for (double d = 0; d <= maxDistance; d += 0.25) {
            last = eye.clone().add(dir.clone().multiply(d)).getBlock();
            boolean clear = transparent == null ? last.getType().isAir() : transparent.contains(last.getType());
            if (!clear) return last;
        }
        return last;
    }

    /**
     * Fade and stay times are ignored, and the title prints once as a line.
     */
    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String t = title == null ? "" : ChatColor.stripColor(title), s = subtitle == null ? "" : ChatColor.stripColor(subtitle);
        ConsoleHost.print("[title] " + t + (s.isEmpty() ? "" : " / " + s));
    }

    @Override
    public AdvancementProgress getAdvancementProgress(Advancement advancement) {
        return ((HostAdvancements) Bukkit.getUnsafe()).progress(this, advancement);
    }

    /**
     * Particles are dropped here without any output.
     */
    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {}

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data) {}

    @Override
    public Spigot spigot() { return spigot; }
}
