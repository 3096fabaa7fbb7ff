// Stands in for the MythicMobs 5 enum io.lumine.mythic.core.spawning.random.SpawnPointType (called members only).
package io.lumine.mythic.core.spawning.random;

/** Where a random spawner may place its mob. */
public enum SpawnPointType {
	LAND, SEA, AIR, LAVA, GROUND
}
