package fr.selrirel.mythicmobsgui.utils;

import com.cryptomorin.xseries.XMaterial;
import com.ticxo.modelengine.api.ModelEngineAPI;
import com.ticxo.modelengine.api.model.ActiveModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;

import static fr.selrirel.mythicmobsgui.utils.ArrayUtils.convertStreamToList;
import static fr.selrirel.mythicmobsgui.utils.ArrayUtils.sortList;
import static fr.selrirel.mythicmobsgui.utils.FilterFactory.filter;
import static fr.selrirel.mythicmobsgui.utils.InventoryUtils.createItem;

/**
 * Builds the filter GUIs for ModelEngine 4 model names and animation names. Each target has two
 * overloads: one starts with an empty filter map, the other reopens with a narrowed list and that
 * same map.
 */
public class FilterUtilsMEG4 {
    /**
     * Open a GUI to filter ModelEngine 4 model
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void megfilter(Player player, String title, Consumer<String> callback, Runnable fallback){
        // One map serves the whole filter session. It is handed to every reopen, so the "name"
        // typed in chat survives and appears on the label.
        HashMap<String,Object> filter = new HashMap<>();
        // Entries are plain keys, sorted by themselves and all shown with the same dragon head
        // icon. The label and back items sit in slots 0 and 26, and the click handler below reacts
        // only to those two slots.
        FilterFactory.filterListGUI(player,title,1, sortList(convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()),e->e), e->e,e->null, e->XMaterial.DRAGON_HEAD.parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6Model Name contains: ");
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    // The inventory is closed first so the player can type the name in chat.
                    player.closeInventory();
                    new ChatEditor(player,"Type a Model name",e->{
                        filter.put("name",e);
                        // The match is a case-sensitive substring test on l, the list the handler
                        // receives. Empty input matches every key.
                        megfilter(player,title,filter(l,mob->mob.contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back here starts over: the key list and the filter map are both rebuilt.
                    megfilter(player,title,callback,fallback);
                    break;
            }
        });
    }

    /**
     * Open a GUI to filter ModelEngine 4 model
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     *
     */
    public static void megfilter(Player player, String title, List<String> list, HashMap<String,Object> filter, Consumer<String> callback, Runnable fallback){
        // The full sorted key list is read from the registry again on every reopen. list is passed
        // beside it.
        FilterFactory.filterListGUI(player,title,1, sortList(convertStreamToList(ModelEngineAPI.getAPI().getModelRegistry().getKeys()),e->e),list,filter,e->e,e->null, e->XMaterial.DRAGON_HEAD.parseItem(),callback,fallback,Arrays.asList(inv->{
            // On the chat path "name" is stored before this overload opens, so the label shows the
            // typed text.
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6Model Name contains: §f"+filter.get("name"));
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a Model name",e->{
                        filter.put("name",e);
                        megfilter(player,title,filter(l,mob->mob.contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    // Back reopens with the same list and map, so the typed filter stays in place.
                    megfilter(player,title,list,filter,callback,fallback);
                    break;
            }
        });
    }

    /**
     * Open a GUI to filter ModelEngine 4 animation
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     * @param model : the ActiveModel for the needed BlueprintAnimation
     *
     */
    public static void animationfilter(Player player, String title, ActiveModel model, Consumer<String> callback, Runnable fallback){
        HashMap<String,Object> filter = new HashMap<>();
        // Only the animations of this model's blueprint are listed. model is passed to every
        // reopen so the list stays tied to the same model.
        FilterFactory.filterListGUI(player,title,1, sortList(convertStreamToList(model.getBlueprint().getAnimations().keySet()),e->e),e->e,e->null, e->XMaterial.DRAGON_HEAD.parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6Animation Name contains: ");
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a Animation name",e->{
                        filter.put("name",e);
                        animationfilter(player,title,model,filter(l,mob->mob.contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    animationfilter(player,title,model,callback,fallback);
                    break;
            }
        });
    }
    /**
     * Open a GUI to filter ModelEngine 4 animation
     * @param player : to open the GUI
     * @param title : GUI Title
     * @param callback : function to execute when an item is clicked
     * @param fallback : function to execute when an item is clicked with the wrong click
     * @param model : the ActiveModel for the needed BlueprintAnimation
     *
     */
    public static void animationfilter(Player player, String title, ActiveModel model, List<String> list, HashMap<String,Object> filter, Consumer<String> callback, Runnable fallback){
        FilterFactory.filterListGUI(player,title,1, sortList(convertStreamToList(model.getBlueprint().getAnimations().keySet()),e->e),list,filter,e->e,e->null, e->XMaterial.DRAGON_HEAD.parseItem(),callback,fallback,Arrays.asList(inv->{
            createItem(inv,0, XMaterial.NAME_TAG.parseItem(),"§6Animation Name contains: §f"+filter.get("name"));
            createItem(inv,26,XMaterial.BARRIER.parseItem(),"back");
        }),(inv,event,l,slot,it,click)->{
            switch (slot){
                case 0:
                    player.closeInventory();
                    new ChatEditor(player,"Type a Animation name",e->{
                        filter.put("name",e);
                        // Same substring test as for models: case-sensitive, and empty input keeps
                        // every animation.
                        animationfilter(player,title,model,filter(l,mob->mob.contains(e)),filter,callback,fallback);
                    });
                    break;
                case 26:
                    animationfilter(player,title,model,list,filter,callback,fallback);
                    break;
            }
        });
    }
}
