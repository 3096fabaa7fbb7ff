/*
 * Declares a class with no members that implements no interface.
 */
package fr.selrirel.mythicmobsgui.listeners;

public class ToolModelEngineListener {

}
