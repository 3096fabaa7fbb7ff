// Stands in for a MythicMobs 5 skill condition class (the 'health' condition), read only for its annotation (called members only).
package io.lumine.mythic.core.skills.conditions.all;

import io.lumine.mythic.core.utils.annotations.MythicCondition;

@MythicCondition(name = "health", aliases = { "hp" }, description = "Matches the health of the target entity")
public class HealthCondition {
}
