package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds the item-building code. Every builder copies the given stack, uses a dead bush in place of
 * a null one, and sets the display name, the lore and every ItemFlag.
 */
public class InventoryUtilsProtected {
	/**
	 * White glass pane used as filler in unused slots.
	 */
	protected static ItemStack blank = XMaterial.WHITE_STAINED_GLASS_PANE.parseItem();

	static {
		ItemMeta blankMeta = blank.getItemMeta();
		// A name of a single space shows an empty tooltip in place of the material name.
		blankMeta.setDisplayName(" ");
		blank.setItemMeta(blankMeta);
	}

	/**
	 * Gets the display name of a given item
	 * 
	 * @param item The itemstack to ge the display name
	 * @return The name
	 */
	protected static String getItemStackName(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	/**
	 * Adds next and last page buttons looking to the page indicator. It doesn't check that whether the pages exist or not
	 *
	 * @param inv  The inventory
	 * @param page The page counter
	 */
	protected static void itemPage(Inventory inv, int page) {
		// Page 1 gets no last-page button.
		if (page > 1)
			createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", "Current Page: " + page);

		// Placed on every call, with no check for a later page.
		createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", "Current Page: " + page);
	}

	/**
	 * Adds next and last page buttons looking to the page indicator. It adds the last page button only if the page isn't the first and the next page button only if the list has more items than the pages shown so far
	 * 
	 * @param inv  The inventory
	 * @param page The page counter
	 * @param list The list to see if the page is required
	 */
	protected static void itemPage(Inventory inv, int page, List<?> list, String... strings) {
		if (page > 1)
			createItem(inv, 45, XMaterial.PAPER.parseItem(), "Last Page", strings);

		// Pages hold 45 elements. The button shows only when elements remain past this page, e.g.
		// 46 elements on page 1.
		if (list.size() > page * 45)
			createItem(inv, 53, XMaterial.PAPER.parseItem(), "Next Page", strings);
	}

	/**
	 * Adds an item in a certain slot and with a material by default if the item is null
	 *
	 * @param inv The inventory
	 * @param slot The slot number
	 * @param item The itemstack to display
	 * @return The created item
	 */
	protected static ItemStack createItem(Inventory inv, int slot, ItemStack item) {
		// new ItemStack(item) makes a copy, so later edits to the returned stack leave the
		// argument unchanged.
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		inv.setItem(slot, i);
		return i;
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param item The itemstack
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(ItemStack item, String displayName, String... lore) {
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		// Arrays.asList wraps the varargs. With no lore given, the lore is an empty list.
		im.setLore(Arrays.asList(lore));
		// Setting every ItemFlag hides enchantments, attributes and the other tooltip lines those
		// flags cover.
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		return i;
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param item The itemstack
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(ItemStack item, String displayName, List<String> lore) {
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(lore);
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		return i;
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv The inventory
	 * @param slot The slot number
	 * @param item The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(Inventory inv, int slot, ItemStack item, String displayName, String... lore) {
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(Arrays.asList(lore));
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		// setItem replaces whatever the slot held.
		inv.setItem(slot, i);
		return i;
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv The inventory
	 * @param slot The slot number
	 * @param item The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(Inventory inv, int slot, ItemStack item, String displayName, List<String> lore) {
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(lore);
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		inv.setItem(slot, i);
		return i;
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory
	 * 
	 * @param inv The inventory
	 * @param item The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack addItem(Inventory inv, ItemStack item, String displayName, String... lore) {
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(Arrays.asList(lore));
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		// addItem takes the first free slot or merges with a similar stack. Its map of leftovers
		// is not used, so on a full inventory the item is not shown.
		inv.addItem(i);
		return i;
	}

	/**
	 * Creates an item with a material by default if the material is air and adds it to an inventory
	 * 
	 * @param inv The inventory
	 * @param item The material to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack addItem(Inventory inv, Material item, String displayName, String... lore) {
		ItemStack i = new ItemStack(item);
		// Air has no item meta, so it is swapped for a dead bush before the meta is read.
		if (i == null || i.getType().equals(Material.AIR))
			i = new ItemStack(XMaterial.DEAD_BUSH.parseItem());
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(Arrays.asList(lore));
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		inv.addItem(i);
		return i;
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory
	 * 
	 * @param inv The inventory
	 * @param item The itemstack to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack addItem(Inventory inv, ItemStack item, String displayName, List<String> lore) {
		ItemStack i = new ItemStack(item == null ? XMaterial.DEAD_BUSH.parseItem() : item);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(lore);
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		inv.addItem(i);
		return i;
	}

	/**
	 * Creates an item with a material by default if the material is air and adds it to an inventory
	 * 
	 * @param inv The inventory
	 * @param item The material to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack addItem(Inventory inv, Material item, String displayName, List<String> lore) {
		ItemStack i = new ItemStack(item);
		if (i == null || i.getType().equals(Material.AIR))
			i = new ItemStack(XMaterial.DEAD_BUSH.parseItem());
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(displayName);
		im.setLore(lore);
		im.addItemFlags(ItemFlag.values());
		i.setItemMeta(im);
		inv.addItem(i);
		return i;
	}

	/**
	 * Adds an item in a certain slot and with a material by default if the item is null
	 *
	 * @param inv  The inventory
	 * @param slot The slot number
	 * @param item The XMaterial to display
	 * @return The created item
	 */
	protected static ItemStack createItem(Inventory inv, int slot, XMaterial item) {
		// A null from parseItem becomes a dead bush.
		return createItem(inv, slot, item.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : item.parseItem());
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param item The XMaterial
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(XMaterial item, String displayName, String... lore) {
		return createItem(item.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : item.parseItem(), displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null
	 * 
	 * @param item The XMaterial
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(XMaterial item, String displayName, List<String> lore) {
		return createItem(item.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : item.parseItem(), displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv The inventory
	 * @param slot The slot number
	 * @param item The XMaterial to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack createItem(Inventory inv, int slot, XMaterial item, String displayName, String... lore) {
		return createItem(inv, slot, item.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : item.parseItem(), displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory with a certain slot
	 * 
	 * @param inv The inventory
	 * @param slot The slot number
	 * @param item The XMaterial to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 * @see #getItemStackName(ItemStack)
	 */
	protected static ItemStack createItem(Inventory inv, int slot, XMaterial item, String displayName, List<String> lore) {
		return createItem(inv, slot, item.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : item.parseItem(), displayName, lore);
	}

	/**
	 * Creates an item with a material by default if the item is null and adds it to an inventory
	 * 
	 * @param inv The inventory
	 * @param item The XMaterial to display on the inventory
	 * @param displayName The name of the item
	 * @param lore The lore of the item
	 * @return The created itemstack
	 */
	protected static ItemStack addItem(Inventory inv, XMaterial item, String displayName, List<String> lore) {
		// A null from parseItem becomes a dead bush. The item then goes through the ItemStack
		// addItem.
		return addItem(inv, item.parseItem() == null ? XMaterial.DEAD_BUSH.parseItem() : item.parseItem(), displayName, lore);
	}
}
