// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.conditions.all.CrouchingCondition (its annotation only).
package io.lumine.xikage.mythicmobs.skills.conditions.all;

import io.lumine.xikage.mythicmobs.util.annotations.MythicCondition;

@MythicCondition(name = "crouching", description = "Tests whether the target is sneaking", aliases = {"sneaking", "issneaking"})
public class CrouchingCondition {
}
