// Stand-in for Minecraft 1.21.11's ModelPartData (intermediary class_5610): a tree of named parts, each with its
// cuboids and its pose, that bakes into a ModelPart tree.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class class_5610 {
    private final List<float[]> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<float[]> cuboids, class_5603 transform) {
        this.cuboids = new ArrayList<>(cuboids);
        this.transform = transform;
    }

    /** addChild(name, builder, transform): the new child. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder.cuboids(), transform);
        // Replacing a child here drops its own children, unlike Minecraft, which copies the
        // replaced part's children onto the new one.
        children.put(name, child);
        return child;
    }

    /** getChild(name). */
    public class_5610 method_32116(String name) {
        class_5610 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Keeps every part below this one in its place in the tree but empties it of cuboids; returns this part. */
    public class_5610 method_72895() {
        for (class_5610 child : children.values()) {
            child.cuboids.clear();
            child.method_72895();
        }
        return this;
    }

    /** createPart(textureWidth, textureHeight): bakes the tree. */
    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.method_32112(textureWidth, textureHeight)));
        return new class_630(cuboids, parts, transform);
    }
}
