// Stand-in for Minecraft 1.21.11's MinecraftClient (intermediary class_310): the client's window, options, world,
// player, screen and renderers. The host in net.minecraft.client.main drives it.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** world, null in the main menu. */
    public class_638 field_1687;
    /** player, null outside a world. */
    public class_746 field_1724;
    /** options. */
    public final class_315 field_1690 = new class_315();
    /** textRenderer. */
    public final class_327 field_1772 = new class_327();
    /** currentScreen. */
    public class_437 field_1755;
    /** keyboard. */
    public final class_309 field_1774 = new class_309(this);
    /** gameRenderer. */
    public final class_757 field_1773 = new class_757(this);
    /** worldRenderer. */
    public final class_761 field_1769 = new class_761(this);
    /** inGameHud. */
    public final class_329 field_1705 = new class_329(this);
    private final class_1041 window;
    private final class_1060 textureManager = new class_1060();
    private final class_4599 bufferBuilders = new class_4599();
    private class_898 entityRenderDispatcher;
    private class_634 networkHandler;
    private int currentFps;

    public class_310(class_1041 window) {
        instance = this;
        this.window = window;
        method_24288();
    }

    /** getInstance(). */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow(). */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen(screen): null closes the open one. Opening a screen releases the key bindings. */
    public void method_1507(class_437 screen) {
        // The game also calls removed() on the replaced screen and turns null into the title or
        // death screen; this only swaps the field.
        this.field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** getNetworkHandler(), null outside a world. */
    public class_634 method_1562() {
        return networkHandler;
    }

    public void setNetworkHandler(class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    /** getCurrentFps(). */
    public int method_47599() {
        return currentFps;
    }

    public void setCurrentFps(int currentFps) {
        this.currentFps = currentFps;
    }

    /** getGameVersion(). */
    public String method_1515() {
        return "1.21.11";
    }

    /** updateWindowTitle(). */
    public void method_24288() {
        // The game's title also marks a modded client and names LAN and Realms play.
        String title = "Minecraft " + method_1515();
        if (networkHandler != null) {
            title += networkHandler.method_45734() == null ? " - Singleplayer" : " - Multiplayer (3rd-party Server)";
        }
        window.method_24286(title);
    }

    /** getEntityRenderDispatcher(). */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public void setEntityRenderDispatcher(class_898 entityRenderDispatcher) {
        this.entityRenderDispatcher = entityRenderDispatcher;
    }

    /** getBufferBuilders(). */
    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** getCameraEntity(): the player. */
    public class_1297 method_1560() {
        // The game keeps a separate camera entity, which can differ from the player when
        // spectating.
        return field_1724;
    }

    /** getTextureManager(). */
    public class_1060 method_1531() {
        return textureManager;
    }
}
