// Stand-in for Minecraft 1.21.11's EntityRenderDispatcher (intermediary class_898): the renderer of each entity.
// Only players are drawn in the stand-in.
package net.minecraft;

public class class_898 {
    /** The camera. */
    public final class_4184 field_4686;
    private final class_1007 playerRenderer;

    public class_898(class_4184 camera, class_5599 models) {
        this.field_4686 = camera;
        this.playerRenderer = new class_1007(models);
    }

    /** getRenderer(entity). */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T, ?> method_3953(T entity) {
        if (entity instanceof class_742) {
            return (class_897<? super T, ?>) (class_897<?, ?>) playerRenderer;
        }
        // Only players have a renderer here; the game looks one up for every entity type.
        throw new IllegalArgumentException("No renderer for " + entity.getClass().getSimpleName());
    }

    public class_1007 playerRenderer() {
        return playerRenderer;
    }
}
