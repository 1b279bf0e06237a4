/*
 * Exercises the Waypoints module in the running game. J (key 74) opens the list screen, whose name
 * field, colour sliders and row buttons add, hide, edit and delete waypoints. WaypointManager
 * holds the waypoints and writes them to waypoints.json. Each frame draws a beam and a label for
 * every visible waypoint. Before each test the file is deleted and a singleplayer world is joined.
 * That join leaves WaypointManager empty, which only() relies on when it expects exactly the one
 * waypoint the test added.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import me.norremex.hedgehogclient.gui.waypoints.WaypointEditScreen;
import me.norremex.hedgehogclient.waypoints.Waypoint;
import me.norremex.hedgehogclient.waypoints.WaypointManager;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WaypointsTest {
    /**
     * Matches the 24-vertex beam box (six faces of four) in a frame report. It captures the
     * corners' x and z and the start y, so the beam's centre line can be rebuilt.
     */
    private static final Pattern BEAM = Pattern.compile(
            "quads debug_quads 24 vertices colour [\\d. ]+ from (\\S+), (\\S+), (\\S+) to (\\S+), \\S+, (\\S+)");

    @BeforeAll
    static void start() {
        Game.start();
        Game.run("tick");
    }

    /** No waypoints file, a fresh world, the Waypoints module on. */
    @BeforeEach
    void fresh() throws Exception {
        // With no file, the join below has nothing to load.
        Files.deleteIfExists(file());
        Game.run("join singleplayer");
        Game.module("Waypoints").enabled = true;
    }

    @Test
    void jOpensWaypointScreenOnlyWhileModuleIsOn() {
        Game.module("Waypoints").enabled = false;
        // With the module off, the key opens nothing: the report names no screen, and the client
        // has none.
        assertFalse(openScreen().contains("screen"));
        assertNull(Main.client().field_1755);

        Game.module("Waypoints").enabled = true;
        assertTrue(openScreen().contains("screen \"Waypoints\" (WaypointScreen)"));
    }

    @Test
    void addsWaypointAtPlayerWithNameAndColourThenSavesAndDrawsIt() throws Exception {
        // This position floors to block 10, 64, −6.
        Game.run("pos 10.7 64.2 -5.3");
        openScreen();
        Game.click(0, 320, 50); // name field
        Game.run("type Home");
        Game.click(0, 220, 80); // red slider, left end: 0
        Game.click(0, 419, 105); // green slider, right end: 255
        Game.click(0, 320, 130); // blue slider, middle: 127
        Game.click(0, 320, 160); // "Add at current pos"

        Waypoint wp = only();
        // 0x00FF7F packs red 0, green 255 and blue 127 as 0xRRGGBB, which is 65407 in decimal.
        assertEquals(List.of("Home", 10, 64, -6, 0x00FF7F), List.of(wp.name, wp.pos.method_10263(), wp.pos.method_10264(),
                wp.pos.method_10260(), wp.color));
        JsonObject saved = JsonParser.parseString(Files.readString(file())).getAsJsonArray().get(0).getAsJsonObject();
        // toString gives compact JSON. The file itself has a space after each colon, as the later
        // "x": 25 check shows.
        assertEquals("{\"name\":\"Home\",\"x\":10,\"y\":64,\"z\":-6,\"color\":65407,\"visible\":true}", saved.toString());

        String frame = Game.run("pos 10.5 64 94.5", "frame");
        // Positions are relative to the eye at 64 + 1.62. The 0.3-wide beam centres on the block,
        // so x = 10.5 − 10.5 − 0.15 = −0.15 and z = −5.5 − 94.5 − 0.15 = −100.15. Its colour is
        // 0x00FF7F as fractions with alpha 0.70, and the 100 in the label is that z distance.
        assertTrue(frame.contains("quads debug_quads 24 vertices colour 0.00 1.00 0.50 0.70 from -0.15, -1.62, -100.15"), frame);
        assertTrue(frame.contains("label \"Home (100m)\""), frame);
    }

    @Test
    void rowButtonsHideEditAndDeleteWaypoint() throws Exception {
        Game.run("pos 0.5 64 0.5");
        openScreen();
        Game.click(0, 320, 160); // add
        // Row 0's buttons sit at y 195: visibility at x 184, edit at 420 and delete at 456.
        Game.click(0, 184, 195); // row 0: visibility
        assertFalse(only().visible);
        // A hidden waypoint draws no beam quads.
        assertFalse(Game.run("frame").contains("quads"));
        Game.click(0, 184, 195);
        assertTrue(Game.run("frame").contains("quads"));

        assertTrue(Game.click(0, 420, 195).contains("screen \"Edit Waypoint\"")); // row 0: ✎
        Game.click(0, 250, 90); // X field, holding "0"
        // 259 is GLFW's backspace, which erases the single "0".
        Game.key(259);
        Game.run("type 25");
        assertTrue(Game.click(0, 260, 235).contains("screen \"Waypoints\"")); // Save
        assertEquals(25, only().pos.method_10263());
        assertTrue(Files.readString(file()).contains("\"x\": 25"));

        Game.click(0, 456, 195); // row 0: ✗
        assertTrue(WaypointManager.INSTANCE.getWaypoints().isEmpty());
        // Deleting the last waypoint leaves an empty JSON array in the file rather than removing
        // it.
        assertEquals("[]", Files.readString(file()).strip());
    }

    @Test
    void joinLoadsSavedWaypointsInPlaceOfThoseInMemory() throws Exception {
        Game.run("pos 0.5 64 0.5");
        openScreen();
        Game.click(0, 320, 160); // add one that the file below does not hold
        // The file is written after the add, so the join must replace the waypoint in memory with
        // these two instead of adding to it.
        Files.writeString(file(), "[{\"name\":\"Base\",\"x\":1,\"y\":2,\"z\":3,\"color\":255,\"visible\":false},"
                + "{\"name\":\"Mine\",\"x\":-4,\"y\":5,\"z\":6,\"color\":16711680}]");

        Game.run("join singleplayer");

        List<Waypoint> wps = WaypointManager.INSTANCE.getWaypoints();
        assertEquals(List.of("Base", "Mine"), wps.stream().map(w -> w.name).toList());
        // 16711680 in the file is 0xFF0000.
        assertEquals(List.of(-4, 5, 6, 0xFF0000), List.of(wps.get(1).pos.method_10263(), wps.get(1).pos.method_10264(),
                wps.get(1).pos.method_10260(), wps.get(1).color));
        assertFalse(wps.get(0).visible);
        assertTrue(wps.get(1).visible); // no "visible": shown
    }

    @Test
    void blankNamesAndNonIntegerCoordinates() throws Exception {
        Game.run("pos 0.5 64 0.5");
        openScreen();
        Game.click(0, 320, 160); // add with an empty name
        assertEquals("Waypoint", only().name);

        Game.click(0, 420, 195); // ✎
        Game.click(0, 320, 60); // name field: erase it all
        // "Waypoint" has eight characters, so eight backspaces empty the field.
        for (int i = 0; i < 8; i++) {
            Game.key(259);
        }
        Game.click(0, 250, 90); // X field: "0.5"
        // Typed after the existing "0", this gives "0.5", which is not an integer.
        Game.run("type .5");
        String before = Files.readString(file());
        assertFalse(Game.click(0, 260, 235).contains("screen")); // Save refused
        assertTrue(Main.client().field_1755 instanceof WaypointEditScreen);
        // A refused Save leaves both the file and the waypoint's position as they were.
        assertEquals(before, Files.readString(file()));
        assertEquals(List.of(0, 64, 0), List.of(only().pos.method_10263(), only().pos.method_10264(), only().pos.method_10260()));

        // Two backspaces remove ".5" and leave "0", so this Save succeeds with the name still
        // blank.
        Game.key(259);
        Game.key(259);
        Game.click(0, 260, 235);
        assertEquals("Waypoint", only().name); // a blank name keeps the old one
        assertTrue(Files.readString(file()).contains("\"name\": \"Waypoint\""));

        Game.click(0, 420, 195); // ✎: a new name, a refused Save, then Cancel
        Game.click(0, 320, 60);
        Game.run("type Mine");
        Game.click(0, 250, 90);
        Game.run("type .5");
        // Refused again, since X reads "0.5".
        Game.click(0, 260, 235);
        // Cancel at (370, 235) drops the typed name "Mine".
        Game.click(0, 370, 235);
        assertEquals("Waypoint", only().name);
    }

    @Test
    void theEditScreenHasTheGamesBackgroundOnceAsTheListHas() throws Exception {
        Path shots = Files.createTempDirectory("waypoints");
        openScreen();
        Game.click(0, 320, 160); // add
        Game.run("frame", "screenshot " + shots.resolve("list.png"));
        Game.click(0, 420, 195); // ✎
        Game.run("frame", "screenshot " + shots.resolve("edit.png"));
        // (20, 400) is clear of both screens' widgets, so equal pixels mean the edit screen draws
        // the same background as the list.
        assertEquals(ImageIO.read(shots.resolve("list.png").toFile()).getRGB(20, 400),
                ImageIO.read(shots.resolve("edit.png").toFile()).getRGB(20, 400));
    }

    @Test
    void farWaypointIsPulledInTo256BlocksAndHiddenWithModuleOff() {
        Game.run("pos 0.5 64 0.5");
        openScreen();
        Game.click(0, 320, 50); // name field
        Game.run("type Far");
        Game.click(0, 320, 160);

        // From x 2000.5 the waypoint is 2000 blocks away, and its beam is drawn 256 blocks from
        // the eye in its direction.
        String frame = Game.run("pos 2000.5 64 0.5", "frame");
        Matcher beam = BEAM.matcher(frame);
        assertTrue(beam.find(), frame);
        // The beam's centre line lies midway between its x and z corners, and its start y is its
        // base.
        double x = (Double.parseDouble(beam.group(1)) + Double.parseDouble(beam.group(4))) / 2;
        double y = Double.parseDouble(beam.group(2));
        double z = (Double.parseDouble(beam.group(3)) + Double.parseDouble(beam.group(5))) / 2;
        assertEquals(256, Math.sqrt(x * x + y * y + z * z), 0.05, frame);
        // 2000 m is shown as 2.0 km.
        assertTrue(frame.contains(String.format("label \"Far (%.1fkm)\"", 2.0)), frame); // in the default locale

        Game.module("Waypoints").enabled = false;
        frame = Game.run("frame");
        // With the module off, a visible waypoint draws neither beam nor label.
        assertFalse(frame.contains("quads") || frame.contains("label"), frame);
    }

    private static String openScreen() {
        // 74 is the key that StartTest shows bound to "Open Waypoint Screen". It is held down
        // across one tick, and the returned report names any screen that opened.
        return Game.run("key 74 press", "tick", "key 74 release");
    }

    private static Waypoint only() {
        List<Waypoint> wps = WaypointManager.INSTANCE.getWaypoints();
        // Fails the test unless exactly one waypoint exists.
        assertEquals(1, wps.size());
        return wps.get(0);
    }

    private static Path file() {
        return Game.configFile("waypoints.json");
    }
}
