/*
 * Shows a 54-slot inventory that lists random spawners, 45 per page above a bottom row of
 * controls. The constructor opens the inventory at once and fills it from a background task. That
 * task takes the list from the filter if one is given. Otherwise it loads the list and sorts it by
 * name. Loading, drawing and clicking all probe for the newer MythicMobs classes first and fall
 * back to the older API when anything in that attempt throws. All of them read the same page
 * number and list.
 */
package fr.selrirel.mythicmobsgui.guis.randomspawner;

import fr.selrirel.mythicmobsgui.guis.DefaultSelectorGUI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI;
import fr.selrirel.mythicmobsgui.guis.FilterAPI5;
import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.ChatEditor;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.core.config.MythicConfigImpl;
import io.lumine.mythic.core.spawning.random.RandomSpawner;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Cette classe cr√© une classe GUI affichant une page de la liste des RandomSpawner
 *
 */
public class MythicMobsRandomSpawnersListGUI extends GUI {

    /**
     * Page number starting at 1, so the first list index on the page is (page - 1) * 45.
     */
    private int page;
    /**
     * Holds the newer or the older RandomSpawner type depending on which API loaded it; the casts
     * in setItems and click rely on that same choice.
     */
    private List<?> randomspawners;
    private Filter<?> f;

    /**
     * The inventory is opened right away, while randomspawners is only assigned inside the
     * asynchronous task, which then draws the items.
     */
    public MythicMobsRandomSpawnersListGUI(Player p, int page, Filter<?> f) {
        super(p, 54, "RandomSpawners List");
        this.page = page;
        this.f = f;
        CompletableFuture.runAsync(() -> {
            if (f == null) {
                try {
                    // If this class lookup or the newer loader throws, the catch loads the list
                    // through the older Utils helpers instead.
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                    this.randomspawners = ArrayUtils.sortList(Utils5.getRandomspawnerList(), RandomSpawner::getName);
                } catch (Exception ignored) {
                    this.randomspawners = ArrayUtils.sortList(Utils.getRandomspawnerList(), Utils::getName);
                }
            } else {
                // A filtered list is used exactly as the filter returns it, with no sorting
                // applied here.
                this.randomspawners = f.getTs();
            }
            setItems();
        });
        p.openInventory(inv);
    }

    public MythicMobsRandomSpawnersListGUI(Player p, Filter<?> f) {
        this(p, 1, f);
    }

    public MythicMobsRandomSpawnersListGUI(Player p, int page) {
        this(p, page, null);
    }

    public MythicMobsRandomSpawnersListGUI(Player p) {
        this(p, 1, null);
    }

    @Override
    protected void setItems() {
        inv.clear();
        // The page is drawn only when its first index falls inside the list; with 100 spawners,
        // page 3 starts at 90, so 10 entries are shown.
        if (randomspawners.size() > (page - 1) * 45) {
            int j = 0;
            // Each entry goes to slot i - 45 * (page - 1); on page 2, index 45 lands in slot 0.
            for (int i = (page - 1) * 45; i < randomspawners.size(); i++) {
                try {
                    // The probe runs for every entry; a missing class or a failed cast or config
                    // lookup sends that entry to the older-API branch.
                    Class.forName("io.lumine.mythic.core.spawning.random.RandomSpawner");
                    RandomSpawner random = (RandomSpawner) randomspawners.get(i);
                    MythicConfigImpl tmpConfiguration = Utils5.getRandomSpawnerMythicConfig(random);
                    createItem(inv, i - 45 * (page - 1), XMaterial.SPAWNER.parseItem(), random.getName(), "§6File: §a" + tmpConfiguration.getFile().getName(), "§6Action: §a" + (random.getAction() != null ? random.getAction().name() : "null"), "§6Type: §a" + tmpConfiguration.getString("Type"), "§6Level: §a" + random.getLevel(), "§6Chance: §a" + random.getChance(), "§6Priority: §a" + random.getPriority(), "§6UseWorldScaling: §a" + tmpConfiguration.getString("UseWorldScaling"), "§6Worlds: §a" + tmpConfiguration.getString("Worlds"), "§6Biomes: §a" + tmpConfiguration.getString("Biomes"), "§6Reason: §a" + tmpConfiguration.getString("Reason"), "§6PointType: §a" + tmpConfiguration.getString("PointType"));
                } catch (Exception ignored) {
                    io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner random = (io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner) randomspawners.get(i);
                    io.lumine.xikage.mythicmobs.io.MythicConfig tmpConfiguration = Utils.getRandomSpawnerMythicConfig(random);
                    createItem(inv, i - 45 * (page - 1), XMaterial.SPAWNER.parseItem(), Utils.getName(random), "§6File: §a" + tmpConfiguration.getFile().getName(), "§6Action: §a" + (random.getAction() != null ? random.getAction().name() : "null"), "§6Type: §a" + tmpConfiguration.getString("Type"), "§6Level: §a" + Utils.getLevel(random), "§6Chance: §a" + Utils.getChance(random), "§6Priority: §a" + Utils.getPriority(random), "§6UseWorldScaling: §a" + tmpConfiguration.getString("UseWorldScaling"), "§6Worlds: §a" + tmpConfiguration.getString("Worlds"), "§6Biomes: §a" + tmpConfiguration.getString("Biomes"), "§6Reason: §a" + tmpConfiguration.getString("Reason"), "§6PointType: §a" + tmpConfiguration.getString("PointType"));
                }
                // j counts the entries placed so far, so at most 45 are drawn and none spill into
                // the control row.
                if (++j == 45) break;
            }
        }
        // Blanks fill the whole bottom row first so the page controls and buttons placed
        // afterwards overwrite only their own slots.
        for (int i = 45; i < 54; i++) {
            createItem(inv, i, blank);
        }
        itemPage(inv, page, randomspawners, "§6Current Page: §a" + page, "§6Number of RandomSpawners can be selected: §a" + randomspawners.size());

        //Filter
        createItem(inv, 49, XMaterial.COMPASS, "Filter", "Click To Filter");
        //Create
        createItem(inv, 47, XMaterial.EMERALD, "§2Create a new RandomSpawner", "§a>>Click To create a new RandomSpawner<<");
        //Back
        createItem(inv, 51, XMaterial.BARRIER, "Back");
    }

    @Override
    public void click(Player p, int raw, ItemStack i, ClickType click) {
        // Any slot outside 45 to 53 counts as a list entry at index (page - 1) * 45 + raw; on page
        // 2, slot 3 maps to index 48.
        if (raw < 45 || raw > 53) {
            try {
                Class.forName("io.lumine.mythic.core.spawning.random.RandomSpawner");
                RandomSpawner tmp = (RandomSpawner) randomspawners.get((page - 1) * 45 + raw);
                new MythicMobsRandomSpawnersGUI(p, tmp, page, Utils5.getRandomSpawnerMythicConfig(tmp), f);
            } catch (Exception ignored) {
                io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner tmp = (io.lumine.xikage.mythicmobs.spawning.random.RandomSpawner) randomspawners.get((page - 1) * 45 + raw);
                new MythicMobsRandomSpawnersGUI(p, tmp, page, Utils.getRandomSpawnerMythicConfig(tmp), f);
            }
            return;
        }
        switch (raw) {
            // Previous page; nothing happens on page 1.
            case 45:
                if (page != 1) {
                    page--;
                    setItems();
                }
                break;
            case 46:
            // These bottom-row slots only hold blank filler and do nothing.
            case 48:
            case 50:
            case 52:
                break;
            case 47:
                p.closeInventory();
                // Two chat prompts run one after the other, first for the file name and then for
                // the spawner name, and both answers are passed to the create call.
                new ChatEditor(p, "Type a file name", string -> new ChatEditor(p, "Type a name", string1 -> {
                    try {
                        Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
                        Utils5.createRandomSpawner(p, string, string1);
                    } catch (Exception ignored) {
                        Utils.createRandomSpawner(p, string, string1);
                    }
                }));
                break;
            case 49:
                try {
                    Class.forName("io.lumine.mythic.bukkit.MythicBukkit");

                    // A middle click reopens an unfiltered first page. Any other click opens the
                    // filter screen with the current list, or with the existing filter's lists so
                    // that earlier choices carry over.
                    switch (click) {
                        case MIDDLE: {
                            new MythicMobsRandomSpawnersListGUI(p);
                            break;
                        }
                        case RIGHT:
                        case LEFT:
                        default: {
                            if (f == null) {
                                new FilterAPI5(p, FilterAPI5.FilterType.MYTHICRANDOMSPAWNER, randomspawners);
                            } else {
                                new FilterAPI5(p, FilterAPI5.FilterType.MYTHICRANDOMSPAWNER, f.getTs(), f.getObjs());
                            }
                            break;
                        }
                    }
                } catch (Exception ignored) {
                    // This repeats the same click handling against the older filter API.
                    switch (click) {
                        case MIDDLE: {
                            new MythicMobsRandomSpawnersListGUI(p);
                            break;
                        }
                        case RIGHT:
                        case LEFT:
                        default: {
                            if (f == null) {
                                new FilterAPI(p, FilterAPI.FilterType.MYTHICRANDOMSPAWNER, randomspawners);
                            } else {
                                new FilterAPI(p, FilterAPI.FilterType.MYTHICRANDOMSPAWNER, f.getTs(), f.getObjs());
                            }
                            break;
                        }
                    }
                }
                break;
            case 51:
                //Back
                new DefaultSelectorGUI(p);
                break;
            case 53:
                // Next page opens only when entries exist beyond this page; with 90 spawners on
                // page 2, 90 > 90 is false, so there is no page 3.
                if (randomspawners.size() > page * 45) {
                    page++;
                    setItems();
                }
                break;
        }
    }

}
