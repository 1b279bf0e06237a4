/*
 * Plays Discord's side of the local IPC socket to check that the client waits for a whole reply
 * before it counts the handshake as done. A daemon thread accepts the game's connection and
 * answers every frame with a READY dispatch. It holds back the first answer and writes it in three
 * slices, each only after the test releases the NEXT_CHUNK semaphore. Between slices the test
 * checks that the client is still not connected. After the last slice it joins a server and polls
 * the received frames for the matching presence.
 */
package me.norremex.hedgehogclient;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** Discord's reply to the handshake comes in three chunks, as a long reply can. */
class DiscordChunkedReplyTest {
    /**
     * Starts with no permits, so the serving thread blocks before every slice of the first reply
     * until the test releases one.
     */
    private static final Semaphore NEXT_CHUNK = new Semaphore(0);

    @Test
    void aReplyInChunksIsReadWholeBeforeTheClientConnects() throws Exception {
        // The socket is made where the environment's XDG_RUNTIME_DIR points. A file left there
        // would make bind fail, so it is deleted first.
        Path socket = Files.createDirectories(Path.of(System.getenv("XDG_RUNTIME_DIR"))).resolve("discord-ipc-0");
        Files.deleteIfExists(socket);
        List<String> received = new CopyOnWriteArrayList<>();
        try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
            server.bind(UnixDomainSocketAddress.of(socket));
            Thread discord = new Thread(() -> serve(server, received));
            // A daemon thread cannot keep the JVM alive if the test fails while the thread is
            // blocked in accept or on the semaphore.
            discord.setDaemon(true);
            discord.start();

            Game.start();
            Game.run("tick");
            // Example: for a reply of length L, the slices end at byte 4 and at byte 8 + L/2. The
            // client then holds half the header, and later a full header with half the body. The
            // 200 ms pause gives the client time to read each slice before the check.
            for (int chunk = 0; chunk < 2; chunk++) { // half the header, then the rest of it and half the text
                NEXT_CHUNK.release();
                Thread.sleep(200);
                assertFalse(HedgehogClient.discordRpc.isConnected(), "connected after chunk " + chunk);
            }
            NEXT_CHUNK.release();
            Game.run("join Hypixel", "tick");
            // Polls up to 100 times at 50 ms, about five seconds; the assertion below gives the
            // final verdict.
            for (int i = 0; i < 100 && received.stream().noneMatch(p -> p.contains("Playing on Hypixel")); i++) {
                Thread.sleep(50);
            }
            assertTrue(received.stream().anyMatch(p -> p.contains("\"state\":\"Playing on Hypixel\"")), received::toString);
            // Stops the game inside the try, so the finally removes the socket file only after the
            // client is done with it.
            Main.stop();
        } finally {
            Files.deleteIfExists(socket);
        }
    }

    /** Answers each frame; the first answer is sent in three chunks, each when the test lets it. */
    private static void serve(ServerSocketChannel server, List<String> received) {
        try (SocketChannel client = server.accept()) {
            // Each frame has an 8-byte little-endian header whose second int, at offset 4, is the
            // body length. The body is stored as text for the test to search.
            for (int frame = 0; ; frame++) {
                ByteBuffer header = read(client, 8);
                received.add(new String(read(client, header.getInt(4)).array(), UTF_8));
                byte[] reply = "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1},\"nonce\":null}".getBytes(UTF_8);
                ByteBuffer out = ByteBuffer.allocate(8 + reply.length).order(ByteOrder.LITTLE_ENDIAN);
                out.putInt(1).putInt(reply.length).put(reply).flip();
                // Frame 0 gets three limits and waits for a permit before each one. Later frames
                // get a single limit covering the whole buffer and are sent at once. Raising the
                // limit step by step lets each write continue from where the last slice stopped.
                for (int end : frame == 0 ? new int[] {4, 8 + reply.length / 2, out.capacity()} : new int[] {out.capacity()}) {
                    if (frame == 0) NEXT_CHUNK.acquire();
                    out.limit(end);
                    // A channel write may send fewer bytes than remain, so it loops until the
                    // whole slice is sent.
                    while (out.hasRemaining()) {
                        client.write(out);
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // The game has closed the connection.
        }
    }

    /**
     * Fills exactly length bytes, looping over short reads, and treats end of stream as a closed
     * connection. The buffer is returned with its position at the end, so callers use absolute
     * gets or array().
     */
    private static ByteBuffer read(SocketChannel client, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (client.read(buffer) < 0) throw new IOException("closed");
        }
        return buffer;
    }
}
