/*
 * Picks a spawn egg icon for a disguise type.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;

public class XMatDisguise {

    public static XMaterial disguiseItem(DisguiseType type) {
        // An entity type without a matching spawn egg falls back to the sheep egg.
        return XMaterial.matchXMaterial(type.getEntityType().name() + "_SPAWN_EGG").orElse(XMaterial.SHEEP_SPAWN_EGG);
    }

}
