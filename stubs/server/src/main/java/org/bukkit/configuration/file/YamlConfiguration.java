// Stand-in for the Bukkit API class org.bukkit.configuration.file.YamlConfiguration: YAML read and written through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
    /**
     * Unlike Bukkit, no header comment is written or kept from loading.
     */
    @Override
    public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setIndent(2);
        o.setWidth(Integer.MAX_VALUE);
        Map<String, Object> data = plain(this);
        return data.isEmpty() ? "" : new Yaml(new Representer(o), o).dump(data);
    }

    private static Map<String, Object> plain(ConfigurationSection s) {
        Map<String, Object> out = new LinkedHashMap<>();
        s.getValues(false).forEach((k, v) -> out.put(k, v instanceof ConfigurationSection ? plain((ConfigurationSection) v) : v));
        return out;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object data;
        try {
            // SafeConstructor builds plain YAML types only, so a mapping with a "==" key becomes a
            // section, where Bukkit deserializes it into a ConfigurationSerializable.
            data = new Yaml(new SafeConstructor(new LoaderOptions())).load(contents);
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException("Invalid YAML: " + e.getMessage(), e);
        }
        map.clear();
        if (data == null) return;
        if (!(data instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.", null);
        ((Map<?, ?>) data).forEach((k, v) -> {
            if (v instanceof Map) createSection(String.valueOf(k), (Map<?, ?>) v); else set(String.valueOf(k), v);
        });
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            c.load(file);
        } catch (FileNotFoundException ignored) {
            // a missing file gives an empty configuration, as in Bukkit
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return c;
    }
}
