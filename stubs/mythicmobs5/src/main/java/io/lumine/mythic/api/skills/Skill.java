// Stands in for the MythicMobs 5 interface io.lumine.mythic.api.skills.Skill (called members only).
package io.lumine.mythic.api.skills;

import io.lumine.mythic.api.config.MythicConfig;

/** A skill: its name and configuration. */
public interface Skill {
	String getInternalName();

	MythicConfig getConfig();
}
