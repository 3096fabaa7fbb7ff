// Stands in for a MythicMobs 5 skill mechanic class (the 'damage' mechanic), read only for its annotation (called members only).
package io.lumine.mythic.core.skills.mechanics;

import io.lumine.mythic.core.utils.annotations.MythicMechanic;

@MythicMechanic(name = "damage", aliases = { "d" }, description = "Deals damage to the target")
public class DamageMechanic {
}
