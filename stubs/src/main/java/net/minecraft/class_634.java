// Stand-in for Minecraft 1.21.11's ClientPlayNetworkHandler (intermediary class_634): the player list and the
// server the client is connected to.
package net.minecraft;

import java.util.Map;
import java.util.UUID;

public class class_634 {
    private final Map<UUID, class_640> playerList;
    private final class_642 serverInfo;

    public class_634(Map<UUID, class_640> playerList, class_642 serverInfo) {
        this.playerList = playerList;
        this.serverInfo = serverInfo;
    }

    /** getPlayerListEntry(uuid), null when absent. */
    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }

    /** getServerInfo(): null in singleplayer. */
    public class_642 method_45734() {
        return serverInfo;
    }
}
