// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner (called members only).
package io.lumine.xikage.mythicmobs.spawning.spawners;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.AbstractLocation;
import io.lumine.xikage.mythicmobs.adapters.AbstractWorld;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.ActiveMob;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt;
import io.lumine.xikage.mythicmobs.utils.numbers.RandomInt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A spawner block: its settings live in memory and in its file under Spawners (see SpawnerManager). */
public class MythicSpawner {
    private final String name;
    private final File file;
    private String worldName;
    private int x, y, z;
    private String typeName;
    private String group;
    private int mobLevel;
    private PlaceholderInt maxMobs;
    private int mobsPerSpawn;
    private int spawnRadius, spawnRadiusY;
    private int leashRange;
    private boolean healOnLeash, leashResetsThreat, showFlames, breakable;
    private int cooldownSeconds, remainingCooldownSeconds;
    private int warmupSeconds, remainingWarmupSeconds;
    private int activationRange;
    private List<String> conditions = new ArrayList<>();

    /** A new spawner at the location with the given settings of a fresh spawner. */
    MythicSpawner(String name, File file, AbstractLocation location, String typeName) {
        this.name = name;
        this.file = file;
        setLocation(location);
        this.typeName = typeName;
        this.mobLevel = 1;
        this.maxMobs = new PlaceholderInt("1");
        this.mobsPerSpawn = 1;
        this.leashRange = 32;
        this.activationRange = 40;
    }

    /** A spawner read from its entry (config) of the file. */
    MythicSpawner(String name, File file, MythicConfig config) {
        this.name = name;
        this.file = file;
        this.worldName = config.getString("World", "world");
        this.x = config.getInteger("X", 0);
        this.y = config.getInteger("Y", 0);
        this.z = config.getInteger("Z", 0);
        this.typeName = config.getString("MobName");
        this.group = config.getString("SpawnerGroup");
        this.mobLevel = config.getInteger("MobLevel", 1);
        this.maxMobs = new PlaceholderInt(config.getString("MaxMobs", "1"));
        this.mobsPerSpawn = config.getInteger("MobsPerSpawn", 1);
        this.spawnRadius = config.getInteger("Radius", 0);
        this.spawnRadiusY = config.getInteger("RadiusY", 0);
        this.leashRange = config.getInteger("LeashRange", 32);
        this.healOnLeash = config.getBoolean("HealOnLeash", false);
        this.leashResetsThreat = config.getBoolean("LeashResetsThreat", false);
        this.showFlames = config.getBoolean("ShowFlames", false);
        this.breakable = config.getBoolean("Breakable", false);
        this.cooldownSeconds = config.getInteger("Cooldown", 0);
        this.remainingCooldownSeconds = config.getInteger("CooldownTimer", 0);
        this.warmupSeconds = config.getInteger("Warmup", 0);
        this.remainingWarmupSeconds = config.getInteger("WarmupTimer", 0);
        this.activationRange = config.getInteger("ActivationRange", 40);
        this.conditions = new ArrayList<>(config.getStringList("Conditions"));
    }

    /** Writes every setting below the spawner's entry of config. */
    void write(MythicConfig config) {
        config.set("MobName", typeName);
        config.set("World", worldName);
        config.set("X", x);
        config.set("Y", y);
        config.set("Z", z);
        config.set("SpawnerGroup", group);
        config.set("MobLevel", mobLevel);
        config.set("MaxMobs", maxMobs.get());
        config.set("MobsPerSpawn", mobsPerSpawn);
        config.set("Radius", spawnRadius);
        config.set("RadiusY", spawnRadiusY);
        config.set("LeashRange", leashRange);
        config.set("HealOnLeash", healOnLeash);
        config.set("LeashResetsThreat", leashResetsThreat);
        config.set("ShowFlames", showFlames);
        config.set("Breakable", breakable);
        config.set("Cooldown", cooldownSeconds);
        config.set("CooldownTimer", remainingCooldownSeconds);
        config.set("Warmup", warmupSeconds);
        config.set("WarmupTimer", remainingWarmupSeconds);
        config.set("ActivationRange", activationRange);
        config.set("Conditions", conditions);
    }

    File getFile() {
        return file;
    }

    void setLocation(AbstractLocation location) {
        this.worldName = location.getWorld().getName();
        this.x = location.getBlockX();
        this.y = location.getBlockY();
        this.z = location.getBlockZ();
    }

    public String getInternalName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public AbstractLocation getLocation() {
        return new AbstractLocation(new AbstractWorld(worldName), x, y, z);
    }

    public String getWorldName() {
        return worldName;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setType(MythicMob type) {
        this.typeName = type.getInternalName();
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public RandomInt getMobLevel() {
        return new RandomInt(mobLevel);
    }

    public void setMobLevel(RandomInt level) {
        this.mobLevel = level.get();
    }

    public void setMobLevel(io.lumine.xikage.mythicmobs.util.types.RandomInt level) {
        this.mobLevel = level.get();
    }

    public PlaceholderInt getMaxMobs() {
        return maxMobs;
    }

    public void setMaxMobs(PlaceholderInt maxMobs) {
        this.maxMobs = maxMobs;
    }

    public void setMaxMobs(int maxMobs) {
        this.maxMobs = new PlaceholderInt(String.valueOf(maxMobs));
    }

    public int getMobsPerSpawn() {
        return mobsPerSpawn;
    }

    public void setMobsPerSpawn(int mobsPerSpawn) {
        this.mobsPerSpawn = mobsPerSpawn;
    }

    public int getSpawnRadius() {
        return spawnRadius;
    }

    public void setSpawnRadius(int spawnRadius) {
        this.spawnRadius = spawnRadius;
    }

    public int getSpawnRadiusY() {
        return spawnRadiusY;
    }

    public void setSpawnRadiusY(int spawnRadiusY) {
        this.spawnRadiusY = spawnRadiusY;
    }

    public int getLeashRange() {
        return leashRange;
    }

    public void setLeashRange(int leashRange) {
        this.leashRange = leashRange;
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

    public int getCooldownSeconds() {
        return cooldownSeconds;
    }

    public void setCooldownSeconds(int cooldownSeconds) {
        this.cooldownSeconds = cooldownSeconds;
    }

    public int getRemainingCooldownSeconds() {
        return remainingCooldownSeconds;
    }

    public void setRemainingCooldownSeconds(int seconds) {
        this.remainingCooldownSeconds = seconds;
    }

    public boolean isOnCooldown() {
        return remainingCooldownSeconds > 0;
    }

    /** Starts a full cooldown. */
    public void setOnCooldown() {
        this.remainingCooldownSeconds = cooldownSeconds;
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

    public void setRemainingWarmupSeconds(int seconds) {
        this.remainingWarmupSeconds = seconds;
    }

    public boolean isOnWarmup() {
        return remainingWarmupSeconds > 0;
    }

    /** Starts a full warmup. */
    public void setOnWarmup() {
        this.remainingWarmupSeconds = warmupSeconds;
    }

    public int getActivationRange() {
        return activationRange;
    }

    public void setActivationRange(int activationRange) {
        this.activationRange = activationRange;
    }

    public List<String> getConditionList() {
        return conditions;
    }

    /** The active mobs that came from this spawner. */
    public int getNumberOfMobs() {
        // In this stub the count stays 0, because no ActiveMob is ever given a spawner: its
        // spawner field starts null and remountSpawner only re-points it when it is already set.
        // MythicMobs instead counts the mobs this spawner has spawned and that are still alive.
        int n = 0;
        for (ActiveMob mob : MythicMobs.inst().getMobManager().getActiveMobs()) if (mob.getSpawner() == this) n++;
        return n;
    }

    /** Copies every setting of other except its name and location. */
    void copySettings(MythicSpawner other) {
        typeName = other.typeName; group = other.group; mobLevel = other.mobLevel; maxMobs = other.maxMobs;
        mobsPerSpawn = other.mobsPerSpawn; spawnRadius = other.spawnRadius; spawnRadiusY = other.spawnRadiusY;
        leashRange = other.leashRange; healOnLeash = other.healOnLeash; leashResetsThreat = other.leashResetsThreat;
        showFlames = other.showFlames; breakable = other.breakable; cooldownSeconds = other.cooldownSeconds;
        warmupSeconds = other.warmupSeconds; activationRange = other.activationRange;
        conditions = new ArrayList<>(other.conditions);
    }
}
