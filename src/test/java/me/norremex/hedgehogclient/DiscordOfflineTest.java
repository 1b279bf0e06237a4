package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class DiscordOfflineTest {
    @Test
    void withNoDiscordTheGameRunsOnWithoutPresence() throws Exception {
        Game.start();
        Thread.sleep(200);
        assertTrue(Game.run("tick", "join Hypixel", "tick", "frame").contains("title \"Hedgehog Client 1.21.11\""));
        assertFalse(HedgehogClient.discordRpc.isConnected());
        Main.stop();
    }
}
