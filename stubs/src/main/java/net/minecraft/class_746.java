// Stand-in for Minecraft 1.21.11's ClientPlayerEntity (intermediary class_746): the local player.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    /**
     * The game's constructor takes the client, world and network handler instead.
     */
    public class_746(UUID uuid) {
        super(uuid);
    }
}
