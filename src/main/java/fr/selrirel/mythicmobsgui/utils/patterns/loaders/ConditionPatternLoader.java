/*
 * Collects condition patterns from every YAML file under Patterns/Conditions, one per top-level
 * key, each holding that section's Conditions string list and its Icon item.
 */
package fr.selrirel.mythicmobsgui.utils.patterns.loaders;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.patterns.ConditionPattern;
import fr.selrirel.mythicmobsgui.utils.patterns.Pattern;

public class ConditionPatternLoader extends PatternLoader<ConditionPattern> {

    public ConditionPatternLoader() {
        super("Conditions", "Conditions");

        this.loadFiles((s, section, file) -> patterns.add(
                new ConditionPattern(
                        file,
                        s,
                        section.getStringList(pattern),
                        iconMaterial(section.getString("Icon", "DEAD_BUSH")).parseItem())
                )
        );

        // Files are read in directory listing order, so the list is then reordered by pattern
        // name.
        ArrayUtils.sortList(patterns, Pattern::getName);
    }
}
