package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import io.lumine.xikage.mythicmobs.MythicMobs;
import io.lumine.xikage.mythicmobs.items.MythicItem;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;
import io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType;
import io.lumine.xikage.mythicmobs.spawning.spawners.MythicSpawner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.entity.Player;

import static fr.selrirel.mythicmobsgui.utils.ArrayUtils.enumList;
import static fr.selrirel.mythicmobsgui.utils.ArrayUtils.sortList;
import static fr.selrirel.mythicmobsgui.utils.FilterFactory.filter;
import static fr.selrirel.mythicmobsgui.utils.InventoryUtils.createItem;

/**
 * Same two-overload pattern as the ModelEngine filters, for mobs, entity types, items and
 * spawners. The first overload of each pair starts with an empty filter map; the second reopens
 * with the narrowed list and the same map.
 */
public class FilterUtilsMM {
    /**
     * Open a GUI to filter MythicMob
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void mmfilter(Player player, String title, Consumer<MythicMob> callback, Runnable fallback){
        // One map per session, passed to every reopen so the typed "name" is kept and shown on the
        // label.
        HashMap<String,Object> filter = new HashMap<>();
        // The same function sorts the list and names each entry, so the order follows the names
        // the player reads.
        Function<MythicMob,String> finalname = MythicMob::getInternalName;
        FilterFactory.filterListGUI(player,title,1, sortList(Utils.getMMList(), finalname),finalname,e->null, e->XMatMM.mobItem(e).parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6InternalName Contains: ");
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a name",e->{
                        filter.put("name",e);
                        // Matching is a case-sensitive substring test on the internal name of each
                        // mob in l. Empty input keeps every mob.
                        mmfilter(player,title,filter(l,mob->mob.getInternalName().contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back here starts over with a fresh list and an empty filter map.
                    mmfilter(player,title,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter MythicMob
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void mmfilter(Player player, String title,List<MythicMob> list, HashMap<String,Object> filter, Consumer<MythicMob> callback, Runnable fallback){
        Function<MythicMob,String> finalname = MythicMob::getInternalName;
        // The full mob list is fetched and sorted again on every reopen. list is passed beside it.
        FilterFactory.filterListGUI(player,title,1, sortList(Utils.getMMList(), finalname),list,filter,finalname,e->null, e->XMatMM.mobItem(e).parseItem(),callback,fallback,Arrays.asList(inv->{
            // On the chat path "name" is stored before this overload opens, so the label shows the
            // typed text.
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6InternalName Contains: §f"+filter.get("name"));
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a name",e->{
                        filter.put("name",e);
                        mmfilter(player,title,filter(l,mob->mob.getInternalName().contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back reopens with the same list and map, so the typed filter stays in place.
                    mmfilter(player,title,list,filter,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter Mythic Entity Type
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void mefilter(Player player, String title, Consumer<MythicEntityType> callback, Runnable fallback){
        HashMap<String,Object> filter = new HashMap<>();
        // Enum::name gives the declared constant name, the same text the chat filter is matched
        // against.
        Function<MythicEntityType,String> name = Enum::name;
        // Unlike the other lists, the enum constants are not passed through sortList here.
        FilterFactory.filterListGUI(player,title,1, enumList(MythicEntityType.class),name,e->null, e->XMatMM.mobItem(e).parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6Material Name contains: ");
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a MythicEntity Type name",e->{
                        // Input is upper-cased both when stored and when matched, so lower-case
                        // typing still finds constants declared in upper case, and the label shows
                        // the text as it was compared.
                        filter.put("name",e.toUpperCase());
                        mefilter(player,title,filter(l,mob->mob.name().contains(e.toUpperCase())),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back here starts over with all constants and an empty filter map.
                    mefilter(player,title,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter Mythic Entity Type
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void mefilter(Player player, String title,List<MythicEntityType> list, HashMap<String,Object> filter, Consumer<MythicEntityType> callback, Runnable fallback){
        Function<MythicEntityType,String> name = Enum::name;
        FilterFactory.filterListGUI(player,title,1, enumList(MythicEntityType.class),list,filter, name,e->null, e->XMatMM.mobItem(e).parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6Material Name contains: §f"+filter.get("name"));
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a MythicEntity Type name",e->{
                        filter.put("name",e.toUpperCase());
                        mefilter(player,title,filter(l,mob->mob.name().contains(e.toUpperCase())),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back reopens with the same list and map, so the typed filter stays in place.
                    mefilter(player,title,list,filter,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter MythicItem
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void mifilter(Player player, String title, Consumer<MythicItem> callback, Runnable fallback){
        HashMap<String,Object> filter = new HashMap<>();
        Function<MythicItem,String> finalname = MythicItem::getInternalName;
        // Each item is shown with its own item stack, looked up again by internal name whenever
        // the icon is built.
        FilterFactory.filterListGUI(player,title,1, sortList(Utils.getMIList(), finalname),finalname,e->null, e-> MythicMobs.inst().getItemManager().getItemStack(e.getInternalName()),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6InternalName Contains: ");
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a name",e->{
                        filter.put("name",e);
                        // Case-sensitive substring test on the item's internal name. Empty input
                        // keeps every item.
                        mifilter(player,title,filter(l,mob->mob.getInternalName().contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back here starts over with a fresh list and an empty filter map.
                    mifilter(player,title,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter MythicItem
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void mifilter(Player player, String title,List<MythicItem> list, HashMap<String,Object> filter, Consumer<MythicItem> callback, Runnable fallback){
        Function<MythicItem,String> finalname = MythicItem::getInternalName;
        // The full item list is fetched and sorted again on every reopen. list is passed beside
        // it.
        FilterFactory.filterListGUI(player,title,1, sortList(Utils.getMIList(), finalname),list,filter,finalname,e->null, e->MythicMobs.inst().getItemManager().getItemStack(e.getInternalName()),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6InternalName Contains: §f"+filter.get("name"));
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a name",e->{
                        filter.put("name",e);
                        mifilter(player,title,filter(l,mob->mob.getInternalName().contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back reopens with the same list and map, so the typed filter stays in place.
                    mifilter(player,title,list,filter,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter MythicSpawner
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void spawnerfilter(Player player, String title, Consumer<MythicSpawner> callback, Runnable fallback){
        HashMap<String,Object> filter = new HashMap<>();
        Function<MythicSpawner,String> finalN = MythicSpawner::getInternalName;
        // Every spawner is shown with the same spawner icon, so only the name tells them apart.
        FilterFactory.filterListGUI(player,title,1, sortList(Utils.getMSList(), finalN),finalN,e->null, e-> XMaterial.SPAWNER.parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6InternalName Contains: ");
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a name",e->{
                        filter.put("name",e);
                        // Case-sensitive substring test on the spawner's internal name. Empty
                        // input keeps every spawner.
                        spawnerfilter(player,title,filter(l,spawner->spawner.getInternalName().contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back here starts over with a fresh list and an empty filter map.
                    spawnerfilter(player,title,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter MythicSpawner
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void spawnerfilter(Player player, String title,List<MythicSpawner> list, HashMap<String,Object> filter, Consumer<MythicSpawner> callback, Runnable fallback){
        Function<MythicSpawner,String> finalN = MythicSpawner::getInternalName;
        // The full spawner list is fetched and sorted again on every reopen. list is passed beside
        // it.
        FilterFactory.filterListGUI(player,title,1, sortList(Utils.getMSList(), finalN),list,filter,finalN,e->null, e->XMaterial.SPAWNER.parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6InternalName Contains: §f"+filter.get("name"));
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a name",e->{
                        filter.put("name",e);
                        spawnerfilter(player,title,filter(l,spawner->spawner.getInternalName().contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back reopens with the same list and map, so the typed filter stays in place.
                    spawnerfilter(player,title,list,filter,callback,fallback);
                    break;
            }
        });
    }
}
