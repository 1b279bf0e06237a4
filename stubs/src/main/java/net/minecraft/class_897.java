// Stand-in for Minecraft 1.21.11's EntityRenderer (intermediary class_897): turns an entity into its render state.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    /** getAndUpdateRenderState(entity, tickDelta). */
    public final S method_62425(T entity, float tickDelta) {
        // A new state on each call; the game's renderer reuses one state object.
        S state = createRenderState();
        updateRenderState(entity, state, tickDelta);
        return state;
    }

    protected abstract S createRenderState();

    protected void updateRenderState(T entity, S state, float tickDelta) {
        // These sizes are fixed here; the game copies the entity's own width and height.
        state.field_53329 = 0.6F;
        state.field_53330 = 1.8F;
    }
}
