/*
 * Drives the cosmetics menu with clicks on one shared game, then checks the result in the cosmetic
 * manager's fields and in printed frame lines. The class starts the game once. Each test reopens
 * the menu through openMenu, which first joins a fresh singleplayer world. Cape state is read from
 * the single "cape " line of a frame, so the fixed model and the physics model can be told apart
 * by their pitch lists.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.norremex.hedgehogclient.cosmetic.CosmeticManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CosmeticsTest {
    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick");
    }

    @Test
    void aChosenCloakBecomesThePlayersCapeAndCloakPhysicsSwingsItWithTheVelocity() {
        openMenu();
        Game.click(0, 240, 100); // second cloak button, menuX + 75, menuY + 20
        assertEquals("Hedgehog Client", cosmetics().selectedCloak.name);
        Game.click(0, 360, 100); // fourth
        assertEquals("YouTube", cosmetics().selectedCloak.name);
        // With physics off, the chosen cloak is drawn on the fixed model and its only pitch is
        // 0.00.
        assertTrue(Game.run("frame").contains("cape hedgehogclient:cosmetics/cloaks/youtube.png model class_9950 pitch 0.00"));

        // This flips Cloak Physics on the shared manager. The other test reads the setting before
        // it clicks, so this flip does not break it in either order.
        Game.click(0, 405, 275); // "Cloak Physics", menuX + 254, menuY + 201
        // Each new player's cape settles from the velocity it has when first drawn.
        String still = cape(Game.run("join singleplayer", "frame"));
        String moving = cape(Game.run("join singleplayer", "velocity 0.5 0 0", "frame"));
        assertTrue(still.startsWith("cape hedgehogclient:cosmetics/cloaks/youtube.png model PhysicalCapeModel pitch"), still);
        // Takes everything after "pitch " and splits it on spaces, one number per chain link.
        // Seventeen numbers therefore means a seventeen-link chain.
        String[] pitches = still.split("pitch ")[1].split(" ");
        assertEquals(17, pitches.length);
        // At rest the chain hangs straight down from the first frame.
        assertTrue(Arrays.stream(pitches).allMatch(pitch -> Math.abs(Float.parseFloat(pitch)) < 0.5F), still);
        // The cloak and the settings are the same for both lines, so only the starting velocity of
        // 0.5 on the first axis can make them differ.
        assertNotEquals(still, moving);
    }

    /**
     * Throws NoSuchElementException when the frame draws no cape, which fails the test at this
     * point.
     */
    private static String cape(String frame) {
        return frame.lines().filter(line -> line.startsWith("cape ")).findFirst().orElseThrow();
    }

    @Test
    void cloakPhysicsCheckboxSetsTheSettingAndStartsFromIt() {
        // Reads the current value instead of assuming a default, because the other test in this
        // shared game may already have flipped it.
        boolean before = cosmetics().cloakPhysics;
        openMenu();
        Game.click(0, 405, 275); // "Cloak Physics", menuX + 254, menuY + 201
        assertEquals(!before, cosmetics().cloakPhysics);

        openMenu();
        Game.click(0, 405, 275); // the new checkbox starts from the setting, so this flips it back
        assertEquals(before, cosmetics().cloakPhysics);
    }

    /** From a fresh world: Right Shift, then the cosmetics button (15x15 at width/2-55, height/2-5). */
    private static void openMenu() {
        Game.run("join singleplayer", "key 344 press", "tick", "key 344 release");
        // Example: the window is 1280x720 at GUI scale 2, so the GUI is 640 by 360. The button
        // then spans x 265 to 280 and y 175 to 190, and 272,182 falls inside it.
        String opened = Game.click(0, 272, 182);
        assertTrue(opened.contains("screen \"Cosmetics Menu\" (CosmeticsMenu)"), opened);
    }

    private static CosmeticManager cosmetics() {
        return HedgehogClient.cosmeticManager;
    }
}
