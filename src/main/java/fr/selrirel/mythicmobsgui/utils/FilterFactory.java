package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Paged pick lists with a filter button. Slot 49 opens the caller's filter screen (27 slots, drawn
 * and handled by the caller, given the list shown), slot 51 runs back, and an element slot hands
 * that element to onPick.
 */
public class FilterFactory {

	/**
	 * A new list holding the elements of list that match p, in the same order.
	 */
	public static <T> List<T> filter(List<T> list, Predicate<T> p) {
		return list.stream().filter(p).collect(Collectors.toList());
	}

	/**
	 * Shows the whole list.
	 */
	public static <T> void filterListGUI(Player p, String title, int page, List<T> list, Function<? super T, String> name,
			Function<? super T, List<String>> lore, Function<? super T, ItemStack> icon, Consumer<? super T> onPick, Runnable back,
			List<Consumer<Inventory>> filterScreenItems,
			HexaConsumer<Inventory, CustomInventoryEditor<List<T>>, List<T>, Integer, ItemStack, ClickType> filterScreenClick) {
		filterListGUI(p, title, page, list, list, new HashMap<>(), name, lore, icon, onPick, back, filterScreenItems, filterScreenClick);
	}

	/**
	 * Shows shownList, a filtered part of fullList. A middle click on the filter button shows
	 * fullList again. map holds the criteria, which only the caller's screens read.
	 */
	public static <T> void filterListGUI(Player p, String title, int page, List<T> fullList, List<T> shownList, HashMap<String, Object> map,
			Function<? super T, String> name, Function<? super T, List<String>> lore, Function<? super T, ItemStack> icon,
			Consumer<? super T> onPick, Runnable back, List<Consumer<Inventory>> filterScreenItems,
			HexaConsumer<Inventory, CustomInventoryEditor<List<T>>, List<T>, Integer, ItemStack, ClickType> filterScreenClick) {
		new InventoryEditor<T>(p, title, page, shownList, name::apply, lore::apply, icon::apply, trigger -> {
			switch (trigger.getSlot()) {
				case 49:
					if (trigger.getClick() == ClickType.MIDDLE)
						filterListGUI(p, title, 1, fullList, fullList, map, name, lore, icon, onPick, back, filterScreenItems, filterScreenClick);
					else
						new CustomInventoryEditor<>(p, 27, title, shownList, filterScreenItems, filterScreenClick);
					break;
				case 51:
					back.run();
					break;
				default:
					onPick.accept(trigger.getT());
					break;
			}
		}, ed -> {
			ed.addinteractableSlot(49, XMaterial.COMPASS, "Filter", "Click To Filter");
			ed.addinteractableSlot(51, XMaterial.BARRIER, "Back");
		});
	}
}
