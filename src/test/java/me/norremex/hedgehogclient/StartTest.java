/*
 * Starts the game and checks its report: both entrypoints ran, and the two key bindings sit on
 * keys 344 and 74. It also checks that the module and cosmetic lists hold exactly these names.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.norremex.hedgehogclient.modules.ModuleManager;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRunsBothEntrypointsAndRegistersKeysModulesAndCloaks() {
        String started = Game.start();

        assertTrue(started.contains("mod hedgehogclient started"), started);
        assertTrue(started.contains("key binding \"Open Mod Menu\" on key 344"), started);
        assertTrue(started.contains("key binding \"Open Waypoint Screen\" on key 74"), started);
        // The lists compare in order, so adding, renaming or reordering a module changes what this
        // test expects.
        assertEquals(List.of("Armor HUD", "CPS", "Coordinates", "FPS", "Freelook", "Fullbright", "Hurtcam", "Keystrokes",
                "Motion Blur", "Ping", "Speed", "Toggle Sprint", "Waypoints", "Zoom"), ModuleManager.mods.stream().map(m -> m.name).toList());
        assertEquals(List.of("Gangster", "Hedgehog Client", "Yin Yang", "YouTube"),
                HedgehogClient.cosmeticManager.cosmetics.stream().map(c -> c.name).toList());
    }
}
