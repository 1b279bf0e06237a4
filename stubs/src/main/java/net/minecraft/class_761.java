// Stand-in for Minecraft 1.21.11's WorldRenderer (intermediary class_761). The world itself is not drawn; at its
// translucent stage it runs Fabric API's BEFORE_TRANSLUCENT event, as Fabric API's hook in the game does.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

import org.joml.Matrix4f;

public class class_761 {
    private final class_310 client;

    public class_761(class_310 client) {
        this.client = client;
    }

    /** render(frameGraphBuilder, frustum, positionMatrix, fogBuffer, renderBlockOutline, state, tickCounter, profiler). */
    public void method_62202(class_9909 frameGraphBuilder, class_4604 frustum, Matrix4f positionMatrix, GpuBufferSlice fogBuffer,
                             boolean renderBlockOutline, class_11658 state, class_9779 tickCounter, class_3695 profiler) {
        class_4587 matrices = new class_4587();
        class_757 gameRenderer = client.field_1773;
        WorldRenderEvents.BEFORE_TRANSLUCENT.invoker().beforeTranslucent(new WorldRenderContext() {
            @Override
            public class_4587 matrices() {
                return matrices;
            }

            @Override
            public class_757 gameRenderer() {
                return gameRenderer;
            }
        });
    }
}
