// Stands in for the MythicMobs 5 class io.lumine.mythic.core.mobs.MobType (called members only).
package io.lumine.mythic.core.mobs;

import java.io.File;
import java.util.List;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.api.skills.placeholders.PlaceholderDouble;
import io.lumine.mythic.api.skills.placeholders.PlaceholderString;

/** One mob section of a Mobs file; every getter reads the section's current keys. */
public class MobType implements MythicMob {
	/** The pack the mob comes from (null for the main Mobs folder). */
	private final Pack pack;
	private final File file;
	private final String internalName;
	private final MythicConfig config;

	/**
	 * The manager argument is ignored in this stub, and no key is read while the type is built;
	 * MythicMobs itself reads the section's options into the mob type when it constructs it.
	 */
	public MobType(MobExecutor manager, Pack pack, File file, String internalName, MythicConfig config) {
		this.pack = pack;
		this.file = file;
		this.internalName = internalName;
		this.config = config;
	}

	@Override
	public String getInternalName() {
		return internalName;
	}

	@Override
	public MythicConfig getConfig() {
		return config;
	}

	@Override
	public String getFile() {
		return file.getPath();
	}

	@Override
	public String getDisguise() {
		return config.getString("Disguise");
	}

	/** The Type key (also read as MobType or Mobtype); ZOMBIE when none is set. */
	@Override
	public String getEntityType() {
		for (String key : new String[] { "Type", "MobType", "Mobtype" }) {
			if (config.getString(key) != null) {
				return config.getString(key);
			}
		}
		return "ZOMBIE";
	}

	@Override
	public PlaceholderString getDisplayName() {
		return config.getString("Display") == null ? null : new PlaceholderString(config.getString("Display"));
	}

	private PlaceholderDouble number(String key) {
		return config.getString(key) == null ? null : new PlaceholderDouble(config.getDouble(key));
	}

	@Override
	public PlaceholderDouble getHealth() {
		return number("Health");
	}

	@Override
	public PlaceholderDouble getDamage() {
		return number("Damage");
	}

	@Override
	public PlaceholderDouble getArmor() {
		return number("Armor");
	}

	@Override
	public String getFaction() {
		return config.getString("Faction");
	}

	/** Options.Invincible, or Options.Invulnerable. */
	@Override
	public boolean getIsInvincible() {
		return config.getBoolean("Options.Invincible") || config.getBoolean("Options.Invulnerable");
	}

	@Override
	public boolean getIsInteractable() {
		return config.getBoolean("Options.Interactable");
	}

	@Override
	public List<String> getAIGoalSelectors() {
		return config.getStringList("AIGoalSelectors");
	}

	@Override
	public List<String> getAITargetSelectors() {
		return config.getStringList("AITargetSelectors");
	}

	/** Options.PreventTeleport, or Options.PreventTeleporting. */
	@Override
	public boolean getPreventEndermanTeleport() {
		return config.getBoolean("Options.PreventTeleport") || config.getBoolean("Options.PreventTeleporting");
	}

	@Override
	public boolean getPreventItemPickup() {
		return config.getBoolean("Options.PreventItemPickup");
	}

	@Override
	public boolean getPreventLeashing() {
		return config.getBoolean("Options.PreventLeashing");
	}

	@Override
	public boolean getPreventMobKillDrops() {
		return config.getBoolean("Options.PreventMobKillDrops");
	}

	@Override
	public boolean getPreventOtherDrops() {
		return config.getBoolean("Options.PreventOtherDrops");
	}

	@Override
	public boolean getPreventRandomEquipment() {
		return config.getBoolean("Options.PreventRandomEquipment");
	}

	@Override
	public boolean getPreventRename() {
		return config.getBoolean("Options.PreventRenaming");
	}
}
