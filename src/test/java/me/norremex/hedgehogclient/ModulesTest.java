/*
 * Exercises single modules in one shared singleplayer world, toggling them directly and reading
 * either the lines each frame prints or the player's state. After each test every enabled module
 * is turned off, and key 256 is pressed until field_1755 is null. Each test therefore starts with
 * all modules off and no screen open. assertLine compares whole lines, so an expected value cannot
 * match as part of a longer line.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.norremex.hedgehogclient.modules.Module;
import me.norremex.hedgehogclient.modules.ModuleManager;
import me.norremex.hedgehogclient.modules.impl.Hurtcam;
import me.norremex.hedgehogclient.modules.impl.MotionBlur;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModulesTest {
    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick", "join singleplayer", "tick");
    }

    @AfterEach
    void turnAllOffAndCloseTheScreen() {
        ModuleManager.mods.stream().filter(m -> m.enabled).forEach(Module::toggle);
        // Loops because one press may leave another screen open beneath, as with the settings
        // screen over the Mod Menu.
        while (Main.client().field_1755 != null) {
            Game.key(256);
        }
    }

    private static void toggle(String module) {
        Game.module(module).toggle();
    }

    private static boolean sprinting() {
        return Main.client().field_1724.method_5624();
    }

    /** Asserts that the output has this exact line. */
    private static void assertLine(String line, String output) {
        // The message supplier is only called when the assertion fails.
        assertTrue(output.lines().anyMatch(line::equals), () -> "no line \"" + line + "\" in:\n" + output);
    }

    @Test
    void toggleSprintSprintsWhileForwardIsHeldUntilItsKeyTogglesItOff() {
        toggle("Toggle Sprint");
        // With Toggle Sprint on and key 87 held, the player sprints after one tick, and the HUD
        // line shows at 0,0.
        String hud = Game.run("tick", "key 87 press", "tick", "frame");
        assertTrue(sprinting());
        assertLine("text \"[Sprinting (Toggled)]\" at 0,0", hud);

        // Each press and release of key 341 flips the toggled sprint: off first, then on again.
        Game.run("key 341 press", "key 341 release", "tick");
        assertFalse(sprinting());
        Game.run("key 341 press", "key 341 release", "tick");
        assertTrue(sprinting());

        // While the module is off its key toggles nothing.
        toggle("Toggle Sprint");
        // Key 341 must not flip the state while the module is off, so turning the module back on
        // resumes sprinting. Releasing key 87 then stops it.
        Game.run("key 341 press", "key 341 release");
        toggle("Toggle Sprint");
        Game.run("tick");
        assertTrue(sprinting());
        Game.run("key 87 release", "tick");
        assertFalse(sprinting());
    }

    @Test
    void zoomNarrowsTheFovWhileItsKeyIsHeldAndTheModuleIsOn() {
        toggle("Zoom");
        // Zoom gives fov 20 while key 90 is held and 70 after release.
        assertTrue(Game.run("key 90 press", "frame").contains(", fov 20,"));
        assertTrue(Game.run("key 90 release", "frame").contains(", fov 70,"));

        Game.run("key 90 press");
        toggle("Zoom"); // off while the key is held
        assertTrue(Game.run("frame").contains(", fov 70,"));
        Game.run("key 90 release");
        // Once the module is off, pressing key 90 again leaves fov at 70.
        assertTrue(Game.run("key 90 press", "frame").contains(", fov 70,"));
        Game.run("key 90 release");
    }

    @Test
    void fullbrightSetsTheGammaTo1000WhileOn() {
        toggle("Fullbright");
        // With the module off, gamma falls back to 0.5.
        assertTrue(Game.run("frame").contains(", gamma 1000.0"));
        toggle("Fullbright");
        assertTrue(Game.run("frame").contains(", gamma 0.5"));
    }

    @Test
    void freelookTurnsTheThirdPersonCameraButNotThePlayer() {
        toggle("Freelook");
        Game.run("look 20 0"); // the player turns to yaw 3
        // Key 66 switches freelook on and moves the view to third person.
        Game.key(66);
        String looked = Game.run("tick", "look 10 5", "frame");
        assertTrue(looked.contains("perspective third person back"), looked);
        // Example: 20 look units turned the player 3 degrees, 0.15 per unit. In freelook, 10 and 5
        // move the camera from 3,0 to 5,1 while the player stays at 3,0.
        assertLine("camera yaw 5.00 pitch 1.00, player yaw 3.00 pitch 0.00", looked);

        Game.key(66);
        String back = Game.run("tick", "look 10 0", "frame");
        assertTrue(back.contains("perspective first person"), back);
        // Out of freelook, look 10 0 turns the player by 1.5 to 4.50, and the camera follows the
        // player again.
        assertLine("camera yaw 4.50 pitch 0.00, player yaw 4.50 pitch 0.00", back);
    }

    @Test
    void hurtcamRemovesWeakensOrStraightensTheTilt() {
        Hurtcam hurtcam = (Hurtcam) Game.module("Hurtcam");
        hurtcam.toggle();
        // A hit from the side (90), two ticks ago, tilts the game's view 11.2 degrees; Disable Hurtcam starts on.
        assertLine("hurt tilt 0.00 0.00 0.00", Game.run("hurt", "tick 2", "frame"));

        // With the disable off, the game's 11.20 tilt shows on the first axis. oldCam moves it to
        // the third axis with the sign flipped.
        hurtcam.disableHurtCam.setEnabled(false);
        assertLine("hurt tilt 11.20 0.00 0.00", Game.run("hurt", "tick 2", "frame"));
        hurtcam.oldCam.setEnabled(true);
        assertLine("hurt tilt 0.00 0.00 -11.20", Game.run("hurt", "tick 2", "frame"));
        hurtcam.oldCam.setEnabled(false);
        // Intensity 0.5 halves the tilt: 11.20 times 0.5 is 5.60.
        hurtcam.hurtcamIntensity.setValue(0.5);
        assertLine("hurt tilt 0.00 0.00 -5.60", Game.run("hurt 0", "tick 2", "frame"));

        hurtcam.oldCam.setEnabled(true);
        hurtcam.toggle(); // off: the game's tilt, whatever the settings
        assertLine("hurt tilt 11.20 0.00 0.00", Game.run("hurt", "tick 2", "frame"));
    }

    @Test
    void motionBlurKeepsAWindowSizedHistoryAndBlendsByATenthOfItsIntensity() {
        toggle("Motion Blur");
        // The first frame may come before the module's first tick.
        String frames = Game.run("frame", "tick", "frame");
        // The framebuffer has the window's size and counts each frame it takes.
        assertLine("framebuffer \"Motion Blur\" 1280x720 took frame 1", frames);
        assertLine("framebuffer \"Motion Blur\" 1280x720 took frame 2", frames);
        String effect = "post effect hedgehogclient:shaders/post/motion_blur.json passes hedgehogclient:motion_blur, blit, blit BlendFactor=";
        // BlendFactor is a tenth of the intensity, so 0.30 means an intensity of 3 at the start,
        // and setting 5 below gives 0.50.
        assertLine(effect + "0.30", frames);

        MotionBlur.intensity.setValue(5);
        assertLine(effect + "0.50", Game.run("frame"));

        toggle("Motion Blur");
        String off = Game.run("frame");
        // With the module off, neither the framebuffer nor the post effect appears in the frame.
        assertFalse(off.contains("framebuffer") || off.contains("post effect"), off);
    }

    @Test
    void theWindowTitleNamesTheClient() {
        assertLine("title \"Hedgehog Client 1.21.11\"", Game.run("frame"));
    }

    @Test
    void theInventoryShowsTheWatermark() {
        String inventory = Game.run("inventory", "frame");
        // Opening the inventory draws the watermark texture at 0,0 with size 142x22.
        assertLine("texture hedgehogclient:textures/gui/widget/inventory_watermark.png at 0,0 size 142x22", inventory);
    }
}
