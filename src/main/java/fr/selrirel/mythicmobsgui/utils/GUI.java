package fr.selrirel.mythicmobsgui.utils;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/**
 * Base for plugin menus. Because it is the InventoryHolder, click handling can recover this GUI
 * from an inventory's holder.
 */
public abstract class GUI extends InventoryUtilsProtected implements InventoryHolder {
    // the Inventory that will represent our GUI
    protected Inventory inv;
    // the title of our GUI
    protected String title;

    /**
     * Getter method of Inventory
     * @return {@link Inventory} of this GUI
     */
    @Override
    public Inventory getInventory()
    {
        return inv;
    }

    /**
     * This leaves inv and title null. A subclass using it must create the inventory itself before
     * getInventory is called.
     */
    public GUI() {}

    public GUI(Player p, int size, String inventoryTitle)
    {
        // setup inventory
        this.title = inventoryTitle;
        // Passing this as the holder ties the inventory to this GUI. Bukkit requires the size to
        // be a multiple of 9, at most 54.
        this.inv = Bukkit.createInventory(this, size, inventoryTitle);
    }

    public GUI(Player p, int size)
    {
        this(p, size, "");
    }

    public GUI(Player p, InventoryType inventoryType, String inventoryTitle)
    {
        // setup inventory
        this.title = inventoryTitle;
        this.inv = Bukkit.createInventory(this, inventoryType, inventoryTitle);
    }

    public GUI(Player p, InventoryType inventoryType)
    {
        this(p, inventoryType, "");
    }

    public GUI(Player p, int size, String title, Consumer<Inventory> inventoryConsumer)
    {
        this.title = title;
        inv = Bukkit.createInventory(this, size, title);
        // This runs during construction, before any subclass constructor body. Subclass fields are
        // therefore not yet set when the consumer fills the inventory.
        inventoryConsumer.accept(inv);
    }

    public GUI(Player p, int size, Consumer<Inventory> inventoryConsumer)
    {
        this(p, size, "", inventoryConsumer);
    }

    public GUI(Player p, InventoryType inventoryType, String title, Consumer<Inventory> inventoryConsumer)
    {
        // setup inventory
        this.title = title;
        this.inv = Bukkit.createInventory(this, inventoryType, title);
        inventoryConsumer.accept(inv);
    }

    public GUI(Player p, InventoryType inventoryType, Consumer<Inventory> inventoryConsumer)
    {
        this(p, inventoryType, "", inventoryConsumer);
    }

    /**
     * You can call this whenever you want to put the items in
     */
    protected abstract void setItems();

    /*
     * Check for clicks on items
     */
    public abstract void click(Player player, int slot, ItemStack item, ClickType click);

    public void close(Player player){}
}
