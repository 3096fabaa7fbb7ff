// Stand-in for the LibsDisguises class me.libraryaddict.disguise.disguisetypes.PlayerDisguise (called members only).
package me.libraryaddict.disguise.disguisetypes;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedSignedProperty;

public class PlayerDisguise extends Disguise {
	private final String name;
	private final String skin;

	/** skin: the "textures" value, or null for none. */
	public PlayerDisguise(String name, String skin) {
		super(DisguiseType.PLAYER);
		this.name = name;
		this.skin = skin;
	}

	public String getName() {
		return name;
	}

	/** A profile named after the player, carrying the "textures" property when a skin was given. */
	public WrappedGameProfile getGameProfile() {
		WrappedGameProfile profile = new WrappedGameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
		if (skin != null)
			profile.getProperties().put("textures", new WrappedSignedProperty("textures", skin, null));
		return profile;
	}

	@Override
	public String toString() {
		return "player " + name;
	}
}
