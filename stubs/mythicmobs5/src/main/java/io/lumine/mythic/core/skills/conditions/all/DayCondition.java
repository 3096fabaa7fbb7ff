// Stands in for a MythicMobs 5 skill condition class (the 'day' condition), read only for its annotation (called members only).
package io.lumine.mythic.core.skills.conditions.all;

import io.lumine.mythic.core.utils.annotations.MythicCondition;

@MythicCondition(name = "day", aliases = {  }, description = "Whether it is day in the target's world")
public class DayCondition {
}
