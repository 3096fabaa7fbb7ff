// Stand-in for the Bukkit API class org.bukkit.configuration.MemorySection: an ordered in-memory tree addressed by '.' paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike Bukkit, sections keep no default values, so get, contains, getKeys, getValues and
 * getConfigurationSection see only what was set.
 */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection root;
    private final String path;

    /** A root section (a configuration). */
    protected MemorySection() { root = this; path = ""; }

    protected MemorySection(MemorySection parent, String name) { root = parent.root; path = parent.path.isEmpty() ? name : parent.path + "." + name; }

    @Override
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            out.put(k, v);
            if (deep && v instanceof ConfigurationSection) ((ConfigurationSection) v).getValues(true).forEach((k2, v2) -> out.put(k + "." + k2, v2));
        });
        return out;
    }

    @Override
    public boolean contains(String path) { return get(path) != null; }

    public Object get(String path) { return get(path, null); }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int i = path.indexOf('.');
        if (i < 0) return map.getOrDefault(path, def);
        Object child = map.get(path.substring(0, i));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(i + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        // An empty path stores the value under the key "", where Bukkit throws
        // IllegalArgumentException.
        int i = path.indexOf('.');
        if (i < 0) {
            if (value == null) map.remove(path); else map.put(path, value);
            return;
        }
        String head = path.substring(0, i);
        Object child = map.get(head);
        if (!(child instanceof ConfigurationSection)) {
            if (value == null) return;
            child = createSection(head);
        }
        ((ConfigurationSection) child).set(path.substring(i + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        // An empty path makes a section keyed "", where Bukkit throws IllegalArgumentException.
        int i = path.indexOf('.');
        if (i < 0) {
            MemorySection s = new MemorySection(this, path);
            map.put(path, s);
            return s;
        }
        Object child = map.get(path.substring(0, i));
        if (!(child instanceof ConfigurationSection)) child = createSection(path.substring(0, i));
        return ((ConfigurationSection) child).createSection(path.substring(i + 1));
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection s = createSection(path);
        values.forEach((k, v) -> {
            if (v instanceof Map) s.createSection(String.valueOf(k), (Map<?, ?>) v); else s.set(String.valueOf(k), v);
        });
        return s;
    }

    @Override
    public String getString(String path) { return getString(path, null); }

    @Override
    public String getString(String path, String def) {
        Object v = get(path, def);
        return v != null ? v.toString() : def;
    }

    public int getInt(String path) { return getInt(path, 0); }

    public int getInt(String path, int def) {
        Object v = get(path, def);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) {
        Object v = get(path, def);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public double getDouble(String path) { return getDouble(path, 0); }

    public double getDouble(String path, double def) {
        Object v = get(path, def);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }

    public List<?> getList(String path) { return getList(path, null); }

    public List<?> getList(String path, List<?> def) {
        Object v = get(path, def);
        return v instanceof List ? (List<?>) v : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) for (Object o : list) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        return out;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }

    @Override
    public String toString() { return getClass().getSimpleName() + "[path='" + path + "', root='" + root.getClass().getSimpleName() + "']"; }
}
