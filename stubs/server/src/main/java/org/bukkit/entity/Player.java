// Stand-in for the Bukkit API interface org.bukkit.entity.Player (called members only).
package org.bukkit.entity;

import java.util.Set;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.block.Block;

public interface Player extends HumanEntity {
    boolean isSneaking();

    void updateInventory();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    AdvancementProgress getAdvancementProgress(Advancement advancement);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, Object data);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) { sendMessage(new BaseComponent[]{component}); }

        public void sendMessage(BaseComponent... components) { throw new UnsupportedOperationException(); }
    }
}
