/*
 * Lets a player pick a value from an endless paged grid of numbers, or type one in chat. Each page
 * fills 45 slots with index-times-multiplier labels, and the bottom row holds paging, a multiplier
 * control, a chat button and an optional back button. A clicked label is turned back into a T by
 * parse and passed to valueConsumer. Changing the multiplier opens a new editor with the new step.
 */
package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import java.text.DecimalFormat;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class InfiniteInventoryEditor<T> extends PageableGUI
{
	private Class<T> clazz;
	private Consumer<T> valueConsumer;
	private Function<T, ItemStack> itemFunction;
	/**
	 * Grouping is turned off because the comma-to-dot replacement would otherwise turn "1,000"
	 * into "1.000".
	 */
	private DecimalFormat formatter = new DecimalFormat();
	private double multiplier;
	private Runnable backAction;

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, Function<T, ItemStack> itemFunction, Consumer<T> valueConsumer, double multiplier, Runnable backAction)
	{
		super(player, 54, title);
		this.clazz = clazz;
		this.itemFunction = itemFunction;
		this.valueConsumer = valueConsumer;
		this.multiplier = multiplier;
		this.backAction = backAction;
		formatter.setMaximumFractionDigits(2);
		formatter.setGroupingUsed(false);
		setItems();
		player.openInventory(inv);
	}

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, Function<T, ItemStack> itemFunction, Consumer<T> valueConsumer, double multiplier)
	{
		this(clazz, player, title, itemFunction, valueConsumer, multiplier, null);
	}

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, Function<T, ItemStack> itemFunction, Consumer<T> valueConsumer, Runnable backAction)
	{
		this(clazz, player, title, itemFunction, valueConsumer, 1, backAction);
	}

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, Function<T, ItemStack> itemFunction, Consumer<T> valueConsumer)
	{
		this(clazz, player, title, itemFunction, valueConsumer, 1, null);
	}

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, XMaterial material, Consumer<T> valueConsumer, double multiplier)
	{
		this(clazz, player, title, item -> material.parseItem(), valueConsumer, multiplier, null);
	}

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, XMaterial material, Consumer<T> valueConsumer, Runnable backAction)
	{
		this(clazz, player, title, item -> material.parseItem(), valueConsumer, 1, backAction);
	}

	public InfiniteInventoryEditor(Class<T> clazz, Player player, String title, XMaterial material, Consumer<T> valueConsumer)
	{
		this(clazz, player, title, item -> material.parseItem(), valueConsumer, 1, null);
	}

	@Override
	public void setItems()
	{
		inv.clear();
		int k=0;
		// Page p covers indices (p-1)*45 to (p-1)*45+44. For example, page 3 with multiplier 0.5
		// spans 90..134, labelled 45 to 67 in steps of 0.5.
		for (int j = (page - 1) * 45; j < (page - 1) * 45 + 45; j++) {
			// Swaps a locale's decimal comma for a dot so the label parses. Rounding to two
			// fraction digits shows 0.1*3 = 0.30000000000000004 as 0.3.
			String label = formatter.format(j*multiplier).replace(",", ".");
			addItem(inv, itemFunction.apply(parse(label)), label);
			k++;
			if(k == 45)
				break;
		}
		for(int i = 45; i < 54; i++)
			createItem(inv, i, blank);
		itemPage(inv, page);
		createItem(inv, 49, XMaterial.COMPASS, "Multiplicator: " + formatter.format(multiplier).replace(",", "."));
		createItem(inv, 47, XMaterial.OAK_SIGN, "Input a value via Chat");
		if(backAction != null)
			createItem(inv, 51, XMaterial.BARRIER, "Back");
	}

	/**
	 * Calls a static parse method on clazz by reflection: Integer maps to parseInt, and other
	 * classes map to "parse" plus their simple name, such as Double to parseDouble. Any failure
	 * returns null, including a missing method or rejected text.
	 */
	private T parse(String s)
	{
		try
		{
			String t;
			if(clazz == Integer.class)
				t = "Int";
			else
				t = clazz.getSimpleName();
			return (T) clazz.getDeclaredMethod("parse"+t, String.class).invoke(null, s);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch (slot) {
			case 45:
				// Page 1 is the floor. At page 5, a shift-left click leaves the page unchanged but
				// still redraws.
				if (!(page == 1)) {
					switch (click) {
						case SHIFT_LEFT:
							if (page > 10)
								page -= 10;
							break;
						case SHIFT_RIGHT:
							if (page > 100)
								page -= 100;
							break;
						default:
							page--;
							break;
					}
					setItems();
					return;
				}
				break;
			case 46:
			case 48:
			case 50:
			case 52:
				break;
			case 47:
				player.closeInventory();
				new ChatEditor(player, "Type a Value", s -> {
					// Unparsable chat input reaches valueConsumer as null.
					valueConsumer.accept(parse(s));
				});
				break;
			case 49:
				switch (click)
				{
					case SHIFT_LEFT:
						// Integer editors refuse fractional steps; shift clicks leave multiplier
						// unchanged but still reopen.
						if(clazz != Integer.class)
						{
							// An exact 1 counts as the starting state. Shift-right from 1 gives
							// 0.5 and then 1.0, and a following shift-left jumps to 0.1, not 1.1.
							if(multiplier == 1)
								multiplier = 0.1;
							else
								multiplier += 0.1;
						}
						break;
					case SHIFT_RIGHT:
						if(clazz != Integer.class)
						{
							if(multiplier == 1)
								multiplier = 0.5;
							else
								multiplier += 0.5;
						}
						break;
					case MIDDLE:
						multiplier = 1;
						break;
					default:
						multiplier += 1;
						break;
				}
				new InfiniteInventoryEditor<>(clazz, player, title, itemFunction, valueConsumer, multiplier, backAction);
				break;
			case 51:
				if(backAction != null)
					backAction.run();
				break;
			case 53:
				switch (click) {
					case SHIFT_LEFT:
						page += 10;
						break;
					case SHIFT_RIGHT:
						page += 100;
						break;
					default:
						page++;
						break;
				}
				setItems();
				return;
			default:
				// Value slots carry their label as display name, which parse turns back into T.
				valueConsumer.accept(parse(item.getItemMeta().getDisplayName()));
				break;
		}
	}
}
