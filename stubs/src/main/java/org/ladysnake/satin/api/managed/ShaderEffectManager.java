// Stand-in for Satin's ShaderEffectManager: hands out managed post effects by resource id.
package org.ladysnake.satin.api.managed;

import net.minecraft.class_2960;

public final class ShaderEffectManager {
    private static final ShaderEffectManager INSTANCE = new ShaderEffectManager();

    public static ShaderEffectManager getInstance() {
        return INSTANCE;
    }

    /** A post effect defined by the JSON at assets/<namespace>/<path>, loaded on first render. */
    public ManagedShaderEffect manage(class_2960 location) {
        // Tracked nowhere; Satin keeps each effect to reload and resize it.
        return new ManagedShaderEffect(location);
    }
}
