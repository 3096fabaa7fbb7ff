// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.items.MythicItem (called members only).
package io.lumine.xikage.mythicmobs.items;

import io.lumine.xikage.mythicmobs.io.MythicConfig;

import java.util.List;

/** An item type: one top-level entry of a file under Items, read when it is made. */
public class MythicItem {
    private final String file;
    private final String internalName;
    private final MythicConfig config;
    private final String materialName;
    private final String displayName;
    private final int amount;
    private final int data;
    private final List<String> lore;

    /** file is the name of the YAML file the entry is in. */
    public MythicItem(String file, String internalName, MythicConfig config) {
        this.file = file;
        this.internalName = internalName;
        this.config = config;
        this.materialName = config.getString("Id", "STONE");
        this.displayName = config.getString("Display");
        this.amount = config.getInteger("Amount", 1);
        this.data = config.getInteger("Data", 0);
        this.lore = config.getColorStringList("Lore");
    }

    public String getFile() {
        return file;
    }

    public String getInternalName() {
        return internalName;
    }

    public MythicConfig getConfig() {
        return config;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getMaterialData() {
        return data;
    }

    public int getAmount() {
        return amount;
    }

    public List<String> getLore() {
        return lore;
    }
}
