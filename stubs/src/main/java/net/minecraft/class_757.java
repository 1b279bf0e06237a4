// Stand-in for Minecraft 1.21.11's GameRenderer (intermediary class_757): the camera, and the view's tilt while the
// camera entity is hurt (up to 14 degrees, fading over the hurt time, turned towards the hit).
package net.minecraft;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getCamera(). */
    public class_4184 method_19418() {
        return camera;
    }

    /** tiltViewWhenHurt(matrices, tickDelta). */
    public void method_3198(class_4587 matrices, float tickDelta) {
        if (client.method_1560() instanceof class_1309) {
            class_1309 living = (class_1309) client.method_1560();
            float progress = living.maxHurtTime == 0 ? 0 : (living.hurtTime - tickDelta) / living.maxHurtTime;
            if (progress <= 0) {
                return;
            }
            float tiltYaw = living.method_48157();
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-tiltYaw));
            // The tilt fades linearly here; the game shapes the fade with a sine curve and scales
            // it by the damage tilt option.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-progress * 14.0F));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(tiltYaw));
        }
    }
}
