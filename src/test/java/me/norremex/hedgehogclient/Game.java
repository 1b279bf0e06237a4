/*
 * Test helper that starts the game with the mod and feeds it text commands, returning the lines
 * the game prints so tests can search them. start makes a new temporary config folder, optionally
 * writes modules.json into it, and points fabric.configDir there before the game starts, so the
 * mod loads that config. config holds the folder for configFile and writeModules, so start must
 * run before either of them.
 */
package me.norremex.hedgehogclient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import me.norremex.hedgehogclient.modules.Module;

import net.minecraft.client.main.Main;

/**
 * Runs the mod in the stand-in game as its start does (the mixins are woven by the agent that surefire starts), with
 * the config in a new temporary folder. Each test class runs in a fresh JVM, so a fresh game.
 */
final class Game {
    /**
     * Set by start and null until then, so calling configFile before start throws
     * NullPointerException.
     */
    static Path config;

    private Game() {
    }

    /** Starts the game with the mod; returns what the start printed. */
    static String start() {
        return start(null);
    }

    /** Starts the game with the mod and, when given, a saved modules.json; returns what the start printed. */
    static String start(String modulesJson) {
        try {
            // A new folder for every start means no saved state carries over from another game.
            config = Files.createTempDirectory("hedgehogclient");
            if (modulesJson != null) {
                writeModules(modulesJson);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Must be set before Main.start so the mod reads its config from the temporary folder.
        System.setProperty("fabric.configDir", config.toString());
        return String.join("\n", Main.start());
    }

    /** Carries out commands through the game's flow; returns what they printed. */
    static String run(String... commands) {
        // Commands run in order, and each one's output lines are joined with newlines. An empty
        // command list gives an empty string.
        return Arrays.stream(commands).flatMap(command -> Main.run(command).stream()).collect(Collectors.joining("\n"));
    }

    static String click(int button, int x, int y) {
        // Press and release go to the same point, so no drag happens between them.
        return run("mouse " + button + " press " + x + " " + y, "mouse " + button + " release " + x + " " + y);
    }

    static String key(int code) {
        return run("key " + code + " press", "key " + code + " release");
    }

    static Module module(String name) {
        return HedgehogClient.moduleManager.getModule(name);
    }

    /** Writes the mod's modules.json, as a saved config. */
    static void writeModules(String json) throws IOException {
        // Example: the file lands at <config>/hedgehogclient/config/modules.json, and the missing
        // folders are made first.
        Files.createDirectories(configFile("modules.json").getParent());
        Files.writeString(configFile("modules.json"), json);
    }

    /** A file in the mod's config folder. */
    static Path configFile(String name) {
        return config.resolve("hedgehogclient").resolve("config").resolve(name);
    }
}
