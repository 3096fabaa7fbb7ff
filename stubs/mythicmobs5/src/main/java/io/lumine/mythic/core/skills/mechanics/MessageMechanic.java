// Stands in for a MythicMobs 5 skill mechanic class (the 'message' mechanic), read only for its annotation (called members only).
package io.lumine.mythic.core.skills.mechanics;

import io.lumine.mythic.core.utils.annotations.MythicMechanic;

@MythicMechanic(name = "message", aliases = { "msg", "m" }, description = "Sends a message to the target players")
public class MessageMechanic {
}
