package fr.selrirel.mythicmobsgui.utils;

import me.libraryaddict.disguise.disguisetypes.DisguiseType;

public class XMatDisguise {

    /**
     * Picks the item from the disguise's entity type, not the disguise itself.
     */
    public static XMaterial disguiseItem(DisguiseType type) {
        return XMaterial.mobItem(type.getEntityType());
    }

}
