// Stand-in for Minecraft 1.21.11's PlayerInventory (intermediary class_1661): 41 slots, 36..39 the armor.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    /** getStack(slot). */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** setStack(slot, stack). */
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
