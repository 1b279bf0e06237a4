// Stand-in for Minecraft 1.21.11's InGameHud (intermediary class_329): the game's own HUD, here its crosshair.
package net.minecraft;

public class class_329 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    /** render(context, tickCounter). */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        int cx = client.method_22683().method_4486() / 2;
        int cy = client.method_22683().method_4502() / 2;
        // The game draws a crosshair texture and hides it in third person.
        context.method_25294(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
        context.method_25294(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
    }
}
