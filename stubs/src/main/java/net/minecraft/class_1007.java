// Stand-in for Minecraft 1.21.11's PlayerEntityRenderer (intermediary class_1007): the player's render state, and
// its cape feature built with the game's loaded entity models.
package net.minecraft;

public class class_1007 extends class_897<class_742, class_10055> implements class_3883<class_10055, class_591> {
    private final class_972 cape;

    public class_1007(class_5599 models) {
        this.cape = new class_972(this, models, new class_10201());
    }

    public class_972 cape() {
        return cape;
    }

    @Override
    protected class_10055 createRenderState() {
        return new class_10055();
    }

    @Override
    protected void updateRenderState(class_742 player, class_10055 state, float tickDelta) {
        super.updateRenderState(player, state, tickDelta);
        state.field_53446 = player.method_73188();
        state.field_53448 = player.method_36455();
        state.field_53453 = 0.9375F;
        state.field_53329 *= state.field_53453;
        state.field_53330 *= state.field_53453;
        state.field_53528 = player.method_5628();
        state.skinTextures = player.method_52814();
    }
}
