/*
 * Picks XSeries materials to show as icons for MythicMobs entity types and boss bar colours. Every
 * mob overload reduces to the string form of mobItem, which tries the matching spawn egg first,
 * then a fixed table of substitutes, then two checks by name. A sheep spawn egg is the default for
 * every case that finds nothing. The mmItem variants turn that material into an ItemStack.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import io.lumine.xikage.mythicmobs.adapters.AbstractBossBar;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType;

import java.util.Optional;

import org.bukkit.inventory.ItemStack;

public class XMatMM {

    //Mob Item
    public static XMaterial mobItem(final MythicEntityType type) {
        // A null type goes straight to the default; any other type is passed by its name so the
        // string path does all the matching.
        return type == null ? XMaterial.SHEEP_SPAWN_EGG : mobItem(type.name().toUpperCase());
    }

    public static ItemStack mmItem(final MythicEntityType type) {
        return mobItem(type).parseItem();
    }

    public static XMaterial mobItem(final MythicMob mob) {
        return mobItem(mob.getEntityType());
    }

    public static ItemStack mmItem(final MythicMob mob) {
        return mobItem(mob.getEntityType()).parseItem();
    }

    public static XMaterial mobItem(final String name) {
        // Blank input and the literal strings NULL and null are treated as no type, skipping the
        // lookup.
        if (name == null || name.equals("") || name.equals("NULL") || name.equals("null")) return XMaterial.SHEEP_SPAWN_EGG;
        try {
            // If the lookup or the name matching below throws, the catch prints the stack trace
            // and returns the sheep egg.
            final MythicEntityType type = MythicEntityType.get(name.toUpperCase());
            // Builds the egg name from the type, so ZOMBIE becomes ZOMBIE_SPAWN_EGG.
            final Optional<XMaterial> spawnegg = XMaterial.matchXMaterial(type.name().toUpperCase() + "_SPAWN_EGG");
            if (spawnegg.isPresent()) {
                return spawnegg.get();
            } else {
                // Types without a matching spawn egg get a related item instead
                switch (type) {
                    case BABY_PIG_ZOMBIE:
                        return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                    case PIG_ZOMBIE_VILLAGER:
                        return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                    case BABY_PIG_ZOMBIE_VILLAGER:
                        return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                    case BABY_ZOMBIE:
                        return XMaterial.ZOMBIE_SPAWN_EGG;
                    case BABY_ZOMBIE_VILLAGER:
                        return XMaterial.ZOMBIE_SPAWN_EGG;
                    case ZOMBIE_VILLAGER:
                        return XMaterial.ZOMBIE_SPAWN_EGG;
                    case MUSHROOM_COW:
                        return XMaterial.MOOSHROOM_SPAWN_EGG;
                    case ARMOR_STAND:
                        return XMaterial.ARMOR_STAND;
                    case FALLING_BLOCK:
                        return XMaterial.STONE;
                    case PRIMED_TNT:
                        return XMaterial.TNT;
                    case SNOWMAN:
                        return XMaterial.SNOW_BLOCK;
                    case IRON_GOLEM:
                        return XMaterial.IRON_BLOCK;
                    case WITHER:
                        return XMaterial.WITHER_SKELETON_SKULL;
                    case WITHER_SKELETON:
                        return XMaterial.WITHER_SKELETON_SKULL;
                    case ENDER_DRAGON:
                        return XMaterial.DRAGON_HEAD;
                    case GIANT:
                        return XMaterial.ZOMBIE_SPAWN_EGG;
                    default:
                        break;
                }
                // Reached only when no egg matched and the switch did not return.
                if (type.name().toUpperCase().equals("PIG_ZOMBIE") || type.name().equals("ZOMBIFIED_PIGLIN")) {
                    return XMaterial.ZOMBIFIED_PIGLIN_SPAWN_EGG;
                } else if (type.name().toUpperCase().equals("ILLUSIONER"))
                    return XMaterial.TOTEM_OF_UNDYING;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return XMaterial.SHEEP_SPAWN_EGG;
        }
        // Types with no egg and no substitute end up here.
        return XMaterial.SHEEP_SPAWN_EGG;
    }

    public static XMaterial WoolColorItem(final AbstractBossBar.BarColor color) {
        // Builds the wool name from the colour, so RED becomes RED_WOOL; colours with no matching
        // wool get light gray wool.
        XMaterial material = XMaterial.matchXMaterial(color.name().toString() + "_WOOL").orElse(null);
        if (material != null) {
            return material;
        }
        return XMaterial.LIGHT_GRAY_WOOL;
    }
}
