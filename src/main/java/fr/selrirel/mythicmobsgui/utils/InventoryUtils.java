package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Public entry points. Every method hands its arguments to the InventoryUtilsProtected method of
 * the same shape.
 */
public class InventoryUtils {
	/**
	 * This is the same stack object as InventoryUtilsProtected.blank, so a change through either
	 * field shows in both.
	 */
	public static ItemStack blank = InventoryUtilsProtected.blank;

	static {
		// Reading InventoryUtilsProtected.blank first initializes that class, so its own naming of
		// the pane has already run. This block sets the name " " on that same stack.
		ItemMeta blankMeta = blank.getItemMeta();
		blankMeta.setDisplayName(" ");
		blank.setItemMeta(blankMeta);
	}

	/**
	 * Gets the display name of a given item
	 * 
	 * @param item The itemstack to ge the display name
	 * @return The name
	 */
	public static String getItemStackName(ItemStack item) {
		return InventoryUtilsProtected.getItemStackName(item);
	}

	/**
	 * Adds next and last page buttons looking to the page indicator. It doesn't check that whether the pages exist or not
	 *
	 * @param inv  The inventory
	 * @param page The page counter
	 */
	public static void itemPage(Inventory inv, int page) {
		// The next-page button is added on every call, even on the last page.
		InventoryUtilsProtected.itemPage(inv, page);
	}

	/**
	 * Adds next and last page buttons looking to the page indicator. It adds the last page button only if the page isn't the first and the next page button only if the list has more items than the pages shown so far
	 * 
	 * @param inv  The inventory
	 * @param page The page counter
	 * @param list The list to see if the page is required
	 */
	public static void itemPage(Inventory inv, int page, List<?> list, String... strings) {
		// strings become the lore of both buttons. With 90 elements, page 2 gets a last-page
		// button but no next one, since 90 is not more than 2 * 45.
		InventoryUtilsProtected.itemPage(inv, page, list, strings);
	}

	/**
	 * Adds an item in a certain slot and with a material by default if the item is null
	 *
	 * @param inv The inventory
	 * @param slot The slot number
	 * @param item The itemstack to display
	 * @return The created item
	 */
	public static ItemStack createItem(Inventory inv, int slot, ItemStack item) {
		// The stack put in the slot is a new copy, so the argument itself is left as is.
		return InventoryUtilsProtected.createItem(inv, slot, item);
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param item The itemstack
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(ItemStack item, String displayName, String... lore) {
		// Every ItemFlag is set on the result, hiding the tooltip lines those flags cover.
		return InventoryUtilsProtected.createItem(item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param item The itemstack
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(ItemStack item, String displayName, List<String> lore) {
		return InventoryUtilsProtected.createItem(item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv         The inventory
	 * @param slot        The slot number
	 * @param item        The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(Inventory inv, int slot, ItemStack item, String displayName, String... lore) {
		return InventoryUtilsProtected.createItem(inv, slot, item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv         The inventory
	 * @param slot        The slot number
	 * @param item        The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(Inventory inv, int slot, ItemStack item, String displayName, List<String> lore) {
		return InventoryUtilsProtected.createItem(inv, slot, item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory
	 * 
	 * @param inv         The inventory
	 * @param item        The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack addItem(Inventory inv, ItemStack item, String displayName, String... lore) {
		// The item goes in the first free slot. If there is no room, it is not placed, because the
		// leftovers returned by addItem are not used.
		return InventoryUtilsProtected.addItem(inv, item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the material is air and adds it to an inventory
	 * 
	 * @param inv         The inventory
	 * @param item        The material to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack addItem(Inventory inv, Material item, String displayName, String... lore) {
		// Air is swapped for a dead bush, since air cannot carry a name and lore.
		return InventoryUtilsProtected.addItem(inv, item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory
	 * 
	 * @param inv         The inventory
	 * @param item        The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack addItem(Inventory inv, ItemStack item, String displayName, List<String> lore) {
		return InventoryUtilsProtected.addItem(inv, item, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the material is air and adds it to an inventory
	 * 
	 * @param inv         The inventory
	 * @param item        The material to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack addItem(Inventory inv, Material item, String displayName, List<String> lore) {
		return InventoryUtilsProtected.addItem(inv, item, displayName, lore);
	}

	/**
	 * Adds an item in a certain slot and with a material by default if the item is null
	 *
	 * @param inv      The inventory
	 * @param slot     The slot number
	 * @param material The XMaterial to display
	 * @return The created item
	 */
	public static ItemStack createItem(Inventory inv, int slot, XMaterial material) {
		// A null from parseItem falls back to a dead bush.
		return InventoryUtilsProtected.createItem(inv, slot, material);
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param material    The XMaterial
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(XMaterial material, String displayName, String... lore) {
		return InventoryUtilsProtected.createItem(material, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param material    The XMaterial
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(XMaterial material, String displayName, List<String> lore) {
		return InventoryUtilsProtected.createItem(material, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv         The inventory
	 * @param slot        The slot number
	 * @param material    The XMaterial to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack createItem(Inventory inv, int slot, XMaterial material, String displayName, String... lore) {
		return InventoryUtilsProtected.createItem(inv, slot, material, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv         The inventory
	 * @param slot        The slot number
	 * @param material    The XMaterial to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 * @see #getItemStackName(ItemStack)
	 */
	public static ItemStack createItem(Inventory inv, int slot, XMaterial material, String displayName, List<String> lore) {
		return InventoryUtilsProtected.createItem(inv, slot, material, displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory
	 * 
	 * @param inv         The inventory
	 * @param material    The XMaterial to display on the inventory
	 * @param displayName The name of the item
	 * @param lore        The lore of the item
	 * @return The created itemstack
	 */
	public static ItemStack addItem(Inventory inv, XMaterial material, String displayName, List<String> lore) {
		// Only a List form exists here for XMaterial. A null from parseItem becomes a dead bush
		// before the item is added.
		return InventoryUtilsProtected.addItem(inv, material, displayName, lore);
	}
}
