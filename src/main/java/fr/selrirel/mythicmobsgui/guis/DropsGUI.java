/*
 * Shows a nine-slot inventory for editing the drop list of one MythicMobs mob or drop table,
 * through either the older io.lumine.xikage API or the newer io.lumine.mythic one. Each of the
 * five constructors assigns one target field (mm, mm5, mdt, dt or dt5), plus page and filter and,
 * for drop tables, the file and config key, then calls setItems and opens the inventory. setItems,
 * back and click all branch on whichever target field is non-null. Slots 0 to 6 start a chain of
 * picker screens: an entry, then an amount, then a drop chance, after which the line "entry amount
 * chance" is appended to the current list and passed to a Utils or Utils5 save method. The
 * runnables given to the editors and the slot-51 Back buttons call back, which reopens a fresh
 * DropsGUI on the same target; slot 8 returns to the mob or drop table list and slot 2 opens
 * DropTableGUI.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesGUI;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsItemsAdder;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsMMOItems;
import fr.selrirel.mythicmobsgui.utils.FilterUtilsOraxen;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.mythic.core.items.ItemExecutor;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.drops.DropTable;
import io.lumine.xikage.mythicmobs.drops.MythicDropTable;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.items.ItemManager;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.Type;
import net.Indyuce.mmoitems.manager.TypeManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Only one of the five target fields is assigned per instance, so each branch in setItems, back
 * and click fires for one target kind.
 */
public class DropsGUI extends GUI{


	/**
	 * Page of the list screen this GUI came from; it is passed unchanged to every screen opened
	 * from here so the list can reopen at the same place.
	 */
	private int page;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private File file;
	/**
	 * Config key under which a drop table's drop lines are read and saved; mob targets use the
	 * fixed key "Drops" instead.
	 */
	private String type;
	private MythicDropTable mdt;
	private DropTable dt;
	private io.lumine.mythic.core.drops.DropTable dt5;
	/**
	 * Older-API config of the drop table, read by the mdt and dt branches; mc5 is its newer-API
	 * counterpart for dt5.
	 */
	private MythicConfig mc;
	private MythicConfigImpl mc5;
	/**
	 * Raw YAML of the drop table file, loaded only by the MythicDropTable constructor.
	 */
	private FileConfiguration fc;
	/**
	 * Item managers used in slot 3 to turn a mythic item's internal name into the icon shown in
	 * the picker.
	 */
	private ItemManager items;
	private ItemExecutor items5;
	/**
	 * Lore lines for the slot-7 chest, one per drop entry, built inside setItems.
	 */
	private List<String> drop = new ArrayList<>();
	/**
	 * Filter handed on to the list screens and save helpers; inside the chance lambdas the
	 * parameter f shadows this field, so it is reached there as this.f.
	 */
	private Filter<?> f;
	
	/**
	 * Older-API mob target: the title is the mob's internal name and drops come from its own
	 * config, so no file or type is stored.
	 */
	public DropsGUI(Player player, MythicMob mm,int page, Filter<?> f) {
		super(player, 9, mm.getInternalName());
		this.mm=mm;
		this.page=page;
		this.f=f;
		items = MythicMobs.inst().getItemManager();
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Newer-API mob target; items5 comes from MythicBukkit rather than MythicMobs.
	 */
	public DropsGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm5,int page, Filter<?> f) {
		super(player, 9, mm5.getInternalName());
		this.mm5=mm5;
		this.page=page;
		this.f=f;
		items5 = MythicBukkit.inst().getItemManager();
		
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Fields must be assigned before setItems runs, because the mdt branch reads mc with type
	 * while filling slot 7.
	 */
	public DropsGUI(Player player, MythicDropTable mdt,int page, File file,String type, Filter<?> f) {
		super(player, 9, Utils.getInternalName(mdt));
		this.mdt=mdt;
		this.page=page;
		this.file=file;
		this.type=type;
		this.f=f;
		items = MythicMobs.inst().getItemManager();
		// The file is parsed into fc before Utils.getConfig, which takes the table, the file and
		// this parsed YAML.
		fc = YamlConfiguration.loadConfiguration(file);
		mc = Utils.getConfig(mdt,file,fc);
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Unlike the MythicDropTable constructor, the config here is built from the table and file
	 * alone, with no YAML loaded in this class.
	 */
	public DropsGUI(Player player, DropTable dt,int page, File file,String type, Filter<?> f) {
		super(player, 9, dt.getInternalName());
		this.dt=dt;
		this.page=page;
		this.file=file;
		this.type=type;
		this.f=f;
		items = MythicMobs.inst().getItemManager();
		
		mc = Utils.getConfig(dt,file);
		setItems();
		player.openInventory(inv);
	}
	
	/**
	 * Newer-API drop table target.
	 */
	public DropsGUI(Player player, io.lumine.mythic.core.drops.DropTable dt5,int page, File file,String type, Filter<?> f) {
		super(player, 9, dt5.getInternalName());
		this.dt5=dt5;
		this.page=page;
		this.file=file;
		this.type=type;
		this.f=f;
		
		// Looks up this table's config in the file by its internal name under the "DropTables"
		// section, giving mc5 for setItems and click.
		mc5 = Utils5.getMythicConfig(dt5.getInternalName(), file, "DropTables");
		items5 = MythicBukkit.inst().getItemManager();
		setItems();
		player.openInventory(inv);
	}
	
	

	@Override
	protected void setItems() {
		// Clearing first lets setItems rebuild all nine slots without leftovers from a previous
		// fill.
		inv.clear();
		// Newer-API drop table: slots 0 to 6 are the category buttons that click handles, 7 is the
		// drop summary and 8 is the way back.
		if(dt5!=null) {
			createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Items");
			createItem(inv, 1, XMaterial.BLAZE_POWDER, "§6EXP");
			createItem(inv, 2, XMaterial.SHIELD, "§6DropTable");
			createItem(inv, 3, XMaterial.DIAMOND_SWORD, "§6MythicItems");
			createItem(inv, 4, XMaterial.IRON_SWORD, "§6MMOItems");
			createItem(inv, 5, XMaterial.PURPLE_WOOL, "§6ItemsAdder");
			createItem(inv, 6, XMaterial.DIAMOND, "§6Oraxen");
			// The null check skips the summary lines when the key holds no list; the slot-7 chest
			// is still placed with whatever drop holds.
			if(mc5.getStringList(type)!=null)
				for(int i = 0; i<mc5.getStringList(type).size();i++)
					drop.add("          §6- §a"+mc5.getStringList(type).get(i));
			// The chest's lore is the drop list, e.g. a stored line "DIAMOND 2 0.5" shows as "
			// §6- §aDIAMOND 2 0.5".
			createItem(inv, 7, XMaterial.CHEST, "§6Drops: §f",drop);
			// The back hint text varies per branch, but click sends slot 8 to the list screen
			// matching the target kind.
			createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the DroptableGUI<<");
		}
		// Older-API mob: same layout, with drop lines read from the mob config's "Drops" key.
		if(mm!=null) {
			createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Items: §f");
			createItem(inv, 1, XMaterial.BLAZE_POWDER, "§6EXP: §f");
			createItem(inv, 2, XMaterial.SHIELD, "§6DropTable: §f");
			createItem(inv, 3, XMaterial.DIAMOND_SWORD, "§6MythicItems: §f");
			createItem(inv, 4, XMaterial.IRON_SWORD, "§6MMOItems: §f");
			createItem(inv, 5, XMaterial.PURPLE_WOOL, "§6ItemsAdder: §f");
			createItem(inv, 6, XMaterial.DIAMOND, "§6Oraxen: §f");
			if(mm.getConfig().getStringList("Drops")!=null)
				for(int i = 0; i<mm.getConfig().getStringList("Drops").size();i++)
					drop.add("          §6- §a"+mm.getConfig().getStringList("Drops").get(i));
			createItem(inv, 7, XMaterial.CHEST, "§6Drops: §f",drop);
			createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobGUI<<");
		}
		// Newer-API mob: drop lines come from mm5's config under "Drops".
		if(mm5!=null) {
			createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Items");
			createItem(inv, 1, XMaterial.BLAZE_POWDER, "§6EXP");
			createItem(inv, 2, XMaterial.SHIELD, "§6DropTable");
			createItem(inv, 3, XMaterial.DIAMOND_SWORD, "§6MythicItems");
			createItem(inv, 4, XMaterial.IRON_SWORD, "§6MMOItems");
			createItem(inv, 5, XMaterial.PURPLE_WOOL, "§6ItemsAdder");
			createItem(inv, 6, XMaterial.DIAMOND, "§6Oraxen");
			if(mm5.getConfig().getStringList("Drops")!=null)
				for(int i = 0; i<mm5.getConfig().getStringList("Drops").size();i++)
					drop.add("          §6- §a"+mm5.getConfig().getStringList("Drops").get(i));
			createItem(inv, 7, XMaterial.CHEST, "§6Drops: §f",drop);
			createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicMobGUI<<");
		}
		// Older-API drop tables (mdt here, dt below) read their lines from mc under type.
		if(mdt!=null) {
			createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Items: §f");
			createItem(inv, 1, XMaterial.BLAZE_POWDER, "§6EXP: §f");
			createItem(inv, 2, XMaterial.SHIELD, "§6DropTable: §f");
			createItem(inv, 3, XMaterial.DIAMOND_SWORD, "§6MythicItems: §f");
			createItem(inv, 4, XMaterial.IRON_SWORD, "§6MMOItems: §f");
			createItem(inv, 5, XMaterial.PURPLE_WOOL, "§6ItemsAdder: §f");
			createItem(inv, 6, XMaterial.DIAMOND, "§6Oraxen: §f");
			if(mc.getStringList(type)!=null)
				for(int i = 0; i<mc.getStringList(type).size();i++)
					drop.add("          §6- §a"+mc.getStringList(type).get(i));
			createItem(inv, 7, XMaterial.CHEST, "§6Drops: §f",drop);
			createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicDropTableGUI<<");
		}
		if(dt!=null) {
			createItem(inv, 0, XMaterial.TOTEM_OF_UNDYING, "§6Items: §f");
			createItem(inv, 1, XMaterial.BLAZE_POWDER, "§6EXP: §f");
			createItem(inv, 2, XMaterial.SHIELD, "§6DropTable: §f");
			createItem(inv, 3, XMaterial.DIAMOND_SWORD, "§6MythicItems: §f");
			createItem(inv, 4, XMaterial.IRON_SWORD, "§6MMOItems: §f");
			createItem(inv, 5, XMaterial.PURPLE_WOOL, "§6ItemsAdder: §f");
			createItem(inv, 6, XMaterial.DIAMOND, "§6Oraxen: §f");
			if(mc.getStringList(type)!=null)
				for(int i = 0; i<mc.getStringList(type).size();i++)
					drop.add("          §6- §a"+mc.getStringList(type).get(i));
			createItem(inv, 7, XMaterial.CHEST, "§6Drops: §f",drop);
			createItem(inv, 8, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MythicDropTableGUI<<");
		}
		
	}
	
	
	/**
	 * Reopens this screen for the same target with the same page, file, type and filter; since one
	 * target is set, one new DropsGUI is built.
	 */
	private void back(Player player) {
			if(dt5!=null)
				new DropsGUI(player, dt5, page, file,type,f);
			if(mm5!=null)
				new DropsGUI(player, mm5, page, f);
			if(mm!=null)
				new DropsGUI(player, mm, page, f);
			if(mdt!=null)
				new DropsGUI(player, mdt, page, file,type,f);
			if(dt!=null)
				new DropsGUI(player, dt, page, file,type,f);
	}

	/**
	 * Slot i picks the action; slot 7 and slots outside 0 to 8 have no case, so clicking the drop
	 * summary does nothing.
	 */
	@Override
	public void click(Player player, int i, ItemStack stack, ClickType type) {
		
		//Des 0 -> 6 on ajoute un drops mais on choisi son chance avant avec un infiniInv
		switch (i)
		{
		// Vanilla item: pick a material, then an amount, then a chance.
		case 0 :
			InventoryEditorUtils.itemfilter(player, " ", material -> {
							// The drop line uses the picked value's name(), so a material picked
							// as DIAMOND with amount 3 and chance 0.25 is stored as "DIAMOND 3
							// 0.25".
							String itemname = material.name();
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", XMaterial.GOLD_NUGGET, integer-> {
								
								// Targets are tried in the order mm5, mm, then dt5, mdt, dt; mob
								// targets write to "Drops", drop tables to their type key.
								if(mm5!=null) {
									new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
										List<String> list = mm5.getConfig().getStringList("Drops");
										// The new line goes at the end of the current list, so
										// existing drops are kept and the new one is listed last.
										list.add(itemname+" "+ integer +" "+f);
										// The whole list, old entries plus the new one, goes to
										// the save helper with page and filter so the flow can
										// carry on from there.
										Utils5.saveMMDrops(player,mm5,page,this.f,"Drops", list);
									} , 0.01, ()-> {back(player);});
									
								}else {
									if(mm!=null) {
										new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
											List<String> list = mm.getConfig().getStringList("Drops");
											list.add(itemname+" "+ integer +" "+f);
											Utils.saveMMDrops(player,mm,page,this.f,"Drops", list);
										} , 0.01, ()-> {back(player);});
									}else {
										// Drop table targets share one chance editor; the target
										// is only resolved once a chance is chosen.
										new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
											List<String> list=new ArrayList<String>();
											if(dt5!=null) {
												// The list is replaced by the table's stored list;
												// the empty ArrayList above stays only if none of
												// dt5, mdt or dt is set.
												list = mc5.getStringList(this.type);
												list.add(itemname+" "+ integer +" "+f);
												Utils5.saveDTDrops(player,dt5,page,this.type,file,this.f,this.type,list);
												
											}else {
												if(mdt!=null) {
													list = mc.getStringList(this.type);
													list.add(itemname+" "+ integer +" "+f);
													Utils.saveMDTDrops(player,mdt,page,this.type,file,this.f,this.type,list);
												}else {
													if(dt!=null) {
														list = mc.getStringList(this.type);
														list.add(itemname+" "+ integer +" "+f);
														Utils.saveDTDrops(player,dt,page,this.type,file,this.f,this.type,list);
													}
												}
											}
											}, 0.01, ()-> {back(player);});
									}
								}
								
							}, ()-> {back(player);});
					}, ()-> {back(player);});
			break;
			
		// EXP drops: pick one of the listed experience keys, then an amount and a chance.
		case 1 :
			// The identity mapper shows each key string as the entry's name, so the clicked icon's
			// display name is the key itself.
			new InventoryEditor<String>(player, "EXP", Arrays.asList("champions-exp","skillapi-exp","heroesexp","mcmmo-exp","exp"), exp -> exp, XMaterial.EXPERIENCE_BOTTLE, enchantfilter -> {
				// Slot 51 is the Back button added by the setup lambda below; any other slot is
				// treated as a chosen EXP key.
				switch(enchantfilter.getSlot()) {
				case 51 -> {
					back(player);
				}
				default -> {
				
					// For example picking "mcmmo-exp" with amount 10 and chance 0.5 yields the
					// line "mcmmo-exp 10 0.5".
					String exp = enchantfilter.getItem().getItemMeta().getDisplayName();
					new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", integer-> XMaterial.GOLD_NUGGET.parseItem(), integer-> {
						if(mm5!=null) {
							new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
								List<String> list = mm5.getConfig().getStringList("Drops");
								list.add(exp+" "+ integer +" "+f);
								Utils5.saveMMDrops(player,mm5,page,this.f,"Drops", list);
							} , 0.01, ()-> {back(player);});
							
						}else {
							if(mm!=null) {
								new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
									List<String> list = mm.getConfig().getStringList("Drops");
									list.add(exp+" "+ integer +" "+f);
									Utils.saveMMDrops(player,mm,page,this.f,"Drops", list);
								} , 0.01, ()-> {back(player);});
							}else {
								new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
									List<String> list=new ArrayList<String>();
									if(dt5!=null) {
										list = mc5.getStringList(this.type);
										list.add(exp+" "+ integer +" "+f);
										Utils5.saveDTDrops(player,dt5,page,this.type,file,this.f,this.type,list);
										
									}else {
										if(mdt!=null) {
											list = mc.getStringList(this.type);
											list.add(exp+" "+ integer +" "+f);
											Utils.saveMDTDrops(player,mdt,page,this.type,file,this.f,this.type,list);
										}else {
											if(dt!=null) {
												list = mc.getStringList(this.type);
												list.add(exp+" "+ integer +" "+f);
												Utils.saveDTDrops(player,dt,page,this.type,file,this.f,this.type,list);
												}
											}
										}
									}, 0.01, ()-> {back(player);});
									}
								}
						}, ()-> {back(player);});
							}
				}
			

			}, inventory-> {
				// Adds the Back button at slot 51, the slot the handler above checks first.
				inventory.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			});
			break;
			
		// Opens DropTableGUI for the same target, passing file and type for drop table targets.
		case 2 : 
			if(mm5!=null)
				new DropTableGUI(player, mm5,page,f);
			if(dt5!=null)
				new DropTableGUI(player, dt5,page,file,this.type,f);
			if(mm!=null)
				new DropTableGUI(player, mm,page,f);
			if(mdt!=null)
				new DropTableGUI(player, mdt,page,file,this.type,f);
			if(dt!=null)
				new DropTableGUI(player, dt,page,file,this.type,f);
			break;
			
			// MythicItems: the list shown depends on which API is present.
			case 3 : 
				try {
					// If the newer API class loads, its item list and items5 are used; a
					// ClassNotFoundException sends control to the older-API list in the catch
					// block, which covers the whole try block, not only this lookup.
					Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
					new InventoryEditor<MythicItem>(player, "", Utils5.getMI5List(), MythicItem::getInternalName, 
							mi-> items5.getItemStack(mi.getInternalName()), mi -> {
						switch (mi.getSlot())
						{
						case 51 : 
							back(player);
							break;
						default :
							// The drop line uses the clicked icon's display name as the item
							// reference, not the internal name used to build the list.
							String mythicitemcnp = mi.getItem().getItemMeta().getDisplayName();
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", XMaterial.GOLD_NUGGET, integer-> {
								
								if(mm5!=null) {
									new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
										List<String> list = mm5.getConfig().getStringList("Drops");
										list.add(mythicitemcnp+" "+ integer +" "+f);
										Utils5.saveMMDrops(player,mm5,page,this.f,"Drops", list);
									} , 0.01, ()-> {back(player);});
									
								}else {
									// Without mm5 the list is read from mc5 under type and saved
									// only when the target is dt5.
									new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
										List<String> list = mc5.getStringList(this.type);
										list.add(mythicitemcnp+" "+ integer +" "+f);
										if(dt5!=null)
											Utils5.saveDTDrops(player,dt5,page,this.type,file,this.f,this.type,list);
									}, 0.01, ()-> {back(player);});
								}
								
							}, ()-> {back(player);});
							
							break;
						}
					}, inv -> {
						inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
					});
				}catch(Exception e) {
					// Older-API fallback: items from Utils.getMIList rendered through the older
					// ItemManager.
					new InventoryEditor<io.lumine.xikage.mythicmobs.items.MythicItem>(player, "", Utils.getMIList(), io.lumine.xikage.mythicmobs.items.MythicItem::getInternalName, 
							mi-> items.getItemStack(mi.getInternalName()), mi -> {
						switch (mi.getSlot())
						{
						case 51 : 
							back(player);
							break;
						default :
							// As above, the clicked icon's display name becomes the item reference
							// in the drop line.
							String mythicitemcnp = mi.getItem().getItemMeta().getDisplayName();
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", XMaterial.GOLD_NUGGET, integer-> {
								
								if(mm!=null) {
									new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
										List<String> list = mm.getConfig().getStringList("Drops");
										list.add(mythicitemcnp+" "+ integer +" "+f);
										Utils.saveMMDrops(player,mm,page,this.f,"Drops", list);
									} , 0.01, ()-> {back(player);});
									
								}else {
									// Without mm the list comes from mc under type and is saved
									// for whichever of mdt or dt is set.
									new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
										List<String> list = mc.getStringList(this.type);
										list.add(mythicitemcnp+" "+ integer +" "+f);
										if(mdt!=null)
											Utils.saveMDTDrops(player,mdt,page,this.type,file,this.f,this.type,list);
										if(dt!=null)
											Utils.saveDTDrops(player,dt,page,this.type,file,this.f,this.type,list);
									}, 0.01, ()-> {back(player);});
								}
								
							}, ()-> {back(player);});
							
							break;
						}
					}, inv -> {
						inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
					});
				}
				break;
				
			case 4 : 
				// Returns without opening anything when the MMOItems hook is off.
				if(!Hook.MMOITEMS.isEnabled())
					return;
				TypeManager types = MMOItems.plugin.getTypes();
				// First screen lists MMOItems type names, sorted by name, each shown with its
				// type's own icon.
				new InventoryEditor<String>(player, "MMOItems all Types", ArrayUtils.sortList(types.getAllTypeNames(), name -> name), name -> name, 
						name -> {
							Type loreType = types.get(name);
							// The lore counts templates of this type, keeping only those whose own
							// type equals it, e.g. "§aItems available: §65".
							return Arrays.asList("§aItems available: §6" + MMOItems.plugin.getTemplates().getTemplates(loreType).parallelStream()
								.filter(template -> template.getType().equals(loreType)).count());
						}, 
						name -> types.get(name).getItem(), trigger -> {

							switch(trigger.getSlot()) {
							case 51 -> {
								back(player);
							}
							default -> {
								// getT gives the clicked type name, which is resolved back to a
								// Type to filter that type's items.
								Type itemType = types.get(trigger.getT());
								FilterUtilsMMOItems.mmoitemsfilter(player, itemType.getName(), itemType,
										newitem -> {
											String itemid = newitem.getId();
											new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", (amount -> XMaterial.GOLD_NUGGET.parseItem()), amount -> {
												if(mm5!=null) {
													new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
														List<String> list = mm5.getConfig().getStringList("Drops");
														// A SWORD type item with id BLADE, amount 2 and
														// chance 0.1 becomes "mmoitems{type=SWORD;id=BLADE}
														// 2 0.1".
														list.add("mmoitems{type="+itemType.getName()+";id="+itemid+"} "+amount+" "+f);
														Utils5.saveMMDrops(player,mm5,page,this.f,"Drops", list);
													} , 0.01, ()-> {back(player);});
													
												}else {
													if(mm!=null) {
														new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
															List<String> list = mm.getConfig().getStringList("Drops");
															list.add("mmoitems{type="+itemType.getName()+";id="+itemid+"} "+amount+" "+f);
															Utils.saveMMDrops(player,mm,page,this.f,"Drops", list);
														} , 0.01, ()-> {back(player);});
													}else {
														new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
															List<String> list=new ArrayList<String>();
															if(dt5!=null) {
																list = mc5.getStringList(this.type);
																list.add("mmoitems{type="+itemType.getName()+";id="+itemid+"} "+amount+" "+f);
																Utils5.saveDTDrops(player,dt5,page,this.type,file,this.f,this.type,list);
																
															}else {
																if(mdt!=null) {
																	list = mc.getStringList(this.type);
																	list.add("mmoitems{type="+itemType.getName()+";id="+itemid+"} "+amount+" "+f);
																	Utils.saveMDTDrops(player,mdt,page,this.type,file,this.f,this.type,list);
																	}else {
																		if(dt!=null) {
																			list = mc.getStringList(this.type);
																			list.add("mmoitems{type="+itemType.getName()+";id="+itemid+"} "+amount+" "+f);
																			Utils.saveDTDrops(player,dt,page,this.type,file,this.f,this.type,list);
																			}
																		}
																}
															}, 0.01, ()-> {back(player);});
															}
														}
														}, ()-> {back(player);});
											}, ()-> {back(player);});
								}

							}

							}, 
							inv -> {
								inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
							}); 
				
				break;
				
			case 5 : 
				// Returns without opening anything when the ItemsAdder hook is off.
				if(!Hook.ITEMSADDER.isEnabled())
					return;
				// The picked id is written at the start of the drop line, e.g. an id with amount 4
				// and chance 0.3 gives "<id> 4 0.3".
				FilterUtilsItemsAdder.itemsAdderItemsFilter(player, " ", id-> {
							new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", XMaterial.GOLD_NUGGET, integer-> {
								
								if(mm5!=null) {
									new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
										List<String> list = mm5.getConfig().getStringList("Drops");
										list.add(id+" "+ integer +" "+f);
										Utils5.saveMMDrops(player,mm5,page,this.f,"Drops", list);
									} , 0.01, ()-> {back(player);});
									
								}else {
									if(mm!=null) {
										new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
											List<String> list = mm.getConfig().getStringList("Drops");
											list.add(id+" "+ integer +" "+f);
											Utils.saveMMDrops(player,mm,page,this.f,"Drops", list);
										} , 0.01, ()-> {back(player);});
									}else {
										new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
											List<String> list=new ArrayList<String>();
											if(dt5!=null) {
												list = mc5.getStringList(this.type);
												list.add(id+" "+ integer +" "+f);
												Utils5.saveDTDrops(player,dt5,page,this.type,file,this.f,this.type,list);
												
											}else {
												if(mdt!=null) {
													list = mc.getStringList(this.type);
													list.add(id+" "+ integer +" "+f);
													Utils.saveMDTDrops(player,mdt,page,this.type,file,this.f,this.type,list);
												}else {
													if(dt!=null) {
														list = mc.getStringList(this.type);
														list.add(id+" "+ integer +" "+f);
														Utils.saveDTDrops(player,dt,page,this.type,file,this.f,this.type,list);
													}
												}
											}
											}, 0.01, ()-> {back(player);});
									}
								}
								
							}, ()-> {back(player);});
							
						
				}, ()-> {back(player);});
				
				break;
				
			case 6 : 
				// Returns without opening anything when the Oraxen hook is off.
				if(!Hook.ORAXEN.isEnabled())
					return;
				FilterUtilsOraxen.oraxenItemsFilter(player, "Oraxen Items", item-> {
					// The Oraxen item's key is its id, and lines are prefixed with "oraxen", e.g.
					// "oraxen ruby 1 0.05" for key ruby, amount 1, chance 0.05.
					String oraxenid = item.getKey();
					new InfiniteInventoryEditor<Integer>(Integer.class, player, "Amount", XMaterial.GOLD_NUGGET, integer-> {
						
						if(mm5!=null) {
							new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
								List<String> list = mm5.getConfig().getStringList("Drops");
								list.add("oraxen "+oraxenid+" "+ integer +" "+f);
								Utils5.saveMMDrops(player,mm5,page,this.f,"Drops", list);
							} , 0.01, ()-> {back(player);});
							
						}else {
							if(mm!=null) {
								new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
									List<String> list = mm.getConfig().getStringList("Drops");
									list.add("oraxen "+oraxenid+" "+ integer +" "+f);
									Utils.saveMMDrops(player,mm,page,this.f,"Drops", list);
								} , 0.01, ()-> {back(player);});
							}else {
								new InfiniteInventoryEditor<Float>(Float.class, player, "DropChance", f-> XMaterial.DIRT.parseItem(), f->{
									List<String> list=new ArrayList<String>();
									if(dt5!=null) {
										list = mc5.getStringList(this.type);
										list.add("oraxen "+oraxenid+" "+ integer +" "+f);
										Utils5.saveDTDrops(player,dt5,page,this.type,file,this.f,this.type,list);
										
									}else {
										if(mdt!=null) {
											list = mc.getStringList(this.type);
											list.add("oraxen "+oraxenid+" "+ integer +" "+f);
											Utils.saveMDTDrops(player,mdt,page,this.type,file,this.f,this.type,list);
										}else {
											if(dt!=null) {
												list = mc.getStringList(this.type);
												list.add("oraxen "+oraxenid+" "+ integer +" "+f);
												Utils.saveDTDrops(player,dt,page,this.type,file,this.f,this.type,list);
											}
										}
									}
									}, 0.01, ()-> {back(player);});
							}
						}
						
					}, ()-> {back(player);});
				    
				}, ()->{back(player);});
				break;
			// Returns to the list screen: the drop tables list for dt5, mdt and dt, the mobs list
			// for mm5 and mm.
			case 8 : 
				if(dt5!=null)
					new MythicMobsDropTablesGUI(player, dt5, page, file,f);
				if(mm5!=null)
					new MythicMobsMobsGUI(player, mm5, page, f);
				if(mm!=null)
					new MythicMobsMobsGUI(player, mm, page, f);
				if(mdt!=null)
					new MythicMobsDropTablesGUI(player, mdt, page, file,f);
				if(dt!=null)
					new MythicMobsDropTablesGUI(player, dt, page, file,f);
				break;
		}
	}
}
