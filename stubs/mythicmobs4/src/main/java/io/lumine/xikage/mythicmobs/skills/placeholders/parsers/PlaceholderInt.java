// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.skills.placeholders.parsers.PlaceholderInt (called members only).
package io.lumine.xikage.mythicmobs.skills.placeholders.parsers;

/** A whole number written as text in the configuration. */
public class PlaceholderInt {
    private final String text;

    public PlaceholderInt(String text) {
        this.text = text.trim();
    }

    public int get() {
        return (int) Double.parseDouble(text);
    }
}
