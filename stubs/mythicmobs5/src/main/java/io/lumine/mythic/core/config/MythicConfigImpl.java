// Stands in for the MythicMobs 5 class io.lumine.mythic.core.config.MythicConfigImpl (called members only).
package io.lumine.mythic.core.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

import io.lumine.mythic.api.config.MythicConfig;
import io.lumine.mythic.bukkit.utils.config.file.FileConfiguration;

/**
 * The section named after an entry inside one YAML file. Every key is read and written under
 * "<name>."; save() writes the whole file configuration back to the file.
 */
public class MythicConfigImpl implements MythicConfig {
	private final String name;
	private final File file;
	private final FileConfiguration fc;

	/** Reads the file (an absent file gives an empty configuration, created on the first save). */
	public MythicConfigImpl(String name, File file) {
		this(name, file, FileConfiguration.loadConfiguration(file));
	}

	/** Shares the given file configuration, so entries of one file see each other's changes. */
	public MythicConfigImpl(String name, File file, FileConfiguration fc) {
		this.name = name;
		this.file = file;
		this.fc = fc;
	}

	private String path(String key) {
		return name + "." + key;
	}

	@Override
	public File getFile() {
		return file;
	}

	/** The configuration of the whole file (paths start with the entry name). */
	public FileConfiguration getFileConfiguration() {
		return fc;
	}

	@Override
	public void set(String key, Object value) {
		fc.set(path(key), value);
	}

	@Override
	public void save() {
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			fc.save(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getString(String key) {
		return fc.getString(path(key));
	}

	@Override
	public List<String> getStringList(String key) {
		return fc.getStringList(path(key));
	}

	@Override
	public List<String> getColorStringList(String key) {
		List<String> list = new ArrayList<>();
		for (String s : getStringList(key)) {
			list.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		return list;
	}

	@Override
	public List<?> getList(String key) {
		return fc.getList(path(key));
	}

	@Override
	public boolean getBoolean(String key) {
		return fc.getBoolean(path(key));
	}

	@Override
	public double getDouble(String key) {
		return fc.getDouble(path(key));
	}
}
