// Stands in for a MythicMobs 5 skill condition class (the 'altitude' condition), read only for its annotation (called members only).
package io.lumine.mythic.core.skills.conditions.all;

import io.lumine.mythic.core.utils.annotations.MythicCondition;

@MythicCondition(name = "altitude", aliases = {  }, description = "Matches how high the target is above the ground")
public class AltitudeCondition {
}
