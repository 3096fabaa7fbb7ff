/*
 * Shows an inventory menu for choosing a disguise for a MythicMobs mob. Each constructor sets only
 * one of the two mob fields, mm or mm5, and every action checks both fields, so only the mob that
 * was given is used. A NONE menu is a hopper that offers Normal or Custom. The NORMAL and CUSTOM
 * menus list disguise entries 45 per page in slots 0 to 44 and keep the bottom row for paging and
 * a Back button. Clicking an entry saves its displayed name through Utils or Utils5, and the
 * values page2 and fi are only passed on to DisguiseGUI and the save calls.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import com.comphenix.protocol.wrappers.WrappedSignedProperty;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Reflections;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatDisguise;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.DisguiseConfig;
import me.libraryaddict.disguise.disguisetypes.Disguise;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DisguiseTypeGUI extends GUI {

	/**
	 * Current page of this menu, starting at 1; every constructor resets it.
	 */
	private int page;
	/**
	 * Not used here apart from being handed back unchanged when this menu leaves or saves.
	 */
	private int page2;
	private MythicMob mm;
	private io.lumine.mythic.api.mobs.MythicMob mm5;
	private DisguiseGUIType type;
	/**
	 * Entries to list: DisguiseType constants for NORMAL, custom disguise names or config values
	 * for CUSTOM; unset for NONE.
	 */
	private List<?> types;
	private Filter<?> fi;

	public DisguiseTypeGUI(Player p, MythicMob mm, int page2, DisguiseGUIType t, Filter<?> fi) {
		super();
		title = mm.getInternalName();
		this.mm = mm;
		this.page2 = page2;
		this.type = t;
		this.fi = fi;
		page = 1;

		// The NONE menu fills a hopper, and the other two menus build a 54-slot inventory and a
		// list of entries before setItems draws page 1.
		switch (t) {
		case NONE:
			inv = Bukkit.createInventory(this, InventoryType.HOPPER, mm.getInternalName());
			setDefaultItems();
			break;
		case NORMAL:
			inv = Bukkit.createInventory(this, 54, mm.getInternalName());
			types = ArrayUtils.enumList(DisguiseType.class);

			setItems();
			break;
		case CUSTOM:
			inv = Bukkit.createInventory(this, 54, mm.getInternalName());
			// NumberFormat parses only the leading number, so a version such as "9.9.3" reads as
			// 9.9 and takes the name-key branch, while "10.0.30" reads as 10.0 and takes the
			// values branch.
			NumberFormat format = NumberFormat.getInstance(Locale.ROOT);

			try {
				if (format.parse(Hook.LIBSDISGUISES.getVersion()).doubleValue() < 10)
					types = new ArrayList<>(DisguiseConfig.getCustomDisguises().keySet());
				else
					types = new ArrayList<>(DisguiseConfig.getCustomDisguises().values());
			} catch (Exception e) {
				e.printStackTrace();
			}

			setItems();
			break;
		}

		p.openInventory(inv);
	}

	public DisguiseTypeGUI(Player p, io.lumine.mythic.api.mobs.MythicMob mm5, int page2, DisguiseGUIType t,
			Filter<?> fi) {
		super();
		title = mm5.getInternalName();
		this.mm5 = mm5;
		this.page2 = page2;
		this.type = t;
		this.fi = fi;
		page = 1;

		switch (t) {
		case NONE:
			inv = Bukkit.createInventory(this, InventoryType.HOPPER, mm5.getInternalName());
			setDefaultItems();
			break;
		case NORMAL:
			inv = Bukkit.createInventory(this, 54, mm5.getInternalName());
			types = ArrayUtils.enumList(DisguiseType.class);

			setItems();
			break;
		case CUSTOM:
			inv = Bukkit.createInventory(this, 54, mm5.getInternalName());

			types = new ArrayList<>(DisguiseConfig.getCustomDisguises().keySet());

			setItems();
			break;
		}

		p.openInventory(inv);
	}

	private void setDefaultItems() {

		// Every hopper slot is blanked first, so slots 0 and 4 stay blank once the three buttons
		// are placed.
		for (int i = 0; i < inv.getSize(); i++)
			inv.setItem(i, blank);

		createItem(inv, 1, XMaterial.ZOMBIE_HEAD, "Normal Disguise");
		createItem(inv, 2, XMaterial.BARRIER, "Back");
		createItem(inv, 3, XMaterial.ZOMBIE_HEAD, "Custom Disguise");
	}

	private void skulls(Disguise dis, int i, String name) {
		// Builds the skin head off the main thread and then writes it into the same slot the
		// placeholder took, on the main thread and only while the same page is shown.
		int pg = page;
		// The PLAYER_HEAD item is made from its own GameProfile, and the disguise's skin is copied
		// into that profile's "textures" property.
		Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), () -> {
			PlayerDisguise disguise = (PlayerDisguise) dis;
			List<WrappedSignedProperty> skins = new ArrayList<WrappedSignedProperty>(
					disguise.getGameProfile().getProperties().values());
			// create new gameprofile for skull item
			GameProfile newGP = new GameProfile(UUID.randomUUID(), null);
			PropertyMap properties = newGP.getProperties();
			if (properties == null) {
				throw new IllegalStateException("Profile doesn't contain a property map");
			}
			// Uses only the first property of the disguise's profile. A profile with no properties
			// gives a plain head.
			if (!skins.isEmpty())
				properties.put("textures", new Property("textures", skins.get(0).getValue()));
			ItemStack skull = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
			ItemMeta skullMeta = skull.getItemMeta();
			// The new profile is written into the meta's "profile" field through reflection.
			Reflections.getField(skullMeta.getClass(), "profile", GameProfile.class).set(skullMeta, newGP);
			skull.setItemMeta(skullMeta);

			// The inventory is changed on the main thread, so the finished head is scheduled back
			// to it.
			Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
				// pg holds the page that was shown when the task started, so a head that finishes
				// after the player changes page does not land on the new page.
				if (page == pg)
					createItem(inv, i, skull, name);
			});
		});
	}

	@Override
	protected void setItems() {
		inv.clear();
		// Draws nothing beyond the cleared inventory when the page starts past the list, for
		// example page 2 with exactly 45 entries.
		if (types.size() > (page - 1) * 45) {
			int j = 0;
			// Starts at the first index of the page and stops after 45 entries, so page 3 covers
			// indices 90 to 134 at most.
			for (int i = (page - 1) * 45; i < types.size(); i++) {
				switch (type) {
				case NORMAL:
					addItem(inv, XMatDisguise.disguiseItem((DisguiseType) types.get(i)).parseItem(),
							((DisguiseType) types.get(i)).name());
					break;
				case CUSTOM:
					Disguise dis = null;
					String sti = null;

					// For the older mob type the entries are names. Otherwise the name is read
					// from each entry's "permName" field.
					if (mm != null) {
						sti = ((String) types.get(i));

						dis = DisguiseAPI.getCustomDisguise(((String) types.get(i)));
					} else {
						try {
							Field f = types.get(i).getClass().getDeclaredField("permName");

							f.setAccessible(true);

							sti = ((String) f.get(types.get(i)));

							dis = DisguiseAPI.getCustomDisguise(((String) f.get(types.get(i))));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					switch (dis.getType()) {
					case PLAYER:
						// The slot is the index minus the page start, so index 97 on page 3 goes
						// to slot 7. The slot holds a placeholder until skulls fills in the skin.
						createItem(inv, i - 45 * (page - 1), XMaterial.PLAYER_HEAD, "§cLoading...");
						skulls(dis, i - 45 * (page - 1), sti);
						break;
					default:
						addItem(inv, XMatDisguise.disguiseItem(dis.getType()).parseItem(), sti);
						break;
					}
					break;
				}

				j++;

				if (j == 45)
					break;
			}

			// Blanks the bottom row so that page controls and Back can be placed over it.
			for (int i = 45; i < 54; i++)
				inv.setItem(i, blank);

			itemPage(inv, page, types, "§6Current Page: §a" + page,
					"§6Number of Disguises can be selected: §a" + types.size());

			createItem(inv, 51, XMaterial.BARRIER, "Back");
		}
	}

	@Override
	public void click(Player player, int i, ItemStack cursor, ClickType click) {
		switch (type) {
		case NONE:
			switch (i) {
			case 1:
				// Only the field that the constructor set is non-null, so each branch opens one
				// menu.
				if (mm5 != null)
					new DisguiseTypeGUI(player, mm5, page2, DisguiseGUIType.NORMAL, fi);

				if (mm != null)
					new DisguiseTypeGUI(player, mm, page2, DisguiseGUIType.NORMAL, fi);

				break;
			case 2:
				if (mm5 != null)
					new DisguiseGUI(player, mm5, page2, fi);

				if (mm != null)
					new DisguiseGUI(player, mm, page2, fi);

				break;
			case 3:
				if (mm5 != null)
					new DisguiseTypeGUI(player, mm5, page2, DisguiseGUIType.CUSTOM, fi);

				if (mm != null)
					new DisguiseTypeGUI(player, mm, page2, DisguiseGUIType.CUSTOM, fi);

				break;
			}
			break;
		case NORMAL:
			switch (i) {
			case 45:
				// Page 1 is the lower bound, so a click on slot 45 there does nothing.
				if (page != 1) {
					page--;
					setItems();
				}
				break;
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 52:
				break;
			case 51:
				if (mm5 != null)
					new DisguiseGUI(player, mm5, page2, fi);

				if (mm != null)
					new DisguiseGUI(player, mm, page2, fi);

				break;
			case 53:
				// Moves forward only while entries remain past this page. With 100 entries, page 2
				// shows indices 45 to 89 and 100 > 90 allows page 3.
				if (types.size() > page * 45) {
					page++;
					setItems();
				}
				break;
			default:
				// The disguise is identified only by the clicked item's display name, which
				// setItems set to the DisguiseType name.
				String name2 = cursor.getItemMeta().getDisplayName();

				switch (name2.toLowerCase()) {
				// the player disguise cannot be selected here
				case "player":
					break;
				default:
					if (mm5 != null)
						Utils5.saveMMDisguise(player, mm5, page2, fi, "Disguise", name2);

					// The older mob type stores the value under "Disguise.Type", while the newer
					// one uses "Disguise".
					if (mm != null)
						Utils.saveMMDisguise(player, mm, page2, fi, "Disguise.Type", name2);
					break;
				}
				break;
			}
			break;
		case CUSTOM:
			switch (i) {
			case 45:
				if (page != 1) {
					page--;
					setItems();
				}
				break;
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 52:
				break;
			case 51:
				if (mm5 != null)
					new DisguiseGUI(player, mm5, page2, fi);

				if (mm != null)
					new DisguiseGUI(player, mm, page2, fi);

				break;
			case 53:
				if (types.size() > page * 45) {
					page++;
					setItems();
				}
				break;
			default:
				String name2 = cursor.getItemMeta().getDisplayName();

				// The placeholder head has no disguise name yet, so clicks on it are ignored until
				// the skin head replaces it.
				if (name2.equals("§cLoading..."))
					break;

				if (mm5 != null)
					Utils5.saveMMDisguise(player, mm5, page2, fi, "Disguise", name2);

				if (mm != null)
					Utils.saveMMDisguise(player, mm, page2, fi, "Disguise", ChatColor.stripColor(name2));

				break;
			}
			break;
		}
	}

	/**
	 * NONE is the hopper chooser, NORMAL lists the built-in disguise types, and CUSTOM lists
	 * disguises defined in the disguise config.
	 */
	public enum DisguiseGUIType {
		NONE, NORMAL, CUSTOM;
	}
}
