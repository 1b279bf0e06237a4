// A replacement of the Discord desktop client's local IPC endpoint, for running the mod here.
// It answers the frames the mod sends on discord-ipc-0 and prints them; it does not reach Discord.
package stubs.discord;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on the Unix domain socket {@code <dir>/discord-ipc-0} and speaks Discord's local IPC
 * framing: a little-endian int32 opcode, a little-endian int32 length, then that many bytes of
 * UTF-8 JSON. Each received frame is printed as {@code discord-ipc: op=<opcode> <payload>} and
 * kept for {@link #frames()}. A handshake (op 0) gets a READY dispatch, a command (op 1) gets its
 * cmd, args and nonce echoed back, a close (op 2) ends the connection and a ping (op 3) gets a
 * pong (op 4) with the same payload. Each connection is served on its own daemon thread.
 */
public final class DiscordIpcServer implements AutoCloseable {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int MAX_PAYLOAD = 1 << 20;

    private final Path socket;
    private final ServerSocketChannel server;
    private final Set<SocketChannel> clients = ConcurrentHashMap.newKeySet();
    private final List<String> frames = new ArrayList<>();

    private DiscordIpcServer(Path socket, ServerSocketChannel server) {
        this.socket = socket;
        this.server = server;
    }

    /**
     * Serves on {@code <args[0]>/discord-ipc-0} until the process is killed, deleting the socket
     * file on exit.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: DiscordIpcServer <directory>");
            System.exit(2);
        }
        DiscordIpcServer server = start(Path.of(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("discord-ipc: listening on " + server.socket);
        System.out.flush();
        Thread.currentThread().join();
    }

    /**
     * Binds {@code <dir>/discord-ipc-0}, replacing a stale socket file, and accepts connections
     * on a background daemon thread. The socket accepts connections as soon as this returns.
     */
    public static DiscordIpcServer start(Path dir) throws IOException {
        Path socket = dir.resolve("discord-ipc-0");
        Files.deleteIfExists(socket);
        ServerSocketChannel channel = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        channel.bind(UnixDomainSocketAddress.of(socket));
        DiscordIpcServer server = new DiscordIpcServer(socket, channel);
        daemon("discord-ipc-accept", server::acceptLoop);
        return server;
    }

    /** Returns a snapshot of every frame received so far, in order, as {@code op=<opcode> <payload>}. */
    public List<String> frames() {
        synchronized (frames) {
            return List.copyOf(frames);
        }
    }

    /** Stops listening, closes every open connection and deletes the socket file. */
    @Override
    public void close() {
        try {
            server.close();
            for (SocketChannel client : clients) {
                client.close();
            }
            Files.deleteIfExists(socket);
        } catch (IOException e) {
            System.err.println("discord-ipc: close failed: " + e);
        }
    }

    private void acceptLoop() {
        try {
            while (true) {
                SocketChannel client = server.accept();
                clients.add(client);
                daemon("discord-ipc-client", () -> serve(client));
            }
        } catch (IOException e) {
            // The server socket was closed: stop accepting.
        }
    }

    private void serve(SocketChannel client) {
        try (client) {
            while (true) {
                ByteBuffer header = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
                if (!readFully(client, header)) return;
                int op = header.getInt(0);
                int length = header.getInt(4);
                if (length < 0 || length > MAX_PAYLOAD) return;
                ByteBuffer body = ByteBuffer.allocate(length);
                if (!readFully(client, body)) return;
                String payload = new String(body.array(), StandardCharsets.UTF_8);
                record("op=" + op + " " + payload);
                switch (op) {
                    case 0, 1 -> send(client, 1, answer(op, payload));
                    case 2 -> { return; }
                    case 3 -> send(client, 4, payload);
                    default -> { } // Unknown opcodes are only recorded.
                }
            }
        } catch (IOException e) {
            // The connection was closed: end quietly.
        } finally {
            clients.remove(client);
        }
    }

    /** Builds the reply to a handshake or a command, or an ERROR dispatch for bad JSON. */
    private static String answer(int op, String payload) {
        JsonElement request;
        try {
            request = JsonParser.parseString(payload);
        } catch (JsonParseException e) {
            request = null;
        }
        if (request == null || !request.isJsonObject()) {
            JsonObject data = new JsonObject();
            data.addProperty("code", 4000);
            data.addProperty("message", "payload is not a JSON object");
            JsonObject error = new JsonObject();
            error.add("cmd", null);
            error.addProperty("evt", "ERROR");
            error.add("data", data);
            return GSON.toJson(error);
        }
        JsonObject reply = new JsonObject();
        // Any JSON object counts as a handshake here: the client_id and version in it are never
        // read. The Discord client checks them. The READY data holds only v and a fixed user.
        if (op == 0) {
            JsonObject user = new JsonObject();
            user.addProperty("id", "0");
            user.addProperty("username", "stand-in");
            JsonObject data = new JsonObject();
            data.addProperty("v", 1);
            data.add("user", user);
            reply.addProperty("cmd", "DISPATCH");
            reply.addProperty("evt", "READY");
            reply.add("data", data);
            reply.add("nonce", null);
        } else {
            // The command is not carried out: its args come back unchanged as the reply's data.
            // The Discord client performs the command (such as SET_ACTIVITY) and answers with its
            // result.
            JsonObject command = request.getAsJsonObject();
            reply.add("cmd", command.get("cmd"));
            reply.add("data", command.get("args"));
            reply.add("evt", null);
            reply.add("nonce", command.get("nonce"));
        }
        return GSON.toJson(reply);
    }

    private void record(String line) {
        synchronized (frames) {
            frames.add(line);
            System.out.println("discord-ipc: " + line);
            System.out.flush();
        }
    }

    private static void send(SocketChannel client, int op, String payload) throws IOException {
        byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(8 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(op).putInt(bytes.length).put(bytes).flip();
        while (frame.hasRemaining()) {
            client.write(frame);
        }
    }

    /** Fills the buffer, returning false if the peer closed the connection first. */
    private static boolean readFully(SocketChannel client, ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            if (client.read(buffer) < 0) return false;
        }
        return true;
    }

    private static void daemon(String name, Runnable task) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
