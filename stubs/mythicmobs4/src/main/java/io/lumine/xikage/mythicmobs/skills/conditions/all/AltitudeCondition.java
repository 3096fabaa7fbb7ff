// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.conditions.all.AltitudeCondition (its annotation only).
package io.lumine.xikage.mythicmobs.skills.conditions.all;

import io.lumine.xikage.mythicmobs.util.annotations.MythicCondition;

@MythicCondition(name = "altitude", description = "Tests how far the target is above the ground", aliases = {})
public class AltitudeCondition {
}
