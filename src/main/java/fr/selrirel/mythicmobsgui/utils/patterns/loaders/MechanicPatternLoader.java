/*
 * Gathers mechanic patterns from each YAML file below Patterns/Mechanics, one per top-level key,
 * storing the section's Mechanics string list and its Icon item.
 */
package fr.selrirel.mythicmobsgui.utils.patterns.loaders;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.patterns.MechanicPattern;
import fr.selrirel.mythicmobsgui.utils.patterns.Pattern;

public class MechanicPatternLoader extends PatternLoader<MechanicPattern> {

    public MechanicPatternLoader() {
        super("Mechanics", "Mechanics");

        this.loadFiles((s, section, file) -> patterns.add(
                new MechanicPattern(
                        file,
                        s,
                        section.getStringList(pattern),
                        iconMaterial(section.getString("Icon", "DEAD_BUSH")).parseItem())
                )
        );

        // Listing order of the files is not by name, so the patterns are sorted by name once all
        // are added.
        ArrayUtils.sortList(patterns, Pattern::getName);
    }
}
