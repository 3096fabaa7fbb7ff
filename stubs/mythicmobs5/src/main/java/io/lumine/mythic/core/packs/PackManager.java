// Stands in for the MythicMobs 5 pack manager returned by MythicBukkit.getPackManager() (called members only).
package io.lumine.mythic.core.packs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import io.lumine.mythic.api.packs.Pack;

/** Lists the packs: one per folder under <data folder>/Packs. */
public class PackManager {
	private final List<Pack> packs = new ArrayList<>();

	public void load(File dataFolder) {
		packs.clear();
		File[] folders = new File(dataFolder, "Packs").listFiles(File::isDirectory);
		if (folders != null) {
			Arrays.sort(folders);
			for (File folder : folders) {
				packs.add(new Pack(folder));
			}
		}
	}

	public Collection<Pack> getPacks() {
		return packs;
	}
}
