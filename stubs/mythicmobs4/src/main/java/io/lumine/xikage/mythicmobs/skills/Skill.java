// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.skills.Skill (called members only).
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.io.MythicConfig;

/** A skill: one top-level entry of a file under Skills. */
public class Skill {
    private final String file;
    private final String internalName;
    private final MythicConfig config;

    /** file is the name of the YAML file the entry is in. */
    public Skill(String file, String internalName, MythicConfig config) {
        this.file = file;
        this.internalName = internalName;
        this.config = config;
    }

    public Skill(String internalName, MythicConfig config) {
        this(config.getFile() == null ? null : config.getFile().getName(), internalName, config);
    }

    public String getFile() {
        return file;
    }

    public MythicConfig getConfig() {
        return config;
    }

    public String getInternalName() {
        return internalName;
    }
}
