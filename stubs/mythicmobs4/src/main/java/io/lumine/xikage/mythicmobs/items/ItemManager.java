// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.items.ItemManager (called members only).
package io.lumine.xikage.mythicmobs.items;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** The item types read from Items/**.yml. */
public class ItemManager {
    private final MythicMobs plugin;
    private final Map<String, MythicItem> items = new LinkedHashMap<>();

    public ItemManager(MythicMobs plugin) {
        this.plugin = plugin;
    }

    public void load() {
        for (IOLoader loader : IOHandler.loadFolder(plugin, "Items"))
            for (String name : loader.getCustomConfig().getKeys(false))
                items.putIfAbsent(name, new MythicItem(loader.getFile().getName(), name, new MythicConfig(name, loader.getFile(), loader.getCustomConfig())));
    }

    public void unload() {
        items.clear();
    }

    public Collection<MythicItem> getItems() {
        return items.values();
    }

    /** A new stack of the item (material from Id, Amount, Display, Lore); null for an unknown item. */
    public ItemStack getItemStack(String name) {
        MythicItem item = items.get(name);
        if (item == null) return null;
        // An Id the server does not know gives stone here, and Data and every option other than
        // Amount, Display and Lore are ignored, while MythicMobs builds the stack from the item's
        // whole entry.
        Material material = Material.matchMaterial(item.getMaterialName());
        ItemStack stack = new ItemStack(material == null ? Material.STONE : material, item.getAmount());
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            if (item.getDisplayName() != null) meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getDisplayName()));
            meta.setLore(item.getLore());
            stack.setItemMeta(meta);
        }
        return stack;
    }
}
