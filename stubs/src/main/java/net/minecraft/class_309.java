// Stand-in for Minecraft 1.21.11's Keyboard (intermediary class_309): a key goes to the open screen, or else to the
// key bindings. Releases always reach the key bindings, so none stays held.
package net.minecraft;

public class class_309 {
    private static final int RELEASE = 0;

    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    /** onKey(window, action, input). */
    public void method_1466(long window, int action, class_11908 input) {
        // The window handle is ignored here, whereas the game's Keyboard drops events from any
        // other window.
        class_3675.class_306 key = class_3675.class_307.field_1668.method_1447(input.comp_4795());
        if (action == RELEASE) {
            class_304.method_1416(key, false);
        } else if (client.field_1755 != null) {
            client.field_1755.method_25404(input);
        } else {
            class_304.method_1416(key, true);
        }
    }
}
