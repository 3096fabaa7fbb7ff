/*
 * Shows the lore of the item in one inventory slot five lines per page, writing one page plus a
 * page counter and click hints into the item's meta. Page 0 means the full base lore is shown.
 * nextPage moves to page 1 first, prevPage only works from page 2 up, and reset restores the full
 * lore.
 */
package fr.selrirel.mythicmobsgui.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ScrollableLore<T> {

    final private T t;
    private ItemStack item;
    private ItemMeta meta;
    private int slot;
    private int page = 0;
    final private int MAX_LINES = 5;
    private List<String> baselore;
    private List<String> currentlore = new ArrayList<>();
    private Inventory inv;

    public ScrollableLore(T t, Inventory inv, int slot, List<String> lore) {
        this.t = t;
        this.inv = inv;
        this.item = inv.getItem(slot);
        this.slot  = slot;
        this.baselore = lore;
    }

    public void reset() {
        currentlore.clear();
        page = 0;

        meta = item.getItemMeta();
        meta.setLore(baselore);
        item.setItemMeta(meta);
        item = inv.getItem(slot);
    }

    public void nextPage() {
        int tmp, i = 0;
        if (baselore.size() <= page * MAX_LINES) return;
        currentlore.clear();
        ++page;
        for (tmp = (page - 1) * MAX_LINES; tmp < baselore.size(); ++tmp) {
            currentlore.add(baselore.get(tmp));
            ++i;
            if (i == MAX_LINES) break;
        }
        currentlore.add(" ");
        // The page count is the ceiling of size / 5: 12 lines give (12 + 4) / 5 = 3.
        currentlore.add("Page: " + page + "/" + ((baselore.size() + MAX_LINES - 1) / MAX_LINES));
        // Show only the back hint when the last shown line is the final one, e.g. page 3 of 12
        // lines: 10 + 2 = 12.
        if ((page - 1) * MAX_LINES + i == baselore.size()) currentlore.add("§l§e◀ Shift + Right Click");
        else currentlore.add("§l§e◀ Shift + Right Click §a|||§l§dShift + Left Click ▶");

        meta = item.getItemMeta();
        meta.setLore(currentlore);
        item.setItemMeta(meta);
        item = inv.getItem(slot);
    }
    public void prevPage() {
        int tmp, i = 0;
        if (baselore.size() < (page - 1) * MAX_LINES) return;
        // Page 1 and the unpaged state have no earlier page.
        if (page < 2) return;
        currentlore.clear();
        --page;
        for (tmp = (page - 1) * MAX_LINES; tmp < baselore.size(); ++tmp) {
            currentlore.add(baselore.get(tmp));
            ++i;
            if (i == MAX_LINES) break;
        }
        currentlore.add(" ");
        currentlore.add("Page: " + page + "/" + ((baselore.size() + MAX_LINES - 1) / MAX_LINES));
        if (page == 1) currentlore.add("§l§dShift + Left Click ▶");
        else currentlore.add("§l§e◀ Shift + Right Click §a|||§l§dShift + Left Click ▶");

        meta = item.getItemMeta();
        meta.setLore(currentlore);
        item.setItemMeta(meta);
        item = inv.getItem(slot);
    }

    public T getT() { return t; }
    public ItemStack getItem() { return item; }
    public int getPage() { return page; }
}
