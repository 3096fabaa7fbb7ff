/*
 * Builds trigger patterns from each YAML file below Patterns/Triggers, one per top-level key,
 * keeping the single string under Trigger and its Icon item.
 */
package fr.selrirel.mythicmobsgui.utils.patterns.loaders;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.patterns.Pattern;
import fr.selrirel.mythicmobsgui.utils.patterns.TriggerPattern;

public class TriggerPatternLoader extends PatternLoader<TriggerPattern> {

    public TriggerPatternLoader() {
        super("Triggers", "Trigger");

        // The key read is singular Trigger while the folder is plural Triggers.
        this.loadFiles((s, section, file) -> patterns.add(
                new TriggerPattern(
                        file,
                        s,
                        section.getString(pattern),
                        iconMaterial(section.getString("Icon", "DEAD_BUSH")).parseItem())
                )
        );

        ArrayUtils.sortList(patterns, Pattern::getName);
    }
}
