// Console host: plays the server's part for the stand-in; an entity of the stand-in world.
package host;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class HostEntity implements Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final UUID uuid;
    private final int id = IDS.incrementAndGet();
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean nameVisible, dead;

    HostEntity(UUID uuid, EntityType type, Location location) { this.uuid = uuid; this.type = type; this.location = location.clone(); }

    @Override
    public UUID getUniqueId() { return uuid; }

    @Override
    public int getEntityId() { return id; }

    @Override
    public EntityType getType() { return type; }

    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public World getWorld() { return location.getWorld(); }

    @Override
    public boolean teleport(Location to) { location = to.clone(); return true; }

    @Override
    public String getCustomName() { return customName; }

    @Override
    public void setCustomName(String name) { customName = name; }

    @Override
    public boolean isCustomNameVisible() { return nameVisible; }

    @Override
    public void setCustomNameVisible(boolean visible) { nameVisible = visible; }

    @Override
    public void remove() { dead = true; ((HostWorld) getWorld()).removeEntity(this); }

    @Override
    public boolean isDead() { return dead; }

    @Override
    public boolean isValid() { return !dead; }

    @Override
    public double getHeight() { return type.isAlive() ? 1.8 : 0.5; }

    @Override
    public double getWidth() { return type.isAlive() ? 0.6 : 0.5; }

    @Override
    public String getName() {
        if (customName != null) return customName;
        String n = type.name().toLowerCase().replace('_', ' ');
        return Character.toUpperCase(n.charAt(0)) + n.substring(1);
    }

    @Override
    public void sendMessage(String message) {}

    @Override
    public void sendMessage(String... messages) { for (String m : messages) sendMessage(m); }

    @Override
    public boolean hasPermission(String permission) { return false; }

    @Override
    public boolean isOp() { return false; }

    @Override
    public Server getServer() { return Bukkit.getServer(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + type + ", " + getName() + ", " + uuid + "}"; }

    /** A living entity (mobs spawned with World.spawnEntity). */
    public static class Living extends HostEntity implements LivingEntity {
        private double health = 20, maxHealth = 20;
        private int noDamageTicks;

        Living(UUID uuid, EntityType type, Location location) { super(uuid, type, location); }

        @Override
        public double getHealth() { return health; }

        @Override
        public void setHealth(double health) {
            this.health = health;
            if (health <= 0 && isValid()) {
                remove();
                Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<>()));
            }
        }

        @Override
        public double getMaxHealth() { return maxHealth; }

        @Override
        public void setMaxHealth(double health) { maxHealth = health; this.health = Math.min(this.health, health); }

        @Override
        public int getNoDamageTicks() { return noDamageTicks; }

        @Override
        public void setNoDamageTicks(int ticks) { noDamageTicks = ticks; }

        @Override
        public Location getEyeLocation() { return getLocation().add(0, getHeight() * 0.85, 0); }
    }

    /** A dropped item. */
    static class Dropped extends HostEntity implements Item {
        private ItemStack stack;

        Dropped(Location location, ItemStack stack) { super(UUID.randomUUID(), EntityType.DROPPED_ITEM, location); this.stack = stack; }

        @Override
        public ItemStack getItemStack() { return stack; }

        @Override
        public void setItemStack(ItemStack stack) { this.stack = stack; }
    }
}
