// Stands in for the MythicMobs 5 enum io.lumine.mythic.api.mobs.entities.SpawnReason (called members only).
package io.lumine.mythic.api.mobs.entities;

/** Why a mob was spawned. */
public enum SpawnReason {
	COMMAND
}
