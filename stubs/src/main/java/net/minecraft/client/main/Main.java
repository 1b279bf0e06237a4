// The stand-in host: it stands in for the game's own start, and for the part of Fabric Loader that starts the mods
// (the mixins are woven by the Java agent net.fabricmc.loader.impl.launch.MixinAgent). It creates the client, calls
// every mod's "main" then "client" entrypoints, loads the entity models, then carries out commands, one a line, from
// the file named on its command line or else from standard input, through the game's own flow:
//   tick [n] | frame | key <GLFW code> press|release | mouse <button> press|release <x> <y> | drag <x> <y>
//   scroll <x> <y> <amount> | type <text> | look <dx> <dy> | join <server name|singleplayer> [latency ms]
//   pos <x> <y> <z> | velocity <x> <y> <z> | armor <slot 36..39> <damage> <max damage> | hurt [direction]
//   inventory | screenshot <file.png> | quit
// Mouse positions are in GUI pixels (the 1280x720 window at GUI scale 2 is 640x360 of them).
package net.minecraft.client.main;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.impl.ModMetadata;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_1041;
import net.minecraft.class_11658;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3695;
import net.minecraft.class_437;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_490;
import net.minecraft.class_5498;
import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5607;
import net.minecraft.class_630;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.class_898;
import net.minecraft.class_9779;
import net.minecraft.class_9909;
import net.minecraft.class_9950;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.ladysnake.satin.api.event.PostWorldRenderCallback;

public final class Main {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    private static final int GUI_SCALE = 2;
    private static final long WINDOW = 1L;
    private static final String[] ARMOR = {"diamond_boots", "diamond_leggings", "diamond_chestplate", "diamond_helmet"};

    private static class_310 client;
    private static BufferedImage lastFrame;
    private static final Deque<Long> frameTimes = new ArrayDeque<>();
    private static double mouseX;
    private static double mouseY;
    private static int heldButton = -1;

    private Main() {
    }

    /**
     * The game's own main reads launch options and enters its render loop; this one takes at most
     * a command file path, reads commands until the input ends, then quits.
     */
    public static void main(String[] args) throws IOException {
        start().forEach(System.out::println);
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    run(line).forEach(System.out::println);
                }
            }
        }
        run("quit");
    }

    /** Creates the client and starts the mods; returns what it printed. */
    public static synchronized List<String> start() {
        client = new class_310(new class_1041(WIDTH, HEIGHT, GUI_SCALE));
        List<ModMetadata> mods = ModMetadata.all();
        for (ModMetadata mod : mods) {
            for (String name : mod.entrypoints("main")) {
                ((ModInitializer) instantiate(name)).onInitialize();
            }
        }
        for (ModMetadata mod : mods) {
            for (String name : mod.entrypoints("client")) {
                ((ClientModInitializer) instantiate(name)).onInitializeClient();
            }
            Report.add("mod " + mod.id() + " started");
        }
        Map<class_5601, class_5607> layers = new LinkedHashMap<>();
        layers.put(class_5602.field_52980, class_9950.capeModelData());
        EntityModelLayerRegistry.providers().forEach((layer, provider) -> layers.put(layer, provider.createModelData()));
        client.setEntityRenderDispatcher(new class_898(client.field_1773.method_19418(), new class_5599(layers)));
        for (class_304 binding : KeyBindingHelper.registered()) {
            Report.add("key binding \"" + binding.getTranslationKey() + "\" on key " + binding.getBoundKey().method_1444());
        }
        return Report.drain();
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** Carries out one command; returns what it printed. */
    public static synchronized List<String> run(String line) {
        class_437 screenBefore = client.field_1755;
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        switch (words[0]) {
            case "tick" -> {
                // The game runs ticks on its own clock, twenty a second; here they happen only on
                // command, so game time moves only when a script asks for it.
                for (int i = 0; i < (words.length > 1 ? Integer.parseInt(words[1]) : 1); i++) {
                    tick();
                }
            }
            case "frame" -> frame();
            case "key" -> client.field_1774.method_1466(WINDOW, "press".equals(words[2]) ? 1 : 0, new class_11908(Integer.parseInt(words[1]), 0, 0));
            case "mouse" -> mouse(Integer.parseInt(words[1]), "press".equals(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "drag" -> drag(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "scroll" -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
                }
            }
            case "type" -> rest.chars().forEach(c -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25400((char) c, 0);
                }
            });
            case "look" -> client.field_1724.method_5872(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "join" -> join(words);
            case "pos" -> client.field_1724.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "velocity" -> client.field_1724.method_18799(new net.minecraft.class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            case "armor" -> {
                int slot = Integer.parseInt(words[1]);
                client.field_1724.method_31548().method_5447(slot, new class_1799(ARMOR[slot - 36], Integer.parseInt(words[2]), Integer.parseInt(words[3])));
            }
            case "hurt" -> client.field_1724.hurt(words.length > 1 ? Float.parseFloat(words[1]) : 90.0F);
            case "inventory" -> client.method_1507(new class_490(client.field_1724));
            case "screenshot" -> screenshot(Path.of(rest));
            case "quit" -> {
                stop();
                Report.drain().forEach(System.out::println);
                System.exit(0);
            }
            default -> Report.add("unknown command: " + words[0]);
        }
        if (client.field_1755 != screenBefore) {
            Report.add("screen " + (client.field_1755 == null ? "closed" : "\"" + client.field_1755.method_25440().getString() + "\" ("
                    + client.field_1755.getClass().getSimpleName() + ")"));
        }
        return Report.drain();
    }

    /** The game is closing: CLIENT_STOPPING. */
    public static synchronized void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
    }

    /** A client tick: START_CLIENT_TICK, the game's key bindings, then the player's update. */
    private static void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        class_746 player = client.field_1724;
        if (player != null) {
            player.method_5728(client.field_1690.field_1867.method_1434() && client.field_1690.field_1894.method_1434());
            player.method_7313();
        }
    }

    private static void frame() {
        long now = System.currentTimeMillis();
        frameTimes.addLast(now);
        // The rate here counts frame commands within the last second of wall time, so it follows
        // the script's pace rather than real rendering.
        while (frameTimes.peekFirst() < now - 1000) {
            frameTimes.removeFirst();
        }
        client.setCurrentFps(frameTimes.size());
        // The partial tick is always zero here; in the game it runs from 0 to 1 between ticks.
        float tickDelta = 0.0F;
        class_9779 tickCounter = new class_9779(tickDelta);
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(client, image, GUI_SCALE);
        class_5498 perspective = client.field_1690.method_31044();
        if (client.field_1687 != null && client.field_1724 != null) {
            // A flat sky colour stands where the game would draw the world.
            context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF78A7FF);
            class_4184 camera = client.field_1773.method_19418();
            camera.method_19321(client.field_1687, client.method_1560(), perspective != class_5498.field_26664,
                    perspective == class_5498.field_26666, tickDelta);
            class_4587 view = new class_4587();
            client.field_1773.method_3198(view, tickDelta);
            Vector3f tilt = view.method_23760().method_23761().getEulerAnglesXYZ(new Vector3f());
            Report.add("hurt tilt " + Report.format(Math.toDegrees(tilt.x)) + " " + Report.format(Math.toDegrees(tilt.y)) + " "
                    + Report.format(Math.toDegrees(tilt.z)));
            client.field_1769.method_62202(new class_9909(), new class_4604(), new Matrix4f(), new GpuBufferSlice(), true,
                    new class_11658(), tickCounter, new class_3695());
            PostWorldRenderCallback.EVENT.invoker().onWorldRendered(camera, tickDelta);
            class_1007 renderer = client.method_1561().playerRenderer();
            class_10055 state = renderer.method_62425(client.field_1724, tickDelta);
            // The cape goes to a queue that only reports the texture, the model and its pitch; the
            // game draws it.
            renderer.cape().method_4177(new class_4587(), (model, drawn, matrices, texture, light) -> Report.add("cape " + texture
                    + " model " + model.getClass().getSimpleName() + " pitch " + capePitch(model.root())), 15728880, state, 0, 0);
            Report.add("camera yaw " + Report.format(camera.method_19330()) + " pitch " + Report.format(camera.method_19329())
                    + ", player yaw " + Report.format(client.field_1724.method_36454()) + " pitch " + Report.format(client.field_1724.method_36455()));
            client.field_1705.method_1753(context, tickCounter);
        } else {
            context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF202020);
        }
        class_437 screen = client.field_1755;
        if (screen != null) {
            screen.method_25420(context, (int) mouseX, (int) mouseY, tickDelta);
            screen.method_25394(context, (int) mouseX, (int) mouseY, tickDelta);
        }
        lastFrame = image;
        Report.add("perspective " + Map.of(class_5498.field_26664, "first person", class_5498.field_26665, "third person back",
                class_5498.field_26666, "third person front").get(perspective)
                + ", fov " + client.field_1690.method_41808().method_41753() + ", gamma " + client.field_1690.method_42473().method_41753());
        Report.add("title \"" + client.method_22683().getTitle() + "\"");
    }

    /** The pitch of the part named "cape" and of every part below it, in radians. */
    private static String capePitch(class_630 part) {
        List<String> pitches = new ArrayList<>();
        collect(part, false, pitches);
        return String.join(" ", pitches);
    }

    private static void collect(class_630 part, boolean inCape, List<String> pitches) {
        part.children().forEach((name, child) -> {
            boolean cape = inCape || name.equals("cape");
            if (cape) {
                pitches.add(Report.format(child.field_3654));
            }
            collect(child, cape, pitches);
        });
    }

    private static void mouse(int button, boolean press, double x, double y) {
        mouseX = x;
        mouseY = y;
        class_11909 click = new class_11909(x, y, button);
        if (press) {
            heldButton = button;
            if (client.field_1755 != null) {
                client.field_1755.method_25402(click, false);
            } else {
                class_304.method_1416(class_3675.class_307.field_1672.method_1447(button), true);
            }
        } else {
            heldButton = -1;
            class_304.method_1416(class_3675.class_307.field_1672.method_1447(button), false);
            if (client.field_1755 != null) {
                client.field_1755.method_25406(click);
            }
        }
    }

    private static void drag(double x, double y) {
        double dx = x - mouseX;
        double dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (heldButton >= 0 && client.field_1755 != null) {
            client.field_1755.method_25403(new class_11909(x, y, heldButton), dx, dy);
        }
    }

    private static void join(String[] words) {
        boolean latencyGiven = words.length > 2 && words[words.length - 1].matches("\\d+");
        String name = String.join(" ", Arrays.copyOfRange(words, 1, latencyGiven ? words.length - 1 : words.length));
        class_638 world = new class_638();
        class_746 player = new class_746(UUID.randomUUID());
        world.addEntity(player);
        class_642 server = name.equals("singleplayer") ? null : new class_642(name);
        class_634 handler = new class_634(Map.of(player.method_5667(), new class_640(latencyGiven ? Integer.parseInt(words[words.length - 1]) : 0)), server);
        client.field_1687 = world;
        client.field_1724 = player;
        client.setNetworkHandler(handler);
        client.method_1507(null);
        client.method_24288();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() {
        }, client);
        Report.add("joined " + (server == null ? "singleplayer" : server.field_3761) + " as " + player.method_5667());
    }

    private static void screenshot(Path file) {
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            ImageIO.write(lastFrame, "png", file.toFile());
            Report.add("screenshot " + file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The client, for tests that look at the game after a command. */
    public static class_310 client() {
        return client;
    }
}
