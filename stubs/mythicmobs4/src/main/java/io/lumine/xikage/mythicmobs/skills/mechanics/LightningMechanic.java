// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.mechanics.LightningMechanic (its annotation only).
package io.lumine.xikage.mythicmobs.skills.mechanics;

import io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic;

@MythicMechanic(name = "lightning", description = "Strikes lightning at the target", aliases = {})
public class LightningMechanic {
}
