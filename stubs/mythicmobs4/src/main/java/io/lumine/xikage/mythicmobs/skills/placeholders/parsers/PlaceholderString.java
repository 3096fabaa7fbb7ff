// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderString (called members only).
package io.lumine.xikage.mythicmobs.skills.placeholders.parsers;

/** A text value of the configuration. */
public class PlaceholderString {
    private final String text;

    public PlaceholderString(String text) {
        this.text = text;
    }

    public String get() {
        return text;
    }

    /** The mob lists print the display name as it is. */
    @Override
    public String toString() {
        return text;
    }
}
