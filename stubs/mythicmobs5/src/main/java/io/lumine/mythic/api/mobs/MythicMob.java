// Stands in for the MythicMobs 5 interface io.lumine.mythic.api.mobs.MythicMob (called members only).
package io.lumine.mythic.api.mobs;

import java.util.List;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.skills.placeholders.PlaceholderDouble;
import io.lumine.mythic.api.skills.placeholders.PlaceholderString;

/** A mob type as configured in a Mobs file. */
public interface MythicMob {
	String getInternalName();

	MythicConfig getConfig();

	/** The path of the file the mob is read from. */
	String getFile();

	String getEntityType();

	String getDisguise();

	PlaceholderString getDisplayName();

	PlaceholderDouble getHealth();

	PlaceholderDouble getDamage();

	PlaceholderDouble getArmor();

	String getFaction();

	boolean getIsInvincible();

	boolean getIsInteractable();

	List<String> getAIGoalSelectors();

	List<String> getAITargetSelectors();

	boolean getPreventEndermanTeleport();

	boolean getPreventItemPickup();

	boolean getPreventLeashing();

	boolean getPreventMobKillDrops();

	boolean getPreventOtherDrops();

	boolean getPreventRandomEquipment();

	boolean getPreventRename();
}
