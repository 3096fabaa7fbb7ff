// Stand-in for the Bukkit API class org.bukkit.plugin.PluginDescriptionFile: a plugin.yml read through snakeyaml (called members only).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    /**
     * Nothing is validated: a missing name or main reads as "null", where Bukkit throws
     * InvalidDescriptionException.
     */
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> m = new Yaml().load(stream);
        map = m == null ? new LinkedHashMap<>() : m;
    }

    /**
     * Spaces are kept; Bukkit's name has them replaced by underscores.
     */
    public String getName() { return String.valueOf(map.get("name")); }

    public String getVersion() { return String.valueOf(map.getOrDefault("version", "")); }

    public String getMain() { return String.valueOf(map.get("main")); }

    public String getFullName() { return getName() + " v" + getVersion(); }

    public List<String> getDepend() { return list("depend"); }

    public List<String> getSoftDepend() { return list("softdepend"); }

    public List<String> getLoadBefore() { return list("loadbefore"); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Object> c = (Map<String, Object>) map.get("commands");
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        if (c != null) c.forEach((k, v) -> out.put(k, v == null ? new LinkedHashMap<>() : (Map<String, Object>) v));
        return out;
    }

    private List<String> list(String key) {
        Object v = map.get(key);
        List<String> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<?>) v) out.add(String.valueOf(o));
        else if (v != null) out.add(String.valueOf(v));
        return out;
    }
}
