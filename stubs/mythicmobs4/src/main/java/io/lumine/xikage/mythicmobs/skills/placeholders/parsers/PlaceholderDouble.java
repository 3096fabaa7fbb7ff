// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderDouble (called members only).
package io.lumine.xikage.mythicmobs.skills.placeholders.parsers;

/** A decimal number written as text in the configuration. */
public class PlaceholderDouble {
    private final String text;

    public PlaceholderDouble(String text) {
        this.text = text.trim();
    }

    public double get() {
        return Double.parseDouble(text);
    }
}
