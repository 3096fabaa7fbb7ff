// Stand-in for the MythicMobs 4 enum io.lumine.xikage.mythicmobs.spawning.random.RandomSpawnerAction (called members only).
package io.lumine.xikage.mythicmobs.spawning.random;

/** What a random spawn does with the natural spawn it meets. */
public enum RandomSpawnerAction { ADD, REPLACE, DENY }
