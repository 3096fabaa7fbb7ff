/*
 * Builds a 36-slot chest menu that shows and edits the Options section of one MythicMobs mob, for
 * either the xikage MythicMob with its MythicConfig or the api MythicMob with its config. setItems
 * copies current values into labelled items: common options in slots 0 to 26, a Baby toggle in 27,
 * entity-type options in 28 to 34, and Back in the last slot. click maps the same slot numbers
 * back to edits. Booleans are negated and written, numbers and enum choices open editor screens
 * whose callbacks save, and a few slots edit the config here and then call resfresh.
 */
package fr.selrirel.mythicmobsgui.guis.mob;

import fr.selrirel.mythicmobsgui.utils.ArrayUtils;
import fr.selrirel.mythicmobsgui.utils.Filter;
import fr.selrirel.mythicmobsgui.utils.GUI;
import fr.selrirel.mythicmobsgui.utils.InfiniteInventoryEditor;
import fr.selrirel.mythicmobsgui.utils.InventoryEditor;
import fr.selrirel.mythicmobsgui.utils.Utils;
import fr.selrirel.mythicmobsgui.utils.Utils5;
import com.cryptomorin.xseries.XMaterial;

import io.lumine.mythic.api.mobs.entities.MythicEntityType;
import io.lumine.xikage.mythicmobs.io.MythicConfig;
import io.lumine.xikage.mythicmobs.mobs.MythicMob;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Villager;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Each instance wraps exactly one mob flavor, and every method checks mm5 and mm for null to pick
 * the matching branch. Each constructor sets only one of them, so at most one branch runs per
 * call. The slot numbers used in setItems and click must stay in step, because click decides what
 * to edit from the slot index alone, not from the item shown there.
 */
public class MythicMobsMobsOptionsGUI extends GUI {
	/**
	 * List page of the screen that opened this menu. It is never read here, only passed unchanged
	 * into every save helper and follow-up screen so that the caller's position can be restored.
	 */
	private int page;
	/**
	 * Set only by the xikage constructor and left null otherwise. The non-null check on it selects
	 * the older code paths throughout setItems, resfresh and click.
	 */
	private MythicMob mm = null;
	/**
	 * Set only by the api constructor and left null otherwise. The non-null check on it selects
	 * the newer code paths.
	 */
	private io.lumine.mythic.api.mobs.MythicMob mm5 = null;
	/**
	 * Config of mm, taken from mm.getConfig() in the constructor. The xikage branches read display
	 * values from it and write toggles into it before resfresh saves it.
	 */
	private MythicConfig mc = null;
	/**
	 * Config of mm5, obtained through Utils5.getMMConfig. It plays the same role for the api
	 * branches as mc does for the xikage ones.
	 */
	private io.lumine.mythic.api.config.MythicConfig mc5 = null;
	/**
	 * Cached by setItems each time it renders and read by click for slots 4 to 10, which write the
	 * negation of these cached values. The cache therefore reflects the state at the last render,
	 * not a fresh read at click time.
	 */
	private boolean preventEndermanTeleport, preventItemPickup, preventLeashing, preventMobKillDrops, preventOtherDrops, preventRandomEquipment, preventRename;
	/**
	 * Filter of the calling list, forwarded like page. Lambdas in click that declare their own
	 * parameter named f must reach it as this.f.
	 */
	private Filter<?> f;


    //MM 4
	public MythicMobsMobsOptionsGUI(Player player, MythicMob mm, int page, Filter<?> f) {
		// The inventory has 36 slots, so inv.getSize() - 1 in setItems resolves to 35, which is
		// the Back slot that click handles. The title is the mob's internal name.
		super(player, 36, mm.getInternalName());
		this.mm = mm;
		this.page = page;
		this.f = f;
        // mc must be assigned before setItems runs, because the xikage branch of setItems reads
        // most labels from it.
        mc = mm.getConfig();
		// The items are filled before the inventory is opened, so the player never sees an empty
		// menu. Every refresh in this class is done by constructing a new instance, which repeats
		// this order.
		setItems();
		player.openInventory(inv);
	}
	//MM 5
	public MythicMobsMobsOptionsGUI(Player player, io.lumine.mythic.api.mobs.MythicMob mm5, int page, Filter<?> f) {
		// Same layout as the xikage constructor. Only mm5 and mc5 are set, so the xikage branches
		// stay inactive.
		super(player, 36, mm5.getInternalName());
		this.mm5 = mm5;
		this.page = page;
		this.f = f;
        // The config comes from a helper rather than from the mob itself. mc5 is what the api
        // branches read and write afterwards.
        mc5 = Utils5.getMMConfig(mm5);
		setItems();
		player.openInventory(inv);
	}

	/**
	 * Renders the whole menu from current data. The api branch and the xikage branch place the
	 * same labels in the same slots, and a final Back item goes into the last slot. Each label
	 * ends in the raw value, so a missing string key prints as "null" through Java string
	 * concatenation.
	 */
	@Override
	protected void setItems() {
		// Clearing first matters when this method is run again on the same inventory:
		// type-specific slots 27 to 34 are only written for some entity types and would otherwise
		// keep old items.
		inv.clear();

		// api branch. Invincible and Interactable come from the mob object's getters; the other
		// boolean and string options come from mc5.
		if(mm5 != null) {
			createItem(inv, 0, XMaterial.SHIELD, "§6Invincible: §f" + mm5.getIsInvincible(), "§a>>Click to toggle the Invincible Statement of the Mob<<");		
			createItem(inv, 1, XMaterial.OAK_BUTTON, "§6Interactable: §f" + mm5.getIsInteractable(), "§a>>Click to toggle the Interactable Statement of the Mob<<");
			
			// Despawn may sit under Options or at the top level of the mob section. The Options
			// key wins, and the top-level key is used only when the Options key yields null. If
			// both are absent the label reads "Despawns: null".
			String despawn = mc5.getString("Options.Despawn");
			if(despawn == null) {
			    despawn = mc5.getString("Despawn");
			}		
			createItem(inv, 2, XMaterial.TOTEM_OF_UNDYING, "§6Despawns: §f" + despawn, "§a>>Click to toggle the Despawn Statement of the Mob<<");
			
			// PreventSunburn, Block Infection and the later booleans are read from the config with
			// getBoolean rather than from the mob's getters, so the label shows whatever the
			// config holds at render time.
			createItem(inv, 3, XMaterial.BLAZE_POWDER, "§6Prevent Sunburn: §f" + mc5.getBoolean("Options.PreventSunburn"), "§a>>Click to toggle the Prevent Sunburn of the Mob<<");

			// The seven prevent flags go through the fields so that click slots 4 to 10 can negate
			// exactly what the player was shown. These assignments must stay ahead of any click
			// handling, which the constructors guarantee by calling setItems first.
			preventEndermanTeleport = mm5.getPreventEndermanTeleport();
			createItem(inv, 4, XMaterial.ENDER_EYE, "§6Prevent Enderman Teleport: §f" + preventEndermanTeleport, "§a>>Click to toggle the Prevent Enderman Teleport Statement of the Mob<<");
			
			preventItemPickup = mm5.getPreventItemPickup();
			createItem(inv, 5, XMaterial.GRASS_BLOCK, "§6Prevent ItemPickup: §f" + preventItemPickup, "§a>>Click to toggle the Prevent ItemPickup Statement of the Mob<<");
			
			preventLeashing = mm5.getPreventLeashing();
			createItem(inv, 6, XMaterial.LEAD, "§6Prevent Leashing: §f" + preventLeashing, "§a>>Click to toggle the Prevent Leashing Statement of the Mob<<");
			
			preventMobKillDrops = mm5.getPreventMobKillDrops();
			createItem(inv, 7, XMaterial.SKELETON_SKULL, "§6Prevent MobKill Drops: §f" + preventMobKillDrops, "§a>>Click to toggle the Prevent MobKill Drops Statement of the Mob<<");
			
			preventOtherDrops = mm5.getPreventOtherDrops();
			createItem(inv, 8, XMaterial.CHEST, "§6Prevent OtherDrops: §f" + preventOtherDrops, "§a>>Click to toggle the Prevent OtherDrops Statement of the Mob<<");
			
			preventRandomEquipment = mm5.getPreventRandomEquipment();
			createItem(inv, 9, XMaterial.GOLDEN_LEGGINGS, "§6Prevent RandomEquipment: §f" + preventRandomEquipment, "§a>>Click to toggle the Prevent RandomEquipment Statement of the Mob<<");
			
			preventRename = mm5.getPreventRename();
			createItem(inv, 10, XMaterial.NAME_TAG, "§6Prevent Rename: §f" + preventRename, "§a>>Click to toggle the Prevent Rename Statement of the Mob<<");
			
			createItem(inv, 11, XMaterial.SILVERFISH_SPAWN_EGG, "§6Prevent Block Infection: §f" + mc5.getBoolean("Options.PreventBlockInfection"), "§a>>Click to toggle the Prevent SilverfishBI Statement of the Mob<<");

			createItem(inv, 12, XMaterial.NOTE_BLOCK, "§6Silent: §f" + mc5.getBoolean("Options.Silent"), "§a>>Click to toggle the Silent Statement of the Mob<<");

			createItem(inv, 13, XMaterial.PLAYER_HEAD, "§6LockPitch: §f" + mc5.getBoolean("Options.LockPitch"), "§a>>Click to toggle the LockPitch Statement of the Mob<<");

			createItem(inv, 14, XMaterial.NAME_TAG, "§6AlwaysShowName: §f" + mc5.getBoolean("Options.AlwaysShowName"), "§a>>Click to toggle the AlwaysShowName Statement of the Mob<<");

			// The numeric options are shown with getString, so the player sees the text stored in
			// the config, for example "0.3". An absent key shows as "null" rather than as any
			// numeric default.
			createItem(inv, 15, XMaterial.GOLDEN_SWORD, "§6AttackSpeed: §f" + mc5.getString("Options.AttackSpeed"), "§a>>Click to edit the AttackSpeed of the Mob<<");	
			
			createItem(inv, 16, XMaterial.ARROW, "§6FollowRange: §f" + mc5.getString("Options.FollowRange"), "§a>>Click to edit the FollowRange of the Mob<<");

			createItem(inv, 17, XMaterial.GLOWSTONE_DUST, "§6Glowing: §f" + mc5.getBoolean("Options.Glowing"), "§a>>Click to toggle the Glowing Statement of the Mob<<");
			
			createItem(inv, 18, XMaterial.SHIELD, "§6KnockbackResistance: §f" + mc5.getString("Options.KnockbackResistance"), "§a>>Click to edit the KnockbackResistance of the Mob<<");
			
			createItem(inv, 19, XMaterial.ARROW, "§6MaxCombatDistance: §f" + mc5.getString("Options.MaxCombatDistance"), "§a>>Click to edit the MaxCombatDistance of the Mob<<");			
			
			
			createItem(inv, 20, XMaterial.SUGAR, "§6MovementSpeed: §f" + mc5.getString("Options.MovementSpeed"), "§a>>Click to edit the MovementSpeed of the Mob<<");
			createItem(inv, 21, XMaterial.CARROT, "§6NoAI: §f" + mc5.getBoolean("Options.NoAI"), "§a>>Click to toggle the NoAI Statement of the Mob<<");						
			createItem(inv, 22, XMaterial.SHIELD, "§6NoDamageTicks: §f" + mc5.getString("Options.NoDamageTicks"), "§a>>Click to edit the NoDamageTicks of the Mob<<");
			createItem(inv, 23, XMaterial.GRAVEL, "§6NoGravity: §f" + mc5.getBoolean("Options.NoGravity"), "§a>>Click to toggle the NoGravity Statement of the Mob<<");

			createItem(inv, 24, XMaterial.SHIELD, "§6Persistent: §f" + mc5.getBoolean("Options.Persistent"), "§a>>Click to toggle the Persistent Statement of the Mob<<");
			createItem(inv, 25, XMaterial.REPEATING_COMMAND_BLOCK, "§6RepeatAllSkills: §f" + mc5.getBoolean("Options.RepeatAllSkills"), "§a>>Click to toggle the RepeatAllSkills Statementof the Mob<<");
			createItem(inv, 26, XMaterial.GOLDEN_APPLE, "§6ShowHealth: §f" + mc5.getBoolean("Options.ShowHealth"), "§a>>Click to toggle the ShowHealth Statement of the Mob<<");

			// The Baby item appears only when the mob's entity type resolves to the same value
			// that Utils5.entitytypeVerifbaby returns. Otherwise slot 27 stays empty after the
			// clear.
			if(MythicEntityType.get(Utils5.getEntityType(mm5)) == Utils5.entitytypeVerifbaby(mm5))
				createItem(inv, 27, XMaterial.SHEEP_SPAWN_EGG, "§6Baby: §f" + mc5.getBoolean("Options.Baby"), "§a>>Click to toggle the Baby Statement of the Mob<<");
			
			// The first switch fills slots 28 to 34 per entity type, and a type with no case
			// leaves them empty. Each slot here must match the case with the same number in click,
			// for example CREEPER puts ExplosionRadius at 28, FuseTicks at 29, SuperCharged at 30
			// and PreventSuicide at 31.
			switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
				case ARMOR_STAND:
					// Slot 28 for armor stands is only an entry point with no value in its label.
					// click opens ArmorStandGUI from it.
					createItem(inv, 28, XMaterial.ARMOR_STAND, "§6ArmorStand Options", "§a>>Click to edit ArmorStand Options of the Mob<<");
					break;
				case BABY_ZOMBIE:
				case BABY_ZOMBIE_VILLAGER:
				case ZOMBIE:
				case ZOMBIE_VILLAGER:
					// The four zombie variants share three options. click handles 28 and 29 as
					// toggles and 30 as a decimal editor for ReinforcementsChance.
					createItem(inv, 28, XMaterial.SADDLE, "§6PreventJockeyMounts: §f" + mc5.getBoolean("Options.PreventJockeyMounts"), "§a>>Click to toggle the PreventJockeyMounts Statement of the Mob<<");
					createItem(inv, 29, XMaterial.SOUL_SAND, "§6PreventTransformation: §f" + mc5.getBoolean("Options.PreventTransformation"), "§a>>Click to toggle the PreventTransformation Statement of the Mob<<");
					createItem(inv, 30, XMaterial.IRON_CHESTPLATE, "§6ReinforcementsChance: §f" + mc5.getString("Options.ReinforcementsChance"), "§a>>Click to edit the ReinforcementsChance of the Mob<<");
					break;
				case CHICKEN:
					createItem(inv, 28, XMaterial.SADDLE, "§6Jockey: §f" + mc5.getBoolean("Options.Jockey"), "§a>>Click to toggle the Jockey Statement of the Mob<<");
					break;
				case CREEPER:
					createItem(inv, 28, XMaterial.TNT, "§6ExplosionRadius: §f" + mc5.getString("Options.ExplosionRadius"), "§a>>Click to edit the ExplosionRadius of the Mob<<");
					createItem(inv, 29, XMaterial.FIREWORK_ROCKET, "§6FuseTicks: §f" + mc5.getString("Options.FuseTicks"), "§a>>Click to edit the FuseTicks of the Mob<<");
					createItem(inv, 30, XMaterial.CREEPER_HEAD, "§6SuperCharged: §f" + mc5.getBoolean("Options.SuperCharged"), "§a>>Click to toggle the SuperCharged Statement of the Mob<<");
					createItem(inv, 31, XMaterial.LEAD, "§6PreventSuicide: §f" + mc5.getBoolean("Options.PreventSuicide"), "§a>>Click to toggle the PreventSuicide Statement of the Mob<<");
					break;
				case FALLING_BLOCK:
					createItem(inv, 28, XMaterial.STONE, "§6Block: §f" + mc5.getString("Options.Block"), "§a>>Click to edit the Block of the Mob<<");
					createItem(inv, 29, XMaterial.GRANITE, "§6BlockData: §f" + mc5.getString("Options.BlockData"), "§a>>Click to edit the BlockData of the Mob<<");
					createItem(inv, 30, XMaterial.GOLDEN_APPLE, "§6DropsItem: §f" + mc5.getBoolean("Options.DropsItem"), "§a>>Click to toggle the DropsItem Statement of the Mob<<");
					createItem(inv, 31, XMaterial.DIAMOND_SWORD, "§6HurtsEntities: §f" + mc5.getBoolean("Options.HurtsEntities"), "§a>>Click to toggle the HurtsEntities Statement of the Mob<<");
					break;
				case HORSE:
					// Horses use all seven type slots 28 to 34. HorseType at 28 and HorseArmor at
					// 32 open their own screens from click, while style and color at 29 and 30
					// open enum pickers.
					createItem(inv, 28, XMaterial.HORSE_SPAWN_EGG, "§6HorseType: §f" + mc5.getString("Options.HorseType"), "§a>>Click to edit the HorseType of the Mob<<");
					createItem(inv, 29, XMaterial.HORSE_SPAWN_EGG, "§6HorseStyle: §f" + mc5.getString("Options.HorseStyle"), "§a>>Click to edit the HorseStyle of the Mob<<");
					createItem(inv, 30, XMaterial.HORSE_SPAWN_EGG, "§6HorseColor: §f" + mc5.getString("Options.HorseColor"), "§a>>Click to edit the HorseColor of the Mob<<");
					createItem(inv, 31, XMaterial.SADDLE, "§6Saddled: §f" + mc5.getBoolean("Options.Saddled"), "§a>>Click to toggle the Saddled Statement of the Mob<<");
					createItem(inv, 32, XMaterial.DIAMOND_HORSE_ARMOR, "§6HorseArmor: §f" + mc5.getString("Options.HorseArmor"), "§a>>Click to edit the HorseArmor of the Mob<<");
					createItem(inv, 33, XMaterial.APPLE, "§6Tamed: §f" + mc5.getBoolean("Options.Tamed"), "§a>>Click to toggle the Tamed Statement of the Mob<<");
					createItem(inv, 34, XMaterial.CHEST, "§6CarryingChest: §f" + mc5.getBoolean("Options.CarryingChest"), "§a>>Click to toggle the CarryingChest Statement of the Mob<<");
					break;
				case IRON_GOLEM:
					createItem(inv, 28, XMaterial.PLAYER_HEAD, "§6PlayerCreated: §f" + mc5.getBoolean("Options.PlayerCreated"), "§a>>Click to toggle the PlayerCreated Statement of the Mob<<");
					break;
				case MAGMA_CUBE:
				case SLIME:
					createItem(inv, 28, XMaterial.SLIME_BLOCK, "§6Size: §f" + mc5.getString("Options.Size"), "§a>>Click to edit the Size of the Mob<<");
					break;
				case PIG:
					// Saddled sits at 31 for pigs, not at 28, so that it shares slot 31 with the
					// horse Saddled item. click handles HORSE and PIG together in that case.
					createItem(inv, 31, XMaterial.SADDLE, "§6Saddled: §f" + mc5.getBoolean("Options.Saddled"), "§a>>Click to toggle the Saddled Statement of the Mob<<");
					break;
				case PRIMED_TNT:
					createItem(inv, 28, XMaterial.FIREWORK_ROCKET, "§6FuseTicks: §f" + mc5.getString("Options.FuseTicks"), "§a>>Click to edit the FuseTicks of the Mob<<");
					createItem(inv, 29, XMaterial.TNT, "§6ExplosionYield: §f" + mc5.getString("Options.ExplosionYield"), "§a>>Click to edit the ExplosionYield of the Mob<<");
					createItem(inv, 30, XMaterial.BLAZE_POWDER, "§6Incendiary: §f" + mc5.getBoolean("Options.Incendiary"), "§a>>Click to toggle the Incendiary Statement of the Mob<<");
					break;
				case RABBIT:
					createItem(inv, 28, XMaterial.RABBIT_SPAWN_EGG, "§6RabbitType: §f" + mc5.getString("Options.RabbitType"), "§a>>Click to edit the RabbitType of the Mob<<");
					break;
				case SHEEP:
					createItem(inv, 28, XMaterial.SHEARS, "§6Sheared: §f" + mc5.getBoolean("Options.Sheared"), "§a>>Click to toggle the Sheared Statement of the Mob<<");
					break;
				case SNOWMAN:
					createItem(inv, 28, XMaterial.SNOWBALL, "§6Derp: §f" + mc5.getBoolean("Options.Derp"), "§a>>Click to toggle the Derp Statement of the Mob<<");
					createItem(inv, 29, XMaterial.SNOW, "§6PreventSnowFormation: §f" + mc5.getBoolean("Options.PreventSnowFormation"), "§a>>Click to toggle the PreventSnowFormation Statement of the Mob<<");
					break;
				case VILLAGER:
					createItem(inv, 28, XMaterial.EMERALD, "§6HasTrades: §f" + mc5.getBoolean("Options.HasTrades"), "§a>>Click to toggle the HasTrades Statement of the Mob<<");
					createItem(inv, 29, XMaterial.EMERALD, "§6VillagerType: §f" + mc5.getString("Options.VillagerType"), "§a>>Click to edit the VillagerType of the Mob<<");
					break;
				default:
					break;
			}
			
			// The second switch adds items on top of the first for types that need one more slot:
			// zombie villagers get Profession at 31 after the three zombie items at 28 to 30, and
			// sheep get Color at 29 beside Sheared at 28.
			switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
				case BABY_ZOMBIE_VILLAGER:
				case ZOMBIE_VILLAGER:
					createItem(inv, 31, XMaterial.ZOMBIE_HEAD, "§6Profession: §f" + mc5.getString("Options.Profession"), "§a>>Click to edit the Profession of the Mob<<");
					break;
				case SHEEP:
				case WOLF:
					// Wolves have no case in the first switch, so Color at 29 is their only
					// type-specific item.
					createItem(inv, 29, XMaterial.WHITE_WOOL, "§6Color: §f" + mc5.getString("Options.Color"), "§a>>Click to edit the Color of the Mob<<");
					break;
				default:
					break;
			}
		}
		
		// xikage branch. It builds the same layout as the api branch, with a different lookup for
		// the entity type and a different way of reading the prevent flags.
		if(mm != null) {
			createItem(inv, 0, XMaterial.SHIELD, "§6Invincible: §f" + mm.getIsInvincible(), "§a>>Click to toggle the Invincible Statement of the Mob<<");		
			createItem(inv, 1, XMaterial.OAK_BUTTON, "§6Interactable: §f" + mm.getIsInteractable(), "§a>>Click to toggle the Interactable Statement of the Mob<<");
			
			// Same Despawn lookup as in the api branch: the Options key first, then the top-level
			// key.
			String despawn = mc.getString("Options.Despawn");
            if(despawn == null) {
                despawn = mc.getString("Despawn");
            }
			createItem(inv, 2, XMaterial.TOTEM_OF_UNDYING, "§6Despawns: §f" + despawn, "§a>>Click to toggle the Despawn Statement of the Mob<<");
			
			createItem(inv, 3, XMaterial.BLAZE_POWDER, "§6Prevent Sunburn: §f" + mc.getBoolean("Options.PreventSunburn"), "§a>>Click to toggle the Prevent Sunburn of the Mob<<");

			// Read the raw field when present, otherwise fall back to the getter
			try {
	            // getDeclaredField looks only at fields declared on the runtime class of mm, not
	            // on its superclasses. Any exception, such as a missing field, a non-boolean type
	            // or refused access, sends control to the getter below.
	            final Field field = mm.getClass().getDeclaredField("preventEndermanTeleport");

	            // setAccessible lets getBoolean read the field even when it is private. Without it
	            // the read would throw and always fall back to the getter.
	            field.setAccessible(true);
	            preventEndermanTeleport = field.getBoolean(mm);
			}catch (Exception e) {
			    preventEndermanTeleport = mm.getPreventEndermanTeleport();
			}
			createItem(inv, 4, XMaterial.ENDER_EYE, "§6Prevent Enderman Teleport: §f" + preventEndermanTeleport, "§a>>Click to toggle the Prevent Enderman Teleport Statement of the Mob<<");
			
            // The same field-then-getter pattern repeats for each remaining prevent flag. The
            // field name passed to getDeclaredField must match the flag being read, for example
            // "preventItemPickup" for slot 5.
            try {
                final Field field = mm.getClass().getDeclaredField("preventItemPickup");

                field.setAccessible(true);
                preventItemPickup = field.getBoolean(mm);
            }catch (Exception e) {
                preventItemPickup = mm.getPreventItemPickup();
            }
			createItem(inv, 5, XMaterial.GRASS_BLOCK, "§6Prevent ItemPickup: §f" + preventItemPickup, "§a>>Click to toggle the Prevent ItemPickup Statement of the Mob<<");
			
            try {
                final Field field = mm.getClass().getDeclaredField("preventLeashing");

                field.setAccessible(true);
                preventLeashing = field.getBoolean(mm);
            }catch (Exception e) {
                preventLeashing = mm.getPreventLeashing();
            }
			createItem(inv, 6, XMaterial.LEAD, "§6Prevent Leashing: §f" + preventLeashing, "§a>>Click to toggle the Prevent Leashing Statement of the Mob<<");
			
            try {
                final Field field = mm.getClass().getDeclaredField("preventMobKillDrops");

                field.setAccessible(true);
                preventMobKillDrops = field.getBoolean(mm);
            }catch (Exception e) {
                preventMobKillDrops = mm.getPreventMobKillDrops();
            }
			createItem(inv, 7, XMaterial.SKELETON_SKULL, "§6Prevent MobKill Drops: §f" + preventMobKillDrops, "§a>>Click to toggle the Prevent MobKill Drops Statement of the Mob<<");
			
            try {
                final Field field = mm.getClass().getDeclaredField("preventOtherDrops");

                field.setAccessible(true);
                preventOtherDrops = field.getBoolean(mm);
            }catch (Exception e) {
                preventOtherDrops = mm.getPreventOtherDrops();
            }
			createItem(inv, 8, XMaterial.CHEST, "§6Prevent OtherDrops: §f" + preventOtherDrops, "§a>>Click to toggle the Prevent OtherDrops Statement of the Mob<<");
			
            try {
                final Field field = mm.getClass().getDeclaredField("preventRandomEquipment");

                field.setAccessible(true);
                preventRandomEquipment = field.getBoolean(mm);
            }catch (Exception e) {
                preventRandomEquipment = mm.getPreventRandomEquipment();
            }
			createItem(inv, 9, XMaterial.GOLDEN_LEGGINGS, "§6Prevent RandomEquipment: §f" + preventRandomEquipment, "§a>>Click to toggle the Prevent RandomEquipment Statement of the Mob<<");
			
            try {
                final Field field = mm.getClass().getDeclaredField("preventRename");

                field.setAccessible(true);
                preventRename = field.getBoolean(mm);
            }catch (Exception e) {
                preventRename = mm.getPreventRename();
            }			
			createItem(inv, 10, XMaterial.NAME_TAG, "§6Prevent Rename: §f" + preventRename, "§a>>Click to toggle the Prevent Rename Statement of the Mob<<");
			
			createItem(inv, 11, XMaterial.SILVERFISH_SPAWN_EGG, "§6Prevent Block Infection: §f" + mc.getBoolean("Options.PreventBlockInfection"), "§a>>Click to toggle the Prevent SilverfishBI Statement of the Mob<<");

			createItem(inv, 12, XMaterial.NOTE_BLOCK, "§6Silent: §f" + mc.getBoolean("Options.Silent"), "§a>>Click to toggle the Silent Statement of the Mob<<");

			createItem(inv, 13, XMaterial.PLAYER_HEAD, "§6LockPitch: §f" + mc.getBoolean("Options.LockPitch"), "§a>>Click to toggle the LockPitch Statement of the Mob<<");

			createItem(inv, 14, XMaterial.NAME_TAG, "§6AlwaysShowName: §f" + mc.getBoolean("Options.AlwaysShowName"), "§a>>Click to toggle the AlwaysShowName Statement of the Mob<<");

			createItem(inv, 15, XMaterial.GOLDEN_SWORD, "§6AttackSpeed: §f" + mc.getString("Options.AttackSpeed"), "§a>>Click to edit the AttackSpeed of the Mob<<");	
			
			createItem(inv, 16, XMaterial.ARROW, "§6FollowRange: §f" + mc.getString("Options.FollowRange"), "§a>>Click to edit the FollowRange of the Mob<<");

			createItem(inv, 17, XMaterial.GLOWSTONE_DUST, "§6Glowing: §f" + mc.getBoolean("Options.Glowing"), "§a>>Click to toggle the Glowing Statement of the Mob<<");
			
			createItem(inv, 18, XMaterial.SHIELD, "§6KnockbackResistance: §f" + mc.getString("Options.KnockbackResistance"), "§a>>Click to edit the KnockbackResistance of the Mob<<");
			
			createItem(inv, 19, XMaterial.ARROW, "§6MaxCombatDistance: §f" + mc.getString("Options.MaxCombatDistance"), "§a>>Click to edit the MaxCombatDistance of the Mob<<");			
			
			
			createItem(inv, 20, XMaterial.SUGAR, "§6MovementSpeed: §f" + mc.getString("Options.MovementSpeed"), "§a>>Click to edit the MovementSpeed of the Mob<<");
			createItem(inv, 21, XMaterial.CARROT, "§6NoAI: §f" + mc.getBoolean("Options.NoAI"), "§a>>Click to toggle the NoAI Statement of the Mob<<");						
			createItem(inv, 22, XMaterial.SHIELD, "§6NoDamageTicks: §f" + mc.getString("Options.NoDamageTicks"), "§a>>Click to edit the NoDamageTicks of the Mob<<");
			createItem(inv, 23, XMaterial.GRAVEL, "§6NoGravity: §f" + mc.getBoolean("Options.NoGravity"), "§a>>Click to toggle the NoGravity Statement of the Mob<<");

			createItem(inv, 24, XMaterial.SHIELD, "§6Persistent: §f" + mc.getBoolean("Options.Persistent"), "§a>>Click to toggle the Persistent Statement of the Mob<<");
			createItem(inv, 25, XMaterial.REPEATING_COMMAND_BLOCK, "§6RepeatAllSkills: §f" + mc.getBoolean("Options.RepeatAllSkills"), "§a>>Click to toggle the RepeatAllSkills Statementof the Mob<<");
			createItem(inv, 26, XMaterial.GOLDEN_APPLE, "§6ShowHealth: §f" + mc.getBoolean("Options.ShowHealth"), "§a>>Click to toggle the ShowHealth Statement of the Mob<<");

			// The xikage type string is upper-cased before the lookup, so a config value such as
			// "zombie" resolves like "ZOMBIE".
			if(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()) == Utils.entitytypeVerifbaby(mm))
				createItem(inv, 27, XMaterial.SHEEP_SPAWN_EGG, "§6Baby: §f" + mc.getBoolean("Options.Baby"), "§a>>Click to toggle the Baby Statement of the Mob<<");
			
			// The xikage branch switches on the enum constant's name() as a string, so each case
			// label must spell the constant exactly, for example "PRIMED_TNT".
			switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
				case "ARMOR_STAND":
					createItem(inv, 28, XMaterial.ARMOR_STAND, "§6ArmorStand Options", "§a>>Click to edit ArmorStand Options of the Mob<<");
					break;
				case "BABY_ZOMBIE":
				case "BABY_ZOMBIE_VILLAGER":
				case "ZOMBIE":
				case "ZOMBIE_VILLAGER":
					createItem(inv, 28, XMaterial.SADDLE, "§6PreventJockeyMounts: §f" + mc.getBoolean("Options.PreventJockeyMounts"), "§a>>Click to toggle the PreventJockeyMounts Statement of the Mob<<");
					createItem(inv, 29, XMaterial.SOUL_SAND, "§6PreventTransformation: §f" + mc.getBoolean("Options.PreventTransformation"), "§a>>Click to toggle the PreventTransformation Statement of the Mob<<");
					createItem(inv, 30, XMaterial.IRON_CHESTPLATE, "§6ReinforcementsChance: §f" + mc.getString("Options.ReinforcementsChance"), "§a>>Click to edit the ReinforcementsChance of the Mob<<");
					break;
				case "CHICKEN":
					createItem(inv, 28, XMaterial.SADDLE, "§6Jockey: §f" + mc.getBoolean("Options.Jockey"), "§a>>Click to toggle the Jockey Statement of the Mob<<");
					break;
				case "CREEPER":
					createItem(inv, 28, XMaterial.TNT, "§6ExplosionRadius: §f" + mc.getString("Options.ExplosionRadius"), "§a>>Click to edit the ExplosionRadius of the Mob<<");
					createItem(inv, 29, XMaterial.FIREWORK_ROCKET, "§6FuseTicks: §f" + mc.getString("Options.FuseTicks"), "§a>>Click to edit the FuseTicks of the Mob<<");
					createItem(inv, 30, XMaterial.CREEPER_HEAD, "§6SuperCharged: §f" + mc.getBoolean("Options.SuperCharged"), "§a>>Click to toggle the SuperCharged Statement of the Mob<<");
					createItem(inv, 31, XMaterial.LEAD, "§6PreventSuicide: §f" + mc.getBoolean("Options.PreventSuicide"), "§a>>Click to toggle the PreventSuicide Statement of the Mob<<");
					break;
				case "FALLING_BLOCK":
					createItem(inv, 28, XMaterial.STONE, "§6Block: §f" + mc.getString("Options.Block"), "§a>>Click to edit the Block of the Mob<<");
					createItem(inv, 29, XMaterial.GRANITE, "§6BlockData: §f" + mc.getString("Options.BlockData"), "§a>>Click to edit the BlockData of the Mob<<");
					createItem(inv, 30, XMaterial.GOLDEN_APPLE, "§6DropsItem: §f" + mc.getBoolean("Options.DropsItem"), "§a>>Click to toggle the DropsItem Statement of the Mob<<");
					createItem(inv, 31, XMaterial.DIAMOND_SWORD, "§6HurtsEntities: §f" + mc.getBoolean("Options.HurtsEntities"), "§a>>Click to toggle the HurtsEntities Statement of the Mob<<");
					break;
				case "HORSE":
					createItem(inv, 28, XMaterial.HORSE_SPAWN_EGG, "§6HorseType: §f" + mc.getString("Options.HorseType"), "§a>>Click to edit the HorseType of the Mob<<");
					createItem(inv, 29, XMaterial.HORSE_SPAWN_EGG, "§6HorseStyle: §f" + mc.getString("Options.HorseStyle"), "§a>>Click to edit the HorseStyle of the Mob<<");
					createItem(inv, 30, XMaterial.HORSE_SPAWN_EGG, "§6HorseColor: §f" + mc.getString("Options.HorseColor"), "§a>>Click to edit the HorseColor of the Mob<<");
					createItem(inv, 31, XMaterial.SADDLE, "§6Saddled: §f" + mc.getBoolean("Options.Saddled"), "§a>>Click to toggle the Saddled Statement of the Mob<<");
					createItem(inv, 32, XMaterial.DIAMOND_HORSE_ARMOR, "§6HorseArmor: §f" + mc.getString("Options.HorseArmor"), "§a>>Click to edit the HorseArmor of the Mob<<");
					createItem(inv, 33, XMaterial.APPLE, "§6Tamed: §f" + mc.getBoolean("Options.Tamed"), "§a>>Click to toggle the Tamed Statement of the Mob<<");
					createItem(inv, 34, XMaterial.CHEST, "§6CarryingChest: §f" + mc.getBoolean("Options.CarryingChest"), "§a>>Click to toggle the CarryingChest Statement of the Mob<<");
					break;
				case "IRON_GOLEM":
					createItem(inv, 28, XMaterial.PLAYER_HEAD, "§6PlayerCreated: §f" + mc.getBoolean("Options.PlayerCreated"), "§a>>Click to toggle the PlayerCreated Statement of the Mob<<");
					break;
				case "MAGMA_CUBE":
				case "SLIME":
					createItem(inv, 28, XMaterial.SLIME_BLOCK, "§6Size: §f" + mc.getString("Options.Size"), "§a>>Click to edit the Size of the Mob<<");
					break;
				case "PIG":
					createItem(inv, 31, XMaterial.SADDLE, "§6Saddled: §f" + mc.getBoolean("Options.Saddled"), "§a>>Click to toggle the Saddled Statement of the Mob<<");
					break;
				case "PRIMED_TNT":
					createItem(inv, 28, XMaterial.FIREWORK_ROCKET, "§6FuseTicks: §f" + mc.getString("Options.FuseTicks"), "§a>>Click to edit the FuseTicks of the Mob<<");
					createItem(inv, 29, XMaterial.TNT, "§6ExplosionYield: §f" + mc.getString("Options.ExplosionYield"), "§a>>Click to edit the ExplosionYield of the Mob<<");
					createItem(inv, 30, XMaterial.BLAZE_POWDER, "§6Incendiary: §f" + mc.getBoolean("Options.Incendiary"), "§a>>Click to toggle the Incendiary Statement of the Mob<<");
					break;
				case "RABBIT":
					createItem(inv, 28, XMaterial.RABBIT_SPAWN_EGG, "§6RabbitType: §f" + mc.getString("Options.RabbitType"), "§a>>Click to edit the RabbitType of the Mob<<");
					break;
				case "SHEEP":
					createItem(inv, 28, XMaterial.SHEARS, "§6Sheared: §f" + mc.getBoolean("Options.Sheared"), "§a>>Click to toggle the Sheared Statement of the Mob<<");
					break;
				case "SNOWMAN":
					createItem(inv, 28, XMaterial.SNOWBALL, "§6Derp: §f" + mc.getBoolean("Options.Derp"), "§a>>Click to toggle the Derp Statement of the Mob<<");
					createItem(inv, 29, XMaterial.SNOW, "§6PreventSnowFormation: §f" + mc.getBoolean("Options.PreventSnowFormation"), "§a>>Click to toggle the PreventSnowFormation Statement of the Mob<<");
					break;
				case "VILLAGER":
					createItem(inv, 28, XMaterial.EMERALD, "§6HasTrades: §f" + mc.getBoolean("Options.HasTrades"), "§a>>Click to toggle the HasTrades Statement of the Mob<<");
					createItem(inv, 29, XMaterial.EMERALD, "§6VillagerType: §f" + mc.getString("Options.VillagerType"), "§a>>Click to edit the VillagerType of the Mob<<");
					break;
				default:
					break;
			}
			
			// Second xikage pass, matching the api one: Profession for zombie villagers at 31, and
			// Color for sheep and wolves at 29.
			switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
				case "BABY_ZOMBIE_VILLAGER":
				case "ZOMBIE_VILLAGER":
					createItem(inv, 31, XMaterial.ZOMBIE_HEAD, "§6Profession: §f" + mc.getString("Options.Profession"), "§a>>Click to edit the Profession of the Mob<<");
					break;
				case "SHEEP":
				case "WOLF":
					createItem(inv, 29, XMaterial.WHITE_WOOL, "§6Color: §f" + mc.getString("Options.Color"), "§a>>Click to edit the Color of the Mob<<");
					break;
				default:
					break;
			}
		}
		
		// Back always goes into the last slot, 35 for this 36-slot inventory, and is placed after
		// both branches so no type-specific item can overwrite it.
		createItem(inv, inv.getSize() - 1, XMaterial.BARRIER, "§eBack", "§a>>Click to return at the MobsListGUI<<");
	}
	/**
	 * Persists config edits made directly in click and redraws the menu. The api path hands mm5,
	 * page, f and mc5 to Utils5.saveMMO. The xikage path saves mc, reloads through Utils.reloadMM,
	 * rebuilds a MythicMob from the mob's file, internal name and edited config, and opens a new
	 * menu on that rebuilt mob.
	 */
	private void resfresh(Player player){
        if(mm5 != null) {
            Utils5.saveMMO(player, mm5, page, f, mc5);
        }
        if(mm != null) {
            // mc.save() runs before the reload so the reload sees the edited values.
            mc.save();
            Utils.reloadMM(player);
            // The new menu is built on a MythicMob constructed from the saved config rather than
            // on mm, whose getters such as getIsInvincible were read before the edit.
            MythicMob mob = new MythicMob(Utils.getFile(mm), mm.getInternalName(), mc);
            new MythicMobsMobsOptionsGUI(player, mob, page, f);
          
        }
	}

	/**
	 * Dispatches on slot index only: item and click type are not read. Slots 0, 2, 3, 4 and 27
	 * edit the config here and call resfresh. The other toggles and editors delegate saving to
	 * Utils.saveMMOption or Utils5.saveMMOption. For type-specific slots with no matching case,
	 * the inner switch default does nothing.
	 */
	@Override
	public void click(Player player, int slot, ItemStack item, ClickType click) {
		switch(slot) {
		// Invincible can be stored as Options.Invincible or Options.Invulnerable. Each key that
		// already exists is overwritten with the negation of the mob's current invincibility. Only
		// when neither exists is Options.Invulnerable created. For example, with only Invincible:
		// true present, getIsInvincible() is true and Invincible is set to false.
		case 0:
			if(mm5 != null) {
                if(mc5.getString("Options.Invincible")!=null){
                    mc5.set("Options.Invincible", !mm5.getIsInvincible());
                }
                if(mc5.getString("Options.Invulnerable")!=null){
                    mc5.set("Options.Invulnerable", !mm5.getIsInvincible());
                }
                // This check runs after the two writes above. Because those write only keys that
                // already exist, it can be true only when the config had neither key at the start.
                if(mc5.getString("Options.Invulnerable") == null && mc5.getString("Options.Invincible")== null){
                    mc5.set("Options.Invulnerable", !mm5.getIsInvincible());
                }
            }
			// Same three-step key choice for the xikage config, negating mm.getIsInvincible().
			if(mm != null) {
                if(mc.getString("Options.Invincible")!=null){
                    mc.set("Options.Invincible", !mm.getIsInvincible());
                }
                if(mc.getString("Options.Invulnerable")!=null){
                    mc.set("Options.Invulnerable", !mm.getIsInvincible());
                }
                if(mc.getString("Options.Invulnerable") == null && mc.getString("Options.Invincible")== null){
                    mc.set("Options.Invulnerable", !mm.getIsInvincible());
                }
			}
            // A single resfresh after both branches saves whichever config was edited and reopens
            // the menu.
            resfresh(player);
			break;
		case 1:
            if(mm5 != null) {
                // Interactable is negated from the mob's getter, not from the config, and saving
                // is left entirely to saveMMOption.
                Utils5.saveMMOption(player, mm5, page, f, "Options.Interactable", !mm5.getIsInteractable());
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.Interactable", !mm.getIsInteractable());
			break;
		case 2:
            if(mm5 != null) {
                // Despawn is toggled in each location where it already exists, Options.Despawn and
                // the top-level Despawn, with each negated from its own value. If neither exists,
                // Options.Despawn is created from the negation of what getBoolean reports for the
                // absent key.
                if(mc5.getString("Options.Despawn")!=null){
                    mc5.set("Options.Despawn", !mc5.getBoolean("Options.Despawn"));
                }
                if(mc5.getString("Despawn")!=null){
                    mc5.set("Despawn", !mc5.getBoolean("Despawn"));
                }
                if(mc5.getString("Options.Despawn") == null && mc5.getString("Despawn")== null){
                    mc5.set("Options.Despawn", !mc5.getBoolean("Options.Despawn"));
                }
            }
			if(mm != null) {
                // Same Despawn handling for the xikage config.
                if(mc.getString("Options.Despawn")!=null){
                    mc.set("Options.Despawn", !mc.getBoolean("Options.Despawn"));
                }
                if(mc.getString("Despawn")!=null){
                    mc.set("Despawn", !mc.getBoolean("Despawn"));
                }
                if(mc.getString("Options.Despawn") == null && mc.getString("Despawn")== null){
                    mc.set("Options.Despawn", !mc.getBoolean("Options.Despawn"));
                }
			}
            resfresh(player);
			break;
		// PreventSunburn exists under a single key. An existing key is negated in place, and an
		// absent key is written as the negation of getBoolean for that key.
		case 3:
            if(mm5 != null) {
                if(mc5.getString("Options.PreventSunburn")!=null){
                    mc5.set("Options.PreventSunburn", !mc5.getBoolean("Options.PreventSunburn"));
                }
                if(mc5.getString("Options.PreventSunburn") == null && mc5.getString("Options.PreventSunburn")== null){
                    mc5.set("Options.PreventSunburn", !mc5.getBoolean("Options.PreventSunburn"));
                }
            }
			if(mm != null) {
                if(mc.getString("Options.PreventSunburn")!=null){
                    mc.set("Options.PreventSunburn", !mc.getBoolean("Options.PreventSunburn"));
                }
                if(mc.getString("Options.PreventSunburn") == null && mc.getString("Options.PreventSunburn")== null){
                    mc.set("Options.PreventSunburn", !mc.getBoolean("Options.PreventSunburn"));
                }
			}
            resfresh(player);
			break;
		case 4:
            // Enderman teleport is stored as Options.PreventTeleport or
            // Options.PreventTeleporting. Unlike slot 0, the new value comes from the cached
            // preventEndermanTeleport field set during the last render, negated.
            if(mm5 != null) {
                if(mc5.getString("Options.PreventTeleport")!=null){
                    mc5.set("Options.PreventTeleport", !preventEndermanTeleport);
                }
                if(mc5.getString("Options.PreventTeleporting")!=null){
                    mc5.set("Options.PreventTeleporting", !preventEndermanTeleport);
                }
                // Creates Options.PreventTeleport only when neither spelling was present before
                // the two writes above.
                if(mc5.getString("Options.PreventTeleporting") == null && mc5.getString("Options.PreventTeleport")== null){
                    mc5.set("Options.PreventTeleport", !preventEndermanTeleport);
                }
            }
			if(mm != null) {
                if(mc.getString("Options.PreventTeleport")!=null){
                    mc.set("Options.PreventTeleport", !preventEndermanTeleport);
                }
                if(mc.getString("Options.PreventTeleporting")!=null){
                    mc.set("Options.PreventTeleporting", !preventEndermanTeleport);
                }
                if(mc.getString("Options.PreventTeleporting") == null && mc.getString("Options.PreventTeleport")== null){
                    mc.set("Options.PreventTeleport", !preventEndermanTeleport);
                }
			}
            resfresh(player);
			break;
		case 5:
            // Slots 5 to 10 negate the cached flags from setItems and pass the result to the
            // matching save helper. The config key does not always follow the label: slot 10
            // writes Options.PreventRenaming.
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventItemPickup", !preventItemPickup);
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventItemPickup", !preventItemPickup);
			break;
		case 6:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventLeashing", !preventLeashing);
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventLeashing", !preventLeashing);
			break;
		case 7:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventMobKillDrops", !preventMobKillDrops);
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventMobKillDrops", !preventMobKillDrops);
			break;
		case 8:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventOtherDrops", !preventOtherDrops);
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventOtherDrops", !preventOtherDrops);
			break;
		case 9:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventRandomEquipment", !preventRandomEquipment);
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventRandomEquipment", !preventRandomEquipment);
			break;
		case 10:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventRenaming", !preventRename);
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventRenaming", !preventRename);
			break;
		case 11:
            if(mm5 != null) {
                // Slots 11 to 14, 17 and 21 to 26 negate the config's own current boolean for the
                // key. For example, Options.Silent reading false is saved as true.
                Utils5.saveMMOption(player, mm5, page, f, "Options.PreventBlockInfection", !mc5.getBoolean("Options.PreventBlockInfection"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.PreventBlockInfection", !mc.getBoolean("Options.PreventBlockInfection"));
			break;
		case 12:
			if(mm5 != null)
				Utils5.saveMMOption(player, mm5, page, f, "Options.Silent", !mc5.getBoolean("Options.Silent"));
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.Silent", !mc.getBoolean("Options.Silent"));
			break;
		case 13:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.LockPitch", !mc5.getBoolean("Options.LockPitch"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.LockPitch", !mc.getBoolean("Options.LockPitch"));
			break;
		case 14:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.AlwaysShowName", !mc5.getBoolean("Options.AlwaysShowName"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.AlwaysShowName", !mc.getBoolean("Options.AlwaysShowName"));
			break;
		case 15:
            // Decimal editor for AttackSpeed. The first lambda ignores its argument and returns
            // the same icon for every value. In the second lambda the parameter f is the chosen
            // number, which hides the field, so the filter is passed as this.f. The closing
            // supplier has no parameter, so its f is the field and it reopens this menu.
            if(mm5 != null){
                // The numeric argument after the save lambda is 0.01 for AttackSpeed,
                // KnockbackResistance and MovementSpeed, 0.5 for FollowRange here, and 0.01 again
                // for the Double ReinforcementsChance editor at slot 30.
                new InfiniteInventoryEditor<>(Float.class, player, mm5.getInternalName(), f -> XMaterial.GOLDEN_SWORD.parseItem(),
                        f -> Utils5.saveMMOption(player, mm5, page, this.f, "Options.AttackSpeed", f), 0.01, () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
            }
            if(mm != null){
                new InfiniteInventoryEditor<>(Float.class, player, mm.getInternalName(), f -> XMaterial.GOLDEN_SWORD.parseItem(),
                        f -> Utils.saveMMOption(player, mm, page, this.f, "Options.AttackSpeed", f), 0.01, () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
            }
			break;
		case 16:
            if(mm5 != null){
                // FollowRange uses the same Float editor shape as slot 15, with an arrow icon and
                // 0.5 in the numeric position.
                new InfiniteInventoryEditor<>(Float.class, player, mm5.getInternalName(), f -> XMaterial.ARROW.parseItem(),
                        f -> Utils5.saveMMOption(player, mm5, page, this.f, "Options.FollowRange", f), 0.5, () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
            }
            if(mm != null){
                new InfiniteInventoryEditor<>(Float.class, player, mm.getInternalName(), f -> XMaterial.ARROW.parseItem(),
                        f -> Utils.saveMMOption(player, mm, page, this.f, "Options.FollowRange", f), 0.5, () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
            }
			break;
		case 17:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.Glowing", !mc5.getBoolean("Options.Glowing"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.Glowing", !mc.getBoolean("Options.Glowing"));
			break;
		case 18:
            if(mm5 != null){
                // KnockbackResistance follows the AttackSpeed pattern with a shield icon.
                new InfiniteInventoryEditor<>(Float.class, player, mm5.getInternalName(), f -> XMaterial.SHIELD.parseItem(),
                        f -> Utils5.saveMMOption(player, mm5, page, this.f, "Options.KnockbackResistance", f), 0.01, () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
            }
            if(mm != null){
                new InfiniteInventoryEditor<>(Float.class, player, mm.getInternalName(), f -> XMaterial.SHIELD.parseItem(),
                        f -> Utils.saveMMOption(player, mm, page, this.f, "Options.KnockbackResistance", f), 0.01, () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
            }
			break;
		case 19:
            if(mm5 != null) {
                // Whole-number options use a different editor overload that takes an XMaterial
                // icon directly and no numeric argument. The lambda parameter is named integer, so
                // f here still refers to the field.
                new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.ARROW, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.MaxCombatDistance", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
            }
			if(mm != null)
				new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.ARROW, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.MaxCombatDistance", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
			break;
		case 20:
            if(mm5 != null) {
                // MovementSpeed follows the same Float editor shape, with a sugar icon.
                new InfiniteInventoryEditor<>(Float.class, player, mm5.getInternalName(), f -> XMaterial.SUGAR.parseItem(),
                        f -> Utils5.saveMMOption(player, mm5, page, this.f, "Options.MovementSpeed", f), 0.01, () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
            }
			if(mm != null) {
			    new InfiniteInventoryEditor<>(Float.class, player, mm.getInternalName(), f -> XMaterial.SUGAR.parseItem(),
                        f -> Utils.saveMMOption(player, mm, page, this.f, "Options.MovementSpeed", f), 0.01, () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
			}
			break;
		case 21:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.NoAI", !mc5.getBoolean("Options.NoAI"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.NoAI", !mc.getBoolean("Options.NoAI"));
			break;
		case 22:
			if(mm5 != null) {
                // NoDamageTicks uses the whole-number editor overload, like MaxCombatDistance.
                new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.SHIELD, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.NoDamageTicks", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
            }
			if(mm != null)
				new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.SHIELD, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.NoDamageTicks", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
			break;
		case 23:
			if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.NoGravity", !mc5.getBoolean("Options.NoGravity"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.NoGravity", !mc.getBoolean("Options.NoGravity"));
			break;
		case 24:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.Persistent", !mc5.getBoolean("Options.Persistent"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.Persistent", !mc.getBoolean("Options.Persistent"));
			break;
		case 25:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.RepeatAllSkills", !mc5.getBoolean("Options.RepeatAllSkills"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.RepeatAllSkills", !mc.getBoolean("Options.RepeatAllSkills"));
			break;
		case 26:
            if(mm5 != null) {
                Utils5.saveMMOption(player, mm5, page, f, "Options.ShowHealth", !mc5.getBoolean("Options.ShowHealth"));
            }
			if(mm != null)
				Utils.saveMMOption(player, mm, page, f, "Options.ShowHealth", !mc.getBoolean("Options.ShowHealth"));
			break;
		case 27:
		    // The Baby toggle only acts when the type check passes. Otherwise slot 27 is empty and
		    // clicking it does nothing.
		    if(mm5 != null) {
		        // This check upper-cases mm5.getEntityType() directly, while setItems passes
		        // Utils5.getEntityType(mm5) to MythicEntityType.get.
		        if(MythicEntityType.get(mm5.getEntityType().toUpperCase()) == Utils5.entitytypeVerifbaby(mm5)) {
                    mc5.set("Options.Baby", !mc5.getBoolean("Options.Baby"));
                    // Writing a Baby value also sets AgeLock to true, whichever way Baby was
                    // flipped.
                    mc5.set("Options.AgeLock", true);
                    // Baby is read back after the set, so Age follows the new value. For example,
                    // Baby false becomes true and Age is set to -1; Baby true becomes false and
                    // Age is set to 1.
                    if(mc5.getBoolean("Options.Baby")){
                        mc5.set("Options.Age", -1);
                    }else{
                        mc5.set("Options.Age", 1);
                    }
                    // resfresh is called inside the type check, so a click that changes nothing
                    // does not trigger a save or a reopen.
                    resfresh(player);
                }
            }
			if(mm != null) {

				// Same Baby handling for the xikage config, with the type string upper-cased
				// before the lookup.
				if(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()) == Utils.entitytypeVerifbaby(mm)) {
                    mc.set("Options.Baby", !mc.getBoolean("Options.Baby"));
                    mc.set("Options.AgeLock", true);
                    if(mc.getBoolean("Options.Baby")){
                        mc.set("Options.Age", -1);
                    }else{
                        mc.set("Options.Age", 1);
                    }
                    resfresh(player);
				}
			}
			break;
		// Slot 28 has a different meaning per entity type, matching the first switch in setItems.
		// Some cases toggle a boolean, some open number editors, and some open whole sub-menus.
		case 28:
		    if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case ARMOR_STAND:
                        // Armor stands get a separate menu. page and f are handed on so that menu
                        // can lead back here.
                        new ArmorStandGUI(player, mm5, page, f);
                        break;
                    case BABY_ZOMBIE:
                    case BABY_ZOMBIE_VILLAGER:
                    case ZOMBIE:
                    case ZOMBIE_VILLAGER:
			            // All four zombie variants toggle the same PreventJockeyMounts key.
			            Utils5.saveMMOption(player, mm5, page, f, "Options.PreventJockeyMounts", !mc5.getBoolean("Options.PreventJockeyMounts"));
			            break;
                    case CHICKEN:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.Jockey", !mc5.getBoolean("Options.Jockey"));
                        break;
                    case CREEPER:
			            // Creeper ExplosionRadius is edited as an integer.
			            new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.TNT, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.ExplosionRadius", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
                        break;
                    case FALLING_BLOCK:
			            // Block picker. The choices are every Material constant that is a block
			            // other than AIR, each labelled by its enum name and shown through
			            // XMaterial.matchXMaterial. The title argument is an empty string.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Material.class).stream().filter(material -> material != Material.AIR && material.isBlock()).collect(Collectors.toList()), Enum::name,
			            		material -> XMaterial.matchXMaterial(material).parseItem(), trigger -> {
			            	// The picker's clicks arrive here. Slot 51 is the Back button added in
			            	// the setup lambda and reopens this menu. Any other slot saves the
			            	// name of the chosen material under Options.Block.
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm5, page, f);
			            		break;
			
			            	default:
                                Utils5.saveMMOption(player, mm5, page, f, "Options.Block", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	// Slot 51 must match the case label in the trigger switch above,
			            	// otherwise Back would fall through to the save branch.
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case HORSE:
			        	// Horses open HorseTypeGUI from slot 28 instead of editing a value here.
			        	new HorseTypeGUI(player, mm5, page, f);
                        break;
                    case IRON_GOLEM:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.PlayerCreated", !mc5.getBoolean("Options.PlayerCreated"));
                        break;
                    case MAGMA_CUBE:
                    case SLIME:
			        	// Slime and magma cube Size is edited as an integer.
			        	new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.SLIME_BLOCK, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.Size", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));                                         
                        break;
                    case PRIMED_TNT:
			            // For primed TNT, slot 28 is FuseTicks. Creepers edit FuseTicks from slot
			            // 29 instead.
			            new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.FIREWORK_ROCKET, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.FuseTicks", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));                               
                        break;
                    case RABBIT:
			            // Rabbit type picker over every Rabbit.Type constant, all with the same
			            // spawn-egg icon. Slot 51 goes back and any other slot saves the type
			            // name.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Rabbit.Type.class), type -> type.name(), XMaterial.RABBIT_SPAWN_EGG, trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm5, page, f);
			            		break;
			            	default:
                                Utils5.saveMMOption(player, mm5, page, f, "Options.RabbitType", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case SHEEP:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.Sheared", !mc5.getBoolean("Options.Sheared"));
                        break;
                    case SNOWMAN:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.Derp", !mc5.getBoolean("Options.Derp"));
                        break;
                    case VILLAGER:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.HasTrades", !mc5.getBoolean("Options.HasTrades"));
                        break;
                    default:
                        break;
                }
		    }
			if(mm != null) {
                // xikage version of the slot 28 dispatch. It switches on the type's enum name and
                // calls Utils rather than Utils5.
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "ARMOR_STAND":
                        new ArmorStandGUI(player, mm, page, f);
                        break;
                    case "BABY_ZOMBIE":
                    case "BABY_ZOMBIE_VILLAGER":
                    case "ZOMBIE":
                    case "ZOMBIE_VILLAGER":
			            Utils.saveMMOption(player, mm, page, f, "Options.PreventJockeyMounts", !mc.getBoolean("Options.PreventJockeyMounts"));
			            break;
                    case "CHICKEN":
			            Utils.saveMMOption(player, mm, page, f, "Options.Jockey", !mc.getBoolean("Options.Jockey"));
                        break;
                    case "CREEPER":
			            new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.TNT, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.ExplosionRadius", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
                        break;
                    case "FALLING_BLOCK":
			            // Same block picker for the xikage mob, saving the chosen material name
			            // through Utils.saveMMOption.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Material.class).stream().filter(material -> material != Material.AIR && material.isBlock()).collect(Collectors.toList()), Enum::name,
			            		material -> XMaterial.matchXMaterial(material).parseItem(), trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm, page, f);
			            		break;
			
			            	default:
                                Utils.saveMMOption(player, mm, page, f, "Options.Block", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case "HORSE":
			        	new HorseTypeGUI(player, mm, page, f);
                        break;
                    case "IRON_GOLEM":
                        Utils.saveMMOption(player, mm, page, f, "Options.PlayerCreated", !mc.getBoolean("Options.PlayerCreated"));
                        break;
                    case "MAGMA_CUBE":
                    case "SLIME":
			        	new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.SLIME_BLOCK, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.Size", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));                                         
                        break;
                    case "PRIMED_TNT":
			            new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.FIREWORK_ROCKET, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.FuseTicks", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));                               
                        break;
                    case "RABBIT":
			            // Rabbit type picker for the xikage mob, with the same slot 51 Back rule.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Rabbit.Type.class), type -> type.name(), XMaterial.RABBIT_SPAWN_EGG, trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm, page, f);
			            		break;
			            	default:
                                Utils.saveMMOption(player, mm, page, f, "Options.RabbitType", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case "SHEEP":
			            Utils.saveMMOption(player, mm, page, f, "Options.Sheared", !mc.getBoolean("Options.Sheared"));
                        break;
                    case "SNOWMAN":
			            Utils.saveMMOption(player, mm, page, f, "Options.Derp", !mc.getBoolean("Options.Derp"));
                        break;
                    case "VILLAGER":
                        Utils.saveMMOption(player, mm, page, f, "Options.HasTrades", !mc.getBoolean("Options.HasTrades"));
                        break;
                    default:
                        break;
                }

			}
			break;
		// Slot 29 matches both setItems switches: PreventTransformation for zombies, FuseTicks for
		// creepers, BlockData for falling blocks, style for horses, ExplosionYield for TNT, Color
		// for sheep and wolves, PreventSnowFormation for snowmen, and the villager type picker.
		case 29:
            if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case BABY_ZOMBIE:
                    case BABY_ZOMBIE_VILLAGER:
                    case ZOMBIE:
                    case ZOMBIE_VILLAGER:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.PreventTransformation", !mc5.getBoolean("Options.PreventTransformation"));
                        break;
                    case CREEPER:
			            new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.FIREWORK_ROCKET, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.FuseTicks", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));                               
                        break;
                    case FALLING_BLOCK:
                        // BlockData is edited with the whole-number editor and saved as an
                        // Integer, although setItems shows it with getString.
                        new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.STONE, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.BlockData", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));                                             

                        break;
                    case HORSE:
			            // Horse style picker over every Horse.Style constant. Slot 51 goes back
			            // and any other slot saves the style name under Options.HorseStyle.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Horse.Style.class), style -> style.name(), XMaterial.HORSE_SPAWN_EGG, trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm5, page, f);
			            		break;
			            	default:
                                Utils5.saveMMOption(player, mm5, page, f, "Options.HorseStyle", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
			            break;
                    case PRIMED_TNT:
			            new InfiniteInventoryEditor<>(Integer.class, player, mm5.getInternalName(), XMaterial.TNT, (Integer integer) -> Utils5.saveMMOption(player, mm5, page, f, "Options.ExplosionYield", integer), () -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
                        break;
                    case SHEEP:
                    case WOLF:
			            // Color picker over every DyeColor. Each icon is found by appending
			            // "_WOOL" to the color name, so RED looks up "RED_WOOL" and the Optional
			            // from matchXMaterial is unwrapped with get(). The saved value is the
			            // DyeColor name.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(DyeColor.class), DyeColor::name,
			            		color -> XMaterial.matchXMaterial(color.name() + "_WOOL").get().parseItem(), trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm5, page, f);
			            		break;
			
			            	default:
                                Utils5.saveMMOption(player, mm5, page, f, "Options.Color", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case SNOWMAN:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.PreventSnowFormation", !mc5.getBoolean("Options.PreventSnowFormation"));
                        break;
                    case VILLAGER:
                        // The villager picker at slot 29 lists Villager.Profession constants.
                        new InventoryEditor<>(player, "", ArrayUtils.enumList(Villager.Profession.class), profession -> profession.name(), XMaterial.EMERALD, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51:
                                    new MythicMobsMobsOptionsGUI(player, mm5, page, f);
                                    break;
                                default:
                                    // The chosen profession name is stored under two keys:
                                    // VillagerType is set and saved directly on mc5, and
                                    // Profession is then written through saveMMOption with the
                                    // same name.
                                    mc5.set("Options.VillagerType", trigger.getT().name());
                                    mc5.save();
                                    Utils5.saveMMOption(player, mm5, page, f, "Options.Profession", trigger.getT().name());
                                    break;
                            }
                        }, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                        break;
                    default:
                        break;
                }
            }
			if(mm != null)
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "BABY_ZOMBIE":
                    case "BABY_ZOMBIE_VILLAGER":
                    case "ZOMBIE":
                    case "ZOMBIE_VILLAGER":
                        Utils.saveMMOption(player, mm, page, f, "Options.PreventTransformation", !mc.getBoolean("Options.PreventTransformation"));
                        break;
                    case "CREEPER":
			            new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.FIREWORK_ROCKET, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.FuseTicks", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));                               
                        break;
                    case "FALLING_BLOCK":
                        new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.STONE, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.BlockData", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));                                             
                        break;
                    case "HORSE":
			            // Horse style picker for the xikage mob.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Horse.Style.class), style -> style.name(), XMaterial.HORSE_SPAWN_EGG, trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm, page, f);
			            		break;
			            	default:
                                Utils.saveMMOption(player, mm, page, f, "Options.HorseStyle", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
			            break;
                    case "PRIMED_TNT":
			            new InfiniteInventoryEditor<>(Integer.class, player, mm.getInternalName(), XMaterial.TNT, (Integer integer) -> Utils.saveMMOption(player, mm, page, f, "Options.ExplosionYield", integer), () -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
                        break;
                    case "SHEEP":
                    case "WOLF":
			            // Color picker for xikage sheep and wolves, building each wool icon the
			            // same way from the color name.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(DyeColor.class), DyeColor::name,
			            		color -> XMaterial.matchXMaterial(color.name() + "_WOOL").get().parseItem(), trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm, page, f);
			            		break;
			
			            	default:
                                Utils.saveMMOption(player, mm, page, f, "Options.Color", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case "SNOWMAN":
                        Utils.saveMMOption(player, mm, page, f, "Options.PreventSnowFormation", !mc.getBoolean("Options.PreventSnowFormation"));
                        break;
                    case "VILLAGER":
                        // xikage villager picker. It sets VillagerType and saves mc directly, then
                        // writes Profession through Utils.saveMMOption.
                        new InventoryEditor<>(player, "", ArrayUtils.enumList(Villager.Profession.class), profession -> profession.name(), XMaterial.EMERALD, trigger -> {
                            switch (trigger.getSlot()) {
                                case 51:
                                    new MythicMobsMobsOptionsGUI(player, mm, page, f);
                                    break;
                                default:
                                    mc.set("Options.VillagerType", trigger.getT().name());
                                    mc.save();
                                    Utils.saveMMOption(player, mm, page, f, "Options.Profession", trigger.getT().name());
                                    break;
                            }
                        }, editor -> editor.addinteractableSlot(51, XMaterial.BARRIER, "Back"));
                        break;
                    default:
                        break;
                }
			break;
		// Slot 30 covers ReinforcementsChance for zombies, SuperCharged for creepers, DropsItem
		// for falling blocks, HorseColor for horses and Incendiary for primed TNT.
		case 30:
            if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case BABY_ZOMBIE:
                    case BABY_ZOMBIE_VILLAGER:
                    case ZOMBIE:
                    case ZOMBIE_VILLAGER:
			            // ReinforcementsChance uses the Double editor with 0.01 in the numeric
			            // position. The lambda parameter is named d, so f in the save call is the
			            // field.
			            new InfiniteInventoryEditor<>(Double.class, player, mm5.getInternalName(), d -> XMaterial.SHIELD.parseItem(), d -> 
			            	Utils5.saveMMOption(player, mm5, page, f, "Options.ReinforcementsChance", d), 0.01, 
			            	() -> new MythicMobsMobsOptionsGUI(player, mm5, page, f));
                        break;
                    case CREEPER:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.SuperCharged", !mc5.getBoolean("Options.SuperCharged"));
                        break;
                    case FALLING_BLOCK:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.DropsItem", !mc5.getBoolean("Options.DropsItem"));
                        break;
                    case HORSE:
			            // Horse color picker over every Horse.Color constant, all with the same
			            // black dye icon. Slot 51 goes back and any other slot saves the color
			            // name under Options.HorseColor.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Horse.Color.class),
			            		color -> color.name(),
			            		XMaterial.BLACK_DYE, trigger -> {
			            			switch (trigger.getSlot()) {
			            			case 51:
			            				new MythicMobsMobsOptionsGUI(player, mm5, page, f);
			            				break;
			            			default:
                                        Utils5.saveMMOption(player, mm5, page, f, "Options.HorseColor", trigger.getT().name());
			            				break;
			            			}
			            		}, editor -> {
			            			editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            		});
                        break;
                    case PRIMED_TNT:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.Incendiary", !mc5.getBoolean("Options.Incendiary"));
                        break;
                    default:
                        break;
                }
            }
			if(mm != null)
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "BABY_ZOMBIE":
                    case "BABY_ZOMBIE_VILLAGER":
                    case "ZOMBIE":
                    case "ZOMBIE_VILLAGER":
			            // xikage ReinforcementsChance editor, built the same way as the api one.
			            new InfiniteInventoryEditor<>(Double.class, player, mm.getInternalName(), d -> XMaterial.SHIELD.parseItem(), d -> 
			            	Utils.saveMMOption(player, mm, page, f, "Options.ReinforcementsChance", d), 0.01, 
			            	() -> new MythicMobsMobsOptionsGUI(player, mm, page, f));
                        break;
                    case "CREEPER":
			            Utils.saveMMOption(player, mm, page, f, "Options.SuperCharged", !mc.getBoolean("Options.SuperCharged"));
                        break;
                    case "FALLING_BLOCK":
			            Utils.saveMMOption(player, mm, page, f, "Options.DropsItem", !mc.getBoolean("Options.DropsItem"));
                        break;
                    case "HORSE":
			            // xikage horse color picker.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Horse.Color.class),
			            		color -> color.name(),
			            		XMaterial.BLACK_DYE, trigger -> {
			            			switch (trigger.getSlot()) {
			            			// Trigger slots 46 to 50 and 52 are ignored here, so clicks on
			            			// them neither save a color nor go back. Slot 51 reopens this
			            			// menu and any other slot saves the color.
			            			case 46:
			            			case 47:
			            			case 48:
			            			case 49:
			            			case 50:
			            			case 52:
			            				break;
			            			case 51:
			            				new MythicMobsMobsOptionsGUI(player, mm, page, f);
			            				break;
			            			default:
                                        Utils.saveMMOption(player, mm, page, f, "Options.HorseColor", trigger.getT().name());
			            				break;
			            			}
			            		}, editor -> {
			            			editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            		});
                        break;
                    case "PRIMED_TNT":
			            Utils.saveMMOption(player, mm, page, f, "Options.Incendiary", !mc.getBoolean("Options.Incendiary"));
                        break;
                    default:
                        break;
                }
			break;
		// Slot 31 carries Profession for zombie villagers, PreventSuicide for creepers,
		// HurtsEntities for falling blocks, and Saddled for both horses and pigs.
		case 31:
            if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case BABY_ZOMBIE_VILLAGER:
                    case ZOMBIE_VILLAGER:
			            // Zombie villager profession picker. Like the villager case at slot 29, it
			            // stores the chosen name under both VillagerType and Profession.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Villager.Profession.class), profession -> profession.name(), XMaterial.EMERALD, trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm5, page, f);
			            		break;
			            	default:
                                mc5.set("Options.VillagerType", trigger.getT().name());
                                mc5.save();
                                Utils5.saveMMOption(player, mm5, page, f, "Options.Profession", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case CREEPER:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.PreventSuicide", !mc5.getBoolean("Options.PreventSuicide"));
                        break;
                    case FALLING_BLOCK:
			            Utils5.saveMMOption(player, mm5, page, f, "Options.HurtsEntities", !mc5.getBoolean("Options.HurtsEntities"));
                        break;
                    case HORSE:
                    case PIG:
			            // HORSE and PIG share this toggle, because setItems puts Saddled at slot
			            // 31 for both types.
			            Utils5.saveMMOption(player, mm5, page, f, "Options.Saddled", !mc5.getBoolean("Options.Saddled"));
			            break;
                    default:
                        break;
                }
            }
			if(mm != null)
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "BABY_ZOMBIE_VILLAGER":
                    case "ZOMBIE_VILLAGER":
			            // xikage zombie villager profession picker. It sets and saves VillagerType
			            // on mc before writing Profession.
			            new InventoryEditor<>(player, "", ArrayUtils.enumList(Villager.Profession.class), profession -> profession.name(), XMaterial.EMERALD, trigger -> {
			            	switch (trigger.getSlot()) {
			            	case 51:
			            		new MythicMobsMobsOptionsGUI(player, mm, page, f);
			            		break;
			            	default:
                                mc.set("Options.VillagerType", trigger.getT().name());
                                mc.save();
                                Utils.saveMMOption(player, mm, page, f, "Options.Profession", trigger.getT().name());
			            		break;
			            	}
			            }, editor -> {
			            	editor.addinteractableSlot(51, XMaterial.BARRIER, "Back");
			            });
                        break;
                    case "CREEPER":
                        Utils.saveMMOption(player, mm, page, f, "Options.PreventSuicide", !mc.getBoolean("Options.PreventSuicide"));
                        break;
                    case "FALLING_BLOCK":
			            Utils.saveMMOption(player, mm, page, f, "Options.HurtsEntities", !mc.getBoolean("Options.HurtsEntities"));
                        break;
                    case "HORSE":
                    case "PIG":
			            Utils.saveMMOption(player, mm, page, f, "Options.Saddled", !mc.getBoolean("Options.Saddled"));
			            break;
                    default:
                        break;
                }
			break;
		// Slot 32 is used only by horses and opens HorseArmorGUI. For other types the default does
		// nothing.
		case 32:
            if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case HORSE:
			        	new HorseArmorGUI(player, mm5, page, f);
                        break;
                    default:
                        break;
                }
            }
			if(mm != null)
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "HORSE":
			        	new HorseArmorGUI(player, mm, page, f);
                        break;
                    default:
                        break;
                }
			break;
		// Slot 33 toggles Tamed, and only for horses.
		case 33:
            if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case HORSE:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.Tamed", !mc5.getBoolean("Options.Tamed"));
                        break;
                    default:
                        break;
                }
            }
			if(mm != null)
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "HORSE":
                        Utils.saveMMOption(player, mm, page, f, "Options.Tamed", !mc.getBoolean("Options.Tamed"));
                        break;
                    default:
                        break;
                }
			break;
		// Slot 34 toggles CarryingChest, and only for horses.
		case 34:
            if(mm5 != null) {
                switch(MythicEntityType.get(Utils5.getEntityType(mm5))) {
                    case HORSE:
                        Utils5.saveMMOption(player, mm5, page, f, "Options.CarryingChest", !mc5.getBoolean("Options.CarryingChest"));
                        break;
                    default:
                        break;
                }
            }
			if(mm != null)
                switch(io.lumine.xikage.mythicmobs.mobs.entities.MythicEntityType.get(mm.getEntityType().toUpperCase()).name()) {
                    case "HORSE":
                        Utils.saveMMOption(player, mm, page, f, "Options.CarryingChest", !mc.getBoolean("Options.CarryingChest"));
                        break;
                    default:
                        break;
                }
			break;
		// Slot 35 is the Back item placed at inv.getSize() - 1. It opens MythicMobsMobsGUI for the
		// same mob and carries page and f back with it.
		case 35:
            if(mm5 != null){
                new MythicMobsMobsGUI(player, mm5, page, f);
            }
			if(mm != null)
				new MythicMobsMobsGUI(player, mm, page, f);
			break;
		}
	}
}
