// Stand-in for Minecraft 1.21.11's PlayerEntityModel (intermediary class_591): the player's part tree.
package net.minecraft;

public class class_591 extends class_572<class_10055> {
    public class_591(class_630 root) {
        super(root);
    }

    /** getTexturedModelData(dilation, slim): head, body, arms and legs. */
    public static class_5609 method_32028(class_5605 dilation, boolean slim) {
        // There are no hat, jacket, sleeve or trouser overlay parts, which Minecraft's player
        // model adds.
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        int armWidth = slim ? 3 : 4;
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation), class_5603.pivot(0, 0, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, dilation), class_5603.pivot(0, 0, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-armWidth + 1, -2, -2, armWidth, 12, 4, dilation), class_5603.pivot(-5, 2, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32098(-1, -2, -2, armWidth, 12, 4, dilation), class_5603.pivot(5, 2, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.pivot(-1.9F, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48).method_32098(-2, 0, -2, 4, 12, 4, dilation), class_5603.pivot(1.9F, 12, 0));
        return data;
    }
}
