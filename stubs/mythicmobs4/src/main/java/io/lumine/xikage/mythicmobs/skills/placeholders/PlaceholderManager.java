// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.skills.placeholders.PlaceholderManager (called members only).
package io.lumine.xikage.mythicmobs.skills.placeholders;

/**
 * The placeholder registry. The stand-in's placeholder values (PlaceholderInt and the like) hold
 * plain text and register nothing here, so a reload has nothing to re-read.
 */
public class PlaceholderManager {
    public void reload() {
    }
}
