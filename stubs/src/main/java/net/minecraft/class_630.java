// Stand-in for Minecraft 1.21.11's ModelPart (intermediary class_630): a posed part with cuboids and named children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * No visibility, scale or render methods in this stub, unlike Minecraft's ModelPart, which draws
 * itself into a vertex consumer.
 */
public final class class_630 {
    /** pivot x, y, z. */
    public float field_3657;
    public float field_3656;
    public float field_3655;
    /** pitch, yaw, roll. */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    class_630(List<float[]> cuboids, Map<String, class_630> children, class_5603 defaultTransform) {
        this.cuboids = cuboids;
        this.children = children;
        this.defaultTransform = defaultTransform;
        method_41923();
    }

    /** getChild(name). */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** resetTransform(): back to the default pose. */
    public void method_41923() {
        field_3657 = defaultTransform.pivotX;
        field_3656 = defaultTransform.pivotY;
        field_3655 = defaultTransform.pivotZ;
        field_3654 = defaultTransform.pitch;
        field_3675 = defaultTransform.yaw;
        field_3674 = defaultTransform.roll;
    }

    public Map<String, class_630> children() {
        return children;
    }
}
