// Console host: plays the server's part for the stand-in; an entity of the stand-in world.
package host;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class HostEntity implements Entity {
    private final UUID uuid;
    private final EntityType type;
    private final Location location;
    private String customName;
    private boolean dead;

    HostEntity(UUID uuid, EntityType type, Location location) { this.uuid = uuid; this.type = type; this.location = location.clone(); }

    @Override
    public UUID getUniqueId() { return uuid; }

    @Override
    public EntityType getType() { return type; }

    @Override
    public Location getLocation() { return location.clone(); }

    @Override
    public World getWorld() { return location.getWorld(); }

    @Override
    public void setCustomName(String name) { customName = name; }

    @Override
    public boolean isCustomNameVisible() { return false; }

    @Override
    public void remove() { dead = true; ((HostWorld) getWorld()).removeEntity(this); }

    @Override
    public boolean isValid() { return !dead; }

    /**
     * Heights are fixed for all types, unlike the server, which uses each entity type's own size.
     */
    @Override
    public double getHeight() { return type.isAlive() ? 1.8 : 0.5; }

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
    public String toString() { return getClass().getSimpleName() + "{" + type + ", " + getName() + ", " + uuid + "}"; }

    /** A living entity (mobs spawned with World.spawnEntity). */
    public static class Living extends HostEntity implements LivingEntity {
        private double health = 20, maxHealth = 20;

        Living(UUID uuid, EntityType type, Location location) { super(uuid, type, location); }

        @Override
        public double getHealth() { return health; }

        /**
         * Any value is accepted, including negatives or values above the maximum, whereas Bukkit
         * throws IllegalArgumentException outside zero to the maximum health.
         */
        @Override
        public void setHealth(double health) {
            this.health = health;
            if (health <= 0 && isValid()) {
                remove();
                Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
            }
        }

        @Override
        public double getMaxHealth() { return maxHealth; }

        @Override
        public void setMaxHealth(double health) { maxHealth = health; this.health = Math.min(this.health, health); }

        /**
         * Always zero, unlike the server, which counts down invulnerability ticks after damage.
         */
        @Override
        public int getNoDamageTicks() { return 0; }
    }

    /** A dropped item. */
    static class Dropped extends HostEntity implements Item {
        private final ItemStack stack;

        Dropped(Location location, ItemStack stack) { super(UUID.randomUUID(), EntityType.DROPPED_ITEM, location); this.stack = stack; }

        @Override
        public ItemStack getItemStack() { return stack; }
    }
}
