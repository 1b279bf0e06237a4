// Stand-in for Minecraft 1.21.11's GameOptions (intermediary class_315): the key bindings the mod reads, gamma,
// field of view and the camera perspective.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_315 {
    private static final class_304.class_11900 MOVEMENT = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement"));
    private static final class_304.class_11900 GAMEPLAY = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay"));

    /** forward (W). */
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, MOVEMENT);
    /** left (A). */
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, 65, MOVEMENT);
    /** back (S). */
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, 83, MOVEMENT);
    /** right (D). */
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, 68, MOVEMENT);
    /** jump (space). */
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, MOVEMENT);
    /** sprint (left control). */
    public final class_304 field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668, 341, MOVEMENT);
    /** attack (left mouse button). */
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, GAMEPLAY);
    /** use (right mouse button). */
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, GAMEPLAY);

    /**
     * The game labels 0 Moody and 1 Bright; this label always shows a percentage.
     */
    private final class_7172<Double> gamma = new class_7172<>("options.gamma", class_7172.method_42399(),
            (text, value) -> class_2561.method_43470("Brightness: " + (int) (value * 100) + "%"),
            class_7172.class_7177.field_37875, 0.5, value -> {});
    /**
     * The game labels 70 Normal and 110 Quake Pro and schedules a terrain update on change; this
     * shows the number and does nothing on change.
     */
    private final class_7172<Integer> fov = new class_7172<>("options.fov", class_7172.method_42399(),
            (text, value) -> class_2561.method_43470("FOV: " + value), new class_7172.class_7174(30, 110),
            Codec.DOUBLE.xmap(value -> (int) (value * 40.0 + 70.0), value -> (value - 70.0) / 40.0), 70, value -> {});
    private class_5498 perspective = class_5498.field_26664;

    /** getGamma(). */
    public class_7172<Double> method_42473() {
        return gamma;
    }

    /** getFov(). */
    public class_7172<Integer> method_41808() {
        return fov;
    }

    /** getPerspective(). */
    public class_5498 method_31044() {
        return perspective;
    }

    /** setPerspective(perspective). */
    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}
