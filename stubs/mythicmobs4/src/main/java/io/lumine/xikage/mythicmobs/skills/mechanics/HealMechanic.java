// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.mechanics.HealMechanic (its annotation only).
package io.lumine.xikage.mythicmobs.skills.mechanics;

import io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic;

@MythicMechanic(name = "heal", description = "Restores health to the target", aliases = {})
public class HealMechanic {
}
