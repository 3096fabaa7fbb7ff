// Stand-in for the LibsDisguises class me.libraryaddict.disguise.disguisetypes.Disguise (called members only).
package me.libraryaddict.disguise.disguisetypes;

public class Disguise {
	private final DisguiseType type;

	public Disguise(DisguiseType type) {
		this.type = type;
	}

	public DisguiseType getType() {
		return type;
	}

	/** The disguise text, which DisguiseAPI.getCustomDisguise accepts back. */
	@Override
	public String toString() {
		return type.name().toLowerCase();
	}
}
