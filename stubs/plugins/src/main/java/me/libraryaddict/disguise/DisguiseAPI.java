// Stand-in for the LibsDisguises class me.libraryaddict.disguise.DisguiseAPI (called members only).
package me.libraryaddict.disguise;

import org.bukkit.entity.Entity;

import me.libraryaddict.disguise.disguisetypes.Disguise;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

public class DisguiseAPI {
	/** Takes a custom disguise name or a disguise text ("zombie", "player Knight"); null if neither. */
	public static Disguise getCustomDisguise(String name) {
		for (var entry : DisguiseConfig.customDisguises.entrySet())
			if (entry.getKey().toString().equalsIgnoreCase(name))
				return parse(entry.getValue());
		return parse(name);
	}

	/** The disguise settings.yml gives to entities of that name (disguised-entities), else null. */
	public static Disguise getDisguise(Entity entity) {
		String text = DisguiseConfig.disguisedEntities.get(entity.getName());
		return text == null ? null : parse(text);
	}

	private static Disguise parse(String text) {
		String[] words = text.trim().split("\\s+");
		DisguiseType type;
		try {
			type = DisguiseType.valueOf(words[0].toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
		if (type == DisguiseType.PLAYER)
			return words.length < 2 ? null : new PlayerDisguise(words[1], DisguiseConfig.skins.get(words[1]));
		return new Disguise(type);
	}
}
