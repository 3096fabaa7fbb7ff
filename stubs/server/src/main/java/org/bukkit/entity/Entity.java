// Stand-in for the Bukkit API interface org.bukkit.entity.Entity (called members only).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    void setCustomName(String name);

    boolean isCustomNameVisible();

    void remove();

    boolean isValid();

    double getHeight();
}
