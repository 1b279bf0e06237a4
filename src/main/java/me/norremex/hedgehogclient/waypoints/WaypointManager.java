package me.norremex.hedgehogclient.waypoints;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;

/**
 * Holds the waypoints and stores them as a JSON array in waypoints.json, next to modules.json.
 */
public class WaypointManager {
    public static final WaypointManager INSTANCE = new WaypointManager();

    /**
     * The same list for the whole session. load() replaces its contents rather than the list, so
     * callers may keep it.
     */
    private final List<Waypoint> waypoints = new CopyOnWriteArrayList<>();

    private WaypointManager() {
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void add(Waypoint waypoint) {
        waypoints.add(waypoint);
        save();
    }

    public void remove(Waypoint waypoint) {
        waypoints.remove(waypoint);
        save();
    }

    private Path getSavePath() {
        return FabricLoader.getInstance()
                .getConfigDir()
                .resolve("hedgehogclient")
                .resolve("config")
                .resolve("waypoints.json");
    }

    /**
     * Write failures are only printed, and the previous file stays as it was.
     */
    public void save() {
        JsonArray root = new JsonArray();
        for (Waypoint wp : waypoints) {
            JsonObject obj = new JsonObject();
            obj.addProperty("name", wp.name);
            obj.addProperty("x", wp.pos.method_10263());
            obj.addProperty("y", wp.pos.method_10264());
            obj.addProperty("z", wp.pos.method_10260());
            obj.addProperty("color", wp.color);
            obj.addProperty("visible", wp.visible);
            root.add(obj);
        }

        try {
            Path path = getSavePath();
            Files.createDirectories(path.getParent());
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(root));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no file the list is emptied. A file that cannot be read or parsed is printed and also
     * leaves the list empty. An entry without "visible" is visible.
     */
    public void load() {
        waypoints.clear();
        Path path = getSavePath();
        if (!Files.exists(path)) return;

        try (Reader reader = Files.newBufferedReader(path)) {
            JsonArray root = JsonParser.parseReader(reader).getAsJsonArray();
            List<Waypoint> loaded = new ArrayList<>();
            for (JsonElement element : root) {
                JsonObject obj = element.getAsJsonObject();
                class_2338 pos = new class_2338(
                        obj.get("x").getAsInt(),
                        obj.get("y").getAsInt(),
                        obj.get("z").getAsInt());
                Waypoint wp = new Waypoint(obj.get("name").getAsString(), pos, obj.get("color").getAsInt());
                JsonElement visible = obj.get("visible");
                wp.visible = visible == null || visible.isJsonNull() || visible.getAsBoolean();
                loaded.add(wp);
            }
            waypoints.addAll(loaded);
        } catch (Exception e) {
            System.out.println("Failed to load waypoints from " + path);
            e.printStackTrace();
        }
    }
}
