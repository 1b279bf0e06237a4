/*
 * Client entry point that wires the mod together. onInitializeClient creates the shared managers
 * held in static fields, registers renderers, and hooks Fabric tick, stop, join and JVM-shutdown
 * callbacks. Each client tick builds the font renderers once a window exists, opens screens for
 * two key bindings, ticks enabled modules, posts TickEvent on EVENT_BUS and refreshes the
 * discordRpc status. Key events reach onKey through EVENT_BUS and are passed on to moduleManager.
 * Button and Checkbox read frBig, so they rely on the first windowed tick having run.
 */
package me.norremex.hedgehogclient;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

import me.norremex.hedgehogclient.cosmetic.CosmeticManager;
import me.norremex.hedgehogclient.event.impl.KeyAction;
import me.norremex.hedgehogclient.event.impl.KeyEvent;
import me.norremex.hedgehogclient.event.impl.TickEvent;
import me.norremex.hedgehogclient.gui.hudeditor.HudEditor;
import me.norremex.hedgehogclient.gui.waypoints.WaypointScreen;
import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.ModuleManager;
import me.norremex.hedgehogclient.modules.impl.Waypoints;
import me.norremex.hedgehogclient.orbit.EventBus;
import me.norremex.hedgehogclient.orbit.EventHandler;
import me.norremex.hedgehogclient.utils.DiscordRichPresence;
import me.norremex.hedgehogclient.utils.FontRenderer;
import me.norremex.hedgehogclient.utils.MotionBlurRenderer;
import me.norremex.hedgehogclient.utils.cape.CapeModelLayers;
import me.norremex.hedgehogclient.utils.cape.PhysicalCapeModel;
import me.norremex.hedgehogclient.waypoints.WaypointManager;
import me.norremex.hedgehogclient.waypoints.WaypointRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class HedgehogClient implements ClientModInitializer {
    public static ModuleManager moduleManager;
    public static CosmeticManager cosmeticManager;
    public static DiscordRichPresence discordRpc;
    public static EventBus EVENT_BUS = new EventBus();
    /**
     * Both stay null until the first tick on which the window check passes, and createFontRenderer
     * also leaves them null while font is null.
     */
    public static FontRenderer frBig, frSmall;

    public static Font font;
    private boolean fontRenderersSet = false;

    /**
     * Declared before the two bindings because field initializers run in order and both bindings
     * pass keyCategory; placed below them, it would still be null.
     */
    class_304.class_11900 keyCategory = class_304.class_11900.method_74698(class_2960.method_60655("hedgehogclient", "keycategory"));

    /**
     * Registered in a field initializer, so this happens when the object is constructed, before
     * onInitializeClient runs.
     */
    public class_304 OPEN_MOD_MENU = KeyBindingHelper.registerKeyBinding(new class_304(
            "Open Mod Menu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            keyCategory));
    class_304 OPEN_WAYPOINT_SCREEN = KeyBindingHelper.registerKeyBinding(new class_304(
            "Open Waypoint Screen",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_J,
            keyCategory));

    @Override
    public void onInitializeClient() {
        // Gives EVENT_BUS a way to get a MethodHandles.Lookup for classes under this package
        // prefix, by invoking the supplied lookup method with the class and this class's lookup;
        // it is registered before subscribe(this), which binds onKey.
        EVENT_BUS.registerLambdaFactory("me.norremex.hedgehogclient",
                (lookupInMethod, klass) -> (MethodHandles.Lookup) lookupInMethod.invoke(null, klass, MethodHandles.lookup()));

        EVENT_BUS.subscribe(this);

        discordRpc = new DiscordRichPresence();
        discordRpc.connect();

        EntityModelLayerRegistry.registerModelLayer(CapeModelLayers.PHYSICAL_CAPE, PhysicalCapeModel::getTexturedModelData);

        // load runs right after construction; save runs both at CLIENT_STOPPING and again from the
        // JVM shutdown hook.
        moduleManager = new ModuleManager();
        moduleManager.load();
        cosmeticManager = new CosmeticManager();

        WaypointRenderer.register();
        MotionBlurRenderer.INSTANCE.init();

        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            // Font renderers can only be created once the game window exists
            if (class_310.method_1551().method_22683() != null) {
                try {
                    if (!fontRenderersSet) {
                        // requireNonNull turns a missing font resource into a
                        // NullPointerException; fontRenderersSet limits this to the first tick on
                        // which a window exists.
                        font = Font.createFont(Font.TRUETYPE_FONT, Objects.requireNonNull(this.getClass().getClassLoader().getResourceAsStream("assets/hedgehogclient/font/rubik.ttf")));
                        frBig = createFontRenderer(10);
                        frSmall = createFontRenderer(5);
                        fontRenderersSet = true;
                    }
                } catch (FontFormatException e) {
                    // The tick lambda cannot declare checked exceptions, so font load failures are
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            if (OPEN_MOD_MENU.method_1434()) {
                class_310.method_1551().method_1507(new HudEditor());
            }

            if (OPEN_WAYPOINT_SCREEN.method_1434()) {
                // getModule may return null, and the next check handles that; the screen opens
                // only while the Waypoints module is enabled.
                Waypoints m = (Waypoints) moduleManager.getModule("Waypoints");
                if (m != null && m.enabled) {
                    class_310.method_1551().method_1507(new WaypointScreen());
                }
            }

            // Enabled modules tick before TickEvent is posted, so module onTick always runs first
            // within a tick.
            for (Module m : ModuleManager.mods) {
                if (m.enabled) {
                    m.onTick();
                }
            }
            EVENT_BUS.post(TickEvent.get());
            // This runs every tick. The status is "In Main Menu" when field_1687 is null;
            // otherwise it is "Playing on " plus method_45734().field_3761, or "Singleplayer
            // World" when method_45734() is null.
            discordRpc.setActivity(class_310.method_1551().field_1687 == null ? "In Main Menu" : "Playing on " + (class_310.method_1551().method_1562().method_45734() != null ? class_310.method_1551().method_1562().method_45734().field_3761 : "Singleplayer World"), "Using Hedgehog Client", 0);
        });
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            discordRpc.close();
            moduleManager.save();
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Waypoints are reloaded on every join, not once at startup.
            WaypointManager.INSTANCE.load();
        });

        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            moduleManager.save();
        }));
    }

    @EventHandler
    public void onKey(KeyEvent event) {
        // Only PRESS actions reach the modules; RELEASE events stop here.
        if (event.action != KeyAction.PRESS) {
            return;
        }
        moduleManager.onKey(event.key);
    }

    /**
     * Wraps the static font in a FontRenderer of the given size, or returns null when font has not
     * been loaded yet.
     */
    public FontRenderer createFontRenderer(int size) {
        FontRenderer fontRenderer = null;
        if (font != null) {
            fontRenderer = new FontRenderer(new Font[]{font}, size);
        }

        return fontRenderer;
    }
}
