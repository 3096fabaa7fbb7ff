// Stands in for the MythicMobs 5 class io.lumine.mythic.core.items.MythicItem (called members only).
package io.lumine.mythic.core.items;

import java.io.File;
import java.util.List;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.api.packs.Pack;

/** One item section of an Items file (Id, Amount, Display, Lore, Model...). */
public class MythicItem {
	/** The pack the item comes from (null for the main Items folder). */
	private final Pack pack;
	private final File file;
	private final String internalName;
	private final MythicConfig config;
	/** The Model key (0 when unset). */
	private final int customModelData;

	public MythicItem(Pack pack, File file, String internalName, MythicConfig config) {
		this.pack = pack;
		this.file = file;
		this.internalName = internalName;
		this.config = config;
		int model = 0;
		try {
			model = (int) Double.parseDouble(config.getString("Model"));
		} catch (Exception e) {
			// no Model key, or not a number
		}
		this.customModelData = model;
	}

	public String getInternalName() {
		return internalName;
	}

	public MythicConfig getConfig() {
		return config;
	}

	public File getFile() {
		return file;
	}

	/** The Id key: the material name. */
	public String getMaterialName() {
		return config.getString("Id");
	}

	/** The Amount key (1 when unset). */
	public int getAmount() {
		return config.getString("Amount") == null ? 1 : (int) config.getDouble("Amount");
	}

	public List<String> getLore() {
		return config.getStringList("Lore");
	}

	public String getDisplayName() {
		return config.getString("Display");
	}
}
