// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Adds a mod's binding to the game's controls; returns it. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // A binding registered twice is added again here, whereas Fabric API throws.
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    /** The key a binding is bound to. */
    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) {
        return keyBinding.getBoundKey();
    }

    /** The bindings that mods registered, for the host's listing. */
    public static List<class_304> registered() {
        return REGISTERED;
    }
}
