// Part of the stand-in host (Fabric Loader's part, which no registry serves): reads each fabric.mod.json on the
// class path, for its entrypoints and mixin configs.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModMetadata {
    private final JsonObject json;

    private ModMetadata(JsonObject json) {
        this.json = json;
    }

    /** Every mod on the class path. */
    public static List<ModMetadata> all() {
        List<ModMetadata> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new ModMetadata(JsonParser.parseReader(reader).getAsJsonObject()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    public String id() {
        return json.get("id").getAsString();
    }

    /** The class names of one kind of entrypoint ("main", "client"). */
    public List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        JsonObject entrypoints = json.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                // An entry's "adapter" is ignored here. Fabric Loader passes the value to that
                // language adapter.
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
            }
        }
        return names;
    }

    /** The mixin config files. */
    public List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement entry : json.getAsJsonArray("mixins")) {
                // An entry's "environment" is ignored here. Fabric Loader skips configs meant for
                // the other side.
                configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        return configs;
    }
}
