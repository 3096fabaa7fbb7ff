/*
 * Collects targeter patterns from every YAML file under Patterns/Targeters, one per top-level key,
 * each taking the single string under Targeter and its Icon item.
 */
package fr.selrirel.mythicmobsgui.utils.patterns.loaders;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.patterns.Pattern;
import fr.selrirel.mythicmobsgui.utils.patterns.TargeterPattern;

public class TargeterPatternLoader extends PatternLoader<TargeterPattern> {

    public TargeterPatternLoader() {
        super("Targeters", "Targeter");

        // Reads one string with getString, unlike the lists read for mechanics and conditions.
        this.loadFiles((s, section, file) -> patterns.add(
                new TargeterPattern(
                        file,
                        s,
                        section.getString(pattern),
                        iconMaterial(section.getString("Icon", "DEAD_BUSH")).parseItem())
                )
        );

        ArrayUtils.sortList(patterns, Pattern::getName);
    }
}
