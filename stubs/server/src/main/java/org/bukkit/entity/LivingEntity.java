// Stand-in for the Bukkit API interface org.bukkit.entity.LivingEntity (called members only).
package org.bukkit.entity;

public interface LivingEntity extends Entity {
    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    void setMaxHealth(double health);

    int getNoDamageTicks();
}
