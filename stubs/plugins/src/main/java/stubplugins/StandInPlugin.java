// Main class of the optional-plugin stand-ins that need no class of their own (HolographicDisplays, DecentHolograms, LibsDisguises, Oraxen, ItemsAdder, WorldGuard, GlowAPI); not a class of those plugins.
package stubplugins;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import org.codemc.worldguardwrapper.WorldGuardWrapper;

import host.ConsoleHost;

import dev.lone.itemsadder.api.CustomStack;
import io.th0rgal.oraxen.items.OraxenItems;
import me.libraryaddict.disguise.DisguiseConfig;

/** Loads what a stand-in offers from plugins/&lt;Name&gt;/settings.yml, written from a default on first enable. */
public class StandInPlugin extends JavaPlugin {

	@Override
	public void onEnable() {
		load(true);
	}

	/** Forgets what was loaded, so that a server started later in the same JVM without this plugin does not see it. */
	@Override
	public void onDisable() {
		load(false);
	}

	private void load(boolean enabled) {
		Consumer<ConfigurationSection> loader = switch (getName()) {
			case "LibsDisguises" -> DisguiseConfig::standInLoad;
			case "Oraxen" -> OraxenItems::standInLoad;
			case "ItemsAdder" -> CustomStack::standInLoad;
			case "WorldGuard" -> WorldGuardWrapper::standInLoad;
			default -> null;
		};
		if (loader != null)
			loader.accept(enabled ? settings(this) : new YamlConfiguration());
	}

	/** Reads plugins/&lt;Name&gt;/settings.yml; on first use copies the default stub-plugins/defaults/&lt;Name&gt;.yml there. */
	public static YamlConfiguration settings(JavaPlugin plugin) {
		File file = new File(plugin.getDataFolder(), "settings.yml");
		if (!file.exists()) {
			try (InputStream in = StandInPlugin.class.getClassLoader().getResourceAsStream("stub-plugins/defaults/" + plugin.getName() + ".yml")) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new IllegalStateException("cannot write " + file, e);
			}
		}
		return YamlConfiguration.loadConfiguration(file);
	}

	/** Builds an item from a settings section: material, name, lore. */
	public static ItemStack item(ConfigurationSection section) {
		ItemStack item = new ItemStack(Material.valueOf(section.getString("material", "STONE")));
		ItemMeta meta = item.getItemMeta();
		if (section.contains("name"))
			meta.setDisplayName(section.getString("name"));
		if (section.contains("lore"))
			meta.setLore(section.getStringList("lore"));
		item.setItemMeta(meta);
		return item;
	}

	/** Console output of the stand-ins, through the console host's print hook. */
	public static void print(String line) {
		ConsoleHost.print(line);
	}
}
