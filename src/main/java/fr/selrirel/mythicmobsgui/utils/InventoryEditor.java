/*
 * Shows a list of elements as a six-row paged chest menu for one player and passes clicks on them
 * to a caller-supplied handler. The top 45 slots hold the current page's elements, and the bottom
 * row holds blank panes, caller-registered slots and the page buttons. The constructor stores the
 * callbacks, draws through setItems and then opens the inventory. setItems runs again on every
 * page change, and it rebuilds the per-element ScrollableLore list each time. The click method
 * sends bottom-row clicks either to the handler or to paging, and sends element clicks to the
 * handler after recording the element in selected.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class InventoryEditor<T> extends PageableGUI {
	
	/**
	 * Elements are indexed by page, so the element in slot s of page p is list.get((p - 1) * 45 +
	 * s).
	 */
	private List<T> list;
	private Consumer<InventoryClickTrigger<T>> clickHandler;
	private Consumer<InventoryEditor<T>> onSetup;
	private Function<T, ItemStack> item;
	private Function<T, String> display;
	private Function<T, List<String>> loreFunction;
	/**
	 * One entry per element drawn, created with the slot it was placed in, and cleared at the
	 * start of every setItems.
	 */
	private List<ScrollableLore<T>> scrollableLores = new ArrayList<>();
	/**
	 * Maps slot to item and is redrawn on every setItems after the blank row. itemPage draws after
	 * it, so a page button can cover slot 45 or 53, but click still checks this map first.
	 */
	private HashMap<Integer, ItemStack> interactableSlotMap = new HashMap<>();
	
	/**
	 * Set only in the element branch of click, just before the handler runs, so the handler can
	 * read it through getT.
	 */
	private T selected;
	
	/**
	 * Template Inventory GUI allowing templated elements
	 *
	 * @param player The player to open the GUI
	 * @param title The title of the GUI
	 * @param page The page to open the GUI on
	 * @param list The list of elements to display on the GUI
	 * @param item The item to represent the element
	 * @param display The item name representing the element
	 * @param loreFunction The item lore representing the element
	 * @param clickHandler The click handler allowing element interactivity
	 * @param onSetup The method is triggered at GUI setup allowing setting up specific modifications on the GUI such as putting items or setting them up (via {@link #getInteractableSlotMap()})
	 * @see InventoryUtilsProtected#getItemStackName(ItemStack) InventoryUtilsProtected#getItemStackName(ItemStack)
	 */
	public InventoryEditor(Player player, String title, int page, List<T> list, Function<T, String> display, Function<T, List<String>> loreFunction, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		// 54 slots gives six rows: 45 content slots plus a 9-slot control bar from 45 to 53.
		super(player, 54, title);
		// Pages are 1-based, and page must be set before setItems because the drawing reads it.
		this.page = page;
		
		this.list = list;
		this.loreFunction = loreFunction;
		this.item = item;
		this.display = display;
		this.clickHandler = clickHandler;
		this.onSetup = onSetup;
		
		// The slots are filled before the inventory is opened, so the player never sees it empty.
		setItems();
		
		player.openInventory(inv);
	}
	
	public InventoryEditor(Player player, String title, int page, List<T> list, Function<T, String> display, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		// Each shorter overload fills the gaps with defaults: an empty lore, page 1, a sheep spawn
		// egg icon or a null onSetup. A null onSetup is skipped in setItems.
		this(player, title, page, list, display, element -> new ArrayList<>(), item, clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		this(player, title, 1, list, display, element -> new ArrayList<>(), item, clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		this(player, title, 1, list, display, element -> new ArrayList<>(), element -> XMaterial.SHEEP_SPAWN_EGG.parseItem(), clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Function<T, List<String>> loreFunction, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		this(player, title, 1, list, display, loreFunction, item, clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, int page, List<T> list, Function<T, String> display, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, page, list, display, element -> new ArrayList<>(), item, clickHandler, null);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, 1, list, display, element -> new ArrayList<>(), item, clickHandler, null);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, 1, list, display, element -> new ArrayList<>(), element -> XMaterial.SHEEP_SPAWN_EGG.parseItem(), clickHandler, null);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Function<T, List<String>> loreFunction, Function<T, ItemStack> item, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, 1, list, display, loreFunction, item, clickHandler, null);
	}
	
	public InventoryEditor(Player player, String title, int page, List<T> list, Function<T, String> display, XMaterial material, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		this(player, title, page, list, display, element -> new ArrayList<>(), element -> material.parseItem(), clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, XMaterial material, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		this(player, title, 1, list, display, element -> new ArrayList<>(), element -> material.parseItem(), clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Function<T, List<String>> loreFunction, XMaterial material, Consumer<InventoryClickTrigger<T>> clickHandler, Consumer<InventoryEditor<T>> onSetup) {
		this(player, title, 1, list, display, loreFunction, element -> material.parseItem(), clickHandler, onSetup);
	}
	
	public InventoryEditor(Player player, String title, int page, List<T> list, Function<T, String> display, XMaterial material, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, page, list, display, element -> new ArrayList<>(), element -> material.parseItem(), clickHandler, null);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, XMaterial material, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, 1, list, display, element -> new ArrayList<>(), element -> material.parseItem(), clickHandler, null);
	}
	
	public InventoryEditor(Player player, String title, List<T> list, Function<T, String> display, Function<T, List<String>> loreFunction, XMaterial material, Consumer<InventoryClickTrigger<T>> clickHandler) {
		this(player, title, 1, list, display, loreFunction, element -> material.parseItem(), clickHandler, null);
	}
	
	/**
	 * No bound is checked here; click only calls this when list.size() > page * 45.
	 */
	public void addPage() {
		page++;
		setItems();
	}
	
	public void prevPage() {
		page--;
		setItems();
	}
	
	/**
	 * No range check is made; a page past the end draws no elements, only the bottom row.
	 */
	public void setPage(int newPage) {
		page = newPage;
		setItems();
	}
	
	public int getPage() {
		return this.page;
	}
	
	public List<T> getList() {
		return list;
	}
	
	public T getT() {
		return selected;
	}

	public List<ScrollableLore<T>> getScrollableLoreList() {
		return scrollableLores;
	}
	
	/**
	 * The live map is returned, so entries put into it show from the next setItems.
	 */
	public HashMap<Integer, ItemStack> getInteractableSlotMap() {
		return interactableSlotMap;
	}
	
	/**
	 * The item is placed now and also recorded, so later redraws put it back.
	 */
	public void addinteractableSlot(int slot, XMaterial material, String displayName, String... lore) {
		interactableSlotMap.put(slot, createItem(inv, slot, material, displayName, lore));
	}
	
	public void addinteractableSlot(int slot, XMaterial material, String displayName) {
		interactableSlotMap.put(slot, createItem(inv, slot, material, displayName));
	}
	
	@Override
	protected void setItems() {
		// Both the inventory and the lore list are rebuilt from scratch on every redraw.
		inv.clear();
		scrollableLores.clear();
		
		int count = 0;
		
		// Skips the loop when the page starts past the end. For example, 40 elements on page 2
		// gives a start of 45, which is not below 40.
		if (list.size() > (page - 1) * 45) {
			for (int i = (page - 1) * 45; i < list.size(); i++) {
				T t = list.get(i);
				// When the lore is null, the element is added with a name only. A null icon falls
				// back to a sheep spawn egg.
				List<String> lore = loreFunction.apply(t);
				
				if (lore != null)
					addItem(inv, item.apply(t) == null ? (XMaterial.SHEEP_SPAWN_EGG.parseItem()) : (item.apply(t)), display.apply(t), loreFunction.apply(t));
				
				else
					addItem(inv, item.apply(t) == null ? (XMaterial.SHEEP_SPAWN_EGG.parseItem()) : (item.apply(t)), display.apply(t));
					
				// addItem fills the first free slot of the just-cleared inventory, so count equals
				// the slot the element landed in.
				scrollableLores.add(new ScrollableLore<>(t, inv, count, lore));

				count++;
				
				// Stops after 45 elements, so the bottom row is never reached. For example, 100
				// elements on page 2 draws indices 45 to 89.
				if (count == 45)
					break;
			}
		}

		// Slots 45 to 53 get blank panes first, so registered slots and page buttons can overwrite
		// them.
		for (int i = 45; i < 54; i++)
			createItem(inv, i, blank);

		interactableSlotMap.forEach((slot, item) -> createItem(inv, slot, item));
		
		// The label uses the runtime class name of the first element, which is only reachable when
		// the list is not empty.
		if (list.isEmpty())
			itemPage(inv, page, list, "§6Current Page: §a" + page, "§4No content was found");
		
		else
			itemPage(inv, page, list, "§6Current Page: §a" + page, "§6Number of " + list.get(0).getClass().getSimpleName() + "s can be selected: §a" + list.size());

		// Runs last, so its changes override everything drawn above.
		if (onSetup != null)
			onSetup.accept(this);
	}

	@Override
	public void click(Player player, int slot, ItemStack item, ClickType action) {
		
		switch (slot) {
			// A registered slot wins over paging. Otherwise the click moves back only when page is
			// above 1.
			case 45: {
				if (interactableSlotMap.containsKey(slot))
					clickHandler.accept(new InventoryClickTrigger<>(this, slot, item, action));
					
				else if (page != 1)
					prevPage();
				
				break;
			}
			
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52: {
				// Slots 46 to 52 do nothing unless the caller registered them.
				if (!interactableSlotMap.containsKey(slot))
					break;
				
				clickHandler.accept(new InventoryClickTrigger<>(this, slot, item, action));
				break;
			}
			
			// Moves forward only when elements remain past this page. For example, 100 elements on
			// page 2 gives 100 > 90, so the menu goes to page 3.
			case 53: {
				if (interactableSlotMap.containsKey(slot))
					clickHandler.accept(new InventoryClickTrigger<>(this, slot, item, action));
					
				else if (list.size() > page * 45)
					addPage();
				
				break;
			}
			
			default: {
				// Maps the slot back to its element. For example, slot 3 on page 2 selects
				// list.get(48).
				selected = list.get((page - 1) * 45 + slot);
				
				clickHandler.accept(new InventoryClickTrigger<>(this, slot, item, action));
				break;
			}
		}
	}
}
