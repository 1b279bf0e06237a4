// Stand-in for Minecraft 1.21.11's RenderPipelines (intermediary class_10799).
package net.minecraft;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Only GUI_TEXTURED is registered here, while the game's RenderPipelines registers many pipelines.
 */
public class class_10799 {
    private static final List<RenderPipeline> REGISTERED = new ArrayList<>();

    /** The snippet of the GUI pipelines. */
    public static final RenderPipeline.Snippet field_56860 = new RenderPipeline.Snippet();
    /** GUI_TEXTURED. */
    public static final RenderPipeline field_56883 = method_67887(RenderPipeline.builder(field_56860)
            .withLocation(class_2960.method_60655("minecraft", "pipeline/gui_textured"))
            .withBlend(BlendFunction.TRANSLUCENT).build());

    /** register(pipeline). */
    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        REGISTERED.add(pipeline);
        return pipeline;
    }
}
