// Stand-in for Satin's PostWorldRenderCallback: runs after the world has been drawn.
package org.ladysnake.satin.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_4184;

@FunctionalInterface
public interface PostWorldRenderCallback {
    Event<PostWorldRenderCallback> EVENT = new Event<>(listeners -> (camera, tickDelta) -> listeners.forEach(l -> l.onWorldRendered(camera, tickDelta)));

    void onWorldRendered(class_4184 camera, float tickDelta);
}
