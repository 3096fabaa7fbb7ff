/*
 * Base for loaders that turn YAML files in one folder of the plugin's Patterns directory into
 * pattern objects. The constructor creates that folder; a subclass constructor then calls
 * loadFiles with a callback that gets each top-level key, its section and its file, and fills the
 * shared patterns list.
 */
package fr.selrirel.mythicmobsgui.utils.patterns.loaders;

import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.utils.TriConsumer;

import com.cryptomorin.xseries.XMaterial;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * @param <T> Represent the MM pattern to register it in the loader:
 *            {Mechanic, Targeter, Condition, Trigger}Pattern.
 */
public abstract class PatternLoader<T> {

    protected final String dir;
    /**
     * YAML key each subclass reads inside every pattern section, such as Targeter.
     */
    protected final String pattern;
    protected final List<T> patterns;
    private final File f;

    public PatternLoader(String dir, String pattern) {
        this.patterns = new ArrayList<>();
        this.dir = dir;

        // mkdir makes one level only, so Patterns is created before its subfolder.
        File file = new File(Main.getInstance().getDataFolder(), "Patterns");
        if (!file.exists()) file.mkdir();
        this.f = new File(file, dir);
        if (!f.exists()) f.mkdir();

        this.pattern = pattern;
    }

    protected void loadFiles(TriConsumer<String, ConfigurationSection, File> consumer) {
        loadFiles(f, consumer);
    }

    private void loadFiles(File file, TriConsumer<String, ConfigurationSection, File> consumer) {
        // Subfolders are walked recursively; every other file is parsed as YAML whatever its
        // extension.
        Arrays.asList(file.listFiles()).forEach(file1 -> {
            if (file1.isDirectory()) {
                loadFiles(file1, consumer);
            } else {
                FileConfiguration configuration = YamlConfiguration.loadConfiguration(file1);

                // getKeys(false) yields only root keys, so each root key triggers one callback
                // call.
                configuration.getKeys(false).forEach(s -> consumer.accept(s, configuration.getConfigurationSection(s), file1));
            }
        });
    }

    /** The material named by a pattern's Icon key, or DEAD_BUSH when no material has that name. */
    protected static XMaterial iconMaterial(String name) {
        // Upper-casing lets lower-case names match, so stone gives STONE.
        try {
            return XMaterial.valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return XMaterial.DEAD_BUSH;
        }
    }

    public String getDir() {
        return this.dir;
    }

    public List<T> getPatterns() {
        return patterns;
    }

    public File getFile() {
        return f;
    }
}
