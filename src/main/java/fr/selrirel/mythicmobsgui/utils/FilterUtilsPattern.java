/*
 * Opens name-filterable pattern pickers for four pattern kinds: mechanics, conditions, targeters
 * and triggers. All four are built the same way on FilterFactory.filterListGUI. The short overload
 * of each kind starts from a new empty map and the full pattern list sorted by name. The long
 * overload redisplays a given filtered list and reuses the caller's map, whose "name" entry is
 * shown on the name-tag button. Clicking slot 0 asks for text in chat, stores it in the map and
 * reopens the long overload with the list narrowed to names containing that text, while the
 * consumer and backAction are passed along unchanged.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import fr.selrirel.mythicmobsgui.utils.patterns.ConditionPattern;
import fr.selrirel.mythicmobsgui.utils.patterns.MechanicPattern;
import fr.selrirel.mythicmobsgui.utils.patterns.Pattern;
import fr.selrirel.mythicmobsgui.utils.patterns.PatternList;
import fr.selrirel.mythicmobsgui.utils.patterns.TargeterPattern;
import fr.selrirel.mythicmobsgui.utils.patterns.TriggerPattern;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class FilterUtilsPattern
{
	/**
	 * Entry point for picking a mechanic with no filter yet; each call creates its own map, so
	 * text typed in an earlier picker is not carried over.
	 */
	public static void mechanicfilter(Player player, String guiname, Consumer<MechanicPattern> mechanicConsumer, Runnable backAction)
	{
		HashMap<String, Object> map = new HashMap<>();
		// The same getName function is passed both to ArrayUtils.sortList and to filterListGUI, so
		// sorting and naming rely on one accessor.
		Function<MechanicPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getMechanicsPatternList(), function),
				function,
				mechanic -> null,
				Pattern::getItemStack,
				mechanicConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							// The label ends after the colon because no filter text exists yet; §6
							// is the Minecraft colour code for gold.
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Mechanic Pattern Name Contains: ");
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					// Clicks on any slot other than 0 and 26 do nothing in this handler.
					switch (slot)
					{
						case 0:
							// The GUI is closed first so the player can answer the chat prompt;
							// the ChatEditor callback runs later, once text arrives.
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								// Filters currentList, the list handed to this handler, not the
								// freshly sorted full list. String.contains is case-sensitive, so
								// typing "ound" keeps a pattern named "sound" but not "SOUND".
								mechanicfilter(player, guiname, FilterFactory.filter(currentList, mechanicPattern -> mechanicPattern.getName().contains(s)), map, mechanicConsumer, backAction);
							});
							break;
						case 26:
							// Rebuilding through the short overload creates a new empty map, which
							// drops any name typed before.
							mechanicfilter(player, guiname, mechanicConsumer, backAction);
							break;
					}
				});
	}
	/**
	 * Shows an already filtered list; the slot 0 label reads map.get("name") when the inventory is
	 * filled, so map must be the instance the chat callback writes to.
	 */
	public static void mechanicfilter(Player player, String guiname, List<MechanicPattern> list, HashMap<String, Object> map, Consumer<MechanicPattern> mechanicConsumer, Runnable backAction)
	{
		Function<MechanicPattern, String> function = Pattern::getName;
		// Passes the full sorted list together with the filtered list and the map, so
		// filterListGUI receives both the complete and the narrowed set.
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getMechanicsPatternList(), function),
				list,
				map,
				function,
				mechanic -> null,
				Pattern::getItemStack,
				mechanicConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							// §f switches the typed text to white; if a caller passes a map
							// without a "name" entry, the label ends in the text null, because
							// Java string concatenation prints null that way.
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Mechanic Pattern Name Contains: §f" + map.get("name"));
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								// map keeps only the latest text, so the label shows just the most
								// recent entry even when currentList was narrowed before.
								mechanicfilter(player, guiname, FilterFactory.filter(currentList, mechanicPattern -> mechanicPattern.getName().contains(s)), map, mechanicConsumer, backAction);
							});
							break;
						case 26:
							// Unlike the short overload, this barrier reopens the same filtered
							// list and map instead of clearing the filter.
							mechanicfilter(player, guiname, list, map, mechanicConsumer, backAction);
							break;
					}
				});
	}

	/**
	 * Condition counterpart of the unfiltered mechanic picker, drawing its entries from
	 * PatternList.getConditionsPatternList().
	 */
	public static void conditionfilter(Player player, String guiname, Consumer<ConditionPattern> conditionConsumer, Runnable backAction)
	{
		HashMap<String, Object> map = new HashMap<>();
		Function<ConditionPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getConditionsPatternList(), function),
				function,
				condition -> null,
				Pattern::getItemStack,
				conditionConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Condition Pattern Name Contains: ");
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								// Same case-sensitive contains test as for mechanics, applied to
								// the condition list the handler received.
								conditionfilter(player, guiname, FilterFactory.filter(currentList, p -> p.getName().contains(s)), map, conditionConsumer, backAction);
							});
							break;
						case 26:
							conditionfilter(player, guiname, conditionConsumer, backAction);
							break;
					}
				});
	}
	/**
	 * Filtered condition view; slot 26 keeps the current filter, and slot 0 filters again.
	 */
	public static void conditionfilter(Player player, String guiname, List<ConditionPattern> list, HashMap<String, Object> map, Consumer<ConditionPattern> conditionConsumer, Runnable backAction)
	{
		Function<ConditionPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getConditionsPatternList(), function),
				list,
				map,
				function,
				condition -> null,
				Pattern::getItemStack,
				conditionConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Condition Pattern Name Contains: §f" + map.get("name"));
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								conditionfilter(player, guiname, FilterFactory.filter(currentList, p -> p.getName().contains(s)), map, conditionConsumer, backAction);
							});
							break;
						case 26:
							conditionfilter(player, guiname, list, map, conditionConsumer, backAction);
							break;
					}
				});
	}

	/**
	 * Targeter picker over PatternList.getTargetersPatternList(), with the same slots and flow as
	 * the condition picker.
	 */
	public static void targeterfilter(Player player, String guiname, Consumer<TargeterPattern> targeterConsumer, Runnable backAction)
	{
		HashMap<String, Object> map = new HashMap<>();
		Function<TargeterPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getTargetersPatternList(), function),
				function,
				targeter -> null,
				Pattern::getItemStack,
				targeterConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Targeter Pattern Name Contains: ");
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								targeterfilter(player, guiname, FilterFactory.filter(currentList, p -> p.getName().contains(s)), map, targeterConsumer, backAction);
							});
							break;
						case 26:
							targeterfilter(player, guiname, targeterConsumer, backAction);
							break;
					}
				});
	}
	/**
	 * Redisplays a filtered targeter list; slot 26 reopens it with list and map unchanged.
	 */
	public static void targeterfilter(Player player, String guiname, List<TargeterPattern> list, HashMap<String, Object> map, Consumer<TargeterPattern> targeterConsumer, Runnable backAction)
	{
		Function<TargeterPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getTargetersPatternList(), function),
				list,
				map,
				function,
				targeter -> null,
				Pattern::getItemStack,
				targeterConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Targeter Pattern Name Contains: §f" + map.get("name"));
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								targeterfilter(player, guiname, FilterFactory.filter(currentList, p -> p.getName().contains(s)), map, targeterConsumer, backAction);
							});
							break;
						case 26:
							targeterfilter(player, guiname, list, map, targeterConsumer, backAction);
							break;
					}
				});
	}

	/**
	 * Trigger picker over PatternList.getTriggersPatternList(); the fresh map means the name label
	 * starts empty.
	 */
	public static void triggerfilter(Player player, String guiname, Consumer<TriggerPattern> triggerConsumer, Runnable backAction)
	{
		HashMap<String, Object> map = new HashMap<>();
		Function<TriggerPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getTriggersPatternList(), function),
				function,
				trigger -> null,
				Pattern::getItemStack,
				triggerConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Trigger Pattern Name Contains: ");
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								triggerfilter(player, guiname, FilterFactory.filter(currentList, p -> p.getName().contains(s)), map, triggerConsumer, backAction);
							});
							break;
						case 26:
							triggerfilter(player, guiname, triggerConsumer, backAction);
							break;
					}
				});
	}
	/**
	 * Filtered trigger view; each new chat entry overwrites the "name" entry in map and reopens
	 * this overload with the narrowed list.
	 */
	public static void triggerfilter(Player player, String guiname, List<TriggerPattern> list, HashMap<String, Object> map, Consumer<TriggerPattern> triggerConsumer, Runnable backAction)
	{
		Function<TriggerPattern, String> function = Pattern::getName;
		FilterFactory.filterListGUI(player, guiname, 1,
				ArrayUtils.sortList(PatternList.getTriggersPatternList(), function),
				list,
				map,
				function,
				trigger -> null,
				Pattern::getItemStack,
				triggerConsumer,
				backAction,
				Arrays.<Consumer<Inventory>>asList(
						inv -> {
							InventoryUtils.createItem(inv, 0, XMaterial.NAME_TAG.parseItem(), "§6Trigger Pattern Name Contains: §f" + map.get("name"));
							InventoryUtils.createItem(inv, 26, XMaterial.BARRIER.parseItem(), "back");
						}),
				(inv, ed, currentList, slot, item, click) -> {
					switch (slot)
					{
						case 0:
							player.closeInventory();
							new ChatEditor(player, "Type a name", s -> {
								map.put("name", s);
								triggerfilter(player, guiname, FilterFactory.filter(currentList, p -> p.getName().contains(s)), map, triggerConsumer, backAction);
							});
							break;
						case 26:
							triggerfilter(player, guiname, list, map, triggerConsumer, backAction);
							// Reopening with the same list and map keeps the trigger filter in
							// place.
							break;
					}
				});
	}
}
