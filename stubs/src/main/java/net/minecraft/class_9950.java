// Stand-in for Minecraft 1.21.11's PlayerCapeModel (intermediary class_9950): the player model's cape.
package net.minecraft;

public class class_9950 extends class_572<class_10055> {
    public class_9950(class_630 root) {
        super(root);
    }

    /** The cape's model data: the player's part tree, emptied, with a 10x16x1 cape on the body. */
    public static class_5607 capeModelData() {
        class_5609 data = class_591.method_32028(class_5605.field_27715, false);
        data.method_32111().method_72895().method_32116("body").method_32117("cape",
                class_5606.method_32108().method_32101(0, 0).method_32098(-5.0F, 0.0F, -1.0F, 10.0F, 16.0F, 1.0F, class_5605.field_27715),
                class_5603.method_32091(0.0F, 0.0F, 2.0F, 0.0F, (float) Math.PI, 0.0F));
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_62110(class_10055 state) {
        // Only the body pose is set here; the game also swings the cape from the player's
        // movement.
        super.method_62110(state);
    }
}
