// Console host: plays the server's part for the stand-in; advancements loaded from JSON, their progress, and toasts shown as lines.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.UnsafeValues;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;

public class HostAdvancements implements UnsafeValues {
    private final Map<NamespacedKey, Advancement> loaded = new HashMap<>();
    private final Map<String, Progress> progress = new HashMap<>();

    @Override
    public synchronized Advancement loadAdvancement(NamespacedKey key, String json) {
        if (loaded.containsKey(key)) throw new IllegalArgumentException("Advancement " + key + " already exists.");
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        // Only the criteria names are read, and a "requirements" list is ignored, so progress
        // counts as done only when every criterion is awarded. The game instead lets requirements
        // group criteria as alternatives.
        List<String> criteria = new ArrayList<>(o.has("criteria") ? o.getAsJsonObject("criteria").keySet() : Set.of());
        JsonObject display = o.has("display") ? o.getAsJsonObject("display") : null;
        boolean toast = display != null && (!display.has("show_toast") || display.get("show_toast").getAsBoolean());
        Advancement a = new Advancement(key, criteria, toast ? text(display.get("title")) : null);
        loaded.put(key, a);
        return a;
    }

    /**
     * Only "text" and "extra" are flattened, so translate, score and other component kinds add
     * nothing, where the game would render them.
     */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        StringBuilder sb = new StringBuilder();
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) sb.append(text(x));
            return sb.toString();
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("text")) sb.append(o.get("text").getAsString());
        if (o.has("extra")) sb.append(text(o.get("extra")));
        return sb.toString();
    }

    @Override
    public synchronized boolean removeAdvancement(NamespacedKey key) {
        progress.keySet().removeIf(k -> k.endsWith("|" + key));
        return loaded.remove(key) != null;
    }

    synchronized AdvancementProgress progress(HostPlayer player, Advancement a) {
        return progress.computeIfAbsent(player.getUniqueId() + "|" + a.getKey(), k -> new Progress(a));
    }

    private static final class Progress implements AdvancementProgress {
        private final Advancement advancement;
        private final Set<String> awarded = new LinkedHashSet<>();

        Progress(Advancement advancement) { this.advancement = advancement; }

        private boolean isDone() { return awarded.containsAll(advancement.getCriteria()); }

        @Override
        public boolean awardCriteria(String criteria) {
            if (!advancement.getCriteria().contains(criteria) || awarded.contains(criteria)) return false;
            awarded.add(criteria);
            if (isDone() && advancement.getToast() != null) ConsoleHost.print("[toast] " + ChatColor.stripColor(advancement.getToast()));
            return true;
        }

        @Override
        public boolean revokeCriteria(String criteria) { return awarded.remove(criteria); }
    }
}
