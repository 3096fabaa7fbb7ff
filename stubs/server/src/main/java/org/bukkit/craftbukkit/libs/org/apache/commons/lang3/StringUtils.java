// Stand-in for the server-jar class org.bukkit.craftbukkit.libs.org.apache.commons.lang3.StringUtils: hands on to commons-lang3 (called members only).
package org.bukkit.craftbukkit.libs.org.apache.commons.lang3;

public final class StringUtils {
    private StringUtils() {}

    @SuppressWarnings("deprecation")
    public static int getLevenshteinDistance(CharSequence s, CharSequence t) {
        return org.apache.commons.lang3.StringUtils.getLevenshteinDistance(s, t);
    }
}
