// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.conditions.all.DayCondition (its annotation only).
package io.lumine.xikage.mythicmobs.skills.conditions.all;

import io.lumine.xikage.mythicmobs.util.annotations.MythicCondition;

@MythicCondition(name = "day", description = "Tests whether it is daytime in the target world", aliases = {})
public class DayCondition {
}
