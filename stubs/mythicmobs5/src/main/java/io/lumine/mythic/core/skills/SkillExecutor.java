// Stands in for the MythicMobs 5 class io.lumine.mythic.core.skills.SkillExecutor (called members only).
package io.lumine.mythic.core.skills;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.lumine.mythic.api.packs.Pack;
import io.lumine.mythic.api.skills.Skill;
import io.lumine.mythic.core.config.IOHandler;

/** The skill manager: skills read from the Skills files. */
public class SkillExecutor {
	private final Map<String, Skill> skills = new LinkedHashMap<>();

	/** Reads every top-level section of every YAML file under the folder as a skill. */
	public void load(File folder, Pack pack) {
		IOHandler.loadSections(folder, (name, config) -> skills.put(name, new MetaSkill(this, pack, config.getFile(), name, config)));
	}

	public void unload() {
		skills.clear();
	}

	public Collection<Skill> getSkills() {
		return new ArrayList<>(skills.values());
	}
}
