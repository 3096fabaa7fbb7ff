// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.mechanics.IgniteMechanic (its annotation only).
package io.lumine.xikage.mythicmobs.skills.mechanics;

import io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic;

@MythicMechanic(name = "ignite", description = "Sets the target on fire", aliases = {"setonfire"})
public class IgniteMechanic {
}
