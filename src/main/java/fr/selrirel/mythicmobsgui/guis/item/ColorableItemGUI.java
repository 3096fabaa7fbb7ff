/*
 * Lets a player set the Options.Color value of a MythicMobs item from inventory menus, for both
 * the legacy io.lumine.xikage item type and the io.lumine.mythic.core one. Each constructor stores
 * only one of them (mi or mi5), so every branch tests both fields. With no type, a hopper menu
 * offers dye-color or RGB mode. Dye-color mode shows one wool per DyeColor and saves the clicked
 * name. RGB mode chains three menus, each listing 0–255 over pages of 45: the first click becomes
 * r, the second g, and the third saves "r,g,b".
 */
package fr.selrirel.mythicmobsgui.guis.item;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.items.MythicItem;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/*
 * Color selection menu of a MythicMobs item: either a dye color or an RGB value picked
 * one channel at a time.
 */
public class ColorableItemGUI extends GUI {
	
	/**
	 * page is the 1-based RGB page shown here; page2 is only passed on to OptionsGUI and the save
	 * helpers so the caller's menu can be reopened.
	 */
	private int page, page2;
	private MythicItem mi;
	private io.lumine.mythic.core.items.MythicItem mi5;
	/**
	 * type is null for the mode chooser, "dyecolor" or "rgb"; r and g hold the decimal text of
	 * channels already picked, and stay null until chosen in an earlier menu of the chain.
	 */
	private String type, r, g, b;
	/**
	 * The full DyeColor list, sorted by name only in dye-color mode.
	 */
	private List<DyeColor> colors = ArrayUtils.enumList(DyeColor.class);
	/**
	 * Candidate channel values, filled with 0 to 255 only in RGB mode and left empty otherwise.
	 */
	private List<Integer> rgb = new ArrayList<Integer>();
	private Filter<?> f;
	
	/**
	 * Builds an RGB-mode menu for a legacy item; r, g and b tell which channel is being picked,
	 * and click passes the chosen values back into this constructor.
	 */
	public ColorableItemGUI(final Player player, final MythicItem mi, final int page2, final String type, final String r, final String g, final String b, final Filter<?> f)
	{
		super(player, 54, mi.getInternalName());
		this.mi = mi;
		this.page2 = page2;
		this.r = r;
		this.g = g;
		this.b = b;
		this.type = type;
		this.f = f;
		page = 1;
		
		// Only "rgb" fills the value list; any other type leaves it empty, so setItems draws no
		// values.
		if(type != null)
		{
			switch(type)
			{
				case "rgb":
					
					for(int i = 0; i < 256; i++)
						rgb.add(i);
					
					break;
			}
		}
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Same as the legacy RGB constructor, but stores the item in mi5.
	 */
	public ColorableItemGUI(final Player player, final io.lumine.mythic.core.items.MythicItem mi, final int page2, final String type, final String r, final String g, final String b, final Filter<?> f)
	{
		super(player, 54, mi.getInternalName());
		this.mi5 = mi;
		this.page2 = page2;
		this.r = r;
		this.g = g;
		this.b = b;
		this.type = type;
		this.f = f;
		page = 1;
		
		if(type != null)
		{
			switch(type)
			{
				case "rgb":
					
					for(int i = 0; i < 256; i++)
						rgb.add(i);
					
					break;
			}
		}
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Builds the mode chooser (type null) or the dye-color grid for a legacy item; unlike the RGB
	 * constructors it creates its own inventory.
	 */
	public ColorableItemGUI(final Player player, final MythicItem mi, final int page2, final String type, final Filter<?> f)
	{
		this.mi = mi;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		this.title = mi.getInternalName();
		
		if(type != null)
		{
			switch(type)
			{
				case "dyecolor":
					// Alphabetical order by enum name puts the wool blocks in a stable, readable
					// order.
					colors.sort((c1, c2) -> {
						return c1.name().compareTo(c2.name());
					});
					// Eighteen slots: two rows of wool.
					inv = Bukkit.createInventory(this, 18, title);
					break;
			}
		}
		else
			inv = Bukkit.createInventory(this, InventoryType.HOPPER, title);
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Same as the legacy chooser/dye-color constructor, but stores the item in mi5.
	 */
	public ColorableItemGUI(final Player player, final io.lumine.mythic.core.items.MythicItem mi, final int page2, final String type, final Filter<?> f)
	{
		this.mi5 = mi;
		this.page2 = page2;
		this.type = type;
		this.f = f;
		this.title = mi.getInternalName();
		
		if(type != null)
		{
			switch(type)
			{
				case "dyecolor":
					colors.sort((c1, c2) -> {
						return c1.name().compareTo(c2.name());
					});
					inv = Bukkit.createInventory(this, 18, title);
					break;
			}
		}
		else
			inv = Bukkit.createInventory(this, InventoryType.HOPPER, title);
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Rebuilds the whole menu from type, page and the picked channels; click calls it again after
	 * changing page.
	 */
	@Override
	protected void setItems()
	{
		// Clearing first keeps items from the previous page out of the new one.
		inv.clear();
		
		if(type == null)
		{
			for(int i = 0; i < inv.getSize(); i++)
				inv.setItem(i, blank);
			
			// The display names "dyecolor", "Back" and "rgb" are what click matches on in the
			// chooser.
			createItem(inv, 1, XMaterial.INK_SAC, "dyecolor");
			createItem(inv, 2, XMaterial.BARRIER, "Back");
			createItem(inv, 3, XMaterial.BONE_MEAL, "rgb");
		}
		else
		{
			switch(type)
			{
				// Each wool's display name is the DyeColor constant name, which click saves as the
				// color unchanged.
				case "dyecolor":
					for(int i = 0; i < colors.size(); i++)
						addItem(inv, XMaterial.matchXMaterial(colors.get(i).name() + "_WOOL").get().parseItem(), colors.get(i) + "");
					
					break;
				case "rgb":
					
					// The start index is (page - 1) * 45; page 2 starts at value 45, and page 6 at
					// 225 shows the last 31 values, 225 to 255.
					if(rgb.size() > ((page - 1) * 45))
					{
						// A one-element array used as a counter of items placed on this page.
						final int[] slot = {0};
						
						// Leather armor gets a preview in the color it would have: the value as
						// red here, then r plus the value as green, then r, g plus the value as
						// blue. Other items get a plain red, green or blue dye instead. The
						// display name is the bare value, which click reads back.
						for(int i = (page - 1) * 45; i < rgb.size(); i++)
						{
							// the matched cases are the materials that carry a LeatherArmorMeta
							if(r == null)
							{
								if(mi5 != null)
								{
									// The item stack is looked up again from the item manager for
									// every value, so the preview follows the item's current base
									// material.
									switch(XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName())))
									{
										case LEATHER_BOOTS:
										case LEATHER_CHESTPLATE:
										case LEATHER_HELMET:
										case LEATHER_LEGGINGS:
											// A fresh stack of the same material is used, so the
											// preview carries only the trial color, not the item's
											// other meta.
											final ItemStack leather1 = new ItemStack(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName()).getType());
											final ItemMeta meta1 = leather1.getItemMeta();
											
											((LeatherArmorMeta) meta1).setColor(Color.fromRGB(rgb.get(i), 0, 0));
											leather1.setItemMeta(meta1);
											addItem(inv, leather1, rgb.get(i) + "");
											break;
										default:
											addItem(inv, XMaterial.RED_DYE.parseItem(), rgb.get(i) + "");
											break;
									}
								}
								if(mi != null)
								{
									switch(XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())))
									{
										case LEATHER_BOOTS:
										case LEATHER_CHESTPLATE:
										case LEATHER_HELMET:
										case LEATHER_LEGGINGS:
											final ItemStack leather1 = new ItemStack(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()).getType());
											final ItemMeta meta1 = leather1.getItemMeta();
											
											((LeatherArmorMeta) meta1).setColor(Color.fromRGB(rgb.get(i), 0, 0));
											leather1.setItemMeta(meta1);
											addItem(inv, leather1, rgb.get(i) + "");
											break;
										default:
											addItem(inv, XMaterial.RED_DYE.parseItem(), rgb.get(i) + "");
											break;
									}
								}
							}
							else
							{
								// r is set, so this menu picks green; r is parsed back from the
								// text stored by the earlier click.
								if(g == null)
								{
									if(mi5 != null)
									{
										switch(XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName())))
										{
											case LEATHER_BOOTS:
											case LEATHER_CHESTPLATE:
											case LEATHER_HELMET:
											case LEATHER_LEGGINGS:
												final ItemStack leather1 = new ItemStack(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName()).getType());
												final ItemMeta meta1 = leather1.getItemMeta();
												
												((LeatherArmorMeta) meta1).setColor(Color.fromRGB(Integer.parseInt(r), rgb.get(i), 0));
												leather1.setItemMeta(meta1);
												addItem(inv, leather1, rgb.get(i) + "");
												break;
											default:
												addItem(inv, XMaterial.GREEN_DYE.parseItem(), rgb.get(i) + "");
												break;
										}
									}
									if(mi != null)
									{
										switch(XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())))
										{
											case LEATHER_BOOTS:
											case LEATHER_CHESTPLATE:
											case LEATHER_HELMET:
											case LEATHER_LEGGINGS:
												final ItemStack leather1 = new ItemStack(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()).getType());
												final ItemMeta meta1 = leather1.getItemMeta();
												
												((LeatherArmorMeta) meta1).setColor(Color.fromRGB(Integer.parseInt(r), rgb.get(i), 0));
												leather1.setItemMeta(meta1);
												addItem(inv, leather1, rgb.get(i) + "");
												break;
											default:
												addItem(inv, XMaterial.GREEN_DYE.parseItem(), rgb.get(i) + "");
												break;
										}
									}
								}
								else
								{
									// r and g are set, so this menu picks blue.
									if(b == null)
									{
										if(mi5 != null)
										{
											switch(XMaterial.matchXMaterial(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName())))
											{
												case LEATHER_BOOTS:
												case LEATHER_CHESTPLATE:
												case LEATHER_HELMET:
												case LEATHER_LEGGINGS:
													final ItemStack leather1 = new ItemStack(MythicBukkit.inst().getItemManager().getItemStack(mi5.getInternalName()).getType());
													final ItemMeta meta1 = leather1.getItemMeta();
													
													((LeatherArmorMeta) meta1).setColor(Color.fromRGB(Integer.parseInt(r), Integer.parseInt(g), rgb.get(i)));
													leather1.setItemMeta(meta1);
													addItem(inv, leather1, rgb.get(i) + "");
													break;
												default:
													addItem(inv, XMaterial.BLUE_DYE.parseItem(), rgb.get(i) + "");
													break;
											}
										}
										if(mi != null)
										{
											switch(XMaterial.matchXMaterial(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName())))
											{
												case LEATHER_BOOTS:
												case LEATHER_CHESTPLATE:
												case LEATHER_HELMET:
												case LEATHER_LEGGINGS:
													final ItemStack leather1 = new ItemStack(MythicMobs.inst().getItemManager().getItemStack(mi.getInternalName()).getType());
													final ItemMeta meta1 = leather1.getItemMeta();
													
													((LeatherArmorMeta) meta1).setColor(Color.fromRGB(Integer.parseInt(r), Integer.parseInt(g), rgb.get(i)));
													leather1.setItemMeta(meta1);
													addItem(inv, leather1, rgb.get(i) + "");
													break;
												default:
													addItem(inv, XMaterial.BLUE_DYE.parseItem(), rgb.get(i) + "");
													break;
											}
										}
									}
								}
							}
							
							// Stops after 45 values so the bottom row stays free for navigation.
							if(++slot[0] == 45)
								break;
						}
					}
					
					// The bottom row is filled from slot 45 to 52; itemPage and the Back barrier
					// at 51 are then drawn over it.
					for(int i = 45; i < 53; i++)
						inv.setItem(i, blank);
					
					itemPage(inv, page);
					
					createItem(inv, 51, XMaterial.BARRIER, "Back");
					break;
			}
		}
	}

	/**
	 * Dispatches on the menu type first, then on the slot, and in the chooser on the clicked
	 * item's display name.
	 */
	@Override
	public void click(final Player player, final int i, final ItemStack item, final ClickType type)
	{
		if(this.type != null)
		{
			switch(this.type)
			{
				case "dyecolor":
					// Slots 46–50 and 52 are ignored; 51 is Back.
					switch(i)
					{
						case 46:
						case 47:
						case 48:
						case 49:
						case 50:
						case 52:
							break;
						case 51:
							if(mi5 != null)
								new OptionsGUI(player, page2, mi5, f);
							
							if(mi != null)
								new OptionsGUI(player, page2, mi, f);
							break;
						default:
							// The clicked wool's display name, a DyeColor constant name, is stored
							// as Options.Color.
							if(mi5 != null)
								Utils5.saveMIOption(player, mi5, page2, f, "Options.Color", item.getItemMeta().getDisplayName());
							
							if(mi != null)
								Utils.saveMIOption(player, mi, page2, f, "Options.Color", item.getItemMeta().getDisplayName());
							break;
					}
					break;
				case "rgb":
					switch(i)
					{
						case 46:
						case 47:
						case 48:
						case 49:
						case 50:
						case 52:
							break;
						// Slot 45 goes back a page, but never below page 1.
						case 45:
							if(page != 1)
							{
								page--;
								setItems();
							}
							break;
						case 51:
							if(mi5 != null)
								new OptionsGUI(player, page2, mi5, f);
							
							if(mi != null)
								new OptionsGUI(player, page2, mi, f);
							break;
						// Slot 53 moves forward only while values remain: from page 5, 256 > 225,
						// so page 6 opens; from page 6, 256 > 270 fails, so nothing happens.
						case 53:
							if(rgb.size() > (page * 45))
							{
								page++;
								setItems();
							}
							break;
						default:
							// A value slot opens the next menu of the chain with one more channel
							// filled, passing the clicked value on as text.
							if(r == null)
							{
								if(mi5 != null)
									new ColorableItemGUI(player, mi5, page2, this.type, item.getItemMeta().getDisplayName(), null, null, f);
								
								if(mi != null)
									new ColorableItemGUI(player, mi, page2, this.type, item.getItemMeta().getDisplayName(), null, null, f);
							}
							else
							{
								if(g == null)
								{
									if(mi5 != null)
										new ColorableItemGUI(player, mi5, page2, this.type, r, item.getItemMeta().getDisplayName(), null, f);
									
									if(mi != null)
										new ColorableItemGUI(player, mi, page2, this.type, r, item.getItemMeta().getDisplayName(), null, f);
								}
								else
								{
									// The third pick saves all three channels. For example, picks
									// 12, 200 and 7 store "12,200,7".
									if(b == null)
									{
										if(mi5 != null)
											Utils5.saveMIOption(player, mi5, page2, f, "Options.Color", r + "," + g + "," + item.getItemMeta().getDisplayName());
										
										if(mi != null)
											Utils.saveMIOption(player, mi, page2, f, "Options.Color", r + "," + g + "," + item.getItemMeta().getDisplayName());
									}
								}
							}
							break;
					}
					break;
			}
		}
		else
		{
			// In the chooser, any display name other than the two mode names returns to
			// OptionsGUI; this covers the Back barrier.
			switch(item.getItemMeta().getDisplayName())
			{
				case "dyecolor":
					if(mi5 != null)
						new ColorableItemGUI(player, mi5, page2, "dyecolor", f);
					
					if(mi != null)
						new ColorableItemGUI(player, mi, page2, "dyecolor", f);
					break;
				// RGB mode starts with all three channels null, so the first menu picks red.
				case "rgb":
					if(mi5 != null)
						new ColorableItemGUI(player, mi5, page2, "rgb", null, null, null, f);
					
					if(mi != null)
						new ColorableItemGUI(player, mi, page2, "rgb", null, null, null, f);
					break;
				default:
					if(mi5 != null)
						new OptionsGUI(player, page2, mi5, f);
					
					if(mi != null)
						new OptionsGUI(player, page2, mi, f);
					break;
			}
		}
	}

}
