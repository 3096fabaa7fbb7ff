// Stands in for the MythicMobs 5 class io.lumine.mythic.core.skills.MetaSkill (called members only).
package io.lumine.mythic.core.skills;

import java.io.File;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.api.skills.Skill;

/** One skill section of a Skills file (Cooldown, Conditions, Skills...). */
public class MetaSkill implements Skill {
	private final File file;
	private final String internalName;
	private final MythicConfig config;

	public MetaSkill(SkillExecutor manager, Pack pack, File file, String internalName, MythicConfig config) {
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
}
