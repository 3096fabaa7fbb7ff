/*
 * Offers horse armor materials in a nine-slot menu titled with the mob's internal name, and stores
 * the one clicked as the mob's "Options.HorseArmor" value. Each constructor sets either the legacy
 * or the version-5 mob, and click routes the save through Utils or Utils5 depending on which is
 * non-null.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class HorseArmorGUI extends GUI {

    private int page;
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    private Filter<?> f;

    public HorseArmorGUI(Player player, MythicMob mm, int page, Filter<?> f) {
        super(player, 9, mm.getInternalName());
        this.mm = mm;
        this.page = page;
        this.f = f;
        setItems();
        player.openInventory(inv);
    }
    public HorseArmorGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm5, int page, Filter<?> f) {
        super(player, 9, mm5.getInternalName());
        this.mm5 = mm5;
        this.page = page;
        this.f = f;
        setItems();
        player.openInventory(inv);
    }


    @Override
    protected void setItems() {
        // Clearing first means a repeated setItems call rebuilds the four icons rather than adding
        // to old contents.
        inv.clear();
        createItem(inv, 0, XMaterial.DIAMOND_HORSE_ARMOR, XMaterial.DIAMOND_HORSE_ARMOR.name());
        createItem(inv, 1, XMaterial.GOLDEN_HORSE_ARMOR, XMaterial.GOLDEN_HORSE_ARMOR.name());
        createItem(inv, 2, XMaterial.IRON_HORSE_ARMOR, XMaterial.IRON_HORSE_ARMOR.name());
        if(XMaterial.LEATHER_HORSE_ARMOR != null)
        createItem(inv, 3, XMaterial.LEATHER_HORSE_ARMOR, XMaterial.LEATHER_HORSE_ARMOR.name());

    }

    /**
     * The saved value is the clicked icon's display name, which holds the material name written in
     * setItems, such as "IRON_HORSE_ARMOR"; the clicked index is not consulted.
     */
    @Override
    public void click(Player player, int i, ItemStack stack, ClickType type) {
        if (mm5 != null)
            Utils5.saveMM(player, mm5, page, f, "Options.HorseArmor", stack.getItemMeta().getDisplayName());
        if (mm != null)
            Utils.saveMM(player, mm, page, f, "Options.HorseArmor", stack.getItemMeta().getDisplayName());
    }
}
