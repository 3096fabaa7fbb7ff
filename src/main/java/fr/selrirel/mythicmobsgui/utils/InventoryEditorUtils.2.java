package fr.selrirel.mythicmobsgui.utils;

/**
 * Has no members; Java supplies an implicit public no-argument constructor.
 */
public class InventoryEditorUtils {
}
