// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.skills.SkillManager (called members only).
package io.lumine.xikage.mythicmobs.skills;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The skills read from Skills/**.yml; skillLoaders keeps one loader per file. */
public class SkillManager {
    private final MythicMobs plugin;
    private List<IOLoader> skillLoaders = new ArrayList<>();
    private final Map<String, Skill> skills = new LinkedHashMap<>();

    public SkillManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    /**
     * Skills are kept by name only and their mechanics are not parsed, unlike MythicMobs, which
     * builds each skill's mechanics on load.
     */
    public void load() {
        skillLoaders = IOHandler.loadFolder(plugin, "Skills");
        for (IOLoader loader : skillLoaders)
            for (String name : loader.getCustomConfig().getKeys(false))
                skills.putIfAbsent(name, new Skill(loader.getFile().getName(), name, new MythicConfig(name, loader.getFile(), loader.getCustomConfig())));
    }

    public void unload() {
        skillLoaders = new ArrayList<>();
        skills.clear();
    }

    public Collection<Skill> getSkills() {
        return skills.values();
    }
}
