/*
 * Shows a paged chest menu of MythicMobs targeter templates and writes the chosen one into one
 * line of a skill's or mob's "Skills" list. Each of the four constructors binds the menu to a
 * legacy skill, a legacy mob, an API skill or an API mob, loads that target's config into mc or
 * implConfig, fills the slots through setItems and opens the inventory. click handles paging and
 * Back, then either saves a plain targeter at once or first collects its values through chained
 * chat, toggle, location, spawner or number editors. Each path rebuilds the Skills list and saves
 * it through Utils or Utils5, and answering "back" reopens a fresh menu without saving.
 */
package fr.selrirel.mythicmobsgui.guis;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.LocationEditor;
import fr.selrirel.mythicmobsgui.utils.ToggleEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.skills.Skill;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Each constructor sets exactly one of ms, mm, apiSkill and apiMob, and every save or navigation
 * branch tests all four in turn, so only the call for the bound target runs.
 */
public class TargeterGUI extends GUI {

    /**
     * page is 1-based and drives only this menu's paging; returnPage is never used here and is
     * only handed on to SkillsGUI, the save helpers and reopened menus.
     */
    private int page, returnPage;
    private Skill ms;
    private io.lumine.mythic.api.skills.Skill apiSkill;
    private MythicMob mm;
    private io.lumine.mythic.api.mobs.MythicMob apiMob;
    /**
     * The legacy constructors fill mc and the API constructors fill implConfig, so exactly one of
     * the two is non-null for a given menu.
     */
    private MythicConfig mc;
    private MythicConfigImpl implConfig;
    /**
     * The skill line being edited; it is matched by exact equality and removed before the new line
     * is appended, so if it matches no entry the new line is simply added.
     */
    private String arg;
    /**
     * Not read here; it is carried through to SkillsGUI, the save helpers and reopened menus.
     */
    private Filter<?> f;
    /**
     * Each entry becomes an item's display name and is also the key that click switches on, so an
     * entry and its case label must change together; '#' marks a value slot. The 39 entries fit
     * within the 45 item slots of page one.
     */
    private List<String> targeters = Arrays.asList("@Self", "@Target", "@Trigger", "@NearestPlayer{r=#}", "@WolfOwner", "@Owner", "@Mount", "@Parent", "@Children", "@Passenger", "@EIC{a=#;r=#;rot=#}", "@EIW", "@LivingEntitiesInRadius{r=#}", "@PIR{r=#}", "@World", "@Server", "@PlayersInRing{min=#;max=#}", "@PlayersNearOrigin{r=#}", "@EntitiesNearOrigin{r=#}", "@PNTL{r=#}", "@RTT", "@TT", "@ThreatTablePlayers", "@SelfLocation", "@Forward{f=#;y=#}", "@TargetLocation", "@TriggerLocation", "@Location{c=x,y,z}", "@Origin{yoffset=#}", "@Spawner{s=#}", "@PLIR{r=#}", "@Ring{radius=#;points=#}", "@Cone{angle=#;points=#;range=#;rotation=#;}", "@EntitiesInCone{angle=#;range=#;rotation=#;}", "@None", "@Line{r=#;fo=#}", "@EIL{r=#;fo=#}", "@LNTL{r=#}", "@RLNTE{a=#;r=#;s=#;minr=#;}");

    /**
     * page must be set before setItems because the drawing reads it; the 54 slots give five rows
     * of targeters plus one control row.
     */
    public TargeterGUI(Player p, Skill ms, int returnPage, String arg, Filter<?> f) {
        super(p, 54, ms.getInternalName());
        this.ms = ms;
        this.returnPage = returnPage;
        this.arg = arg;
        this.f = f;
        page = 1;
        mc = Utils.getSkillMythicConfig(ms);
        setItems();
        p.openInventory(inv);
    }

    /**
     * A legacy mob supplies its own config directly, with no lookup helper.
     */
    public TargeterGUI(Player p, MythicMob mm, int returnPage, String arg, Filter<?> f) {
        super(p, 54, mm.getInternalName());
        this.mm = mm;
        this.returnPage = returnPage;
        this.arg = arg;
        this.f = f;
        page = 1;
        mc = mm.getConfig();
        setItems();
        p.openInventory(inv);
    }

    /**
     * The API skill's config comes from the Utils5 lookup rather than from the skill itself.
     */
    public TargeterGUI(Player p, io.lumine.mythic.api.skills.Skill apiSkill, int returnPage, String arg, Filter<?> f) {
        super(p, 54, apiSkill.getInternalName());
        this.apiSkill = apiSkill;
        this.returnPage = returnPage;
        this.arg = arg;
        this.f = f;
        page = 1;
        implConfig = Utils5.getSkillMythicConfig(apiSkill);
        setItems();
        p.openInventory(inv);
    }

    /**
     * The cast requires the mob's config to be a MythicConfigImpl at runtime, otherwise
     * construction fails with a ClassCastException before anything is drawn.
     */
    public TargeterGUI(Player p, io.lumine.mythic.api.mobs.MythicMob apiMob, int returnPage, String arg, Filter<?> f) {
        super(p, 54, apiMob.getInternalName());
        this.apiMob = apiMob;
        this.returnPage = returnPage;
        this.arg = arg;
        this.f = f;
        page = 1;
        implConfig = (MythicConfigImpl) apiMob.getConfig();
        setItems();
        p.openInventory(inv);
    }

    @Override
    protected void setItems() {
        // Clearing first keeps items from a previous page out of the redraw.
        inv.clear();
        // Skips drawing when the page's first index is past the list end; for example page 2
        // starts at index 45, beyond the 39 entries.
        if (targeters.size() > ((page-1) * 45)) {
            int i = 0;
            // j starts at the page's first index and i counts placed items; stopping after 45
            // keeps targeters out of the bottom control row.
            for (int j = ((page - 1) * 45); j < targeters.size(); j++) {
                addItem(inv, XMaterial.BOW.parseItem(), targeters.get(j));
                if (++i == 45) break;
            }
        }
        // Fills slots 45 to 53 with the filler item first, then Back overwrites slot 51.
        for (int i = 45; i < 54; i++) {
            createItem(inv, i, blank);
        }
        createItem(inv, 51, XMaterial.BARRIER.parseItem(), "Back");
        // itemPage receives the page, the full list and two lore lines showing the current page
        // and the total count.
        itemPage(inv, page, targeters, "§6Current Page: §a" + page,
                "§6Total Targeters: §a" + targeters.size());
    }

    // Replaces the edited skill line with the same line using the given targeter
    private List<String> list(String s) {
        // The list is rebuilt from the stored config each time, so repeated calls start from the
        // saved state rather than from an earlier result.
        List<String> list = new ArrayList<>();
        try {
            // MythicMobs 5 present: use its config, otherwise fall back to the legacy one
            Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
            list = implConfig.getStringList("Skills");
        } catch(Exception e) {
            list = mc.getStringList("Skills");
        }
        // Removes every entry equal to arg; i-- re-checks the same index after the shift, so
        // adjacent duplicates are all removed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(arg)) {
                list.remove(i--);
            }
        }
        // When arg has exactly two space-separated parts, the second part with its leading space
        // becomes a suffix that stays after the targeter; with one part or three or more, arg2
        // stays empty and nothing is moved.
        String arg2 = "";
        if (arg.split(" ").length == 2) {
            arg2 = " "+arg.split(" ")[1];
        }
        // Because arg is a field, the stripped form persists for later back, spawner and
        // numeric-editor calls. For example "skill{s=Fire} ~onAttack" gives arg "skill{s=Fire}"
        // and the new line "skill{s=Fire} @Self ~onAttack".
        arg = arg.replace(arg2, "");
        // The rebuilt line is appended at the end of the list, not at the removed line's position.
        list.add(arg + " " + s + arg2);
        return list;
    }

    /**
     * Opens a new menu on page one for whichever target is bound; the current instance is not
     * reused, so its page is not kept.
     */
    private void back(Player p) {
        if (ms != null) new TargeterGUI(p, ms, returnPage, arg, f);
        if (apiSkill != null) new TargeterGUI(p, apiSkill, returnPage, arg, f);
        if (apiMob != null) new TargeterGUI(p, apiMob, returnPage, arg, f);
        if (mm != null) new TargeterGUI(p, mm, returnPage, arg, f);
    }

    @Override
    public void click(Player p, int slot, ItemStack current, ClickType click) {
        // Control row: 45 is previous, 53 is next and 51 returns to SkillsGUI, while the remaining
        // bottom slots are filler that do nothing.
        switch (slot) {
            case 45:
                // On page one nothing happens; otherwise the menu redraws in place and returns.
                if (page != 1) {
                    page--;
                    setItems();
                    return;
                }
                break;
            case 53:
                // Advances only if entries exist past this page, which needs more than 45 entries
                // for page two.
                if (targeters.size() > (page * 45)) {
                    page++;
                    setItems();
                    return;
                }
                break;
            case 51:
                // Leaves for the skill-line menu of the bound target, passing on returnPage and
                // the filter.
                if (ms != null) new SkillsGUI(p, ms, returnPage, f);
                if (apiSkill != null) new SkillsGUI(p, apiSkill, returnPage, f);
                if (apiMob != null) new SkillsGUI(p, apiMob, returnPage, f);
                if (mm != null) new SkillsGUI(p, mm, returnPage, f);
                break;
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 52:
                break;
            default:
                // Any other slot is treated as a targeter item, and its display name, the exact
                // template string from targeters, picks the branch.
                switch (current.getItemMeta().getDisplayName()) {
                    case "@PlayersInRing{min=#;max=#}":
                        // The menu is closed before the chat prompts, and each prompt's answer is
                        // captured by the lambdas that follow.
                        p.closeInventory();
                        new ChatEditor(p, "Type a min value", s -> {
                            // Typing back in any letter case at any prompt reopens this menu and
                            // saves nothing.
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            // The second prompt opens only after the first answer arrives, and the
                            // save runs in the innermost callback. Answers are inserted verbatim,
                            // so min 5 and max 10 give "@PlayersInRing{min=5;max=10}".
                            new ChatEditor(p, "Type a max value", s2 -> {
                                switch (s2.toLowerCase())
                                {
                                    case "back":
                                        back(p);
                                        return;
                                }
                                // The list(...) call sits inside each branch, so it runs only for
                                // the bound target.
                                if (ms != null) {
                                    Utils.saveMS(p, ms, returnPage, f, "Skills", list("@PlayersInRing{min="+s+";max="+s2+"}"));
                                }
                                if (apiSkill != null) {
                                    Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@PlayersInRing{min="+s+";max="+s2+"}"));
                                }
                                if (apiMob != null) {
                                    Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@PlayersInRing{min="+s+";max="+s2+"}"));
                                }
                                if (mm != null) {
                                    Utils.saveMM(p, mm, returnPage, f, "Skills", list("@PlayersInRing{min="+s+";max="+s2+"}"));
                                }
                            });
                        });
                        break;
                    case "@Ring{radius=#;points=#}":
                        p.closeInventory();
                        // Two prompts, radius then points; for example 3 and 12 give
                        // "@Ring{radius=3;points=12}".
                        new ChatEditor(p, "Type a radius", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            new ChatEditor(p, "Type points", s2 -> {
                                switch (s2.toLowerCase())
                                {
                                    case "back":
                                        back(p);
                                        return;
                                }
                                if (ms != null) {
                                    Utils.saveMS(p, ms, returnPage, f, "Skills", list("@Ring{radius="+s+";points="+s2+"}"));
                                }
                                if (apiSkill != null) {
                                    Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@Ring{radius="+s+";points="+s2+"}"));
                                }
                                if (apiMob != null) {
                                    Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@Ring{radius="+s+";points="+s2+"}"));
                                }
                                if (mm != null) {
                                    Utils.saveMM(p, mm, returnPage, f, "Skills", list("@Ring{radius="+s+";points="+s2+"}"));
                                }
                            });
                        });
                        break;
                    case "@Cone{angle=#;points=#;range=#;rotation=#;}":
                        p.closeInventory();
                        // Asks for angle, range and rotation only, and the written line has just
                        // those three keys, so 45, 10 and 0 give
                        // "@Cone{angle=45;range=10;rotation=0}".
                        new ChatEditor(p, "Type an angle value for the cone", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            new ChatEditor(p, "Type a range value for the cone", s2 -> {
                                switch (s2.toLowerCase())
                                {
                                    case "back":
                                        back(p);
                                        return;
                                }
                                new ChatEditor(p, "Type a rotation value for the cone", s3 -> {
                                    switch(s3.toLowerCase())
                                    {
                                        case "back":
                                            back(p);
                                            return;
                                    }
                                    if (ms != null) {
                                        Utils.saveMS(p, ms, returnPage, f, "Skills", list("@Cone{angle="+s+";range="+s2+";rotation="+s3+"}"));
                                    }
                                    if (apiSkill != null) {
                                        Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@Cone{angle="+s+";range="+s2+";rotation="+s3+"}"));
                                    }
                                    if (apiMob != null) {
                                        Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@Cone{angle="+s+";range="+s2+";rotation="+s3+"}"));
                                    }
                                    if (mm != null) {
                                        Utils.saveMM(p, mm, returnPage, f, "Skills", list("@Cone{angle="+s+";range="+s2+";rotation="+s3+"}"));
                                    }
                                });
                            });
                        });
                        break;
                    // Both the long and the short label share this path and always write the short
                    // form, so angle 30, range 8 and rotation 90 give "@EIC{a=30;r=8;rot=90}".
                    case "@EntitiesInCone{angle=#;range=#;rotation=#;}":
                    case "@EIC{a=#;r=#;rot=#}":
                        p.closeInventory();
                        new ChatEditor(p, "Type an angle value for the cone", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            new ChatEditor(p, "Type a range value for the cone", s2 -> {
                                switch (s2.toLowerCase())
                                {
                                    case "back":
                                        back(p);
                                        return;
                                }
                                new ChatEditor(p, "Type a rotation value for the cone", s3 -> {
                                    switch(s3.toLowerCase())
                                    {
                                        case "back":
                                            back(p);
                                            return;
                                    }
                                    if (ms != null) {
                                        Utils.saveMS(p, ms, returnPage, f, "Skills", list("@EIC{a="+s+";r="+s2+";rot="+s3+"}"));
                                    }
                                    if (apiSkill != null) {
                                        Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@EIC{a="+s+";r="+s2+";rot="+s3+"}"));
                                    }
                                    if (apiMob != null) {
                                        Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@EIC{a="+s+";r="+s2+";rot="+s3+"}"));
                                    }
                                    if (mm != null) {
                                        Utils.saveMM(p, mm, returnPage, f, "Skills", list("@EIC{a="+s+";r="+s2+";rot="+s3+"}"));
                                    }
                                });
                            });
                        });
                        break;
                    case "@Forward{f=#;y=#}":
                        p.closeInventory();
                        // Forward distance, then Y; for example 2 and 1 give "@Forward{f=2;y=1}".
                        new ChatEditor(p, "Type a forward value", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            new ChatEditor(p, "Type a Y value", s2 -> {
                                switch (s2.toLowerCase())
                                {
                                    case "back":
                                        back(p);
                                        return;
                                }
                                if (ms != null) {
                                    Utils.saveMS(p, ms, returnPage, f, "Skills", list("@Forward{f="+s+";y="+s2+"}"));
                                }
                                if (apiSkill != null) {
                                    Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@Forward{f="+s+";y="+s2+"}"));
                                }
                                if (apiMob != null) {
                                    Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@Forward{f="+s+";y="+s2+"}"));
                                }
                                if (mm != null) {
                                    Utils.saveMM(p, mm, returnPage, f, "Skills", list("@Forward{f="+s+";y="+s2+"}"));
                                }
                            });
                        });
                        break;
                    case "@Line{r=#;fo=#}":
                        p.closeInventory();
                        new ChatEditor(p, "Type a radius", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            // Only the radius prompt checks for back; the toggle's result is
                            // written straight in as fo, giving for example "@Line{r=5;fo=true}".
                            new ToggleEditor(p, "From Origin true or false ?", "Origin", s2 -> {
                                if (ms != null) {
                                    Utils.saveMS(p, ms, returnPage, f, "Skills", list("@Line{r="+s+";fo="+s2+"}"));
                                }
                                if (apiSkill != null) {
                                    Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@Line{r="+s+";fo="+s2+"}"));
                                }
                                if (apiMob != null) {
                                    Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@Line{r="+s+";fo="+s2+"}"));
                                }
                                if (mm != null) {
                                    Utils.saveMM(p, mm, returnPage, f, "Skills", list("@Line{r="+s+";fo="+s2+"}"));
                                }
                            });
                        });
                        break;
                    case "@EIL{r=#;fo=#}":
                        p.closeInventory();
                        new ChatEditor(p, "Type a radius", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            // Same radius-then-toggle flow as the line targeter, with the result
                            // written in the @EIL form.
                            new ToggleEditor(p, "From Origin true or false ?", "Origin", s2 -> {
                                if (ms != null) {
                                    Utils.saveMS(p, ms, returnPage, f, "Skills", list("@EIL{r="+s+";fo="+s2+"}"));
                                }
                                if (apiSkill != null) {
                                    Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@EIL{r="+s+";fo="+s2+"}"));
                                }
                                if (apiMob != null) {
                                    Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@EIL{r="+s+";fo="+s2+"}"));
                                }
                                if (mm != null) {
                                    Utils.saveMM(p, mm, returnPage, f, "Skills", list("@EIL{r="+s+";fo="+s2+"}"));
                                }
                            });
                        });
                        break;
                    case "@RLNTE{a=#;r=#;s=#;minr=#;}":
                        p.closeInventory();
                        // Four chained prompts (amount, radius, spacing, minimum radius), each
                        // able to cancel with back; the saved line keeps the trailing semicolon
                        // from the template.
                        new ChatEditor(p, "Type an amount", s -> {
                            switch (s.toLowerCase())
                            {
                                case "back":
                                    back(p);
                                    return;
                            }
                            new ChatEditor(p, "Type a radius", s2 -> {
                                switch (s2.toLowerCase())
                                {
                                    case "back":
                                        back(p);
                                        return;
                                }
                                new ChatEditor(p, "Type a a spacing", s3 -> {
                                    switch (s3.toLowerCase())
                                    {
                                        case "back":
                                            back(p);
                                            return;
                                    }
                                    new ChatEditor(p, "Type a minradius", s4 -> {
                                        switch (s4.toLowerCase())
                                        {
                                            case "back":
                                                back(p);
                                                return;
                                        }
                                        if (ms != null) {
                                            Utils.saveMS(p, ms, returnPage, f, "Skills", list("@RLNTE{a=" + s + ";r=" + s2 + ";s=" + s3 + ";minr=" + s4 + ";}"));
                                        }
                                        if (apiSkill != null) {
                                            Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@RLNTE{a=" + s + ";r=" + s2 + ";s=" + s3 + ";minr=" + s4 + ";}"));
                                        }
                                        if (apiMob != null) {
                                            Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@RLNTE{a=" + s + ";r=" + s2 + ";s=" + s3 + ";minr=" + s4 + ";}"));
                                        }
                                        if (mm != null) {
                                            Utils.saveMM(p, mm, returnPage, f, "Skills", list("@RLNTE{a=" + s + ";r=" + s2 + ";s=" + s3 + ";minr=" + s4 + ";}"));
                                        }
                                    });
                                });
                            });
                        });
                        break;
                    // The menu is not closed here; a single-point LocationEditor is opened with an
                    // emerald add item and the item in the player's inventory index 4.
                    case "@Location{c=x,y,z}":
                        new LocationEditor(p, 1, "Click on the emerald to set the location", createItem(XMaterial.EMERALD, "§2Add Point"), p.getInventory().getItem(4), s ->
                        {
                            // Only the first chosen point is used, and only its x, y and z are
                            // written, as doubles such as "@Location{c=10.5,64.0,-3.5}", so the
                            // world is not recorded.
                            Location l = s.get(0);
                            if (ms != null) {
                                Utils.saveMS(p, ms, returnPage, f, "Skills", list("@Location{c="+l.getX()+","+l.getY()+","+l.getZ()+"}"));
                            }
                            if (apiSkill != null) {
                                Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list("@Location{c="+l.getX()+","+l.getY()+","+l.getZ()+"}"));
                            }
                            if (apiMob != null) {
                                Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list("@Location{c="+l.getX()+","+l.getY()+","+l.getZ()+"}"));
                            }
                            if (mm != null) {
                                Utils.saveMM(p, mm, returnPage, f, "Skills", list("@Location{c="+l.getX()+","+l.getY()+","+l.getZ()+"}"));
                            }
                        });
                        break;
                    case "@Spawner{s=#}":
                        // Legacy targets list legacy spawners sorted by internal name, while API
                        // targets list the Utils5 sorted spawners; both show each spawner by its
                        // name.
                        if (ms != null || mm != null) {
                            new InventoryEditor<>(p, "", ArrayUtils.sortList(Utils.getMSList(), MythicSpawner::getInternalName), MythicSpawner::getName, XMaterial.SPAWNER, trigger -> {
                                // Slot 51 is the Back button added by the editor's setup callback
                                // below; any other slot is taken as a chosen spawner.
                                switch (trigger.getSlot()) {
                                    case 51:
                                        back(p);
                                        break;
                                    default:
                                        List<String> list = new ArrayList<>();
                                        // mc is the right source here because ms or mm being set
                                        // implies a legacy constructor filled it.
                                        list = mc.getStringList("Skills");
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).equals(arg)) {
                                                list.remove(i--);
                                            }
                                        }
                                        // Unlike list(), arg is not split into a suffix here, and
                                        // the spawner item's display name is appended as it is
                                        // rather than in the template form.
                                        list.add(arg + " " + trigger.getItem().getItemMeta().getDisplayName());
                                        if (ms != null) {
                                            Utils.saveMS(p, ms, returnPage, f, "Skills", list);
                                        }
                                        if (mm != null) {
                                            Utils.saveMM(p, mm, returnPage, f, "Skills", list);
                                        }
                                        break;
                                }
                            }, e -> e.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                        }
                        if (apiSkill != null || apiMob != null) {
                            new InventoryEditor<>(p, "", Utils5.getMS5SortedList(), io.lumine.mythic.core.spawning.spawners.MythicSpawner::getName, XMaterial.SPAWNER, trigger -> {
                                switch (trigger.getSlot()) {
                                    case 51:
                                        back(p);
                                        break;
                                    default:
                                        List<String> list = new ArrayList<>();
                                        // implConfig is the right source here because apiSkill or
                                        // apiMob being set implies an API constructor filled it.
                                        list = implConfig.getStringList("Skills");
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).equals(arg)) {
                                                list.remove(i--);
                                            }
                                        }
                                        list.add(arg + " " + trigger.getItem().getItemMeta().getDisplayName());
                                        if (apiSkill != null) {
                                            Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list);
                                        }
                                        if (apiMob != null) {
                                            Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list);
                                        }
                                        break;
                                }
                            }, e2 -> e2.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                        }
                        break;
                    // Single-value templates share one numeric editor; every '#' in the clicked
                    // name is replaced by the chosen Float, so @PIR{r=#} with 10 gives
                    // "@PIR{r=10.0}".
                    case "@Origin{yoffset=#}":
                    case "@LivingEntitiesInRadius{r=#}":
                    case "@NearestPlayer{r=#}":
                    case "@PLIR{r=#}":
                    case "@PNTL{r=#}":
                    case "@PlayersNearOrigin{r=#}":
                    case "@EntitiesNearOrigin{r=#}":
                    case "@LNTL{r=#}":
                    case "@PIR{r=#}":
                        new InfiniteInventoryEditor<>(Float.class, p, "", XMaterial.BOW, s -> {
                            List<String> list = new ArrayList<>();
                            // Same MythicBukkit-based config choice as list(), but without moving
                            // arg's second part after the targeter.
                            try {
                                Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                                list = implConfig.getStringList("Skills");
                            } catch(Exception e) {
                                list = mc.getStringList("Skills");
                            }
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).equals(arg)) {
                                    list.remove(i--);
                                }
                            }
                            // current is the item captured from this click, so the template used
                            // is the one that opened the editor.
                            list.add(arg + " " + current.getItemMeta().getDisplayName().replace("#", s+""));
                            if (ms != null) {
                                Utils.saveMS(p, ms, returnPage, f, "Skills", list);
                            }
                            if (apiSkill != null) {
                                Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list);
                            }
                            if (apiMob != null) {
                                Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list);
                            }
                            if (mm != null) {
                                Utils.saveMM(p, mm, returnPage, f, "Skills", list);
                            }
                        }, () -> {
                            // Cancelling the numeric editor reopens this menu on page one without
                            // saving.
                            back(p);
                        });
                        return;
                    // Every template with a '#' or a location has its own case above, so this
                    // branch only receives parameterless targeters such as @Self, saved
                    // immediately through list().
                    default:
                        if (ms != null) {
                            Utils.saveMS(p, ms, returnPage, f, "Skills", list(current.getItemMeta().getDisplayName()));
                        }
                        if (apiSkill != null) {
                            Utils5.saveMS(p, apiSkill, returnPage, f, "Skills", list(current.getItemMeta().getDisplayName()));
                        }
                        if (apiMob != null) {
                            Utils5.saveMM(p, apiMob, returnPage, f, "Skills", list(current.getItemMeta().getDisplayName()));
                        }
                        if (mm != null) {
                            Utils.saveMM(p, mm, returnPage, f, "Skills", list(current.getItemMeta().getDisplayName()));
                        }
                        break;
                }
        }
    }
}
