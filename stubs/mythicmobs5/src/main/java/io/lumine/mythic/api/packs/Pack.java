// Stands in for the MythicMobs 5 class io.lumine.mythic.api.packs.Pack (called members only).
package io.lumine.mythic.api.packs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A content pack: a folder under plugins/MythicMobs/Packs holding its own Mobs, Items... folders. */
public class Pack {
	private final File folder;

	public Pack(File folder) {
		this.folder = folder;
	}

	/** The pack's sub-folder of that name, if it exists (or always, when mustExist is false). */
	public Collection<File> getPackFolders(String name, boolean mustExist) {
		List<File> folders = new ArrayList<>();
		File sub = new File(folder, name);
		if (!mustExist || sub.isDirectory()) {
			folders.add(sub);
		}
		return folders;
	}
}
