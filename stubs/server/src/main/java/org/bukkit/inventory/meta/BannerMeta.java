// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.BannerMeta: keeps the patterns.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.banner.Pattern;

public class BannerMeta extends ItemMeta {
    private List<Pattern> patterns = new ArrayList<>();

    /**
     * Patterns can only be added here; Bukkit's BannerMeta also reads, replaces and removes them.
     */
    public void addPattern(Pattern pattern) { patterns.add(pattern); }

    @Override
    public boolean isEmpty() { return super.isEmpty() && patterns.isEmpty(); }

    @Override
    public boolean equals(Object o) { return super.equals(o) && patterns.equals(((BannerMeta) o).patterns); }

    @Override
    public BannerMeta clone() {
        BannerMeta m = (BannerMeta) super.clone();
        m.patterns = new ArrayList<>(patterns);
        return m;
    }
}
