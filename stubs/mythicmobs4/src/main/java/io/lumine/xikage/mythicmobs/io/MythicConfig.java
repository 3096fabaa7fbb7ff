// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.io.MythicConfig (called members only).
package io.lumine.xikage.mythicmobs.io;

import io.lumine.xikage.mythicmobs.utils.config.file.FileConfiguration;
import io.lumine.xikage.mythicmobs.utils.config.file.YamlConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/** One top-level entry (key) of a YAML file: paths are read and written below that key. */
public class MythicConfig {
    private final String key;
    private final File file;
    private final FileConfiguration fc;

    public MythicConfig(String key, File file, FileConfiguration fc) {
        this.key = key;
        this.file = file;
        this.fc = fc;
    }

    public MythicConfig(String key, FileConfiguration fc) {
        this(key, null, fc);
    }

    public MythicConfig(String key, File file, org.bukkit.configuration.file.FileConfiguration fc) {
        this(key, file, new YamlConfiguration(fc));
    }

    public MythicConfig(String key, org.bukkit.configuration.file.FileConfiguration fc) {
        this(key, null, fc);
    }

    public MythicConfig(String key, File file, io.lumine.utils.config.file.FileConfiguration fc) {
        this(key, file, new YamlConfiguration(fc.getHandle()));
    }

    public MythicConfig(String key, io.lumine.utils.config.file.FileConfiguration fc) {
        this(key, null, fc);
    }

    private String path(String path) {
        return path.isEmpty() ? key : key + "." + path;
    }

    private org.bukkit.configuration.file.FileConfiguration yaml() {
        return fc.getHandle();
    }

    public File getFile() {
        return file;
    }

    public FileConfiguration getFileConfiguration() {
        return fc;
    }

    public void set(String path, Object value) {
        yaml().set(path(path), value);
    }

    /** Writes the whole file the entry was read from. */
    public void save() {
        try {
            fc.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getString(String path) {
        return yaml().getString(path(path));
    }

    public String getString(String path, String def) {
        return yaml().getString(path(path), def);
    }

    public List<?> getList(String path) {
        return yaml().getList(path(path));
    }

    public List<String> getStringList(String path) {
        return yaml().getStringList(path(path));
    }

    /** The list with its &-colour codes turned into colours. */
    public List<String> getColorStringList(String path) {
        List<String> list = new ArrayList<>();
        for (String line : getStringList(path)) list.add(ChatColor.translateAlternateColorCodes('&', line));
        return list;
    }

    public int getInteger(String path, int def) {
        return yaml().getInt(path(path), def);
    }

    public double getDouble(String path) {
        return yaml().getDouble(path(path));
    }

    public double getDouble(String path, double def) {
        return yaml().getDouble(path(path), def);
    }

    public boolean getBoolean(String path) {
        return yaml().getBoolean(path(path));
    }

    public boolean getBoolean(String path, boolean def) {
        return yaml().getBoolean(path(path), def);
    }
}
