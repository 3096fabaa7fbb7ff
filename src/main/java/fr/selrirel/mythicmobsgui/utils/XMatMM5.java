/*
 * Picks a display material for MythicMobs entity types, mobs and boss bar colours. The string
 * overload of mobItem does the real lookup, and the other overloads reduce their input to an
 * entity type or name and delegate to it. The mmItem overloads turn the chosen XMaterial into an
 * ItemStack through parseItem. Any input that cannot be resolved falls back to the sheep spawn
 * egg.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import static com.cryptomorin.xseries.XMaterial.*;
import static fr.selrirel.mythicmobsgui.utils.Utils5.getEntityType;

import io.lumine.mythic.api.adapters.AbstractBossBar;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.mobs.entities.MythicEntityType;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class XMatMM5 {

    public static XMaterial mobItem(MythicEntityType type) {
        // A null type would throw on name(), so it gets the default egg directly.
        if (type == null) {
            return SHEEP_SPAWN_EGG;
        }
        return mobItem(type.name().toUpperCase());
    }

    public static ItemStack mmItem(MythicEntityType type) {
        return mobItem(type).parseItem();
    }

    public static XMaterial mobItem(MythicMob mm) {
        return mobItem(getEntityType(mm));
    }

    public static ItemStack mmItem(MythicMob mm) {
        return mobItem(getEntityType(mm)).parseItem();
    }

    public static XMaterial mobItem(String string) {
        // Blank input and the literal words NULL and null are treated as having no type.
        if (string == null || string.equals("") || string.equals("NULL") || string.equals("null")) return SHEEP_SPAWN_EGG;
        try {
            // If this lookup yields null, the name() call below throws, and the catch block
            // returns the default egg.
            MythicEntityType type = MythicEntityType.get(string.toUpperCase());

            // Most types map to their own egg by name, for example zombie becomes
            // ZOMBIE_SPAWN_EGG.
            Optional<XMaterial> optionalMaterial = matchXMaterial(type.name().toUpperCase() + "_SPAWN_EGG");
            if (optionalMaterial.isPresent()){
                // parseItem returns null when the matched material does not exist on the running
                // server, so the sheep egg is used and the switch is skipped.
                if (optionalMaterial.get().parseItem() != null){
                    return optionalMaterial.get();
                } else
                {
                    return SHEEP_SPAWN_EGG;
                }
            }
            // Types without a matching spawn egg get a representative item
            switch (type) {
                case ARMOR_STAND:
                    return ARMOR_STAND;
                case BABY_PIG_ZOMBIE:
                    return ZOMBIFIED_PIGLIN_SPAWN_EGG;
                case BABY_PIG_ZOMBIE_VILLAGER:
                    return ZOMBIFIED_PIGLIN_SPAWN_EGG;
                case BABY_ZOMBIE:
                    return ZOMBIE_SPAWN_EGG;
                case BABY_ZOMBIE_VILLAGER:
                    return ZOMBIE_SPAWN_EGG;
                case ENDER_DRAGON:
                    return DRAGON_HEAD;
                case FALLING_BLOCK:
                    return STONE;
                case GIANT:
                    return ZOMBIE_SPAWN_EGG;
                case IRON_GOLEM:
                    return IRON_BLOCK;
                case MUSHROOM_COW:
                    return MOOSHROOM_SPAWN_EGG;
                case PIG_ZOMBIE_VILLAGER:
                    return ZOMBIFIED_PIGLIN_SPAWN_EGG;
                case PRIMED_TNT:
                    return TNT;
                case SNOWMAN:
                    return SNOW_BLOCK;
                case WITHER:
                    return WITHER_SKELETON_SKULL;
                case WITHER_SKELETON:
                    return WITHER_SKELETON_SKULL;
                case ZOMBIE_VILLAGER:
                    return ZOMBIE_SPAWN_EGG;
                default:
                    break;
            }
            // These name checks run only when no egg matched and the switch had no case for the
            // type.
            if (type.name().toUpperCase().equals("PIG_ZOMBIE") || type.name().equals("ZOMBIFIED_PIGLIN")) {
                return ZOMBIFIED_PIGLIN_SPAWN_EGG;
            }
            if (type.name().toUpperCase().equals("ILLUSIONER")) {
                return XMaterial.TOTEM_OF_UNDYING;
            }
            return SHEEP_SPAWN_EGG;

        } catch (Exception e) {
            e.printStackTrace();
            return SHEEP_SPAWN_EGG;
        }
    }

    public static XMaterial WoolColorItem(AbstractBossBar.BarColor color) {
        // The colour name is turned into a wool name, for example RED becomes RED_WOOL. Colours
        // without a matching wool fall back to light grey.
        XMaterial wool = XMaterial.matchXMaterial(color.name() + "_WOOL").orElse(null);
        if (wool != null) {
            return wool;
        } else {
            return XMaterial.LIGHT_GRAY_WOOL;
        }

    }
}
