/*
 * Keeps a rich presence status updated over a local Discord IPC pipe. connect() starts a daemon
 * thread that tries pipe numbers 0 to 9, sends a handshake frame and waits for its reply, then
 * runs queued tasks one at a time, so the setActivity methods only build a task and hand it to
 * that thread. Each frame written is an 8-byte little-endian header (opcode, then payload length)
 * followed by UTF-8 JSON, and each activity update waits for one reply frame before the next task
 * runs. running, connected and taskQueue are shared between callers and the RPC thread; close()
 * clears running, sends an empty activity, closes the connection and interrupts the thread.
 */
package me.norremex.hedgehogclient.utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DiscordRichPresence {
    private static final String APPLICATION_ID = "YOUR_DISCORD_APPLICATION_ID";

    private Object connection; // Can be RandomAccessFile (Windows) or SocketChannel (Unix)
    /**
     * Set only on the RPC thread once a handshake reply has been read, and read from caller
     * threads, which is why it is volatile.
     */
    private volatile boolean connected = false;
    /**
     * Set in connectInternal and used by sendFrame, readFully and closeConnection to pick which
     * cast to apply to connection.
     */
    private boolean isWindows;

    // Threading support
    private Thread rpcThread;
    private volatile boolean running = false;
    /**
     * Unbounded, so offer never refuses a task, and tasks run in the order they were queued.
     */
    private BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    /**
     * Returns at once because the connection is made on the new thread, so isConnected() stays
     * false until the handshake reply has been read. running is set before the thread starts so
     * setActivity can queue work straight away. If every pipe fails, the thread ends, queued
     * tasks never run and running is cleared so later calls queue nothing.
     */
    public void connect() {
        running = true;
        rpcThread = new Thread(() -> {
            try {
                // If this throws, the task loop never starts.
                connectInternal();

                // Process queued tasks on this thread
                while (running) {
                    try {
                        // Blocks until a task arrives; the interrupt from close() wakes it and the
                        // catch below leaves the loop.
                        Runnable task = taskQueue.take();
                        task.run();
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            } catch (IOException e) {
                System.err.println("Failed to connect to Discord: " + e.getMessage());
                running = false;
            }
        });
        rpcThread.setDaemon(true);
        rpcThread.setName("Discord-RPC-Thread");
        rpcThread.start();
    }

    private void connectInternal() throws IOException {
        // Detect OS
        String os = System.getProperty("os.name").toLowerCase();
        // Any os.name containing "win" uses a named pipe; every other system uses a Unix domain
        // socket.
        isWindows = os.contains("win");

        // Try connecting to Discord IPC pipes (0-9)
        for (int i = 0; i < 10; i++) {
            try {
                if (isWindows) {
                    connectWindows(i);
                } else {
                    connectUnix(i);
                }

                sendHandshake();
                readResponse();
                // A close() during the handshake has cleared running, and the client stays closed.
                connected = running;
                System.out.println("Connected to Discord IPC pipe " + i);
                return;
            } catch (IOException e) {
                // A pipe that opened but failed the handshake is closed before the next number is
                // tried.
                closeConnection();
            }
        }

        // Reached only after all ten pipe numbers have failed.
        throw new IOException("Could not connect to Discord. Is Discord running?");
    }

    private void connectWindows(int pipeNum) throws IOException {
        // The named pipe is opened like a file in read-write mode, so the same object both writes
        // frames and reads replies.
        connection = new RandomAccessFile("\\\\.\\pipe\\discord-ipc-" + pipeNum, "rw");
    }

    private void connectUnix(int pipeNum) throws IOException {
        // Try multiple possible locations
        String[] basePaths = {
                System.getenv("XDG_RUNTIME_DIR"),
                System.getenv("TMPDIR"),
                System.getenv("TMP"),
                System.getenv("TEMP"),
                "/tmp"
        };

        for (String basePath : basePaths) {
            // Unset environment variables are skipped, and "/tmp" is tried last.
            if (basePath == null) continue;

            Path socketPath = Path.of(basePath, "discord-ipc-" + pipeNum);

            try {
                SocketChannel channel = SocketChannel.open(StandardProtocolFamily.UNIX);
                channel.connect(UnixDomainSocketAddress.of(socketPath));
                // Stored only after connect succeeds, so a failed path does not replace the
                // current value.
                connection = channel;
                return;
            } catch (IOException e) {
                // Try next path
            }
        }

        // Thrown when no base path accepted a connection, which makes connectInternal move on to
        // the next pipe number.
        throw new IOException("Could not find Discord socket");
    }

    private void sendHandshake() throws IOException {
        String handshake = String.format("{\"v\":1,\"client_id\":\"%s\"}", APPLICATION_ID);
        // Opcode 0 marks the handshake frame; every later command uses opcode 1.
        sendFrame(0, handshake);
    }

    /**
     * Does nothing before connect(), after close() or after a failed connect. Otherwise the
     * update is queued so updates run in order on the RPC thread. The connected check is
     * deferred to run time because the handshake may still be in progress.
     */
    public void setActivity(String state, String details, long startTimestamp) {
        if (!running) {
            return;
        }

        // Queue the task instead of creating a new thread
        taskQueue.offer(() -> {
            if (!connected) return;

            try {
                setActivityInternal(state, details, startTimestamp);
            } catch (IOException e) {
                System.err.println("Failed to update activity: " + e.getMessage());
            }
        });
    }

    private void setActivityInternal(String state, String details, long startTimestamp) throws IOException {
        StringBuilder activity = new StringBuilder();
        activity.append("{\"activity\":{");

        if (details != null) {
            activity.append("\"details\":\"").append(escape(details)).append("\",");
        }
        if (state != null) {
            activity.append("\"state\":\"").append(escape(state)).append("\",");
        }
        if (startTimestamp > 0) {
            activity.append("\"timestamps\":{\"start\":").append(startTimestamp).append("},");
        }

        // Every optional field ends in a comma, so only the last one is trimmed; with details "x"
        // alone the text becomes {"activity":{"details":"x". With no fields the last character is
        // '{', nothing is trimmed, and the result is an empty activity object.
        if (activity.charAt(activity.length() - 1) == ',') {
            activity.setLength(activity.length() - 1);
        }
        // The pid sits beside activity inside args, not inside the activity object.
        activity.append("},\"pid\":").append(ProcessHandle.current().pid()).append("}");

        String payload = "{\"cmd\":\"SET_ACTIVITY\",\"args\":" + activity + ",\"nonce\":\"" + System.currentTimeMillis() + "\"}";
        // A reply is read after each send so replies stay paired with requests. Its text is not
        // inspected, so only an I/O failure gets reported.
        sendFrame(1, payload);
        readResponse(); // Consume response
    }

    /**
     * Unlike setActivity, this checks connected on the calling thread. The update is queued like
     * setActivity's, so only the RPC thread uses the connection.
     */
    public void setActivityWithImages(String state, String details, long startTimestamp,
                                      String largeImage, String largeText,
                                      String smallImage, String smallText) {
        if (!connected) return;

        taskQueue.offer(() -> {
            try {
                setActivityWithImagesInternal(state, details, startTimestamp, largeImage, largeText, smallImage, smallText);
            } catch (IOException e) {
                System.err.println("Failed to update activity: " + e.getMessage());
            }
        });
    }

    private void setActivityWithImagesInternal(String state, String details, long startTimestamp,
                                               String largeImage, String largeText,
                                               String smallImage, String smallText) throws IOException {
        StringBuilder activity = new StringBuilder();
        activity.append("{\"activity\":{");

        if (details != null) {
            activity.append("\"details\":\"").append(escape(details)).append("\",");
        }
        if (state != null) {
            activity.append("\"state\":\"").append(escape(state)).append("\",");
        }
        if (startTimestamp > 0) {
            activity.append("\"timestamps\":{\"start\":").append(startTimestamp).append("},");
        }

        // The assets object appears only when at least one image is given; each text is added only
        // together with its image.
        if (largeImage != null || smallImage != null) {
            activity.append("\"assets\":{");
            if (largeImage != null) {
                activity.append("\"large_image\":\"").append(escape(largeImage)).append("\"");
                if (largeText != null) {
                    activity.append(",\"large_text\":\"").append(escape(largeText)).append("\"");
                }
            }
            if (smallImage != null) {
                // The separating comma is written only when a large image entry came before.
                if (largeImage != null) activity.append(",");
                activity.append("\"small_image\":\"").append(escape(smallImage)).append("\"");
                if (smallText != null) {
                    activity.append(",\"small_text\":\"").append(escape(smallText)).append("\"");
                }
            }
            // The trailing comma is trimmed below like the other optional fields.
            activity.append("},");
        }

        if (activity.charAt(activity.length() - 1) == ',') {
            activity.setLength(activity.length() - 1);
        }
        activity.append("},\"pid\":").append(ProcessHandle.current().pid()).append("}");

        String payload = "{\"cmd\":\"SET_ACTIVITY\",\"args\":" + activity + ",\"nonce\":\"" + System.currentTimeMillis() + "\"}";
        sendFrame(1, payload);
        readResponse(); // Consume response
    }

    public void setActivityWithButtons(String state, String details, long startTimestamp,
                                       String button1Label, String button1Url,
                                       String button2Label, String button2Url) {
        // Like the image variant, this checks connected on the calling thread before queuing.
        if (!connected) return;

        taskQueue.offer(() -> {
            try {
                setActivityWithButtonsInternal(state, details, startTimestamp,
                        button1Label, button1Url, button2Label, button2Url);
            } catch (IOException e) {
                System.err.println("Failed to update activity: " + e.getMessage());
            }
        });
    }

    private void setActivityWithButtonsInternal(String state, String details, long startTimestamp,
                                                String button1Label, String button1Url,
                                                String button2Label, String button2Url) throws IOException {
        StringBuilder activity = new StringBuilder();
        activity.append("{\"activity\":{");

        if (details != null) {
            activity.append("\"details\":\"").append(escape(details)).append("\",");
        }
        if (state != null) {
            activity.append("\"state\":\"").append(escape(state)).append("\",");
        }
        if (startTimestamp > 0) {
            activity.append("\"timestamps\":{\"start\":").append(startTimestamp).append("},");
        }

        // A button needs both its label and URL; the second button is added only when the first
        // one was, so a second button given alone is dropped.
        if (button1Label != null && button1Url != null) {
            activity.append("\"buttons\":[");
            activity.append("{\"label\":\"").append(escape(button1Label)).append("\",");
            activity.append("\"url\":\"").append(escape(button1Url)).append("\"}");

            if (button2Label != null && button2Url != null) {
                activity.append(",{\"label\":\"").append(escape(button2Label)).append("\",");
                activity.append("\"url\":\"").append(escape(button2Url)).append("\"}");
            }
            activity.append("],");
        }

        if (activity.charAt(activity.length() - 1) == ',') {
            activity.setLength(activity.length() - 1);
        }
        activity.append("},\"pid\":").append(ProcessHandle.current().pid()).append("}");

        String payload = "{\"cmd\":\"SET_ACTIVITY\",\"args\":" + activity + ",\"nonce\":\"" + System.currentTimeMillis() + "\"}";
        sendFrame(1, payload);
        readResponse(); // Consume response
    }

    public void clearActivity() throws IOException {
        // This runs on the calling thread rather than through the queue, and it sends without
        // reading a reply.
        if (!connected) return;

        // args carries only the pid, with no activity key.
        String payload = "{\"cmd\":\"SET_ACTIVITY\",\"args\":{\"pid\":" + ProcessHandle.current().pid() + "},\"nonce\":\"" + System.currentTimeMillis() + "\"}";
        sendFrame(1, payload);
    }

    private void sendFrame(int opcode, String data) throws IOException {
        byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
        // Allocated as the header plus the payload; the payload {} gives 2 bytes and a 10-byte
        // buffer holding opcode, length 2, then the two bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8 + dataBytes.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(opcode);
        buffer.putInt(dataBytes.length);
        buffer.put(dataBytes);

        if (isWindows) {
            ((RandomAccessFile) connection).write(buffer.array());
        } else {
            // flip moves the position back to 0 and the limit to the end of the payload, so write
            // sends exactly the framed bytes; the Windows branch writes the whole backing array
            // instead.
            buffer.flip();
            ((SocketChannel) connection).write(buffer);
        }
    }

    private String readResponse() throws IOException {
        // Read header (8 bytes)
        byte[] header = new byte[8];
        readFully(header);

        ByteBuffer headerBuffer = ByteBuffer.wrap(header);
        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
        headerBuffer.getInt(); // Skip opcode
        // The opcode is read only to advance past it; the length decides how many payload bytes
        // follow.
        int length = headerBuffer.getInt();

        // A zero or negative length returns "" without reading any further bytes.
        if (length > 0) {
            byte[] data = new byte[length];
            readFully(data);

            return new String(data, StandardCharsets.UTF_8);
        }

        return "";
    }

    /**
     * A reply can arrive in several chunks, so this reads until the array is full, on the socket
     * as RandomAccessFile.readFully does on Windows.
     */
    private void readFully(byte[] bytes) throws IOException {
        if (isWindows) {
            ((RandomAccessFile) connection).readFully(bytes);
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        while (buffer.hasRemaining()) {
            if (((SocketChannel) connection).read(buffer) < 0) throw new EOFException("Discord closed the connection");
        }
    }

    private String escape(String str) {
        // Backslashes are replaced first, so the backslashes added for quotes and control
        // characters are not doubled; a"b becomes a\"b.
        return str.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    private void closeConnection() {
        if (connection != null) {
            try {
                if (isWindows) {
                    ((RandomAccessFile) connection).close();
                } else {
                    ((SocketChannel) connection).close();
                }
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    /**
     * Clears running first so setActivity ignores new calls. The RPC thread is interrupted last,
     * so one waiting for a task ends.
     */
    public void close() {
        running = false;

        // Skipped when no pipe was ever opened; the empty activity is sent only if connected is
        // still true.
        if (connection != null) {
            try {
                clearActivity();
                Thread.sleep(100); // Give it a moment to send
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
            closeConnection();
        }
        // Cleared even when no connection existed, so the image and button methods stop queuing
        // after close().
        connected = false;
        if (rpcThread != null) rpcThread.interrupt();
    }

    public boolean isConnected() {
        return connected;
    }
}
