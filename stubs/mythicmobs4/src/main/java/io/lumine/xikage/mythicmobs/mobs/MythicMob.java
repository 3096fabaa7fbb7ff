// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.mobs.MythicMob (called members only).
package io.lumine.xikage.mythicmobs.mobs;

import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble;
import io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString;

import java.util.List;

/** A mob type: one top-level entry of a file under Mobs, read when it is made. */
public class MythicMob {
    private final String file;
    private final String internalName;
    private final MythicConfig config;
    private final String entityType;
    private final String faction;
    private final PlaceholderString displayName;
    private final PlaceholderDouble health;
    private final double damage;
    private final double armor;
    private final String disguise;
    private final boolean invincible;
    private final boolean interactable;
    private final boolean preventEndermanTeleport;
    private final boolean preventItemPickup;
    private final boolean preventLeashing;
    private final boolean preventMobKillDrops;
    private final boolean preventOtherDrops;
    private final boolean preventRandomEquipment;
    private final boolean preventRename;
    private final List<String> aiGoalSelectors;
    private final List<String> aiTargetSelectors;

    /** file is the path of the YAML file the entry is in. */
    public MythicMob(String file, String internalName, MythicConfig config) {
        // Only the options below are read; the entry's Skills, Drops and Equipment are not,
        // whereas MythicMobs also builds those into the mob type.
        this.file = file;
        this.internalName = internalName;
        this.config = config;
        this.entityType = config.getString("Type", config.getString("MobType", config.getString("Mobtype", "ZOMBIE")));
        this.faction = config.getString("Faction");
        String display = config.getString("Display");
        this.displayName = display == null ? null : new PlaceholderString(display);
        this.health = new PlaceholderDouble(config.getString("Health", "20"));
        this.damage = config.getDouble("Damage", 2);
        this.armor = config.getDouble("Armor", 0);
        String type = config.getString("Disguise.Type", config.getString("Disguise"));
        this.disguise = type != null ? type : config.getString("Options.Disguise");
        this.invincible = config.getBoolean("Options.Invincible", config.getBoolean("Options.Invulnerable", false));
        this.interactable = config.getBoolean("Options.Interactable", true);
        this.preventEndermanTeleport = config.getBoolean("Options.PreventTeleport", config.getBoolean("Options.PreventTeleporting", false));
        this.preventItemPickup = config.getBoolean("Options.PreventItemPickup", false);
        this.preventLeashing = config.getBoolean("Options.PreventLeashing", false);
        this.preventMobKillDrops = config.getBoolean("Options.PreventMobKillDrops", false);
        this.preventOtherDrops = config.getBoolean("Options.PreventOtherDrops", false);
        this.preventRandomEquipment = config.getBoolean("Options.PreventRandomEquipment", false);
        this.preventRename = config.getBoolean("Options.PreventRenaming", false);
        this.aiGoalSelectors = config.getStringList("AIGoalSelectors");
        this.aiTargetSelectors = config.getStringList("AITargetSelectors");
    }

    public String getInternalName() {
        return internalName;
    }

    public MythicConfig getConfig() {
        return config;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getFaction() {
        return faction;
    }

    public PlaceholderString getDisplayName() {
        return displayName;
    }

    public PlaceholderDouble getHealth() {
        return health;
    }

    public PlaceholderDouble getDamage() {
        return new PlaceholderDouble(String.valueOf(damage));
    }

    public PlaceholderDouble getArmor() {
        return new PlaceholderDouble(String.valueOf(armor));
    }

    public boolean getIsInvincible() {
        return invincible;
    }

    public boolean getIsInteractable() {
        return interactable;
    }

    public List<String> getAIGoalSelectors() {
        return aiGoalSelectors;
    }

    public List<String> getAITargetSelectors() {
        return aiTargetSelectors;
    }

    public boolean getPreventEndermanTeleport() {
        return preventEndermanTeleport;
    }

    public boolean getPreventItemPickup() {
        return preventItemPickup;
    }

    public boolean getPreventLeashing() {
        return preventLeashing;
    }

    public boolean getPreventMobKillDrops() {
        return preventMobKillDrops;
    }

    public boolean getPreventOtherDrops() {
        return preventOtherDrops;
    }

    public boolean getPreventRandomEquipment() {
        return preventRandomEquipment;
    }

    public boolean getPreventRename() {
        return preventRename;
    }
}
