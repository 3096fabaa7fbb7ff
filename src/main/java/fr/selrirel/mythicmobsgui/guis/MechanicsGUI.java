/*
 * Presents a paged chest menu of MythicMobs mechanic names for one skill or mob. When a name is
 * clicked, it walks the player through chat prompts, toggles and list menus that gather that
 * mechanic's options, then appends the finished mechanic line to the target's "Skills" list and
 * saves it. Each constructor records one of four targets (a 4.x or 5.x skill or mob), sorts the
 * names and draws the first page, and setItems redraws whenever the page changes. click handles
 * bottom-row slots as paging and Back, and dispatches every other slot by display name to a case
 * that chains editors through callbacks. Those chains end in set(list(...)), and Back slots or a
 * typed "back" call back(), which reopens this menu at page one.
 */
package fr.selrirel.mythicmobsgui.guis;

import com.comphenix.protocol.wrappers.WrappedSignedProperty;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import fr.selrirel.mythicmobsgui.guis.mob.MythicMobsMobsGUI;
import fr.selrirel.mythicmobsgui.guis.skill.MythicMobsSkillsGUI;
import fr.selrirel.mythicmobsgui.hooks.Hook;
import fr.selrirel.mythicmobsgui.utils.AnnotationLore;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.CustomInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditorUtils;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.MythicalEnums;
import fr.selrirel.mythicmobsgui.utils.Reflections;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import fr.selrirel.mythicmobsgui.utils.XMatDisguise;
import fr.selrirel.mythicmobsgui.utils.XMatMM;
import fr.selrirel.mythicmobsgui.utils.XMatMM5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.adapters.AbstractBossBar;
import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.mythic.core.items.MythicItem;
import io.lumine.mythic.core.spawning.spawners.MythicSpawner;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;

import java.io.File;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import me.libraryaddict.disguise.DisguiseAPI;
import me.libraryaddict.disguise.DisguiseConfig;
import me.libraryaddict.disguise.disguisetypes.Disguise;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;
import me.libraryaddict.disguise.disguisetypes.PlayerDisguise;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.inventivetalent.glow.GlowAPI;

/**
 * Builds on GUI, whose inv, blank and item helpers addItem, createItem and itemPage are used
 * unqualified throughout. The menu has 54 slots: the top 45 hold mechanic books, and the bottom
 * row of 9 (slots 45–53) holds the controls that click maps by raw slot.
 */
public class MechanicsGUI extends GUI {

    /**
     * 4.x skill target. Each constructor fills exactly one of the four target fields (skill,
     * mythicSkill, mob, mythicMob) and leaves the rest null. set, back and the Back button test
     * all four in turn, so only one branch acts for a given instance.
     */
    private Skill skill;

    /**
     * 5.x skill target from the io.lumine.mythic API, the counterpart of skill for servers that
     * load MythicBukkit.
     */
    private io.lumine.mythic.api.skills.Skill mythicSkill;

    /**
     * 4.x mob target, filled only by the MythicMob constructor; mythicMob below is its 5.x
     * counterpart.
     */
    private MythicMob mob;
    private io.lumine.mythic.api.mobs.MythicMob mythicMob;


    /**
     * Config that list() reads when the MythicBukkit class cannot be loaded. Both 4.x constructors
     * fill it: the skill one through Utils.getSkillMythicConfig and the mob one with the mob's own
     * getConfig().
     */
    private MythicConfig mobConfig;
    /**
     * Config that list() reads when MythicBukkit loads. Both 5.x constructors fill it, and the mob
     * constructor casts getConfig() to MythicConfigImpl to do so.
     */
    private MythicConfigImpl mythicConfig;

    /**
     * One-based page number. Page n shows types indices (n-1)*45 through n*45-1. Every constructor
     * resets it to 1, so a menu reopened through back() always starts on the first page.
     */
    private int page;

    /**
     * Page of the parent list GUI. It plays no part in paging here; it is only handed on unchanged
     * to the save helpers, to the parent GUI on Back, and to each new instance made by back().
     */
    private int returnPage;

    /**
     * Filter of the parent list, passed along the same route as returnPage so the parent can be
     * rebuilt with it.
     */
    private Filter<?> filter;

    /**
     * Names shown as books and matched, character for character, by the case labels in click's
     * inner switch. Spaces are allowed because setItems strips them only for the description
     * lookup. Arrays.asList gives a fixed-size list that still supports sort, which each
     * constructor calls before drawing. The blank lines only group the source and have no effect
     * on display order.
     */
    private List<String> types = Arrays.asList(
            "Activate Spawner",
            "Arrow Volley",
            "AuraRemove",
            "BarCreate",
            "BarSet",
            "BarRemove",
            "BreakBlock",
            "Close Inventory",
            "Command",
            "Consume",
            "Disengage",
            "Disguise",
            "DisguiseTarget",
            "Undisguise",
            "Dismount",
            "Currency Give",
            "Currency Take",
            "Damage",
            "BaseDamage",
            "Percent Damage",
            "Decapitate",
            "Doppleganger",
            "DropItem",
            "Eject Passenger",
            "Equip",
            "Explosion",
            "Feed",
            "Fly",
            "Force Pull",
            "Glow",
            "Give Item",
            "Heal",
            "HealPercent",
            "Ignite",
            "Jump",
            "Leap",
            "Lightning",
            "Look",
            "Lunge",
            "Message",
            "Modify Global Score",
            "Modify Target Score",
            "Modify Score",
            "Mount",
            "Mount Me",
            "Mount Target",
            "Potion",
            "Prison",
            "Pull",
            "PushButton",
            "Rally",
            "Random Message",
            "Remount",
            "Remove",
            "RemoveHeldItem",
            "RemoveOwner",
            "Run AI Goal Selector",
            "Run AI Target Selector",
            "Send Action Message",
            "Send Resource Pack",
            "Send Title Message",
            "Send Toast",
            "Set AI",
            "Set Block Type",
            "Set Game Mode",
            "Set Gliding",
            "Set Global Score",
            "Set Gravity",
            "Set Health",
            "Set Level",
            "Set Max Health",
            "Set Mob Color",
            "Set Mob Score",
            "Set Name",
            "Set Owner",
            "Set Rotation",
            "Set Target Score",
            "Set Score",
            "Set Speed",
            "Set Stance",
            "Shield",
            "ShieldPercent",
            "Shoot Fireball",
            "Shoot Potion",
            "Shoot Skull",
            "Signal",
            "Speak",
            "Spring",
            "Stun",
            "Suicide",
            "Summon",
            "Add Tag",
            "Remove Tag",
            "Teleport",
            "TeleportTo",
            "Threat",
            "Throw",
            "Toggle Lever",
            "Velocity",
            "Weather",

            "Skill",
            "Aura",
            "CancelEvent",
            "Cast",
            "Chain",
            "Delay",
            "Global Cooldown",
            "Missile",
            "onAttack",
            "onDamaged",
            "onShoot",
            "Orbital",
            "Projectile",
            "Shoot",
            "Volley",
            "SudoSkill",
            "Random Skill",
            "Totem",
            "Variable Add",
            "Variable Math",
            "Set Variable",
            "Variable Subtract",
            "Sound",

            "DamagePercent",
            "Swap",
            "ShowEntity",
            "Oxygen",
            "Smoke",
            "Effect Explosion",
            "Ender Beam"
    );

    /**
     * Sets up a 4.x skill target. The skill's internal name becomes the inventory title, and the
     * Skills config comes from Utils.getSkillMythicConfig. The order matters: fields and sorting
     * must be done before setItems fills inv, and inv must be filled before openInventory shows it
     * to the player.
     */
    public MechanicsGUI(Player p, Skill s, int returnPage, Filter<?> filter) {
        super(p, 54, s.getInternalName());
        this.skill = s;
        this.returnPage = returnPage;
        this.filter = filter;
        this.mobConfig = Utils.getSkillMythicConfig(s);
        page = 1;
        // String.compareTo orders by char code, so capitals come before lower case. "Weather"
        // ('W', 87) sorts before "onAttack" ('o', 111), which puts the on-trigger names on the
        // last page. A prefix sorts before its longer form, so "Aura" precedes "AuraRemove".
        // Sorting again on a list that is already sorted leaves it unchanged.
        types.sort((a, b) -> a.compareTo(b));
        setItems();
        p.openInventory(inv);
    }

    /**
     * Sets up a 4.x mob target and takes the config straight from the mob. It follows the same
     * order of steps as the skill constructor, so the sorted first page is what the player sees.
     */
    public MechanicsGUI(Player p, MythicMob m, int returnPage, Filter<?> filter) {
        super(p, 54, m.getInternalName());
        this.mob = m;
        this.returnPage = returnPage;
        this.filter = filter;
        mobConfig = m.getConfig();
        page = 1;
        types.sort((a, b) -> a.compareTo(b));
        setItems();
        p.openInventory(inv);
    }

    /**
     * Sets up a 5.x skill target; its config comes from Utils5.getSkillMythicConfig and is stored
     * in mythicConfig, the field list() reads when MythicBukkit is present.
     */
    public MechanicsGUI(Player p, io.lumine.mythic.api.skills.Skill s, int returnPage, Filter<?> filter) {
        super(p, 54, s.getInternalName());
        this.mythicSkill = s;
        this.returnPage = returnPage;
        this.filter = filter;
        this.mythicConfig = Utils5.getSkillMythicConfig(s);
        page = 1;
        types.sort((a, b) -> a.compareTo(b));
        setItems();
        p.openInventory(inv);
    }

    /**
     * Sets up a 5.x mob target. The cast to MythicConfigImpl throws ClassCastException if
     * getConfig() returns another implementation, and that happens before anything is drawn or
     * opened.
     */
    public MechanicsGUI(Player p, io.lumine.mythic.api.mobs.MythicMob m, int returnPage, Filter<?> filter) {
        super(p, 54, m.getInternalName());
        this.mythicMob = m;
        this.returnPage = returnPage;
        this.filter = filter;
        mythicConfig = (MythicConfigImpl) m.getConfig();
        page = 1;
        types.sort((a, b) -> a.compareTo(b));
        setItems();
        p.openInventory(inv);
    }

    /**
     * Redraws the menu for the current page. It clears inv, adds up to 45 name books starting at
     * index (page-1)*45, fills the bottom row, then draws paging info and the Back barrier. With
     * 100 names, page 1 shows indices 0–44, page 2 shows 45–89, and page 3 shows only 90–99.
     */
    @Override
    protected void setItems() {
        // Clearing first removes the books of the previous page. Without it, a short last page
        // would still show stale books from the page before it.
        inv.clear();

        // A page that starts past the end draws no books. With 100 names, page 3 starts at 90 and
        // passes (100 > 90), while a page 4 would start at 135 and skip the loop.
        if(types.size() > (page - 1) * 45) {
            int j = 0;
            for(int i = (page - 1) * 45; i < types.size(); i++) {
                String desc = null;
                // Finds the help text for the book. The type with its spaces removed is compared
                // case-insensitively with each annotation's name and with each of its aliases, so
                // "Set Health" matches "sethealth" or "setHealth". The first match sets desc and
                // stops the search; no match leaves desc null.
                for(AnnotationLore.AnnotationContent content : AnnotationLore.getMythicMechanic()) {
                    // Copy of i for the alias lambda, since a lambda can only capture locals that
                    // are effectively final and the loop variable changes.
                    int index = i;
                    if(content.getName().toLowerCase().equals(types.get(i).replace(" ", "").toLowerCase()) || content.getAliases().stream().anyMatch(alias -> alias.toLowerCase().equals(types.get(index).replace(" ", "").toLowerCase()))) {
                        desc = content.getDesc();
                        break;
                    }
                }
                // The book is named with the raw types entry, spaces included, because click
                // matches on that exact text. The lore is the description wrapped in markers, or
                // empty when no annotation matched or its description is blank.
                addItem(inv, XMaterial.ENCHANTED_BOOK.parseItem(), types.get(i), desc != null && !desc.equals("") ? "§a>>" + desc + "<<" : "");
                // j counts the books drawn on this page. Stopping at 45 keeps books inside the top
                // five rows and off the control row.
                if(++j == 45) break;
            }
        }

        // Fills slots 45–53 with the filler item first, so that the paging info and Back drawn
        // afterwards replace the filler in their own slots.
        for(int i = 45; i < 54; i++) {
            inv.setItem(i, blank);
        }

        // itemPage receives the page, the full list and two info lines: the current page number
        // and the total count of names. It handles the paging display for the menu.
        itemPage(inv, page, types, "§6Current Page: §a" + page, "§6Number of Mechanics can be selected: §a" + types.size());

        // Back barrier in slot 51, the slot that click maps to reopening the parent skill or mob
        // GUI.
        createItem(inv, 51, XMaterial.BARRIER, "Back");
    }

    /**
     * Saves a new Skills list through the helper that matches the target: Utils for 4.x, Utils5
     * for 5.x, with saveMS for skills and saveMM for mobs. The "Skills" key, returnPage and filter
     * are passed along, and content is the list built by list(). Because an instance holds a
     * single target, only one save runs per call.
     */
    private void set(Player p, Object content) {
        if(skill != null) {
            Utils.saveMS(p, skill, returnPage, filter, "Skills", content);
        }

        if(mythicSkill != null) {
            Utils5.saveMS(p, mythicSkill, returnPage, filter, "Skills", content);
        }

        if(mythicMob != null) {
            Utils5.saveMM(p, mythicMob, returnPage, filter, "Skills", content);
        }

        if(mob != null) {
            Utils.saveMM(p, mob, returnPage, filter, "Skills", content);
        }
    }

    /**
     * Returns the target's current Skills list with the new mechanic line added at the end; with a
     * list [a, b], the mechanic "suicide" yields [a, b, suicide]. The config that is read depends
     * on which API is on the classpath, not on which constructor ran, so the config field of that
     * API must be the one that was filled.
     */
    private List<String> list(String mechanic) {
        List<String> lore = new ArrayList<>();
        // MythicMobs 5 is detected by the presence of its main class
        try {
            Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
            lore = mythicConfig.getStringList("Skills");
        } catch (Exception e) {
            // Class.forName throws ClassNotFoundException when the 5.x main class is absent, and
            // that leads here to the 4.x config. Any other Exception thrown while reading the 5.x
            // config also ends up in this branch.
            lore = mobConfig.getStringList("Skills");
        }

        // The mechanic line goes last, after the entries already in the config, and the same list
        // object is returned for set() to save.
        lore.add(mechanic);
        return lore;
    }

    /**
     * Reopens a fresh MechanicsGUI for the same target with the same returnPage and filter. As a
     * new instance it starts on page 1 and redraws from the sorted names. Editor Back slots, Back
     * runnables and a typed "back" in chat all come here, so leaving a chain at any step discards
     * the answers given so far.
     */
    private void back(Player p) {
        if(skill != null) {
            new MechanicsGUI(p, skill, returnPage, filter);
        }

        if(mythicSkill != null) {
            new MechanicsGUI(p, mythicSkill, returnPage, filter);
        }

        if(mythicMob != null) {
            new MechanicsGUI(p, mythicMob, returnPage, filter);
        }

        if(mob != null) {
            new MechanicsGUI(p, mob, returnPage, filter);
        }
    }

    /**
     * Handles a click by raw slot. Slot 45 pages back and slot 53 pages forward. Slot 51 returns
     * to the parent skill or mob GUI. Slots 46–50 and 52 have no action. Any other slot is handled
     * by the clicked item's display name in the default branch.
     */
    @Override
    public void click(Player player, int rawSlot, ItemStack clickedItem, ClickType click) {
        switch (rawSlot) {
            case 45: {
                // Page 1 has no previous page. Otherwise the page steps back and setItems redraws
                // the open inventory in place, without reopening it.
                if(page != 1) {
                    page--;
                    setItems();
                    return;
                }
                break;
            }

            case 53: {
                // A next page exists only when names lie past the current one. With 100 names,
                // page 2 checks 100 > 90 and advances, while page 3 checks 100 > 135 and stays.
                if(types.size() > page * 45) {
                    page++;
                    setItems();
                    return;
                }
                break;
            }

            // Opens the parent list for whichever target is set: the skills GUI for a 4.x or 5.x
            // skill, the mobs GUI for a 4.x or 5.x mob. returnPage and filter are passed back to
            // it.
            case 51: {
                if(skill != null) {
                    new MythicMobsSkillsGUI(player, skill, returnPage, filter);
                }

                if(mythicSkill != null) {
                    new MythicMobsSkillsGUI(player, mythicSkill, returnPage, filter);
                }

                if(mythicMob != null) {
                    new MythicMobsMobsGUI(player, mythicMob, returnPage, filter);
                }

                if(mob != null) {
                    new MythicMobsMobsGUI(player, mob, returnPage, filter);
                }
                break;
            }
            // The remaining bottom-row slots hold filler or page info, and clicking them does
            // nothing.
            case 50: {
                break;
            }
            case 49: {
                break;
            }
            case 48: {
                break;
            }
            case 47: {
                break;
            }
            case 46: {
                break;
            }

            case 52: {
                break;
            }

            // Any other slot, including the 45 book slots, dispatches on the clicked item's
            // display name. The case labels are the exact types strings that setItems used as book
            // names, so a name with no case here falls through and does nothing.
            default: {
                switch (clickedItem.getItemMeta().getDisplayName()) {
                    // Offers the server's skills as a list and appends skill{s=NAME}. The outer
                    // try probes for the 5.x Skill class. If it loads, the 5.x list is built, and
                    // any failure there is printed and the case ends. If the probe throws
                    // ClassNotFoundException, the outer catch shows the 4.x list instead.
                    case "Skill": {
                        try {
                            Class.forName("io.lumine.mythic.api.skills.Skill");
                            try {
                                // supplyAsync runs the fetch and the sort on the common fork-join
                                // pool, and get() blocks this thread until they finish. A failure
                                // is rethrown as ExecutionException and lands in the catch below.
                                List<io.lumine.mythic.api.skills.Skill> skills = CompletableFuture.supplyAsync(() -> ArrayUtils.sortList(Utils5.getSkill5FilterList(), io.lumine.mythic.api.skills.Skill::getInternalName)).get();
                                new InventoryEditor<>(
                                        player, "", skills, io.lumine.mythic.api.skills.Skill::getInternalName, XMaterial.ENCHANTED_BOOK, trigger -> {
                                    switch (trigger.getSlot()) {
                                        case 51: {
                                            back(player);
                                            break;
                                        }

                                        default: {
                                            // The clicked book's display name is used as the skill
                                            // name, so a skill named FireBlast gives the line
                                            // skill{s=FireBlast}.
                                            String skilln = trigger.getItem().getItemMeta().getDisplayName();
                                            set(player, list("skill{s=" + skilln + "}"));
                                            break;
                                        }
                                    }
                                }, inv -> {
                                    inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                });
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }catch(Exception e) {
                            try {
                                // 4.x skills sorted by internal name. The menu is built the same
                                // way as the 5.x one, but without the async step.
                                List<Skill> skills = ArrayUtils.sortList(Utils.getSkillList(), Skill::getInternalName);
                                new InventoryEditor<>(
                                        player, "", skills, Skill::getInternalName, XMaterial.ENCHANTED_BOOK, trigger -> {
                                    switch (trigger.getSlot()) {
                                        case 51: {
                                            back(player);
                                            break;
                                        }

                                        default: {
                                            // Same rule as the 5.x menu: the display name of the
                                            // clicked button becomes the s value of the skill
                                            // line.
                                            String skilln = trigger.getItem().getItemMeta().getDisplayName();
                                            set(player, list("skill{s=" + skilln + "}"));
                                            break;
                                        }
                                    }
                                }, inv -> {
                                    inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                });
                            } catch (Exception err) {
                                err.printStackTrace();
                            }
                            break;
                        }
                    }

                    // Lists every DyeColor. Each button is the wool of that colour, found by
                    // adding "_WOOL" to the enum name (RED gives RED_WOOL), and Optional.get
                    // throws if no such material exists. Picking a colour writes setcolor{c=NAME}.
                    case "Set Mob Color": {
                        new InventoryEditor<>(
                                player, "", ArrayUtils.enumList(DyeColor.class), color -> color.name(),
                                color -> XMaterial.matchXMaterial(color.name() + "_WOOL").get().parseItem(), trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    // The colour name is read back from the button's display name,
                                    // which color.name() supplied.
                                    String name = trigger.getItem().getItemMeta().getDisplayName();
                                    set(player, list("setcolor{c=" + name + "}"));
                                    break;
                                }
                            }
                        }, inv -> {
                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                        });
                        break;
                    }

                    // Mechanics without options append their fixed line at once and open no
                    // further menu; the same holds for the short cases that follow.
                    case "Eject Passenger": {
                        set(player, list("ejectpassenger"));
                        break;
                    }

                    case "Remove": {
                        set(player, list("remove"));
                        break;
                    }

                    case "Suicide": {
                        set(player, list("suicide"));
                        break;
                    }

                    case "RemoveOwner": {
                        set(player, list("removeowner"));
                        break;
                    }

                    case "Dismount" : {
                        set(player, list("dismount"));
                        break;
                    }

                    case "Remount": {
                        set(player, list("remount"));
                        break;
                    }

                    case "Mount Me" : {
                        set(player, list("mountme"));
                        break;
                    }

                    case "Swap": {
                        set(player, list("swap"));
                        break;
                    }

                    case "Undisguise": {
                        set(player, list("undisguise"));
                        break;
                    }

                    case "Doppleganger": {
                        set(player, list("doppleganger"));
                        break;
                    }

                    case "Decapitate": {
                        set(player, list("decapitate"));
                        break;
                    }

                    case "Random Message": {
                        break;
                    }

                    // Chat prompt pattern shared by many cases. The inventory is closed so the
                    // player can type. ChatEditor passes the typed text to the callback, and
                    // "back" in any letter case reopens this menu without saving. Any other text
                    // is spliced in as typed, so "Hello" gives message{m=Hello}.
                    case "Message": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a msg", msg -> {
                            switch(msg.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("message{m=" + msg + "}"));
                        });
                        break;
                    }

                    // Same chat pattern; the typed text becomes the m value of actionmessage, so
                    // "Run!" gives actionmessage{m=Run!}.
                    case "Send Action Message": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a msg", msg -> {
                            switch(msg.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("actionmessage{m=" + msg + "}"));
                        });
                        break;
                    }

                    // Takes the command text in chat, then four toggles in a row, each callback
                    // opening the next; only the last callback saves. With "say hi" and toggles
                    // reporting true, false, false and true, the line is command{c=say
                    // hi;ac=true;op=false;at=false;rt=true}.
                    case "Command": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a command", command -> {
                            switch(command.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            // The nested callbacks keep earlier answers in scope: command,
                            // asCaster, asOp and asTarget are all captured by the innermost lambda
                            // that builds the line. The toggles get no back callback, so backing
                            // out is only possible at the chat step.
                            new ToggleEditor(player, "asCaster", "asCaster", asCaster -> {
                                new ToggleEditor(player, "asOp", "asOp", asOp -> {
                                    new ToggleEditor(player, "asTarget", "asTarget", asTarget -> {
                                        new ToggleEditor(player, "requireTarget", "requireTarget", requireTarget -> {
                                            set(player, list("command{c=" + command + ";ac=" + asCaster + ";op=" + asOp + ";at=" + asTarget + ";rt=" + requireTarget + "}"));
                                        });
                                    });
                                });
                            });
                        });
                        break;
                    }

                    case "Speak": {
                        break;
                    }

                    // Typed name written as setname{name=TEXT}; spaces and any other characters in
                    // the text are kept exactly as typed.
                    case "Set Name": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a name", name -> {
                            switch(name.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("setname{name=" + name + "}"));
                        });
                        break;
                    }

                    // The typed value is written as typed into sethealth{a=VALUE}; this menu does
                    // not parse it as a number.
                    case "Set Health": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a health value", amount -> {
                            switch(amount.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("sethealth{a=" + amount + "}"));
                        });
                        break;
                    }

                    // Asks for a Float amount in an InfiniteInventoryEditor, then for a HealthMode
                    // from a list. The Float is concatenated as text, so an amount of 40 appears
                    // as 40.0, as in setmaxhealth{a=40.0;m=MODE}.
                    case "Set Max Health": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "The amount to set max health",
                                XMaterial.REDSTONE, amount -> {
                            new InventoryEditor<>(
                                    player, "", ArrayUtils.enumList(MythicalEnums.HealthMode.class), mode -> mode.name(),
                                    XMaterial.BOOK, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51: {
                                        back(player);
                                        break;
                                    }

                                    default: {
                                        // The mode is the clicked book's display name, which
                                        // mode.name() supplied for the list.
                                        String name = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("setmaxhealth{a=" + amount + ";m=" + name + "}"));
                                        break;
                                    }
                                }
                            }, inv -> {
                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        });
                        break;
                    }

                    // Integer amount first, then an Operation. The operation goes under key l, so
                    // 5 levels with an operation OP gives setlevel{a=5;l=OP}.
                    case "Set Level": {
                        new InfiniteInventoryEditor<>(
                                Integer.class, player, "Amount of levels used in the operation", XMaterial.EXPERIENCE_BOTTLE, amount -> {
                            new InventoryEditor<>(
                                    player, "", ArrayUtils.enumList(MythicalEnums.Operation.class), operation -> operation.name(),
                                    XMaterial.BOOK, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51: {
                                        back(player);
                                        break;
                                    }

                                    default: {
                                        String op = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("setlevel{a=" + amount + ";l=" + op + "}"));
                                        break;
                                    }
                                }
                            }, inv -> {
                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        });
                        break;
                    }

                    // Lists every Bukkit GameMode. The saved line always carries sync=true, for
                    // example setgamemode{m=CREATIVE;sync=true}.
                    case "Set Game Mode": {
                        new InventoryEditor<>(
                                player, "", ArrayUtils.enumList(GameMode.class), mode -> mode.name(),
                                XMaterial.BOOK, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    String name = trigger.getItem().getItemMeta().getDisplayName();
                                    set(player, list("setgamemode{m=" + name + ";sync=true}"));
                                    break;
                                }
                            }
                        }, inv -> {
                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                        });
                        break;
                    }

                    // A single toggle, written with the camel-case key setAI{ai=VALUE}. No back
                    // callback is given, so the only way out of this toggle is through its answer.
                    case "Set AI": {
                        new ToggleEditor(player, "AI", "AI", ai -> {
                            set(player, list("setAI{ai=" + ai + "}"));
                        });
                        break;
                    }

                    // Three steps: a block Material from InventoryEditorUtils.blockfilter, a
                    // duration in ticks, then whether the blocks can be broken. Only blockfilter
                    // receives a back callback. The material goes in by Material.name(), as in
                    // prison{m=STONE;d=100;b=true}.
                    case "Prison": {
                        InventoryEditorUtils.blockfilter(
                                player, "The Material (block type) of the prison", material -> {
                                    new InfiniteInventoryEditor<>(
                                            Integer.class, player, "How long (in ticks) the prison will last", XMaterial.CLOCK, duration -> {
                                        new ToggleEditor(player, "The prison blocks can be broken", "The prison blocks can be broken", can -> {
                                            set(player, list("prison{m=" + material.name() + ";d=" + duration + ";b=" + can + "}"));
                                        });
                                    });
                                }, () -> {
                                    back(player);
                                });
                        break;
                    }

                    case "Set Block Type": {
                        break;
                    }

                    // Two Float editors, a and then s, followed by an overfeed toggle, giving for
                    // example feed{a=4.0;s=2.0;o=false}. Back on either number editor calls back()
                    // and drops the answers.
                    case "Feed": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", XMaterial.DIAMOND_SWORD, a -> {
                            new InfiniteInventoryEditor<>(
                                    Float.class, player, "", XMaterial.DIAMOND_SWORD, s -> {
                                new ToggleEditor(player, "overfeed", "overfeed", overfeed -> {
                                    set(player, list("feed{a=" + a + ";s=" + s + ";o=" + overfeed + "}"));
                                });
                            }, () -> {
                                back(player);
                            });
                        }, () -> {
                            back(player);
                        });
                        break;
                    }

                    case "Stun": {
                        break;
                    }

                    // Chat amount first, then an Over Heal toggle, giving
                    // heal{amount=VALUE;overheal=VALUE}. Typing back at the chat step aborts
                    // before the toggle opens.
                    case "Heal": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a health value", amount -> {
                            switch(amount.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ToggleEditor(player, "Over Heal", "Over Heal", ob -> {
                                set(player, list("heal{amount=" + amount + ";overheal=" + ob + "}"));
                            });
                        });
                        break;
                    }

                    // Typed tag written as removetag{t=TAG}; Add Tag below uses the same prompt
                    // text and the same key.
                    case "Remove Tag": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a tag", tag -> {
                            switch(tag.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("removetag{t=" + tag + "}"));
                        });
                        break;
                    }

                    // Typed tag written as addtag{t=TAG}; typing back returns to this menu
                    // instead.
                    case "Add Tag": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a tag", tag -> {
                            switch(tag.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("addtag{t=" + tag + "}"));
                        });
                        break;
                    }

                    case "Toggle Lever": {
                        break;
                    }

                    case "Threat": {
                        break;
                    }

                    case "Modify Target Score": {
                        break;
                    }

                    case "Modify Score": {
                        break;
                    }

                    case "Set Score": {
                        break;
                    }

                    case "Modify Global Score": {
                        break;
                    }

                    case "Set Global Score": {
                        break;
                    }

                    case "Mount": {
                        // The class probe throws on MythicMobs 4.x, and any Exception thrown while
                        // building the 5.x mob list or editor switches to the 4.x list in the catch
                        // below.
                        try {
                            Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                            // Lists 5.x mobs in sorted order. The lore function below builds the
                            // info lines for each mob, and XMatMM5::mmItem picks its icon.
                            new InventoryEditor<>(player, "", Utils5.getMM5SortedList(), io.lumine.mythic.api.mobs.MythicMob::getInternalName, m -> {
                                List<String> lore = new ArrayList<>();
                                MythicConfigImpl config = (MythicConfigImpl) m.getConfig();
                                // Only the file name of the mob's source path is shown, not the
                                // folders above it.
                                lore.add("§6File: §a" + new File(m.getFile()).getName());
                                // Health, damage and armor may be absent: a null shows 0.0,
                                // otherwise the value from get() is shown.
                                lore.add("§6Health: §a" + (m.getHealth() == null?0.0:m.getHealth().get()));
                                lore.add("§6Damage: §a" + (m.getDamage() == null?0.0:m.getDamage().get()));
                                lore.add("§6Armor: §a" + (m.getArmor() == null?0.0:m.getArmor().get()));
                                lore.add("§6Disguise: §a" + m.getDisguise());
                                lore.add("§6MobType: §a" + m.getEntityType());
                                if(m.getFaction() != null) lore.add("§6Faction: §a" + m.getFaction());
                                lore.add("§6Invincible: §a" + m.getIsInvincible());
                                // Despawn is read from Options.Despawn first and then from a
                                // top-level Despawn key. If both are absent, the line shows null.
                                String despawn = config.getString("Options.Despawn");
                                if(despawn == null) despawn = config.getString("Despawn");
                                lore.add("§6Despawns: §a" + despawn);
                                // A mob without a display name shows the text null instead of
                                // throwing on get().
                                lore.add("§6DisplayName: §a" + (m.getDisplayName() == null?"null":m.getDisplayName().get()));
                                // List values are shown one per line: the first carries the label
                                // and later ones are indented continuation lines. An entry of 20
                                // or more characters is cut to its first 20 plus "...", so a
                                // 26-character selector shows 20 characters and the ellipsis.
                                if(m.getAIGoalSelectors() != null) {
                                    for(int i = 0; i < m.getAIGoalSelectors().size(); i++) {
                                        if(i == 0) {
                                            if(m.getAIGoalSelectors().get(i).length() >= 20) lore.add("§6AIGoalSelectors: §a" + m.getAIGoalSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("§6AIGoalSelectors: §a" + m.getAIGoalSelectors().get(i));
                                        }else{
                                            if(m.getAIGoalSelectors().get(i).length() >= 20) lore.add("                   §6- §a" + m.getAIGoalSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("                   §6- §a" + m.getAIGoalSelectors().get(i));
                                        }
                                    }
                                }
                                if(m.getAITargetSelectors() != null) {
                                    for(int i = 0; i < m.getAITargetSelectors().size(); i++) {
                                        if(i == 0) {
                                            if(m.getAITargetSelectors().get(i).length() >= 20) lore.add("§6AITargetSelectors: §a" + m.getAITargetSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("§6AITargetSelectors: §a" + m.getAITargetSelectors().get(i));
                                        }else{
                                            if(m.getAITargetSelectors().get(i).length() >= 20) lore.add("                      §6- §a" + m.getAITargetSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("                      §6- §a" + m.getAITargetSelectors().get(i));
                                        }
                                    }
                                }
                                // Skills, Equipment and Drops come straight from config keys, and
                                // each section is skipped if the config returns null for its key.
                                // Only Skills entries are shortened; Equipment and Drops lines
                                // show in full.
                                List<String> skills = config.getStringList("Skills");
                                if(skills != null) {
                                    for(int i = 0; i < skills.size(); i++) {
                                        if(i == 0) {
                                            if(skills.get(i).length() >= 20) {
                                                lore.add("§6Skills: §a" + skills.get(i).substring(0, 20) + "...");
                                            }else{
                                                lore.add("§6Skills: §a" + skills.get(i));
                                            }
                                        }else{
                                            if(skills.get(i).length() >= 20) lore.add("     §6- §a" + skills.get(i).substring(0, 20) + "...");
                                            else lore.add("     §6- §a" + skills.get(i));
                                        }
                                    }
                                }

                                List<String> equip = config.getStringList("Equipment");
                                if(equip != null) {
                                    for(int i = 0; i < equip.size(); i++) {
                                        if(i == 0) {
                                            lore.add("§6Equipment: §a" + equip.get(i));
                                        }else{
                                            lore.add("           §6- §a" + equip.get(i));
                                        }
                                    }
                                }

                                List<String> drops = config.getStringList("Drops");
                                if(drops != null) {
                                    for(int i = 0; i < drops.size(); i++) {
                                        if(i == 0) {
                                            lore.add("§6Drops: §a" + drops.get(i));
                                        }else{
                                            lore.add("      §6- §a" + drops.get(i));
                                        }
                                    }
                                }
                                // The finished lines become the lore of this mob's button in the
                                // editor.
                                return lore;
                            }, XMatMM5::mmItem, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51: {
                                        back(player);
                                        break;
                                    }

                                    default: {
                                        // The clicked mob's display name is written as
                                        // mount{type=NAME}.
                                        String type = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("mount{type=" + type + "}"));
                                        break;
                                    }
                                }
                            }, inv -> {
                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        }catch(Exception e) {
                            // 4.x fallback. It is reached on the probe's ClassNotFoundException or
                            // on any exception from the 5.x branch. The lore layout is the same,
                            // but file, health, damage and armor come from Utils helpers.
                            new InventoryEditor<>(
                                    player, "", ArrayUtils.sortList(Utils.getMMList(), MythicMob::getInternalName), MythicMob::getInternalName, m -> {
                                List<String> lore = new ArrayList<>();
                                MythicConfig config = m.getConfig();
                                lore.add("§6File: §a" + new File(Utils.getFile(m)).getName());
                                lore.add("§6Health: §a" + Utils.getHealth(m));

                                lore.add("§6Damage: §a" + Utils.getDamage(m));

                                lore.add("§6Armor: §a" + Utils.getArmor(m));

                                // The 4.x mob's disguise is read from its private field named
                                // disguise by reflection. If the field is missing or cannot be
                                // read, the stack trace is printed and the line is skipped; a null
                                // value is skipped as well.
                                try {
                                    Field f = m.getClass().getDeclaredField("disguise");
                                    f.setAccessible(true);
                                    String disguise = (String) f.get(m);
                                    if(disguise != null) lore.add("§6Disguise: §a" + disguise);
                                }catch(Exception e2) {
                                    e2.printStackTrace();
                                }

                                lore.add("§6MobType: §a" + m.getEntityType());

                                if(m.getFaction() != null) lore.add("§6Faction: §a" + m.getFaction());

                                lore.add("§6Invincible: §a" + m.getIsInvincible());

                                String despawn = config.getString("Options.Despawn");
                                if(despawn == null) despawn = config.getString("Despawn");
                                lore.add("§6Despawns: §a" + despawn);

                                // The display name is concatenated directly, so a mob without one
                                // shows null here too.
                                lore.add("§6DisplayName: §a" + m.getDisplayName());

                                if(m.getAIGoalSelectors() != null) {
                                    for(int i = 0; i < m.getAIGoalSelectors().size(); i++) {
                                        if(i == 0) {
                                            if(m.getAIGoalSelectors().get(i).length() >= 20) lore.add("§6AIGoalSelectors: §a" + m.getAIGoalSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("§6AIGoalSelectors: §a" + m.getAIGoalSelectors().get(i));
                                        }else{
                                            if(m.getAIGoalSelectors().get(i).length() >= 20) lore.add("                   §6- §a" + m.getAIGoalSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("                   §6- §a" + m.getAIGoalSelectors().get(i));
                                        }
                                    }
                                }

                                if(m.getAITargetSelectors() != null) {
                                    for(int i = 0; i < m.getAITargetSelectors().size(); i++) {
                                        if(i == 0) {
                                            if(m.getAITargetSelectors().get(i).length() >= 20) lore.add("§6AITargetSelectors: §a" + m.getAITargetSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("§6AITargetSelectors: §a" + m.getAITargetSelectors().get(i));
                                        }else{
                                            if(m.getAITargetSelectors().get(i).length() >= 20) lore.add("                      §6- §a" + m.getAITargetSelectors().get(i).substring(0, 20) + "...");
                                            else lore.add("                      §6- §a" + m.getAITargetSelectors().get(i));
                                        }
                                    }
                                }

                                List<String> skills = config.getStringList("Skills");
                                if(skills != null) {
                                    for(int i = 0; i < skills.size(); i++) {
                                        if(i == 0) {
                                            if(skills.get(i).length() >= 20) {
                                                lore.add("§6Skills: §a" + skills.get(i).substring(0, 20) + "...");
                                            }else{
                                                lore.add("§6Skills: §a" + skills.get(i));
                                            }
                                        }else{
                                            if(skills.get(i).length() >= 20) lore.add("              §6- §a" + skills.get(i).substring(0, 20) + "...");
                                            else lore.add("              §6- §a" + skills.get(i));
                                        }
                                    }
                                }

                                List<String> equip = config.getStringList("Equipment");
                                if(equip != null) {
                                    for(int i = 0; i < equip.size(); i++) {
                                        if(i == 0) {
                                            lore.add("§6Equipment: §a" + equip.get(i));
                                        }else{
                                            lore.add("           §6- §a" + equip.get(i));
                                        }
                                    }
                                }

                                List<String> drops = config.getStringList("Drops");
                                if(drops != null) {
                                    for(int i = 0; i < drops.size(); i++) {
                                        if(i == 0) {
                                            lore.add("§6Drops: §a" + drops.get(i));
                                        }else{
                                            lore.add("      §6- §a" + drops.get(i));
                                        }
                                    }
                                }
                                return lore;
                            }, XMatMM::mmItem, trigger -> {
                                switch (trigger.getSlot()) {
                                    // Slot 49 clicks in this editor are ignored, so they never
                                    // reach the default branch that saves a mount line.
                                    case 49: {
                                        break;
                                    }
                                    case 51: {
                                        back(player);

                                        break;
                                    }

                                    default: {
                                        // As in the 5.x branch, the display name of the clicked
                                        // mob button becomes the mount type.
                                        String type = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("mount{type=" + type + "}"));
                                        break;
                                    }
                                }
                            }, inv -> {
                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        }
                        break;
                    }

                    // Mount Target appends mounttarget without options, unlike Mount, which first
                    // picks a mob type.
                    case "Mount Target" : {
                        set(player, list("mounttarget"));
                        break;
                    }

                    // Typed signal name written as signal{s=NAME}.
                    case "Signal": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a signal", signal -> {
                            switch(signal.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("signal{s=" + signal + "}"));
                        });
                        break;
                    }

                    case "Send Toast": {
                        break;
                    }

                    case "Rally": {
                        break;
                    }

                    case "Send Title Message": {
                        break;
                    }

                    // No options; appends disengage directly.
                    case "Disengage": {
                        set(player, list("disengage"));
                        break;
                    }

                    // A single toggle written as setgliding{g=VALUE}, with no back callback.
                    case "Set Gliding": {
                        new ToggleEditor(player, "Glide", "Glide", glide -> {
                            set(player, list("setgliding{g=" + glide + "}"));
                        });
                        break;
                    }

                    // Typed stance written as setstance{s=TEXT}; the text is not checked against
                    // any list.
                    case "Set Stance": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a stance", stance -> {
                            switch(stance.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("setstance{s=" + stance + "}"));
                        });
                        break;
                    }

                    // Appends setowner with no parameters.
                    case "Set Owner": {
                        set(player, list("setowner"));
                        break;
                    }

                    // The menu entry is RemoveHeldItem, but the line written is
                    // consumeHeldItem{a=VALUE}, with the amount typed in chat.
                    case "RemoveHeldItem": {
                        player.closeInventory();
                        new ChatEditor(player, "Type an amount value", amount -> {
                            switch(amount.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("consumeHeldItem{a=" + amount + "}"));
                        });
                        break;
                    }

                    case "Shield": {
                        break;
                    }

                    case "ShieldPercent": {
                        break;
                    }

                    // Typed damage written as lightning{d=VALUE}.
                    case "Lightning": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a damage value", damage -> {
                            switch(damage.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("lightning{d=" + damage + "}"));
                        });
                        break;
                    }

                    case "Weather": {
                        break;
                    }

                    // A single Forcesync toggle written as breakblock{forcesync=VALUE}.
                    case "BreakBlock": {
                        new ToggleEditor(player, "Forcesync", "Forcesync", sync -> {
                            set(player, list("breakblock{forcesync=" + sync + "}"));
                        });
                        break;
                    }

                    // Float yield, then a sound toggle, giving for example
                    // shootskull{y=2.0;ps=true}.
                    case "Shoot Skull": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "Yield of the skull's explosion", XMaterial.GOLDEN_SWORD, y -> {
                            new ToggleEditor(player, "Play the skull launching sound","Play the skull launching sound", ps -> {
                                set(player, list("shootskull{y=" + y + ";ps=" + ps + "}"));
                            });
                        });
                        break;
                    }

                    // Seven steps, each opening the next from its callback: yield, velocity,
                    // leave-fire toggle, fire ticks, small toggle, sound toggle, and finally a
                    // fireball type list. All six earlier answers stay captured, so the last click
                    // writes the whole shootfireball{y;v;i;ft;sml;ps;type} line at once. Only the
                    // final list has a Back slot.
                    case "Shoot Fireball": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "Yield of the fireball's explosion", XMaterial.TNT, y -> {
                            new InfiniteInventoryEditor<>(
                                    Float.class, player, "velocity of the fireball", XMaterial.FIRE_CHARGE, v -> {
                                new ToggleEditor(player, "The fireball will leave behind fire", "The fireball will leave behind fire", i -> {
                                    new InfiniteInventoryEditor<>(
                                            Integer.class, player, "How long (in ticks) fire of fireball will persist", XMaterial.CLOCK, ft -> {
                                        new ToggleEditor(player, "Small Fireball", "Small Fireball", sml -> {
                                            new ToggleEditor(player, "Play the fireball launching sound", "Play the fireball launching sound", ps -> {
                                                new InventoryEditor<>(
                                                        player, "", ArrayUtils.enumList(MythicalEnums.Fireball.class), fireball -> fireball.name(), XMaterial.FIRE_CHARGE, trigger -> {
                                                    switch (trigger.getSlot()) {
                                                        case 51: {
                                                            back(player);
                                                            break;
                                                        }

                                                        default: {
                                                            // The type is the clicked fireball button's display
                                                            // name, which fireball.name() supplied.
                                                            String type = trigger.getItem().getItemMeta().getDisplayName();
                                                            set(player, list("shootfireball{y=" + y + ";v=" + v + ";i=" + i + ";ft=" + ft + ";sml=" + sml + ";ps=" + ps + ";type=" + type + "}"));
                                                            break;
                                                        }
                                                    }
                                                }, inv -> {
                                                    inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                                });
                                            });
                                        });
                                    });
                                });
                            });
                        });
                        break;
                    }

                    // Picks a potion effect type by getName(), then asks for duration, level and
                    // velocity, then two toggles. The type name is captured before the number
                    // editors open, giving lines like
                    // shootpotion{t=SPEED;d=200;l=1;v=1.5;p=true;i=false}.
                    case "Shoot Potion": {
                        new InventoryEditor<>(
                                player, "", Arrays.asList(PotionEffectType.values()), potion -> potion.getName(), XMaterial.FIRE_CHARGE, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    // The effect name is read here, once, and captured by every
                                    // later step of the chain.
                                    String type = trigger.getItem().getItemMeta().getDisplayName();
                                    new InfiniteInventoryEditor<>(
                                            Integer.class, player, "The duration of the effect, in ticks", XMaterial.CLOCK, d -> {
                                        new InfiniteInventoryEditor<>(
                                                Integer.class, player, "The level of the potion effect", XMaterial.EXPERIENCE_BOTTLE, l -> {
                                            new InfiniteInventoryEditor<>(
                                                    Float.class, player, "velocity of the potion", XMaterial.FIRE_CHARGE, v -> {
                                                new ToggleEditor(player, "Show the status effect particles", "Show the status effect particles", p -> {
                                                    new ToggleEditor(player, "Show the status effect icon", "Show the status effect icon", i -> {
                                                        set(player, list("shootpotion{t=" + type + ";d=" + d + ";l=" + l + ";v=" + v + ";p=" + p + ";i=" + i + "}"));
                                                    });
                                                });
                                            });
                                        });
                                    });
                                    break;
                                }
                            }
                        });
                        break;
                    }

                    // Lists spawners with their settings as lore and writes
                    // activatespawner{s=NAME}. As in Mount, the probe selects the 5.x spawner
                    // list, and a ClassNotFoundException or any other exception there falls back
                    // to the 4.x list.
                    case "Activate Spawner": {
                        try {
                            Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                            new InventoryEditor<>(
                                    player, "", Utils5.getMS5SortedList(), MythicSpawner::getInternalName, spawner -> {
                                // Lore shows the spawner's block position and world, the mob type,
                                // and its leash, cooldown, warmup and condition settings. In this
                                // branch MaxMobs comes from getMaxMobs().get(), while the 4.x
                                // branch asks Utils.getMaxMobs.
                                return Arrays.asList(
                                        "§6X: §a" + spawner.getBlockX() + " §6Y: §a" + spawner.getBlockY() + " §6Z: §a" + spawner.getBlockZ() + " §6World: §a" + spawner.getWorldName(),
                                        "§6Mobs: §a" + spawner.getTypeName(),
                                        "§6MobsLevel: §a" + Utils5.getMobLevel(spawner),
                                        "§6MaxMobs: §a" + spawner.getMaxMobs().get(),
                                        "§6MobPerSpawn: §a" + spawner.getMobsPerSpawn(),
                                        "§6SpawnRadius: §a" + spawner.getSpawnRadius(),
                                        "§6SpawnRadiusY: §a" + spawner.getSpawnRadiusY(),
                                        "§6SpawnerGroup: §a" + spawner.getGroup(),
                                        "§6HealOnLeash: §a" + spawner.isHealOnLeash(),
                                        "§6LeashResetsThreat: §a" + spawner.isLeashResetsThreat(),
                                        "§6LeashRange: §a" + spawner.getLeashRange(),
                                        "§6ShowFlames: §a" + spawner.isShowFlames(),
                                        "§6OnCooldown: §a" + spawner.isOnCooldown(),
                                        "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
                                        "§6ActivationRange: §a" + spawner.getActivationRange(),
                                        "§6OnWarmup: §a" + spawner.isOnWarmup(),
                                        "§6Warmup: §a" + spawner.getWarmupSeconds(),
                                        "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
                                        "§6Breakable: §a" + spawner.isBreakable(),
                                        "§6Conditions: §a" + spawner.getConditionList()
                                );
                            }, XMaterial.SPAWNER, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51: {
                                        back(player);
                                        break;
                                    }

                                    default: {
                                        // The spawner's internal name, shown as the button's
                                        // display name, is the s value of the line.
                                        String ms = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("activatespawner{s=" + ms + "}"));
                                        break;
                                    }
                                }
                            }, inv -> {
                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        }catch(Exception e) {
                            // 4.x spawners sorted by internal name, with the same lore lines; the
                            // mob level and max mobs come from Utils instead of Utils5.
                            new InventoryEditor<>(
                                    player, "", ArrayUtils.sortList(Utils.getMSList(), io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner::getInternalName), io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner::getInternalName, spawner -> {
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
                                        "§6RemainingCooldown: §a" + spawner.getRemainingCooldownSeconds(),
                                        "§6ActivationRange: §a" + spawner.getActivationRange(),
                                        "§6OnWarmup: §a" + spawner.isOnWarmup(),
                                        "§6Warmup: §a" + spawner.getWarmupSeconds(),
                                        "§6RemainingWarmup: §a" + spawner.getRemainingWarmupSeconds(),
                                        "§6Breakable: §a" + spawner.isBreakable(),
                                        "§6Conditions: §a" + spawner.getConditionList()
                                );
                            }, XMaterial.SPAWNER, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51: {
                                        back(player);
                                        break;
                                    }

                                    default: {
                                        String ms = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("activatespawner{s=" + ms + "}"));
                                        break;
                                    }
                                }
                            }, inv -> {
                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        }
                        break;
                    }

                    case "Run AI Goal Selector": {
                        break;
                    }

                    case "Run AI Target Selector": {
                        break;
                    }

                    // Five Integer editors in a row for a, s, v, f and rd. Each one's Back
                    // runnable calls back(), so leaving at any step reopens this menu and drops
                    // the earlier answers.
                    case "Arrow Volley": {
                        new InfiniteInventoryEditor<>(
                                Integer.class, player, "", XMaterial.DIAMOND_SWORD, a -> {
                            new InfiniteInventoryEditor<>(
                                    Integer.class, player, "", XMaterial.DIAMOND_SWORD, s -> {
                                new InfiniteInventoryEditor<>(
                                        Integer.class, player, "", XMaterial.DIAMOND_SWORD, v -> {
                                    new InfiniteInventoryEditor<>(
                                            Integer.class, player, "", XMaterial.DIAMOND_SWORD, f -> {
                                        new InfiniteInventoryEditor<>(
                                                Integer.class, player, "", XMaterial.DIAMOND_SWORD, rd -> {
                                            set(player, list("arrowvolley{a=" + a + ";s=" + s + ";v=" + v + ";f=" + f + ";rd=" + rd + "}"));
                                        }, () -> back(player));
                                    }, () -> back(player));
                                }, () -> back(player));
                            }, () -> back(player));
                        }, () -> back(player));
                        break;
                    }

                    // Chat velocity, then a toOrigin toggle, giving pull{v=VALUE;to=VALUE}.
                    case "Pull": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a velocity value", velocity -> {
                            switch(velocity.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ToggleEditor(player, "toOrigin", "toOrigin", to -> {
                                set(player, list("pull{v=" + velocity + ";to=" + to + "}"));
                            });
                        });
                        break;
                    }

                    // Two Float editors, strength and then vs, written as forcepull{s=..;vs=..}.
                    // Both have Back runnables.
                    case "Force Pull": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", XMaterial.DIAMOND_SWORD, strength -> {
                            new InfiniteInventoryEditor<>(
                                    Float.class, player, "", XMaterial.DIAMOND_SWORD, vs -> {
                                set(player, list("forcepull{s=" + strength + ";vs=" + vs + "}"));
                            }, () -> back(player));
                        }, () -> back(player));
                        break;
                    }

                    // Typed velocity written as jump{v=VALUE}.
                    case "Jump": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a velocity value", velocity -> {
                            switch(velocity.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("jump{v=" + velocity + "}"));
                        });
                        break;
                    }

                    // Two chat prompts in a row, velocity and then noise. Typing back at either
                    // one discards the answers and reopens this menu.
                    case "Leap": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a velocity value", velocity -> {
                            switch(velocity.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ChatEditor(player, "Type a noise value", noise -> {
                                switch(noise.toLowerCase()) {
                                    case "back": {
                                        back(player);
                                        return;
                                    }
                                }
                                set(player, list("leap{v=" + velocity + ";noise=" + noise + "}"));
                            });
                        });
                        break;
                    }

                    // Two toggles, headOnly and then immediately, written under those same key
                    // names.
                    case "Look": {
                        new ToggleEditor(player, "headOnly", "headOnly", headOnly -> {
                            new ToggleEditor(player, "immediately", "immediately", immediately -> {
                                set(player, list("look{headOnly=" + headOnly + ";immediately=" + immediately + "}"));
                            });
                        });
                        break;
                    }

                    case "Set Rotation": {
                        break;
                    }

                    // Typed tick count written as fly{d=TICKS}.
                    case "Fly": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a tick value", duration -> {
                            switch(duration.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("fly{d=" + duration + "}"));
                        });
                        break;
                    }

                    // Velocity and then vertical velocity, both typed, giving lunge{v=..;vy=..}.
                    case "Lunge": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a velocity value", velocity -> {
                            switch(velocity.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ChatEditor(player, "Type a velocity Y value", vy -> {
                                switch(vy.toLowerCase()) {
                                    case "back": {
                                        back(player);
                                        return;
                                    }
                                }
                                set(player, list("lunge{v=" + velocity + ";vy=" + vy + "}"));
                            });
                        });
                        break;
                    }

                    // Picks a Mode from a list first, then asks for X, Y and Z in chat. The
                    // inventory is closed after the mode click so the prompts can be answered.
                    // Values 0, 1 and 0 give velocity{m=MODE;x=0;y=1;z=0}.
                    case "Velocity": {
                        new InventoryEditor<>(
                                player, "", ArrayUtils.enumList(MythicalEnums.Mode.class), mode -> mode.name(), XMaterial.NOTE_BLOCK, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    // The mode name is read from the clicked button before the
                                    // chat prompts open, and all three prompts capture it.
                                    String type = trigger.getItem().getItemMeta().getDisplayName();
                                    player.closeInventory();
                                    new ChatEditor(player, "Type a velocity X value", x -> {
                                        switch(x.toLowerCase()) {
                                            case "back": {
                                                back(player);
                                                return;
                                            }
                                        }
                                        new ChatEditor(player, "Type a velocity Y value", y -> {
                                            switch(y.toLowerCase()) {
                                                case "back": {
                                                    back(player);
                                                    return;
                                                }
                                            }
                                            new ChatEditor(player, "Type a velocity Z value", z -> {
                                                switch(z.toLowerCase()) {
                                                    case "back": {
                                                        back(player);
                                                        return;
                                                    }
                                                }
                                                set(player, list("velocity{m=" + type + ";x=" + x + ";y=" + y + ";z=" + z + "}"));
                                            });
                                        });
                                    });
                                    break;
                                }
                            }
                        }, inv -> {
                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                        });
                        break;
                    }

                    // Same potion picker as Shoot Potion, but null entries in values() are dropped
                    // first, since potion.getName() on a null would throw. Duration and level
                    // follow, then force, particle and icon toggles. Back on either number editor
                    // reopens this menu.
                    case "Potion": {
                        new InventoryEditor<>(
                                player, "", Arrays.asList(PotionEffectType.values()).stream().filter(effect -> {
                            return effect != null;
                        }).collect(Collectors.toList()), potion -> potion.getName(), XMaterial.POTION, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    String type = trigger.getItem().getItemMeta().getDisplayName();
                                    new InfiniteInventoryEditor<>(
                                            Integer.class, player, "Duration", XMaterial.CLOCK, duration -> {
                                        new InfiniteInventoryEditor<>(
                                                Integer.class, player, "Level", XMaterial.EXPERIENCE_BOTTLE, level -> {
                                            new ToggleEditor(player, "Force", "Force", force -> {
                                                new ToggleEditor(player, "Has Particles", "Has Particles", particles -> {
                                                    new ToggleEditor(player, "Has Icon", "Has Icon", icon -> {
                                                        set(player, list("potion{t=" + type + ";d=" + duration + ";l=" + level + ";force=" + force + ";p=" + particles + ";i=" + icon + "}"));
                                                    });
                                                });
                                            });
                                        }, () -> {
                                            back(player);
                                        });
                                    }, () -> {
                                        back(player);
                                    });
                                    break;
                                }
                            }
                        }, inv -> {
                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                        });
                        break;
                    }

                    case "Ignite": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a tick value", time -> {
                            switch(time.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("ignite{t=" + time + "}"));
                        });
                        break;
                    }

                    // LocationEditor is asked for 1 point, and only the first location's block
                    // coordinates are written: a button at 10, 64, -3 gives
                    // pushbutton{x=10;y=64;z=-3}. The item in the player's inventory slot 4 is
                    // also handed to the editor.
                    case "PushButton": {
                        new LocationEditor(player, 1, "Select all points", createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), l -> {
                            set(player, list("pushbutton{x=" + l.get(0).getBlockX() + ";y=" + l.get(0).getBlockY() + ";z=" + l.get(0).getBlockZ() + "}"));
                        });
                        break;
                    }

                    case "Aura": {
                        break;
                    }

                    // Appends CancelEvent with its capital letters kept.
                    case "CancelEvent": {
                        set(player, list("CancelEvent"));
                        break;
                    }

                    case "Cast": {
                        break;
                    }

                    case "Chain": {
                        break;
                    }

                    // Unlike the other lines, delay has no braces: typing 20 writes "delay 20".
                    case "Delay": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a delay value", delay -> {
                            switch(delay.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("delay " + delay));
                        });
                        break;
                    }

                    // Typed tick count written as gcd{ticks=VALUE}.
                    case "Global Cooldown": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a ticks value", ticks -> {
                            switch(ticks.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("gcd{ticks=" + ticks + "}"));
                        });
                        break;
                    }

                    case "Missile": {
                        break;
                    }

                    case "onAttack": {
                        break;
                    }

                    case "onDamaged": {
                        break;
                    }

                    case "onShoot": {
                        break;
                    }

                    case "Orbital": {
                        break;
                    }

                    case "Projectile": {
                        break;
                    }

                    case "Shoot": {
                        break;
                    }

                    case "Volley": {
                        break;
                    }

                    case "SudoSkill": {
                        break;
                    }

                    case "Random Skill": {
                        break;
                    }

                    case "Totem": {
                        break;
                    }

                    case "Variable Add": {
                        break;
                    }

                    case "Variable Math": {
                        break;
                    }

                    case "Set Variable": {
                        break;
                    }

                    case "Variable Subtract": {
                        break;
                    }

                    // A hopper offers Item (slot 1) and MythicItem (slot 3). MythicItem lists
                    // items from the 5.x or 4.x item manager, then opens a 9-slot menu of
                    // equipment positions. The saved position is the clicked slot number, so
                    // choosing Helmet at slot 4 writes equip{i=NAME:4}, with NAME from
                    // getItemStackName.
                    case "Equip": {
                        new CustomInventoryEditor<>(
                                player, InventoryType.HOPPER, "", null,
                                Arrays.asList(inv -> {
                                    // Every hopper slot is set to filler first, so that only the
                                    // two choices drawn at slots 1 and 3 stand out.
                                    for(int i = 0; i < inv.getSize(); i++) {
                                        inv.setItem(i, blank);
                                    }

                                    createItem(inv, 1, XMaterial.ZOMBIE_HEAD, "Item");

                                    createItem(inv, 3, XMaterial.GOLDEN_SWORD, "MythicItem");
                                }), (inv, e, content1, clicked, current, c) -> {
                            switch(clicked) {
                                case 1: {

                                    break;
                                }

                                case 3: {
                                    // Same class probe: any failure while building the 5.x item
                                    // list switches to the 4.x items from Utils.getMIList.
                                    try {
                                        Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                                        new InventoryEditor<>(
                                                player, "", Utils5.getMI5List(), MythicItem::getInternalName, item -> {
                                            // Each button is the real item stack that the item
                                            // manager builds for that internal name.
                                            return MythicBukkit.inst().getItemManager().getItemStack(item.getInternalName());
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    // Position menu with slots 0–5 labelled Hand, Boots,
                                                    // Leggings, Chestplate, Helmet and OffHand. The
                                                    // trigger from the item list stays captured, so its
                                                    // item is what gets named in the saved line.
                                                    new CustomInventoryEditor<>(
                                                            player, 9, "", null, Arrays.asList(inv2 -> {
                                                        createItem(inv2, 0, XMaterial.DIAMOND_SWORD, "Hand");
                                                        createItem(inv2, 1, XMaterial.DIAMOND_BOOTS, "Boots");
                                                        createItem(inv2, 2, XMaterial.DIAMOND_LEGGINGS, "Leggings");
                                                        createItem(inv2, 3, XMaterial.DIAMOND_CHESTPLATE, "Chesplate");
                                                        createItem(inv2, 4, XMaterial.DIAMOND_HELMET, "Helmet");
                                                        createItem(inv2, 5, XMaterial.TORCH, "OffHand");
                                                    }), (inventory, event, content2, clicked2, current2, c2) -> {
                                                        set(player, list("equip{i=" + getItemStackName(trigger.getItem()) + ":" + clicked2 + "}"));
                                                    });
                                                    break;
                                                }
                                            }
                                        }, handler -> {
                                            handler.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    } catch (Exception e2) {
                                        new InventoryEditor<>(
                                                player, "", Utils.getMIList(), io.lumine.xikage.mythicmobs.items.MythicItem::getInternalName, item -> {
                                            // 4.x item buttons come from the MythicMobs item
                                            // manager in the same way as the 5.x ones.
                                            return MythicMobs.inst().getItemManager().getItemStack(item.getInternalName());
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    new CustomInventoryEditor<>(
                                                            player, 9, "", null, Arrays.asList(inv2 -> {
                                                        createItem(inv2, 0, XMaterial.DIAMOND_SWORD, "Hand");
                                                        createItem(inv2, 1, XMaterial.DIAMOND_BOOTS, "Boots");
                                                        createItem(inv2, 2, XMaterial.DIAMOND_LEGGINGS, "Leggings");
                                                        createItem(inv2, 3, XMaterial.DIAMOND_CHESTPLATE, "Chesplate");
                                                        createItem(inv2, 4, XMaterial.DIAMOND_HELMET, "Helmet");
                                                        createItem(inv2, 5, XMaterial.TORCH, "OffHand");
                                                    }), (inventory, event, content2, clicked2, current2, c2) -> {
                                                        set(player, list("equip{i=" + getItemStackName(trigger.getItem()) + ":" + clicked2 + "}"));
                                                    });
                                                    break;
                                                }
                                            }
                                        }, handler -> {
                                            handler.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    }
                                    break;
                                }
                            }
                        });
                        break;
                    }

                    // Float speed, then a Pos value, written as setspeed{speed=..;type=..}. The
                    // Back slot returns from the callback instead of breaking, with the same
                    // effect.
                    case "Set Speed": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "Speed of the entity", XMaterial.SUGAR, speed -> {
                            new InventoryEditor<>(player, "", ArrayUtils.enumList(MythicalEnums.Pos.class), mode -> mode.name(), XMaterial.FEATHER, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51: {
                                        back(player);
                                        return;
                                    }

                                    default: {
                                        String type = trigger.getItem().getItemMeta().getDisplayName();
                                        set(player, list("setspeed{speed=" + speed + ";type=" + type + "}"));
                                        break;
                                    }
                                }
                            }, handler -> {
                                handler.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                            });
                        });
                        break;
                    }

                    // A single toggle written as setgravity{g=VALUE}.
                    case "Set Gravity": {
                        new ToggleEditor(player, "Gravity", "Gravity", gravity -> {
                            set(player, list("setgravity{g=" + gravity + "}"));
                        });
                        break;
                    }

                    // Four steps: a sound name, a Float pitch, a Float volume and a SoundCategory.
                    // The final handler reads the sound name from the first menu's trigger, which
                    // is still captured, and the category from its own trigger4, as in
                    // sound{s=NAME;p=1.0;v=0.5;sc=MASTER}.
                    case "Sound": {
                        new InventoryEditor<>(player, "", ArrayUtils.sortList(ArrayUtils.soundList(), String::toString), s -> s, XMaterial.NOTE_BLOCK, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    new InfiniteInventoryEditor<>(
                                            Float.class, player, "Pitch", pitch -> {
                                        return XMaterial.NOTE_BLOCK.parseItem();
                                    }, pitch -> {
                                        new InfiniteInventoryEditor<>(
                                                Float.class, player, "Volume", volume -> {
                                            return XMaterial.REDSTONE.parseItem();
                                        }, volume2 -> {
                                            new InventoryEditor<>(
                                                    player, "", ArrayUtils.enumList(SoundCategory.class), category -> category.name(), XMaterial.NOTE_BLOCK, trigger4 -> {
                                                switch (trigger4.getSlot()) {
                                                    case 51: {
                                                        back(player);
                                                        return;
                                                    }

                                                    default: {
                                                        // trigger here is the sound-list click from the
                                                        // outer lambda, not the category click, which is why
                                                        // the category is read from trigger4.
                                                        String soundtype = trigger.getItem().getItemMeta().getDisplayName();
                                                        set(player, list("sound{s=" + soundtype + ";p=" + pitch + ";v=" + volume2 + ";sc=" + trigger4.getItem().getItemMeta().getDisplayName() + "}"));
                                                        break;
                                                    }
                                                }
                                            }, inv -> {
                                                inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                            });
                                        }, 0.1, () -> {
                                            back(player);
                                        });
                                    }, 0.01, () -> {
                                        back(player);
                                    });
                                    break;
                                }
                            }
                        }, inv -> {
                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                        });
                        break;
                    }

                    // Uses one picked location: the block coordinates joined by commas, the world
                    // name, and yaw and pitch as floats, as in
                    // teleportto{l=10,64,-3;w=world;y=90.0;p=0.0}.
                    case "TeleportTo": {
                        new LocationEditor(player, 1, "Select all points", createItem(XMaterial.EMERALD, "§2Add Point"), player.getInventory().getItem(4), l -> {
                            set(player, list("teleportto{l=" + l.get(0).getBlockX() + "," + l.get(0).getBlockY() + "," + l.get(0).getBlockZ() + ";w=" + l.get(0).getWorld().getName() + ";y=" + l.get(0).getYaw() + ";p=" + l.get(0).getPitch() + "}"));
                        });
                        break;
                    }

                    // Two Float editors for the horizontal and vertical spread, written as sh and
                    // sv. No back runnable is passed to them.
                    case "Teleport": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "The horizontal spread of the landing location", horizontal -> {
                            return XMaterial.GOLDEN_SWORD.parseItem();
                        }, horizontal -> {
                            new InfiniteInventoryEditor<>(
                                    Float.class, player, "The vertical spread of the landing location", vertical -> {
                                return XMaterial.GOLDEN_SWORD.parseItem();
                            }, vertical2 -> {
                                set(player, list("teleport{sh=" + horizontal + ";sv=" + vertical2 + "}"));
                            }, 0.5);
                        }, 0.5);
                        break;
                    }

                    // Velocity and then vertical velocity typed in chat, giving throw{v=..;vy=..}.
                    case "Throw": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a velocity value", velocity -> {
                            switch(velocity.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ChatEditor(player, "Type a velocity Y value", vy -> {
                                switch(vy.toLowerCase()) {
                                    case "back": {
                                        back(player);
                                        return;
                                    }
                                }
                                set(player, list("throw{v=" + velocity + ";vy=" + vy + "}"));
                            });
                        });
                        break;
                    }

                    case "Spring": {
                        break;
                    }

                    case "Give Item": {

                        break;
                    }

                    // Same Item/MythicItem hopper as Equip. Picking a MythicItem writes
                    // dropitem{i=NAME}, using the button's display name directly rather than
                    // getItemStackName.
                    case "DropItem": {
                        new CustomInventoryEditor<>(
                                player, InventoryType.HOPPER, "", null, Arrays.asList(inv -> {
                            for(int i = 0; i < inv.getSize(); i++) {
                                inv.setItem(i, blank);
                            }

                            createItem(inv, 1, XMaterial.ZOMBIE_HEAD, "Item");

                            createItem(inv, 3, XMaterial.GOLDEN_SWORD, "MythicItem");
                        }), (inv, e, content1, clicked, current, c) -> {
                            switch(clicked) {
                                case 1: {

                                    break;
                                }

                                case 3: {
                                    try {
                                        Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                                        new InventoryEditor<>(
                                                player, "", Utils5.getMI5List(), MythicItem::getInternalName, item -> {
                                            return MythicBukkit.inst().getItemManager().getItemStack(item.getInternalName());
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    String type = trigger.getItem().getItemMeta().getDisplayName();
                                                    set(player, list("dropitem{i=" + type + "}"));
                                                    break;
                                                }
                                            }
                                        }, handler -> {
                                            handler.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    } catch (Exception e2) {
                                        new InventoryEditor<>(
                                                player, "", Utils.getMIList(), io.lumine.xikage.mythicmobs.items.MythicItem::getInternalName, item -> {
                                            return MythicMobs.inst().getItemManager().getItemStack(item.getInternalName());
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    String type = trigger.getItem().getItemMeta().getDisplayName();
                                                    set(player, list("dropitem{i=" + type + "}"));
                                                    break;
                                                }
                                            }
                                        }, handler -> {
                                            handler.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    }
                                    break;
                                }
                            }
                        });
                        break;
                    }

                    // Float amount, then three toggles, each opening the next; only the amount
                    // editor has a Back runnable. Example:
                    // damage{a=10.0;ia=false;pkb=true;pi=false}.
                    case "Damage": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", XMaterial.DIAMOND_SWORD, damage -> {
                            new ToggleEditor(player, "ignoreArmor", "ignoreArmor", ia -> {
                                new ToggleEditor(player, "preventknockback", "preventknockback", pkb -> {
                                    new ToggleEditor(player, "preventimmunity", "preventimmunity", pi -> {
                                        set(player, list("damage{a=" + damage + ";ia=" + ia + ";pkb=" + pkb + ";pi=" + pi + "}"));
                                    });
                                });
                            });
                        }, () -> back(player));
                        break;
                    }

                    // Same chain as Damage, but the amount is written under key m, as in
                    // basedamage{m=10.0;...}.
                    case "BaseDamage": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", XMaterial.DIAMOND_SWORD, damage -> {
                            new ToggleEditor(player, "ignoreArmor", "ignoreArmor", ia -> {
                                new ToggleEditor(player, "preventknockback", "preventknockback", pkb -> {
                                    new ToggleEditor(player, "preventimmunity", "preventimmunity", pi -> {
                                        set(player, list("basedamage{m=" + damage + ";ia=" + ia + ";pkb=" + pkb + ";pi=" + pi + "}"));
                                    });
                                });
                            });
                        }, () -> back(player));
                        break;
                    }

                    // Percent amount, then current, ignoreArmor, preventknockback and
                    // preventimmunity toggles. They are written as damagepercent{p;c;ia;pkb;pi},
                    // the same line format the DamagePercent entry produces.
                    case "Percent Damage": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", amount -> XMaterial.DIAMOND_SWORD.parseItem(), amount -> {
                            new ToggleEditor(player, "current", "current", current -> {
                                new ToggleEditor(player, "ignoreArmor", "ignoreArmor", ia -> {
                                    new ToggleEditor(player, "preventknockback", "preventknockback", pkb -> {
                                        new ToggleEditor(player, "preventimmunity", "preventimmunity", pi -> {
                                            set(player, list("damagepercent{p=" + amount + ";c=" + current + ";ia=" + ia + ";pkb=" + pkb + ";pi=" + pi + "}"));
                                        });
                                    });
                                });
                            });
                        }, 0.1, () -> back(player));
                        break;
                    }

                    // Percent amount and an overheal toggle, written as healpercent{m=..;oh=..}.
                    case "HealPercent": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", amount -> XMaterial.DIAMOND_SWORD.parseItem(), amount -> {
                            new ToggleEditor(player, "overheal", "overheal", overheal -> {
                                set(player, list("healpercent{m=" + amount + ";oh=" + overheal + "}"));
                            });
                        }, 0.1, () -> back(player));
                        break;
                    }

                    // Writes the same damagepercent line as Percent Damage, with longer toggle
                    // titles. This amount editor receives no back runnable.
                    case "DamagePercent": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "Percent", amount -> XMaterial.GOLDEN_SWORD.parseItem(), amount -> {
                            new ToggleEditor(player, "It calculates the percent from your original or current health", "It calculates the percent from your original or current health", current -> {
                                new ToggleEditor(player, "Whether or not to ignore armor", "Whether or not to ignore armor", ia -> {
                                    new ToggleEditor(player, "Prevent knockback", "Prevent knockback", pkb -> {
                                        new ToggleEditor(player, "Ignore immunities", "Ignore immunities", pi -> {
                                            set(player, list("damagepercent{p=" + amount + ";c=" + current + ";ia=" + ia + ";pkb=" + pkb + ";pi=" + pi + "}"));
                                        });
                                    });
                                });
                            });
                        }, 0.1);
                        break;
                    }

                    // Appends showentity with no options.
                    case "ShowEntity": {
                        set(player, list("showentity"));
                        break;
                    }

                    // Integer oxygen amount written as oxygen{amount=N}.
                    case "Oxygen": {
                        new InfiniteInventoryEditor<>(
                                Integer.class, player, "The amount of oxygen", XMaterial.LAPIS_BLOCK, oxygen -> {
                            set(player, list("oxygen{amount=" + oxygen + "}"));
                        });
                        break;
                    }

                    // Integer direction written as smoke{d=N}.
                    case "Smoke": {
                        new InfiniteInventoryEditor<>(
                                Integer.class, player, "Effect Direction", XMaterial.COMPASS, dir -> {
                            set(player, list("smoke{d=" + dir + "}"));
                        });
                        break;
                    }

                    // Written with the effect: prefix and no options.
                    case "Effect Explosion": {
                        set(player, list("effect:explosion"));
                        break;
                    }

                    // Float yield, then block-damage and fire toggles, giving
                    // explosion{y=4.0;bd=false;f=true}. Back exists only on the yield editor.
                    case "Explosion": {
                        new InfiniteInventoryEditor<>(
                                Float.class, player, "", XMaterial.DIAMOND_SWORD, power -> {
                            new ToggleEditor(player, "blockdamage", "blockdamage", bd -> {
                                new ToggleEditor(player, "fire", "fire", f -> {
                                    set(player, list("explosion{y=" + power + ";bd=" + bd + ";f=" + f + "}"));
                                });
                            });
                        }, () -> back(player));
                        break;
                    }

                    // Integer duration, then a Float offset, written as
                    // effect:enderbeam{d=..;y=..}.
                    case "Ender Beam": {
                        new InfiniteInventoryEditor<>(
                                Integer.class, player, "The Duration in Ticks", XMaterial.CLOCK, duration -> {
                            new InfiniteInventoryEditor<>(
                                    Float.class, player, "Vertical Offset", XMaterial.GOLDEN_SHOVEL, offset -> {
                                set(player, list("effect:enderbeam{d=" + duration + ";y=" + offset + "}"));
                            });
                        });
                        break;
                    }

                    // Typed amount written as currencygive{a=VALUE}; Currency Take below mirrors
                    // it with currencytake.
                    case "Currency Give": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a Currency value", amount -> {
                            switch(amount.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("currencygive{a=" + amount + "}"));
                        });
                        break;
                    }

                    case "Currency Take": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a Currency value", amount -> {
                            switch(amount.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("currencytake{a=" + amount + "}"));
                        });
                        break;
                    }

                    // Two Integer editors, damage and then health, then three toggles. The
                    // ignorearmor answer is written under key i.
                    case "Consume": {
                        new InfiniteInventoryEditor<>(
                                Integer.class, player, "", XMaterial.DIAMOND_SWORD, damage -> {
                            new InfiniteInventoryEditor<>(
                                    Integer.class, player, "", XMaterial.DIAMOND_SWORD, health -> {
                                new ToggleEditor(player, "preventknockback", "preventknockback", pkb -> {
                                    new ToggleEditor(player, "preventimmunity", "preventimmunity", pi -> {
                                        new ToggleEditor(player, "ignorearmor", "ignorearmor", ia -> {
                                            set(player, list("consume{d=" + damage + ";h=" + health + ";pkb=" + pkb + ";pi=" + pi + ";i=" + ia + "}"));
                                        });
                                    });
                                });
                            }, () -> {
                                back(player);
                            });
                        }, () -> {
                            back(player);
                        });
                        break;
                    }

                    // Lists GlowAPI colours, then asks for an Integer duration. The captured
                    // trigger supplies the colour name for effect:glow{c=COLOR;d=N}.
                    case "Glow": {
                        new InventoryEditor<>(
                                player, "", ArrayUtils.enumList(GlowAPI.Color.class), e -> e.name(),
                                XMaterial.RED_CARPET, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51: {
                                    back(player);
                                    break;
                                }

                                default: {
                                    new InfiniteInventoryEditor<>(
                                            Integer.class, player, "", XMaterial.DIAMOND_SWORD, amount -> {
                                        set(player, list("effect:glow{c=" + trigger.getItem().getItemMeta().getDisplayName() + ";d=" + amount + "}"));
                                    }, () -> back(player));
                                    break;
                                }
                            }
                        }, inv -> {
                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                        });
                        break;
                    }

                    case "Summon": {
                        break;
                    }

                    // Two chat prompts, both titled "Type a Bossbar name": the first answer
                    // becomes n and the second becomes d. An Integer value v, a colour and a style
                    // follow. Answers boss, Boss Fight and 100 with COLOR and STYLE give
                    // barCreate{n=boss;d=Boss Fight;v=100;c=COLOR;s=STYLE}.
                    case "BarCreate": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a Bossbar name", name -> {
                            switch(name.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ChatEditor(player, "Type a Bossbar name", barTitle -> {
                                switch(barTitle.toLowerCase()) {
                                    case "back": {
                                        back(player);
                                        return;
                                    }
                                }
                                new InfiniteInventoryEditor<>(
                                        Integer.class, player, "", integer -> {
                                    return XMaterial.DIAMOND_SWORD.parseItem();
                                }, integer -> {
                                    // The colour menu uses the bar enums of the target's
                                    // MythicMobs version (5.x mob or skill, 4.x mob or skill).
                                    if (mythicMob != null || mythicSkill != null) {
                                        // 5.x bar colours, each shown as wool from
                                        // XMatMM5.WoolColorItem. Picking one opens the style list,
                                        // and the colour trigger stays captured for the final
                                        // line.
                                        new InventoryEditor<>(
                                                player, "", ArrayUtils.enumList(AbstractBossBar.BarColor.class), color -> color.name(), color -> {
                                            return XMatMM5.WoolColorItem(color).parseItem();
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    new InventoryEditor<>(
                                                            player, "", ArrayUtils.enumList(AbstractBossBar.BarStyle.class), style -> style.name(), XMaterial.RED_CARPET, trigger2 -> {
                                                        switch (trigger2.getSlot()) {
                                                            case 51: {
                                                                back(player);
                                                                break;
                                                            }

                                                            default: {
                                                                set(player, list("barCreate{n=" + name + ";d=" + barTitle + ";v=" + integer + ";c=" + trigger.getItem().getItemMeta().getDisplayName() + ";s=" + trigger2.getItem().getItemMeta().getDisplayName() + "}"));
                                                                break;
                                                            }
                                                        }
                                                    }, inv -> {
                                                        inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                                    });
                                                    break;
                                                }
                                            }
                                        }, inv -> {
                                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    }
                                    // 4.x counterpart using the io.lumine.xikage AbstractBossBar
                                    // enums and XMatMM wool items, with the same flow and the same
                                    // line.
                                    if (mob != null || skill != null) {
                                        new InventoryEditor<>(
                                                player, "", ArrayUtils.enumList(io.lumine.xikage.mythicmobs.adapters.AbstractBossBar.BarColor.class), color -> color.name(), color -> {
                                            return XMatMM.WoolColorItem(color).parseItem();
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    new InventoryEditor<>(
                                                            player, "", ArrayUtils.enumList(io.lumine.xikage.mythicmobs.adapters.AbstractBossBar.BarStyle.class), style -> style.name(), XMaterial.RED_CARPET, trigger2 -> {
                                                        switch (trigger2.getSlot()) {
                                                            case 51: {
                                                                back(player);
                                                                break;
                                                            }

                                                            default: {
                                                                set(player, list("barCreate{n=" + name + ";d=" + barTitle + ";v=" + integer + ";c=" + trigger.getItem().getItemMeta().getDisplayName() + ";s=" + trigger2.getItem().getItemMeta().getDisplayName() + "}"));
                                                                break;
                                                            }
                                                        }
                                                    }, inv -> {
                                                        inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                                    });
                                                    break;
                                                }
                                            }
                                        }, inv -> {
                                            inv.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    }
                                }, 0.1, () -> back(player));
                            });
                        });
                        break;
                    }

                    // The same two name prompts and Integer value as BarCreate, without colour or
                    // style: barSet{n=..;d=..;v=..}.
                    case "BarSet": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a Bossbar name", name -> {
                            switch(name.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ChatEditor(player, "Type a Bossbar name", barTitle -> {
                                switch(barTitle.toLowerCase()) {
                                    case "back": {
                                        back(player);
                                        return;
                                    }
                                }
                                new InfiniteInventoryEditor<>(
                                        Integer.class, player, "", XMaterial.DIAMOND_SWORD, integer -> {
                                    set(player, list("barSet{n=" + name + ";d=" + barTitle + ";v=" + integer + "}"));
                                }, () -> back(player));
                            });
                        });
                        break;
                    }

                    // Typed bar name written as barRemove{n=NAME}.
                    case "BarRemove": {
                        player.closeInventory();
                        new ChatEditor(player, "Type a Bossbar name", name -> {
                            switch(name.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            set(player, list("barRemove{n=" + name + "}"));
                        });
                        break;
                    }

                    // Aura name and then stack count, both typed, giving
                    // auraremove{n=NAME;stacks=2}.
                    case "AuraRemove": {
                        player.closeInventory();
                        new ChatEditor(player, "Type an aura name", name -> {
                            switch(name.toLowerCase()) {
                                case "back": {
                                    back(player);
                                    return;
                                }
                            }
                            new ChatEditor(player, "Type a stack value", stack -> {
                                switch(stack.toLowerCase()) {
                                    case "back": {
                                        back(player);
                                        return;
                                    }
                                }
                                set(player, list("auraremove{n=" + name + ";stacks=" + stack + "}"));
                            });
                        });
                        break;
                    }

                    // A single Forcesync toggle written as closeinventory{forcesync=VALUE}.
                    case "Close Inventory": {
                        new ToggleEditor(player, "Forcesync", "Forcesync", sync -> {
                            set(player, list("closeinventory{forcesync=" + sync + "}"));
                        });
                        break;
                    }

                    // Needs LibsDisguises: when the hook is not enabled, the player gets a message
                    // and click returns before any menu opens. Otherwise a hopper offers Normal
                    // Disguise (slot 1, every DisguiseType) and Custom Disguise (slot 3, the
                    // custom disguises from DisguiseConfig). Both paths write disguise{d=NAME}
                    // from the clicked button's display name.
                    case "Disguise": {
                        if(!Hook.LIBSDISGUISES.isEnabled()) {
                            player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.LIBSDISGUISES.toString());
                            return;
                        }
                        new CustomInventoryEditor<>(
                                player, InventoryType.HOPPER, "", null,
                                Arrays.asList(inv -> {
                                    for(int i = 0; i < inv.getSize(); i++) {
                                        inv.setItem(i, blank);
                                    }
                                    createItem(inv, 1, XMaterial.ZOMBIE_HEAD, "Normal Disguise");
                                    createItem(inv, 3, XMaterial.ZOMBIE_HEAD, "Custom Disguise");
                                }), (inv, e, c, slot, current, cl) -> {
                            switch (slot) {
                                case 1: {
                                    // Normal path: each DisguiseType is a button with its icon
                                    // from XMatDisguise, named by Enum::name, so picking ZOMBIE
                                    // writes disguise{d=ZOMBIE}.
                                    new InventoryEditor<>(
                                            player, "", ArrayUtils.enumList(DisguiseType.class), Enum::name,
                                            d -> {
                                                return XMatDisguise.disguiseItem(d).parseItem();
                                            }, trigger -> {
                                        switch (trigger.getSlot()) {
                                            case 51: {
                                                back(player);
                                                break;
                                            }

                                            default: {
                                                set(player, list("disguise{d=" + trigger.getItem().getItemMeta().getDisplayName() + "}"));
                                                break;
                                            }
                                        }
                                    }, inv2 -> {
                                        inv2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                    });
                                    break;
                                }

                                case 3: {
                                    // With the 5.x class present, the keys of the custom disguise
                                    // map are listed. Each key's text comes from its private
                                    // permName field, read by reflection, and a failure prints the
                                    // trace and leaves the name null.
                                    try {
                                        Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                                        new InventoryEditor<>(
                                                player, "", new ArrayList<>(DisguiseConfig.getCustomDisguises().keySet()), v -> {
                                            String name = null;
                                            try {
                                                Field f1 = v.getClass().getDeclaredField("permName");
                                                f1.setAccessible(true);
                                                name = (String) f1.get(v);
                                            }catch(Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            return name;
                                        }, o -> {
                                            // Icon builder: reads the key's permName again, looks
                                            // the disguise up by that name and switches on its
                                            // type. A PLAYER disguise becomes a player head with
                                            // its skin; any other type uses XMatDisguise's icon
                                            // named after the key.
                                            Disguise disguise = null;
                                            String name = null;
                                            try {
                                                Field f = o.getClass().getDeclaredField("permName");
                                                f.setAccessible(true);
                                                name = (String) f.get(o);
                                                System.out.println(name);
                                                disguise = DisguiseAPI.getCustomDisguise((String) f.get(o));
                                            }catch(Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            DisguiseType type = disguise.getType();
                                            Disguise finalDisguise = disguise;
                                            switch (type) {
                                                case PLAYER: {
                                                    try {
                                                        // The head is built on a pool thread and awaited
                                                        // with get(). Any exception inside, such as an empty
                                                        // property list at get(0), surfaces as
                                                        // ExecutionException, and this icon is returned as
                                                        // null.
                                                        ItemStack final_item = CompletableFuture.supplyAsync(() -> {
                                                            PlayerDisguise playerDisguise = (PlayerDisguise) finalDisguise;
                                                            List<WrappedSignedProperty> properties = new ArrayList<>(playerDisguise.getGameProfile().getProperties().values());
                                                            // A new profile with a random UUID and no name
                                                            // receives only the first of the disguise profile's
                                                            // properties, stored under "textures", so the head
                                                            // shows that skin.
                                                            GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);

                                                            PropertyMap propertyMap = gameProfile.getProperties();
                                                            if (propertyMap == null) {
                                                                throw new IllegalStateException("Profile doesn't contain a property map");
                                                            }

                                                            propertyMap.put("textures", new Property("textures", properties.get(0).getValue()));

                                                            ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
                                                            ItemMeta headMeta = head.getItemMeta();
                                                            headMeta.setDisplayName(playerDisguise.getName());

                                                            // The profile is written into the meta's profile
                                                            // field by reflection, then the meta is set back on
                                                            // the item, since Bukkit's getItemMeta returns a
                                                            // copy.
                                                            Reflections.getField(headMeta.getClass(), "profile", GameProfile.class).set(headMeta, gameProfile);

                                                            head.setItemMeta(headMeta);
                                                            return head;
                                                        }).get();

                                                        return final_item;
                                                    }catch(Exception e2) {
                                                        e2.printStackTrace();
                                                        return null;
                                                    }
                                                }
                                                default: {
                                                    return createItem(XMatDisguise.disguiseItem(type), name);
                                                }
                                            }
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    set(player, list("disguise{d=" + trigger.getItem().getItemMeta().getDisplayName() + "}"));
                                                    break;
                                                }
                                            }
                                        }, inv2 -> {
                                            inv2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    }catch(Exception e1) {
                                        try {
                                            // Which collection is listed depends on the
                                            // LibsDisguises version. NumberFormat.parse reads the
                                            // longest leading number that Locale.ROOT
                                            // accepts, with "." as the decimal separator: "9.9.3"
                                            // reads as 9.9 and lists the map's keys, while
                                            // "10.0.25" reads as 10.0 and lists the values
                                            // resolved through DisguiseAPI::getCustomDisguise. A
                                            // version string that starts with no digits throws
                                            // ParseException, and the catch below prints it.
                                            new InventoryEditor<>(
                                                    player, "", NumberFormat.getInstance(Locale.ROOT).parse(Hook.LIBSDISGUISES.getVersion()).doubleValue() < 10 ? new ArrayList<>(DisguiseConfig.getCustomDisguises().keySet()) : ArrayUtils.getList(new ArrayList<>(DisguiseConfig.getCustomDisguises().values()), DisguiseAPI::getCustomDisguise), o -> o.toString(), o -> {
                                                // Icon builder for the non-5.x branch: each entry's
                                                // toString is looked up with
                                                // DisguiseAPI.getCustomDisguise, and icons follow
                                                // the same PLAYER/other split. Here non-player icons
                                                // are named after the disguise type, and the player
                                                // head gets no display name.
                                                Disguise disguise = DisguiseAPI.getCustomDisguise(o.toString());
                                                DisguiseType finalType = disguise.getType();
                                                switch(finalType) {
                                                    case PLAYER: {
                                                        try {
                                                            ItemStack final_item = CompletableFuture.supplyAsync(() -> {
                                                                PlayerDisguise playerDisguise = (PlayerDisguise) disguise;
                                                                List<WrappedSignedProperty> properties = new ArrayList<>(playerDisguise.getGameProfile().getProperties().values());
                                                                GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);

                                                                PropertyMap propertyMap = gameProfile.getProperties();
                                                                if (propertyMap == null) {
                                                                    throw new IllegalStateException("Profile doesn't contain a property map");
                                                                }

                                                                propertyMap.put("textures", new Property("textures", properties.get(0).getValue()));

                                                                ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
                                                                ItemMeta headMeta = head.getItemMeta();

                                                                Reflections.getField(headMeta.getClass(), "profile", GameProfile.class).set(headMeta, gameProfile);

                                                                head.setItemMeta(headMeta);
                                                                return head;
                                                            }).get();
                                                            return final_item;
                                                        }catch(Exception e2) {
                                                            e2.printStackTrace();
                                                            return null;
                                                        }
                                                    }

                                                    default: {
                                                        // Non-player custom disguises get the generic icon
                                                        // for their type, so several custom disguises of one
                                                        // type share an icon and a label.
                                                        return createItem(XMatDisguise.disguiseItem(finalType).parseItem(), finalType.name());
                                                    }
                                                }
                                            }, trigger -> {
                                                switch (trigger.getSlot()) {
                                                    case 51: {
                                                        back(player);
                                                        break;
                                                    }

                                                    default: {
                                                        set(player, list("disguise{d=" + trigger.getItem().getItemMeta().getDisplayName() + "}"));
                                                        break;
                                                    }
                                                }
                                            }, inv2 -> {
                                                inv2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                            });
                                        }catch(Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    break;
                                }
                            }
                        });
                        break;
                    }

                    // Same flow as Disguise, with the same LibsDisguises check and the same 5.x
                    // and 4.x branches, but it writes disguisetarget{d=NAME}.
                    case "DisguiseTarget": {
                        if(!Hook.LIBSDISGUISES.isEnabled()) {
                            player.sendMessage(ChatColor.GOLD + "[MythicMobsGUI] " + ChatColor.GREEN + "Please Install " + Hook.LIBSDISGUISES.toString());
                            return;
                        }
                        new CustomInventoryEditor<>(
                                player, InventoryType.HOPPER, "", null,
                                Arrays.asList(inv -> {
                                    for(int i = 0; i < inv.getSize(); i++) {
                                        inv.setItem(i, blank);
                                    }
                                    createItem(inv, 1, XMaterial.ZOMBIE_HEAD, "Normal Disguise");
                                    createItem(inv, 3, XMaterial.ZOMBIE_HEAD, "Custom Disguise");
                                }), (inv, e, c, slot, current, cl) -> {
                            switch (slot) {
                                case 1: {
                                    new InventoryEditor<>(
                                            player, "", ArrayUtils.enumList(DisguiseType.class), Enum::name,
                                            d -> {
                                                return XMatDisguise.disguiseItem(d).parseItem();
                                            }, trigger -> {
                                        switch (trigger.getSlot()) {
                                            case 51: {
                                                back(player);
                                                break;
                                            }

                                            default: {
                                                set(player, list("disguisetarget{d=" + trigger.getItem().getItemMeta().getDisplayName() + "}"));
                                                break;
                                            }
                                        }
                                    }, inv2 -> {
                                        inv2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                    });
                                    break;
                                }

                                case 3: {
                                    try {
                                        Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                                        new InventoryEditor<>(
                                                player, "", new ArrayList<>(DisguiseConfig.getCustomDisguises().keySet()), v -> {
                                            String name = null;
                                            try {
                                                Field f1 = v.getClass().getDeclaredField("permName");
                                                f1.setAccessible(true);
                                                name = (String) f1.get(v);
                                            }catch(Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            return name;
                                        }, o -> {
                                            Disguise disguise = null;
                                            String name = null;
                                            try {
                                                Field f = o.getClass().getDeclaredField("permName");
                                                f.setAccessible(true);
                                                name = (String) f.get(o);
                                                disguise = DisguiseAPI.getCustomDisguise((String) f.get(o));
                                            }catch(Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            DisguiseType type = disguise.getType();
                                            Disguise finalDisguise = disguise;
                                            switch (type) {
                                                case PLAYER: {
                                                    try {
                                                        ItemStack final_item = CompletableFuture.supplyAsync(() -> {
                                                            PlayerDisguise playerDisguise = (PlayerDisguise) finalDisguise;
                                                            List<WrappedSignedProperty> properties = new ArrayList<>(playerDisguise.getGameProfile().getProperties().values());
                                                            GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);

                                                            PropertyMap propertyMap = gameProfile.getProperties();
                                                            if (propertyMap == null) {
                                                                throw new IllegalStateException("Profile doesn't contain a property map");
                                                            }

                                                            propertyMap.put("textures", new Property("textures", properties.get(0).getValue()));

                                                            ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
                                                            ItemMeta headMeta = head.getItemMeta();
                                                            headMeta.setDisplayName(playerDisguise.getName());

                                                            Reflections.getField(headMeta.getClass(), "profile", GameProfile.class).set(headMeta, gameProfile);

                                                            head.setItemMeta(headMeta);
                                                            return head;
                                                        }).get();

                                                        return final_item;
                                                    }catch(Exception e2) {
                                                        e2.printStackTrace();
                                                        return null;
                                                    }
                                                }
                                                default: {
                                                    return createItem(XMatDisguise.disguiseItem(type), name);
                                                }
                                            }
                                        }, trigger -> {
                                            switch (trigger.getSlot()) {
                                                case 51: {
                                                    back(player);
                                                    break;
                                                }

                                                default: {
                                                    set(player, list("disguisetarget{d=" + trigger.getItem().getItemMeta().getDisplayName() + "}"));
                                                    break;
                                                }
                                            }
                                        }, inv2 -> {
                                            inv2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                        });
                                    }catch(Exception e1) {
                                        try {
                                            // Version-dependent list, as in Disguise: a
                                            // LibsDisguises version below 10 lists the map's keys,
                                            // and a later one lists the values resolved through
                                            // DisguiseAPI.
                                            new InventoryEditor<>(
                                                    player, "", NumberFormat.getInstance(Locale.ROOT).parse(Hook.LIBSDISGUISES.getVersion()).doubleValue() < 10 ? new ArrayList<>(DisguiseConfig.getCustomDisguises().keySet()) : ArrayUtils.getList(new ArrayList<>(DisguiseConfig.getCustomDisguises().values()), DisguiseAPI::getCustomDisguise), o -> o.toString(), o -> {
                                                Disguise disguise = DisguiseAPI.getCustomDisguise(o.toString());
                                                DisguiseType finalType = disguise.getType();
                                                switch(finalType) {
                                                    case PLAYER: {
                                                        try {
                                                            ItemStack final_item = CompletableFuture.supplyAsync(() -> {
                                                                PlayerDisguise playerDisguise = (PlayerDisguise) disguise;
                                                                List<WrappedSignedProperty> properties = new ArrayList<>(playerDisguise.getGameProfile().getProperties().values());
                                                                GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);

                                                                PropertyMap propertyMap = gameProfile.getProperties();
                                                                if (propertyMap == null) {
                                                                    throw new IllegalStateException("Profile doesn't contain a property map");
                                                                }

                                                                propertyMap.put("textures", new Property("textures", properties.get(0).getValue()));

                                                                ItemStack head = new ItemStack(XMaterial.PLAYER_HEAD.parseItem());
                                                                ItemMeta headMeta = head.getItemMeta();

                                                                Reflections.getField(headMeta.getClass(), "profile", GameProfile.class).set(headMeta, gameProfile);

                                                                head.setItemMeta(headMeta);
                                                                return head;
                                                            }).get();
                                                            return final_item;
                                                        }catch(Exception e2) {
                                                            e2.printStackTrace();
                                                            return null;
                                                        }
                                                    }

                                                    default: {
                                                        return createItem(XMatDisguise.disguiseItem(finalType).parseItem(), finalType.name());
                                                    }
                                                }
                                            }, trigger -> {
                                                switch (trigger.getSlot()) {
                                                    case 51: {
                                                        back(player);
                                                        break;
                                                    }

                                                    default: {
                                                        set(player, list("disguisetarget{d=" + trigger.getItem().getItemMeta().getDisplayName() + "}"));
                                                        break;
                                                    }
                                                }
                                            }, inv2 -> {
                                                inv2.addinteractableSlot(51, XMaterial.BARRIER, "Back");
                                            });
                                        }catch(Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    break;
                                }
                            }
                        });
                        break;
                    }
                }
                    // Ends the default branch after the inner switch; a display name that matches
                    // no case reaches here and does nothing.
                    break;
            }
        }
    }

}
