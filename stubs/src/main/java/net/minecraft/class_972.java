// Stand-in for Minecraft 1.21.11's CapeFeatureRenderer (intermediary class_972): draws a player's cape, if its skin
// textures have one, with the cape model posed for the player.
package net.minecraft;

public class class_972 {
    /** The cape model. */
    private final class_572<class_10055> field_53206;

    public class_972(class_3883<class_10055, class_591> context, class_5599 modelLoader, class_10201 equipmentModelLoader) {
        this.field_53206 = new class_9950(modelLoader.method_32072(class_5602.field_52980));
    }

    /** render(matrices, queue, light, state, limbAngle, limbDistance). */
    public void method_4177(class_4587 matrices, class_11659 queue, int light, class_10055 state, float limbAngle, float limbDistance) {
        // Only invisibility is checked here; the game also skips the cape when cape display is off
        // or wings are worn on the chest.
        if (state.field_53333 || state.skinTextures == null) {
            return;
        }
        class_12079.class_12081 cape = state.skinTextures.comp_1627();
        if (cape == null) {
            return;
        }
        matrices.method_22903();
        field_53206.method_62110(state);
        queue.submitModel(field_53206, state, matrices, cape.comp_3627(), light);
        matrices.method_22909();
    }
}
