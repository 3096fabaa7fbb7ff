/*
 * Lets a player pick true or false from a hopper inventory and passes the pick to a callback. The
 * constructor registers the editor as a listener and fires an EditorRegisterEvent, so an earlier
 * editor listening for the same player unregisters itself. A click on slot 1 or 3 unregisters the
 * editor and parses the clicked item's display name as the result.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsgui.Main;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class ToggleEditor extends GUI implements Listener {

    private Player owner;
    private Consumer<Boolean> callback;
    private String lore;

    public ToggleEditor(Player owner, String title, String lore, Consumer<Boolean> callback) {
        super(owner, InventoryType.HOPPER, title);
        this.owner = owner;
        this.lore = lore;
        this.callback = callback;
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
        // Registration comes first, so this editor also receives its own event, which the equals
        // check in onEditorRegister ignores.
        Bukkit.getPluginManager().callEvent(new EditorRegisterEvent(owner, this));
        setItems();
        owner.openInventory(inv);
    }

    @Override
    protected void setItems() {
        createItem(inv, 1, XMaterial.LIME_WOOL, "true", lore + " true");
        createItem(inv, 3, XMaterial.RED_WOOL, "false", lore + " false");
    }

    @EventHandler
    public void onEditorRegister(EditorRegisterEvent e) {
        Player p = e.getPlayer();
        if(!owner.equals(p))
            return;
        // another editor was opened for this player: stop listening
        if(!equals(e.getObj()))
            HandlerList.unregisterAll(this);
    }

    @Override
    public void click(Player player, int slot, ItemStack current, ClickType clickType) {
        switch (slot) {
            case 1:
            case 3: {
                HandlerList.unregisterAll(this);
                // parseBoolean yields true only for the name "true" (any case), so slot 3's
                // "false" gives false.
                callback.accept(Boolean.parseBoolean(current.getItemMeta().getDisplayName()));
                break;
            }
        }
    }
}
