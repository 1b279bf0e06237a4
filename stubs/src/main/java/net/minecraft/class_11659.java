// Stand-in for Minecraft 1.21.11's OrderedRenderCommandQueue (intermediary class_11659): where renderers submit
// what they draw. The host's queue records it.
package net.minecraft;

public interface class_11659 {
    /** Submits a posed model drawn with a texture. */
    void submitModel(class_572<?> model, class_10017 state, class_4587 matrices, class_2960 texture, int light);
}
