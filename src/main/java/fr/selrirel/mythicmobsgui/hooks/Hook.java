package fr.selrirel.mythicmobsgui.hooks;

/**
 * The plugins this plugin works with. Each constant prints as that plugin's Bukkit name. A hook is
 * enabled, and its version recorded, once the plugin is found.
 */
public enum Hook {
	MMOITEMS("MMOItems"),
	ITEMSADDER("ItemsAdder"),
	ORAXEN("Oraxen"),
	MODELENGINE("ModelEngine"),
	LIBSDISGUISES("LibsDisguises"),
	WORLDGUARD("WorldGuard"),
	MYTHICMOBS("MythicMobs"),
	HOLOGRAPHICDISPLAYS("HolographicDisplays"),
	DECENTHOLOGRAMS("DecentHolograms");

	private final String pluginName;
	private boolean enabled;
	private String version;

	Hook(String pluginName) {
		this.pluginName = pluginName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void enable() {
		enabled = true;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return pluginName;
	}
}
