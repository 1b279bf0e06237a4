/*
 * Runs the game against DiscordIpcServer from the stubs package and follows the presence through
 * the main menu, a server and singleplayer, then checks shutdown. Each step waits in await, which
 * polls the server's recorded frames for the expected JSON text. After Main.stop the test expects
 * a frame carrying the process id, and it expects the thread named Discord-RPC-Thread to have
 * ended.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

import stubs.discord.DiscordIpcServer;

class DiscordTest {
    @Test
    void presenceShowsTheMenuAServerAndSingleplayerAndIsClearedOnClose() throws Exception {
        Path dir = Files.createDirectories(Path.of(System.getenv("XDG_RUNTIME_DIR")));
        DiscordIpcServer discord = DiscordIpcServer.start(dir);
        try {
            Game.start();
            Game.run("tick");
            await(discord, "\"state\":\"In Main Menu\"");
            // The first recorded frame must be the handshake: opcode 0 with version 1 and a client
            // id.
            assertTrue(discord.frames().get(0).startsWith("op=0 {\"v\":1,\"client_id\":"), discord.frames().get(0));
            Game.run("join Hypixel", "tick");
            await(discord, "\"state\":\"Playing on Hypixel\"");
            Game.run("join singleplayer", "tick");
            await(discord, "\"state\":\"Playing on Singleplayer World\"");
            // The thread is looked up before stopping, because once it has ended it no longer
            // appears in getAllStackTraces.
            Thread rpc = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Discord-RPC-Thread"))
                    .findFirst().orElseThrow();
            Main.stop();
            await(discord, "\"args\":{\"pid\":");
            // Waits at most two seconds, so a thread that never ends fails the assertion instead
            // of hanging the test.
            rpc.join(2000);
            assertFalse(rpc.isAlive()); // closing ends the thread that waits for updates
        } finally {
            discord.close();
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds. On timeout it lists every frame in the
     * failure message.
     */
    private static void await(DiscordIpcServer discord, String text) throws InterruptedException {
        for (int i = 0; i < 100 && discord.frames().stream().noneMatch(f -> f.contains(text)); i++) {
            Thread.sleep(50);
        }
        assertTrue(discord.frames().stream().anyMatch(f -> f.contains(text)), () -> text + " not in " + discord.frames());
    }
}
