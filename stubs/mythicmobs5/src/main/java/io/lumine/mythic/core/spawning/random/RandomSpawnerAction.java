// Stands in for the MythicMobs 5 enum io.lumine.mythic.core.spawning.random.RandomSpawnerAction (called members only).
package io.lumine.mythic.core.spawning.random;

/** What a random spawner does with the server's own spawn: add a mob, replace it, or deny it. */
public enum RandomSpawnerAction {
	ADD, REPLACE, DENY
}
