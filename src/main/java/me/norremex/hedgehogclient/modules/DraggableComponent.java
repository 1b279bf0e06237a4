package me.norremex.hedgehogclient.modules;

import me.norremex.hedgehogclient.HedgehogClient;
import me.norremex.hedgehogclient.modules.settings.NumberSetting;

import net.minecraft.class_332;

/**
 * A HUD module's handle in the HUD editor. The position is in screen pixels, while width and
 * height are unscaled, so the box on screen is width * size by height * size.
 */
public class DraggableComponent {
    private int x, y;
    private final int width;
    private int height;
    private final NumberSetting size;
    private final int color;

    private boolean dragging = false;
    /**
     * The mouse state of the previous draw call, so a press is seen as a change from up to down.
     */
    private boolean wasMouseDown = false;
    private int grabOffsetX, grabOffsetY;

    public DraggableComponent(int x, int y, int width, int height, NumberSetting size, int color) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.size = size;
        this.color = color;
    }

    /**
     * Called once per frame. A press that starts inside the box grabs it, and it then follows the
     * mouse until the button is released. Only one component drags at a time, through the
     * manager's oneSelected flag.
     */
    public void draw(int mouseX, int mouseY, boolean mouseDown, class_332 context) {
        boolean pressed = mouseDown && !wasMouseDown;
        wasMouseDown = mouseDown;

        ModuleManager manager = HedgehogClient.moduleManager;
        if (dragging) {
            if (mouseDown) {
                x = mouseX - grabOffsetX;
                y = mouseY - grabOffsetY;
            } else {
                dragging = false;
                if (manager != null) manager.oneSelected = false;
            }
        } else if (pressed && isHovered(mouseX, mouseY) && (manager == null || !manager.oneSelected)) {
            dragging = true;
            if (manager != null) manager.oneSelected = true;
            grabOffsetX = mouseX - x;
            grabOffsetY = mouseY - y;
        }

        context.method_25294(x, y, x + getScaledWidth(), y + getScaledHeight(), color);
    }

    private boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= x && mouseX <= x + getScaledWidth() && mouseY >= y && mouseY <= y + getScaledHeight();
    }

    private int getScaledWidth() {
        return (int) (width * size.getValue());
    }

    private int getScaledHeight() {
        return (int) (height * size.getValue());
    }

    public int getxPosition() {
        return x;
    }

    public int getyPosition() {
        return y;
    }

    public void setxPosition(int x) {
        this.x = x;
    }

    public void setyPosition(int y) {
        this.y = y;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
