// Stand-in for the MythicMobs 4 skill class io.lumine.xikage.mythicmobs.skills.mechanics.MessageMechanic (its annotation only).
package io.lumine.xikage.mythicmobs.skills.mechanics;

import io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic;

@MythicMechanic(name = "message", description = "Sends a chat message to the target", aliases = {"msg"})
public class MessageMechanic {
}
