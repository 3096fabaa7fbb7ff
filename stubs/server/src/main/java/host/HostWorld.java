// Console host: plays the server's part for the stand-in; the world "world" with its blocks and entities in memory.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/**
 * Both spawnParticle forms below have empty bodies, so no particle appears, whereas a Bukkit world
 * sends particles to nearby players.
 */
public class HostWorld implements World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Block> blocks = new HashMap<>();

    public HostWorld(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    /** Stone below y=63, grass at 63, air above, unless a block was changed. */
    @Override
    public synchronized Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z, y < 63 ? Material.STONE : y == 63 ? Material.GRASS_BLOCK : Material.AIR));
    }

    @Override
    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    /**
     * The spawn is fixed at 0.5, 64, 0.5, just above the grass layer at y 63, whereas a Bukkit
     * world returns its stored spawn point.
     */
    @Override
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

    @Override
    public synchronized List<Entity> getEntities() { return new ArrayList<>(entities); }

    @Override
    public synchronized List<LivingEntity> getLivingEntities() {
        List<LivingEntity> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof LivingEntity) out.add((LivingEntity) e);
        return out;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        Location l = location.clone();
        l.setWorld(this);
        return addEntity(type.isAlive() ? new HostEntity.Living(UUID.randomUUID(), type, l) : new HostEntity(UUID.randomUUID(), type, l));
    }

    synchronized <E extends Entity> E addEntity(E e) { entities.add(e); return e; }

    synchronized void removeEntity(Entity e) { entities.remove(e); }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data) {}

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data, boolean force) {}
}
