/*
 * Starts the game with no Discord socket served and checks that the game keeps working while
 * presence stays disconnected. It reads the private taskQueue of the rich presence object through
 * reflection. This shows that joining a server adds no work for the RPC thread once that thread
 * has ended.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Collection;

import me.norremex.hedgehogclient.utils.DiscordRichPresence;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class DiscordOfflineTest {
    @Test
    void withNoDiscordTheGameRunsOnWithoutPresence() throws Exception {
        Game.start();
        // Gives the presence thread time to fail its connection and end before the queue size is
        // taken as the baseline.
        Thread.sleep(200);
        int queued = queue().size();
        assertTrue(Game.run("tick", "join Hypixel", "tick", "frame").contains("title \"Hedgehog Client 1.21.11\""));
        assertFalse(HedgehogClient.discordRpc.isConnected());
        assertEquals(queued, queue().size()); // nothing is queued for the thread that has ended
        Main.stop();
    }

    /**
     * Reaches the private taskQueue field by name, so renaming that field makes this test fail
     * with NoSuchFieldException.
     */
    private static Collection<?> queue() throws ReflectiveOperationException {
        Field queue = DiscordRichPresence.class.getDeclaredField("taskQueue");
        queue.setAccessible(true);
        return (Collection<?>) queue.get(HedgehogClient.discordRpc);
    }
}
