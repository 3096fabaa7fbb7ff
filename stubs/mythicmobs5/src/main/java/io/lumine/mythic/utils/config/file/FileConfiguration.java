// Stands in for the MythicMobs 5 class io.lumine.mythic.utils.config.file.FileConfiguration (called members only).
package io.lumine.mythic.utils.config.file;

import org.bukkit.configuration.file.YamlConfiguration;

/** The older package's YAML file configuration; the code names it only on its fallback paths. */
public class FileConfiguration extends YamlConfiguration {
}
