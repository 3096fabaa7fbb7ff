// Stands in for the MythicMobs 5 class io.lumine.mythic.core.spawning.spawners.MythicSpawner (called members only).
package io.lumine.mythic.core.spawning.spawners;

import java.util.ArrayList;
import java.util.List;

import io.lumine.mythic.api.adapters.AbstractLocation;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.skills.placeholders.PlaceholderInt;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.mobs.ActiveMob;
import io.lumine.mythic.core.skills.placeholders.parsers.PlaceholderIntImpl;
import io.lumine.mythic.utils.numbers.RandomInt;

/**
 * A spawner block and its settings, kept in Spawners/<name>.yml. The stand-in does not run spawner
 * timers: cooldown and warmup only hold the seconds that were set.
 */
public class MythicSpawner {
	private final String name;
	private AbstractLocation location;
	private String typeName;
	private RandomInt mobLevel = new RandomInt(1);
	private PlaceholderInt maxMobs = new PlaceholderIntImpl("1");
	private int mobsPerSpawn = 1;
	private double spawnRadius = 1;
	private double spawnRadiusY = 0;
	private double leashRange = 20;
	private double activationRange = 20;
	private int cooldownSeconds;
	private int remainingCooldownSeconds;
	private int warmupSeconds;
	private int remainingWarmupSeconds;
	private String group;
	private boolean healOnLeash;
	private boolean leashResetsThreat;
	private boolean showFlames;
	private boolean breakable;
	private List<String> conditions = new ArrayList<>();

	public MythicSpawner(String name, AbstractLocation location, String typeName) {
		this.name = name;
		this.location = location;
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	public String getInternalName() {
		return name;
	}

	public AbstractLocation getLocation() {
		return location;
	}

	public void setLocation(AbstractLocation location) {
		this.location = location;
	}

	public int getBlockX() {
		return location.getBlockX();
	}

	public int getBlockY() {
		return location.getBlockY();
	}

	public int getBlockZ() {
		return location.getBlockZ();
	}

	public String getWorldName() {
		return location.getWorld().getName();
	}

	public String getTypeName() {
		return typeName;
	}

	public void setType(String typeName) {
		this.typeName = typeName;
	}

	public void setType(MythicMob type) {
		this.typeName = type.getInternalName();
	}

	public RandomInt getMobLevel() {
		return mobLevel;
	}

	public void setMobLevel(RandomInt mobLevel) {
		this.mobLevel = mobLevel;
	}

	public PlaceholderInt getMaxMobs() {
		return maxMobs;
	}

	public void setMaxMobs(PlaceholderInt maxMobs) {
		this.maxMobs = maxMobs;
	}

	public int getMobsPerSpawn() {
		return mobsPerSpawn;
	}

	public void setMobsPerSpawn(int mobsPerSpawn) {
		this.mobsPerSpawn = mobsPerSpawn;
	}

	public double getSpawnRadius() {
		return spawnRadius;
	}

	public void setSpawnRadius(double spawnRadius) {
		this.spawnRadius = spawnRadius;
	}

	public double getSpawnRadiusY() {
		return spawnRadiusY;
	}

	public void setSpawnRadiusY(double spawnRadiusY) {
		this.spawnRadiusY = spawnRadiusY;
	}

	public double getLeashRange() {
		return leashRange;
	}

	public void setLeashRange(double leashRange) {
		this.leashRange = leashRange;
	}

	public double getActivationRange() {
		return activationRange;
	}

	public void setActivationRange(double activationRange) {
		this.activationRange = activationRange;
	}

	public int getCooldownSeconds() {
		return cooldownSeconds;
	}

	public void setCooldownSeconds(int cooldownSeconds) {
		this.cooldownSeconds = cooldownSeconds;
	}

	public int getRemainingCooldownSeconds() {
		return remainingCooldownSeconds;
	}

	public void setRemainingCooldownSeconds(int remainingCooldownSeconds) {
		this.remainingCooldownSeconds = remainingCooldownSeconds;
	}

	public boolean isOnCooldown() {
		return remainingCooldownSeconds > 0;
	}

	/** Starts the cooldown: the remaining seconds become the cooldown seconds. */
	public void setOnCooldown() {
		remainingCooldownSeconds = cooldownSeconds;
	}

	public int getWarmupSeconds() {
		return warmupSeconds;
	}

	public void setWarmupSeconds(int warmupSeconds) {
		this.warmupSeconds = warmupSeconds;
	}

	public int getRemainingWarmupSeconds() {
		return remainingWarmupSeconds;
	}

	public void setRemainingWarmupSeconds(int remainingWarmupSeconds) {
		this.remainingWarmupSeconds = remainingWarmupSeconds;
	}

	public boolean isOnWarmup() {
		return remainingWarmupSeconds > 0;
	}

	/** Starts the warmup: the remaining seconds become the warmup seconds. */
	public void setOnWarmup() {
		remainingWarmupSeconds = warmupSeconds;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean isHealOnLeash() {
		return healOnLeash;
	}

	public void setHealOnLeash(boolean healOnLeash) {
		this.healOnLeash = healOnLeash;
	}

	public boolean isLeashResetsThreat() {
		return leashResetsThreat;
	}

	public void setLeashResetsThreat(boolean leashResetsThreat) {
		this.leashResetsThreat = leashResetsThreat;
	}

	public boolean isShowFlames() {
		return showFlames;
	}

	public void setShowFlames(boolean showFlames) {
		this.showFlames = showFlames;
	}

	public boolean isBreakable() {
		return breakable;
	}

	public void setBreakable(boolean breakable) {
		this.breakable = breakable;
	}

	public List<String> getConditions() {
		return conditions;
	}

	public List<String> getConditionList() {
		return conditions;
	}

	/** The active mobs that came from this spawner. */
	public int getNumberOfMobs() {
		// Always 0 in this stub: ActiveMob here never gets a spawner, so getSpawner() stays null
		// for every mob, whereas MythicMobs counts the mobs this spawner has spawned.
		return (int) MythicBukkit.inst().getMobManager().getActiveMobs().stream().filter(m -> m.getSpawner() == this).count();
	}

	/** Removes the mobs that came from this spawner. */
	public void unloadSpawner() {
		for (ActiveMob mob : MythicBukkit.inst().getMobManager().getActiveMobs()) {
			if (mob.getSpawner() == this) {
				MythicBukkit.inst().getMobManager().removeActiveMob(mob);
			}
		}
	}
}
