// Stand-in for Fabric API's WorldRenderEvents: BEFORE_TRANSLUCENT runs while the world renders, before its
// translucent geometry.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BeforeTranslucent> BEFORE_TRANSLUCENT = new Event<>(listeners -> context -> listeners.forEach(l -> l.beforeTranslucent(context)));

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface BeforeTranslucent {
        void beforeTranslucent(WorldRenderContext context);
    }
}
