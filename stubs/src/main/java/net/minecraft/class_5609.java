// Stand-in for Minecraft 1.21.11's ModelData (intermediary class_5609): the root of a part tree.
package net.minecraft;

import java.util.List;

public class class_5609 {
    private final class_5610 root = new class_5610(List.of(), class_5603.pivot(0, 0, 0));

    /** getRoot(). */
    public class_5610 method_32111() {
        return root;
    }
}
