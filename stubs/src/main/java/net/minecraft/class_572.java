// Stand-in for Minecraft 1.21.11's BipedEntityModel (intermediary class_572): a model whose root holds a body.
package net.minecraft;

public class class_572<S extends class_10017> {
    private final class_630 root;
    /** The body part. */
    public final class_630 field_3391;

    public class_572(class_630 root) {
        this.root = root;
        this.field_3391 = root.method_32086("body");
    }

    /** setAngles(state): every part back to its default pose. */
    public void method_62110(S state) {
        // Only resets in this stub; Minecraft then poses the head, arms and legs from the state.
        reset(root);
    }

    private static void reset(class_630 part) {
        part.method_41923();
        part.children().values().forEach(class_572::reset);
    }

    public class_630 root() {
        return root;
    }
}
