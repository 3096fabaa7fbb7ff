// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.conditions.all.BiomeCondition (its annotation only).
package io.lumine.xikage.mythicmobs.skills.conditions.all;

import io.lumine.xikage.mythicmobs.util.annotations.MythicCondition;

@MythicCondition(name = "biome", description = "Tests the biome the target stands in", aliases = {})
public class BiomeCondition {
}
