// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.LeatherArmorMeta: keeps the dye colour.
package org.bukkit.inventory.meta;

import java.util.Objects;
import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    /**
     * Null stays null; Bukkit substitutes the default leather colour.
     */
    public void setColor(Color color) { this.color = color; }

    @Override
    public boolean isEmpty() { return super.isEmpty() && color == null; }

    @Override
    public boolean equals(Object o) { return super.equals(o) && Objects.equals(color, ((LeatherArmorMeta) o).color); }

    @Override
    public LeatherArmorMeta clone() { return (LeatherArmorMeta) super.clone(); }
}
