// Stand-in for Minecraft 1.21.11's BufferBuilderStorage (intermediary class_4599).
package net.minecraft;

public class class_4599 {
    /**
     * Holds only the entity provider, unlike Minecraft's, which also keeps block, effect and
     * outline buffers.
     */
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

    /** getEntityVertexConsumers(). */
    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }
}
