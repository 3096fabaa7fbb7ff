/*
 * Offers five horse kinds in a nine-slot menu titled with the mob's internal name, and stores the
 * clicked label as the mob's "Options.HorseType" value. Each constructor sets only one mob field,
 * and click saves through Utils5 or Utils depending on which one is non-null.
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

public class HorseTypeGUI extends GUI {

    private int page;
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob mm5;
    private Filter<?> f;

    public HorseTypeGUI(Player player, MythicMob mm, int page, Filter<?> f) {
        super(player, 9, mm.getInternalName());
        this.mm = mm;
        this.page = page;
        this.f = f;
        setItems();
        player.openInventory(inv);
    }
    public HorseTypeGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm5, int page, Filter<?> f) {
        super(player, 9, mm5.getInternalName());
        this.mm5 = mm5;
        this.page = page;
        this.f = f;
        setItems();
        player.openInventory(inv);
    }


    @Override
    protected void setItems() {
        inv.clear();
        // Labels are the stored values and need not match the icon material; the zombie horse egg,
        // for example, stores "UNDEAD_HORSE".
        createItem(inv, 0, XMaterial.ZOMBIE_HORSE_SPAWN_EGG, "UNDEAD_HORSE");
        createItem(inv, 1, XMaterial.SKELETON_HORSE_SPAWN_EGG, "SKELETON_HORSE");
        createItem(inv, 2, XMaterial.MULE_SPAWN_EGG, "MULE");
        createItem(inv, 3, XMaterial.DONKEY_SPAWN_EGG, "DONKEY");
        createItem(inv, 4, XMaterial.HORSE_SPAWN_EGG, "HORSE");

    }

    /**
     * The display name of the clicked stack is written as is, so the saved value comes from the
     * icon label set in setItems and the index is ignored.
     */
    @Override
    public void click(Player player, int i, ItemStack stack, ClickType type) {
        if (mm5 != null)
            Utils5.saveMM(player, mm5, page, f, "Options.HorseType", stack.getItemMeta().getDisplayName());
        if (mm != null)
            Utils.saveMM(player, mm, page, f, "Options.HorseType", stack.getItemMeta().getDisplayName());

    }
}
