package fr.selrirel.mythicmobsgui.commands;

import fr.selrirel.mythicmobsgui.Main;
import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsDropTablesListGUI;
import fr.selrirel.mythicmobsgui.guis.droptable.MythicMobsNewDropTable;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsItemsListGUI;
import fr.selrirel.mythicmobsgui.guis.item.MythicMobsNewItemType;
import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsNewMobType;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsNewRandomSpawner;
import fr.selrirel.mythicmobsgui.guis.randomspawner.MythicMobsRandomSpawnersListGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsNewSkill;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsListGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsMythicSpawnersGUI;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsNewSpawner;
import fr.selrirel.mythicmobsgui.guis.spawner.MythicMobsSpawnersListGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.BackupUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.HologramManager;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryUtils;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.MessageUtils;
import fr.selrirel.mythicmobsgui.utils.TextHover;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMaterial;
import fr.selrirel.mythicmobsgui.utils.patterns.PatternList;

import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.adapters.bukkit.BukkitAdapter;
import io.lumine.xikage.mythicmobs.io.IOHandler;
import io.lumine.xikage.mythicmobs.io.IOLoader;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.StringUtil;

/**
 * Handles the /mmgui subcommands and completes their first argument. Every subcommand needs a
 * Player sender holding mmgui.*; other senders fall through to the final return.
 */
public class MythicMobsGUICommand implements CommandExecutor, TabCompleter {
	
	
	/**
	 * Spawners toggled on in the spawnersetgroup and deletespawners pickers. Pressing slot 49 in
	 * either picker acts on every entry in this list. The list lives on the executor rather than
	 * on any one picker.
	 */
	private List<MythicSpawner> selected = new ArrayList<>();

	/**
	 * Canonical paths resolve ".." and symbolic links before the check, so "Mobs/../config.yml"
	 * counts as outside. Path.startsWith compares whole name elements, so "Mobs2/a.yml" is not
	 * inside "Mobs". If a path cannot be resolved, the file counts as outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}


	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit send the command's usage text. That also happens for
		// senders that fail these checks.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission("mmgui.*")) {
				// With no arguments, the selector GUI opens. Any argument goes to the subcommand
				// switch.
				switch (args.length) {
				case 0: {
					new DefaultSelectorGUI(player);
					break;
				}
				default: {
					// Only the subcommand name is lowercased. Every later argument keeps the case
					// it was typed with.
					switch (args[0].toLowerCase()) {
					case "?":
					case "help": {
						sendHelp(player);
						break;
					}
					case "debug": {
						String override = "Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com";
						Main.getInstance().getLogger().warning(override);
						player.sendMessage(override);
						break;
					}
					case "debug2": {
						Main.getInstance().getLogger().warning("Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com");
						player.sendMessage("Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com");
						break;
					}
					case "debug3": {
						Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
						Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
						Main.getInstance().getLogger().warning("Thanks for using Black-Minecraft.com");
						player.sendMessage("Thanks for\n" + 
								"using\n" + 
								"Black-Minecraft.com");
						break;
					}
					case "info":
					case "version": {
						sendMessage(player, MessageUtils.center("§6------------------[§a MythicMobsGUI §6]-------------------"));
						player.sendMessage("§aMythicMobsGUI: §2" + Main.getInstance().getDescription().getVersion());
						// Each Hook constant is looked up as a plugin named by its toString().
						// Besides printing versions, this step enables every hook whose plugin is
						// found and records its version.
						ArrayUtils.enumList(Hook.class).forEach(hook -> {
							Main.getPlugin(hook.toString(), plugin -> {
								PluginDescriptionFile description = plugin.getDescription();
								hook.enable();
								hook.setVersion(description.getVersion());
								player.sendMessage("§a" + plugin.getName() + ": Success! §6version: §2" + hook.getVersion());
							}, notFound -> {
								player.sendMessage("§4" + notFound + ": §cNot Found!");
							});
						});
						sendMessage(player, MessageUtils.center("§6--------------------------------------------------"));
						sendMessage(player, " ", MessageUtils.center("§6§lThe plugin is officialy available on:"));
						createMessage(player, 
								new TextHover(MessageUtils.center("§c§nSpigot§f"), "§c§nhttps://www.spigotmc.org/resources/mythicmobsgui-mmgui.102924/", "https://www.spigotmc.org/resources/mythicmobsgui-mmgui.102924/", ClickEvent.Action.OPEN_URL),
								new TextHover(MessageUtils.center("§c§nPolymart§f"), "§c§nhttps://polymart.org/resource/mythicmobsgui-mmgui.2641", "https://polymart.org/resource/mythicmobsgui-mmgui.2641", ClickEvent.Action.OPEN_URL)
								);
								sendMessage(player, " ", "    §4§lVersion who doesn't come from the official links   ", MessageUtils.center("§4§lcontains malware"));
						break;
					}
					case "mobs": {
						switch (args.length) {
						case 2: {
							// The one map both filters the mob list and goes to the list GUI, so
							// both see the same "internalname" entry.
							HashMap<String, Object> o = new HashMap<String, Object>() {
								{
								       put("internalname", args[1]);
								 }
							};
							Utils.mmListGUI(player, Utils.filtermm(Utils.getMMList(), o), o);
							break;
						}
						default: {
							Utils5.mmListGUI(player);
						}
						}
						break;
					}
					case "skills": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							// The match is a case-sensitive substring test, so "fire" matches
							// "campfire" but not "FireBall". Matches are sorted by internal name
							// before the Filter wraps them. The map passed along records the
							// search term.
							new MythicMobsSkillsListGUI(player, new Filter(ArrayUtils.sortList(Utils.getSkillList().parallelStream().filter(skill -> skill.getInternalName().contains(arg)).collect(Collectors.toList()), Skill::getInternalName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsSkillsListGUI(player, 1);
						}
						}
						break;
					}
					case "items": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							// Filters items the same way skills are filtered: case-sensitive
							// substring, then sorted by internal name.
							new MythicMobsItemsListGUI(player, new Filter(ArrayUtils.sortList(Utils.getMIList().parallelStream().filter(item -> item.getInternalName().contains(arg)).collect(Collectors.toList()), MythicItem::getInternalName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsItemsListGUI(player, 1);
						}
						}
						break;
					}
					case "spawners": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							// Filters spawners the same way skills are filtered: case-sensitive
							// substring, then sorted by internal name.
							new MythicMobsSpawnersListGUI(player, new Filter(ArrayUtils.sortList(Utils.getMSList().parallelStream().filter(spawner -> spawner.getInternalName().contains(arg)).collect(Collectors.toList()), MythicSpawner::getInternalName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsSpawnersListGUI(player, 1);
						}
						}
						break;
					}
					case "randomspawners": {
						switch (args.length) {
						case 2: {
							String arg = args[1];
							// Random spawners are matched and sorted by Utils.getName, not by an
							// internal name.
							new MythicMobsRandomSpawnersListGUI(player, new Filter(ArrayUtils.sortList(Utils.getRandomspawnerList().parallelStream().filter(spawner -> Utils.getName(spawner).contains(arg)).collect(Collectors.toList()), Utils::getName), new HashMap<String, Object>() {
								{
								       put("internalname", arg);
								 }
							}));
							break;
						}
						default: {
							new MythicMobsRandomSpawnersListGUI(player, 1);
						}
						}
						break;
					}
					case "droptables": {
						new MythicMobsDropTablesListGUI(player, 1);
						break;
					}
					case "reload": {
						PatternList.reloadAllPatterns();
						MessageUtils.sendmsg(player, "has been reloaded!");
						MessageUtils.sendmsg(Bukkit.getConsoleSender(), "has been reloaded!");
						break;
					}
					case "backup": {
						BackupUtils.createbackup(player, MythicMobs.inst().getDataFolder());
						break;
					}
					// When a spawner named exactly args[1] already exists, the new name gets a
					// numeric suffix. The suffix is the count of spawners whose name contains
					// args[1]. For example, with "camp" and "camp1" present, "/mmgui
					// createspawner+ camp ..." creates "camp2". A fourth argument of "-menu" opens
					// the new spawner's menu on page 1.
					case "createspawner+": {
						if (args.length < 2) {
							player.sendMessage((String)(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.RED + "You must enter a name for the spawner."));
						}
						if (args.length >= 2) {
							List<MythicSpawner> list = Utils.getMSList();
							List<MythicSpawner> half = new ArrayList<>();
							MythicSpawner existing = null;
							for (MythicSpawner spawner : list) {
								if (spawner.getName().equals(args[1])) {
									existing = spawner;
									break;
								}
							}
							if (existing != null) {
								half.clear();
								for (MythicSpawner spawner : list) {
									// This is a substring test, so names like "campfire" also
									// raise the count for "camp".
									if (spawner.getName().contains(existing.getName())) {
										half.add(spawner);
									}
								}
								// Sorting does not change the count; only half.size() feeds the
								// suffix.
								half = ArrayUtils.sortList(half, MythicSpawner::getInternalName);
								switch (half.size()) {
								case 0: {
									MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1], player.getLocation(), args[2]);
									player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
									if (args.length > 3 && args[3].equals("-menu")) {
										new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
									}
									break;
								}
								default: {
									MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1] + half.size(), player.getLocation(), args[2]);
									player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
									if (args.length > 3 && args[3].equals("-menu")) {
										new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
									}
								}
								}
							} 
							else {
								MythicSpawner spawner = MythicMobs.inst().getSpawnerManager().createSpawner(args[1], player.getLocation(), args[2]);
								player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + spawner.getName() + ChatColor.GREEN + " was created successfully!");
								if (args.length > 3 && args[3].equals("-menu")) {
									new MythicMobsMythicSpawnersGUI(player, spawner, 1, null);
								}
							}
						}
						break;
					}
					case "spawnersetgroup": {
						Object o = null;
						String arg;
						// A missing group name surfaces as an index error on args[1]. It is
						// reported to the player and nothing opens.
						try {
							arg = args[1];
						} catch (Exception e) {
							MessageUtils.senderrormsg(player, "please add a group name /mmgui spawnersetgroup <group>");
							return false;
						}
						// This picker shows every spawner, sorted by internal name, with its
						// settings as lore. Clicking a spawner toggles its selection. The emerald
						// in slot 49 applies the group to the selection.
						new InventoryEditor<MythicSpawner>(player,
								"Select spawners", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName),
								MythicSpawner::getInternalName, 
								(spawner) -> {
									return Arrays.asList(
											"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
											"§6Mobs: §a" + spawner.getTypeName(),
											"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
											"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
											"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(), 
											"§6SpawnRadius: §a" + spawner.getSpawnRadius(), 
											"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
											"§6SpawnerGroup: §a" + spawner.getGroup(), 
											"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
											"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
											"§6LeashRange: §a" + spawner.getLeashRange(),  
											"§6ShowFlames: §a" + spawner.isShowFlames(), 
											"§6OnCooldown: §a" + spawner.isOnCooldown(),
											"§6RemainingCooldown: §a"+spawner.getRemainingCooldownSeconds(),
											"§6ActivationRange: §a" + spawner.getActivationRange(), 
											"§6OnWarmup: §a" + spawner.isOnWarmup(),
											"§6Warmup: §a" + spawner.getWarmupSeconds(),
											"§6RemainingWarmup: §a"+spawner.getRemainingWarmupSeconds(),
											"§6Breakable: §a" + spawner.isBreakable(),
											"§6Conditions: §a" + spawner.getConditionList());
								},
								XMaterial.SPAWNER,
								(trigger) -> {
									// Slot 49 is the emerald added by the last lambda below. Every
									// other clicked slot carries a spawner through trigger.getT().
									switch(trigger.getSlot()) {
									case 49: {
										selected.forEach((spawner) -> {
											// Each spawner is saved as soon as its group is set.
											// This comes before the list below is rebuilt, so the
											// rebuilt list already sees the new group.
											spawner.setGroup(arg);
											Utils.saveMythicSpawner(spawner);
											MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " §agroup set to §6" + arg);
										});
										// Spawners without a group return null from getGroup(), so
										// the null test keeps them out. The resulting list opens
										// filtered by "group".
										List<MythicSpawner> value = ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName).stream().filter(spawner -> spawner.getGroup() != null && spawner.getGroup().equals(arg)).collect(Collectors.toList());
										HashMap<String, Object> map = new HashMap<>();
										map.put("group", arg);
										new MythicMobsSpawnersListGUI(player, 1, new Filter(value, map));
										break;
									}
									default: {
										MythicSpawner spawner = trigger.getT();
										ItemStack item = trigger.getItem();
										// A second click on a selected spawner removes both the
										// glint and the selection. Item and list stay in step this
										// way.
										if (selected.contains(spawner)) {
											item.removeEnchantment(Enchantment.DURABILITY);
											selected.remove(spawner);
											return;
										}
										// The enchantment only adds a glint to mark the item as
										// selected. It must be added unsafely because a spawner
										// item cannot normally take it. HIDE_ENCHANTS keeps the
										// enchantment line off the tooltip.
										item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
										ItemMeta meta = item.getItemMeta();
										meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
										item.setItemMeta(meta);
										selected.add(spawner);
									}
								}
									}, (Editor) -> {
										Editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
									});
								break;
							}
							case "deletespawners": {
								// Same picker as spawnersetgroup. Here slot 49 removes every
								// selected spawner and then reopens the spawner list.
								new InventoryEditor<MythicSpawner>(player,
										"Select spawners", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName),
										MythicSpawner::getInternalName, 
										(spawner) -> {
											return Arrays.asList(
													"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
													"§6Mobs: §a" + spawner.getTypeName(),
													"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
													"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
													"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(), 
													"§6SpawnRadius: §a" + spawner.getSpawnRadius(), 
													"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
													"§6SpawnerGroup: §a" + spawner.getGroup(), 
													"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
													"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
													"§6LeashRange: §a" + spawner.getLeashRange(),  
													"§6ShowFlames: §a" + spawner.isShowFlames(), 
													"§6OnCooldown: §a" + spawner.isOnCooldown(),
													"§6RemainingCooldown: §a"+spawner.getRemainingCooldownSeconds(),
													"§6ActivationRange: §a" + spawner.getActivationRange(), 
													"§6OnWarmup: §a" + spawner.isOnWarmup(),
													"§6Warmup: §a" + spawner.getWarmupSeconds(),
													"§6RemainingWarmup: §a"+spawner.getRemainingWarmupSeconds(),
													"§6Breakable: §a" + spawner.isBreakable(),
													"§6Conditions: §a" + spawner.getConditionList());
										},
										XMaterial.SPAWNER,
										(trigger) -> {
											switch(trigger.getSlot()) {
											case 49: {
												selected.forEach((spawner) -> {
													// Removal goes through the MythicMobs spawner
													// manager for each selected spawner. One message is
													// sent per spawner.
													MythicMobs.inst().getSpawnerManager().removeSpawner(spawner);
													MessageUtils.sendmsg(player, "Spawner §6" + spawner.getInternalName() + " removed successfully!");
												});
												new MythicMobsSpawnersListGUI(player);
												break;
											}
											default: {
												MythicSpawner spawner = trigger.getT();
												ItemStack item = trigger.getItem();
												if (selected.contains(spawner)) {
													item.removeEnchantment(Enchantment.DURABILITY);
													selected.remove(spawner);
													return;
												}
												item.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
												ItemMeta meta = item.getItemMeta();
												meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
												item.setItemMeta(meta);
												selected.add(spawner);
											}
										}
											}, (Editor) -> {
												Editor.addinteractableSlot(49, XMaterial.EMERALD, "Validate Spawners Selected", "");
											});
										break;
									}
									case "showall": {
										// Holograms are only shown once the HolographicDisplays
										// hook is enabled.
										if (!Hook.HOLOGRAPHICDISPLAYS.isEnabled()) {
											player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.HOLOGRAPHICDISPLAYS.toString());
											return false;
										}
										// The command toggles visibility. Membership in pls
										// decides whether every hologram is shown to this player
										// or hidden from them, and the set is updated to match.
										if (!HologramManager.pls.contains(player)) {
											HologramManager.pls.add(player);
											HologramManager.holos.values().forEach(type -> {
												type.show(player);
											});
										}
										else {
											HologramManager.pls.remove(player);
											HologramManager.holos.values().forEach(type -> {
												type.hide(player);
											});
										}
										break;
									}
									case "clonespawner": {
										new InventoryEditor<MythicSpawner>(player, "Select a spawner", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName), MythicSpawner::getInternalName,
												(spawner) -> {
											return Arrays.asList(
													"§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
													"§6Mobs: §a" + spawner.getTypeName(),
													"§6MobsLevel: §a" + Utils.getMobLevel(spawner),
													"§6MaxMobs: §a" + Utils.getMaxMobs(spawner),
													"§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(), 
													"§6SpawnRadius: §a" + spawner.getSpawnRadius(), 
													"§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
													"§6SpawnerGroup: §a" + spawner.getGroup(), 
													"§6HealOnLeash: §a" + spawner.isHealOnLeash(),
													"§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
													"§6LeashRange: §a" + spawner.getLeashRange(),  
													"§6ShowFlames: §a" + spawner.isShowFlames(), 
													"§6OnCooldown: §a" + spawner.isOnCooldown(),
													"§6RemainingCooldown: §a"+spawner.getRemainingCooldownSeconds(),
													"§6ActivationRange: §a" + spawner.getActivationRange(), 
													"§6OnWarmup: §a" + spawner.isOnWarmup(),
													"§6Warmup: §a" + spawner.getWarmupSeconds(),
													"§6RemainingWarmup: §a"+spawner.getRemainingWarmupSeconds(),
													"§6Breakable: §a" + spawner.isBreakable(),
													"§6Conditions: §a" + spawner.getConditionList());
										}, XMaterial.SPAWNER, (trigger) -> {
											// Every slot is handled the same way. The clicked
											// item's display name is the name of the spawner to
											// copy.
											switch(trigger.getSlot()) {
											default: {
												ItemStack item = trigger.getItem();
												// "Yes" copies the spawner to where the player
												// stands. "No" opens a location picker first.
												new ToggleEditor(player, "At current location ?", "At current location", (value) -> {
													if (value) {
														player.closeInventory();
														new ChatEditor(player, "Type new spawner name", (newName) -> {
															// Dots in the typed name become underscores, and the
															// confirmation shows the same converted name. For
															// example, "camp.2" becomes "camp_2".
															if (MythicMobs.inst().getSpawnerManager().copySpawner(item.getItemMeta().getDisplayName(), newName.replace(".", "_"), BukkitAdapter.adapt(player.getLocation()))) {
															}
															player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + newName.replace(".", "_") + ChatColor.GREEN + " was created successfully!");
														});
													}
													else {
														// Only the first picked point, value2.get(0), is
														// used as the copy's location.
														new LocationEditor(player, 1, "Select a Location", InventoryUtils.createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), (value2) -> {
															player.closeInventory();
															new ChatEditor(player, "Type new spawner name", (newName) -> {
																if (MythicMobs.inst().getSpawnerManager().copySpawner(item.getItemMeta().getDisplayName(), newName.replace(".", "_"), BukkitAdapter.adapt(value2.get(0)))) {
																}
																player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Spawner " + ChatColor.GOLD + newName.replace(".", "_") + ChatColor.GREEN + " was created successfully!");
															});
														});
													}
												});
												break;
											}
											}
										});
										break;
									}
									case "spawnertool": {
										if (player.getInventory().getItemInMainHand() != null) {
											// Only a blaze rod is accepted. Any other material in
											// the main hand gets the error message.
											switch(XMaterial.matchXMaterial(player.getInventory().getItemInMainHand())) {
												case BLAZE_ROD: {
													ItemMeta itemMeta = player.getInventory().getItemInMainHand().getItemMeta();
													// At least one mythic mob must be loaded. The
													// alphabetically first mob becomes the tool's
													// default mob.
													List<MythicMob> list = ArrayUtils.sortList(Utils.getMMList(), MythicMob::getInternalName);
														// The display name marks the rod as the spawner
														// tool. The lore lines list the tool's starting
														// spawner settings, one "§6Label: §a" line each.
														itemMeta.setDisplayName("MythicMobs Spawner Tool");
														MythicMob default_mob = list.get(0);
														itemMeta.setLore(Arrays.asList(
																"§6Mobs: §a" + default_mob.getInternalName(),
																"§6MobsLevel: §a" + 0,
																"§6MaxMobs: §a" + 1,
																"§6MobPerSpawn: §a" + 1,
																"§6SpawnRadius: §a" + 1,
																"§6SpawnRadiusY: §a" + 0,
																"§6SpawnerGroup: §a" + (null),
																"§6HealOnLeash: §a" + (false),
																"§6LeashResetsThreat: §a" + (false),
																"§6LeashRange: §a" + (20),
																"§6ShowFlames: §a" + (false),
																"§6Cooldown: §a" + 0,
																"§6ActivationRange: §a" + 20,
																"§6Warmup: §a" + 0,
																"§6Breakable: §a" + false));
														// The edited meta has to be written back to the held
														// item, and the inventory refreshed, before the
														// player sees the change.
														player.getInventory().getItemInMainHand().setItemMeta(itemMeta);
														player.updateInventory();
													break;
												}
												default: {
													player.sendMessage((String)(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand"));
												}
											}
										}
										else {
											player.sendMessage((String)(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "You need a BLAZE_ROD in your Hand"));
										}
										break;
									}
									case "spawnerssettings": {
										// All four boolean settings start as false before the
										// settings menu opens.
										HashMap<String, Object> map = new HashMap<>();
										map.put("showflames", false);
										map.put("healonleash", false);
										map.put("leashresetsthreat", false);
										map.put("breakable", false);
										spawnerssettings(player, map);
										break;
									}
									case "mobtool": {
										if (player.getInventory().getItemInMainHand() != null) {
											switch(XMaterial.matchXMaterial(player.getInventory().getItemInMainHand())) {
												case BLAZE_ROD: {
													ItemMeta itemMeta = player.getInventory().getItemInMainHand().getItemMeta();
													// Only the display name is changed, and it marks the
													// held rod as the mob editor tool.
													itemMeta.setDisplayName("MythicMobs Editor Tool");
													player.getInventory().getItemInMainHand().setItemMeta(itemMeta);
													player.updateInventory();
													break;
												}
												default: {
													MessageUtils.senderrormsg(player, "You need a BLAZE_ROD in your Hand");
												}
											}
										}
										else {
											MessageUtils.senderrormsg(player, "You need a BLAZE_ROD in your Hand");
										}
										break;
									}
									// args[1] is a file path inside the MythicMobs "Mobs" folder,
									// without the ".yml" extension. An optional args[2] names the
									// mob. Other argument counts do nothing.
									case "create": {
										switch (args.length) {
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Mobs" + File.separator + arg + ".yml");
											// Paths that resolve outside "Mobs", such as
											// "../config", are refused before any file is used.
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Mobs"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											// With no mob name given, it comes from the file name
											// with dots turned into underscores. For example,
											// "bosses/Dragon.v2" gives the file "Dragon.v2.yml"
											// and the mob "Dragon_v2".
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											// The lookup covers the folder holding the example
											// file. If the target file is already in that folder,
											// the editor opens with the extra true flag.
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file)) {
												new MythicMobsNewMobType(player, fileName, file);
											}
											else {
												new MythicMobsNewMobType(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Mobs" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Mobs"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleMobs.yml", "Mobs").getFile().getParent()).contains(file)) {
												// An explicit mob name also has its dots turned into
												// underscores.
												new MythicMobsNewMobType(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewMobType(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									// Same layout as create, with files rooted in the "Items"
									// folder.
									case "createitem": {
										switch (args.length) {
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Items" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Items"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(file)) {
												new MythicMobsNewItemType(player, fileName, file);
											}
											else {
												new MythicMobsNewItemType(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Items" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Items"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleItems.yml", "Items").getFile().getParent()).contains(file)) {
												new MythicMobsNewItemType(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewItemType(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									// Same layout as create, with files rooted in the "Skills"
									// folder.
									case "createskill": {
										switch (args.length) {
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Skills" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Skills"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(file)) {
												new MythicMobsNewSkill(player, fileName, file);
											}
											else {
												new MythicMobsNewSkill(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "Skills" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "Skills"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleSkills.yml", "Skills").getFile().getParent()).contains(file)) {
												new MythicMobsNewSkill(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewSkill(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									// Without a name, nothing happens. The name's dots become
									// underscores before the duplicate check, so "a.b" is refused
									// when "a_b" already exists.
									case "createspawner": {
										if (args.length < 2) {
											break;
										}
										String newName = args[1].replace(".", "_");
										if (MythicMobs.inst().getSpawnerManager().getSpawnerByName(newName) == null) {
											new MythicMobsNewSpawner(player, newName);
										}
										else {
											MessageUtils.senderrormsg(player, "The spawner named §e" + newName + " §calready exist");
										}
										break;
									}
									// Same layout as create, with files rooted in the
									// "RandomSpawns" folder.
									case "createrandomspawner": {
										switch (args.length) {
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "RandomSpawns" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "RandomSpawns"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(file)) {
												new MythicMobsNewRandomSpawner(player, fileName, file);
											}
											else {
												new MythicMobsNewRandomSpawner(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "RandomSpawns" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "RandomSpawns"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleRandomSpawns.yml", "RandomSpawns").getFile().getParent()).contains(file)) {
												new MythicMobsNewRandomSpawner(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewRandomSpawner(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
									// Same layout as create, with files rooted in the "DropTables"
									// folder.
									case "createdroptable": {
										switch (args.length) {
										case 2: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "DropTables" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "DropTables"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											String fileName = file.getName().replace(".yml", "").replace(".", "_");
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(file)) {
												new MythicMobsNewDropTable(player, fileName, file);
											}
											else {
												new MythicMobsNewDropTable(player, fileName, file, true);
											}
											break;
										}
										case 3: {
											String arg = args[1];
											File file = new File(MythicMobs.inst().getDataFolder(), "DropTables" + File.separator + arg + ".yml");
											if (!isInsideFolder(new File(MythicMobs.inst().getDataFolder(), "DropTables"), file)) {
												MessageUtils.senderrormsg(player, "Invalid file name");
												break;
											}
											if (!IOHandler.getAllFiles(new IOLoader(MythicMobs.inst(), "ExampleDropTables.yml", "DropTables").getFile().getParent()).contains(file)) {
												new MythicMobsNewDropTable(player, args[2].replace(".", "_"), file);
											}
											else {
												new MythicMobsNewDropTable(player, args[2].replace(".", "_"), file, true);
											}
											break;
										}
										}
										break;
									}
					}
				}
				}
			}
		}
		return false;
	}
		
		
        /**
         * Only the first argument is completed. Any later argument gets an empty list.
         */
        @Override
        public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
            final List<String> completions = new ArrayList<>();
            switch (args.length) {
            case 1: {
                final List<String> list = Arrays.asList("mobs", "create", "createitem", "items", "createdroptable", "droptables", "createskill", "skills", "createrandomspawner", "createspawner", "randomspawners", "createspawner+", "spawners", "mobtool", "spawnertool", "clonespawner", "spawnersetgroup","deletespawners", "spawnerssettings", "showall", "?", "help", "info", "version", "reload", "backup");
                // Bukkit keeps the entries that start with the typed text, ignoring case. For
                // example, "CRE" keeps every "create..." entry.
                StringUtil.copyPartialMatches(args[0], list, completions);
            	break;
            }
            }
            // Matches are returned in alphabetical order, not in the order listed above.
            Collections.sort(completions);
            return completions;
        }
}
