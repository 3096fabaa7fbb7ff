// Stands in for a MythicMobs 5 skill mechanic class (the 'heal' mechanic), read only for its annotation (called members only).
package io.lumine.mythic.core.skills.mechanics;

import io.lumine.mythic.core.utils.annotations.MythicMechanic;

@MythicMechanic(name = "heal", aliases = { "h" }, description = "Heals the target")
public class HealMechanic {
}
