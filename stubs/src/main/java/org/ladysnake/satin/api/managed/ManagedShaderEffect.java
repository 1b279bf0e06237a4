// Stand-in for Satin's ManagedShaderEffect: a post-processing chain. The renderer is not rebuilt: render() reads the
// chain's JSON and its programs' JSON from the resources and reports the passes and the uniforms that were set and
// that the programs declare; no pixels change.
package org.ladysnake.satin.api.managed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.client.main.Report;

import org.ladysnake.satin.api.managed.uniform.Uniform1f;

public final class ManagedShaderEffect {
    private final class_2960 location;
    private final Map<String, Float> uniforms = new LinkedHashMap<>();

    ManagedShaderEffect(class_2960 location) {
        this.location = location;
    }

    public Uniform1f findUniform1f(String name) {
        // Values are only recorded by name here; Satin sets them on the loaded shader passes.
        return value -> uniforms.put(name, value);
    }

    public void render(float tickDelta) {
        JsonObject chain = read(location.method_12836(), location.method_12832());
        if (chain == null) {
            Report.add("post effect " + location + " MISSING");
            return;
        }
        List<String> passes = new ArrayList<>();
        Set<String> declared = new LinkedHashSet<>();
        for (JsonElement pass : chain.getAsJsonArray("passes")) {
            String program = pass.getAsJsonObject().get("name").getAsString();
            passes.add(program);
            String[] id = program.contains(":") ? program.split(":", 2) : new String[]{"minecraft", program};
            JsonObject definition = read(id[0], "shaders/program/" + id[1] + ".json");
            if (definition != null && definition.has("uniforms")) {
                JsonArray list = definition.getAsJsonArray("uniforms");
                list.forEach(uniform -> declared.add(uniform.getAsJsonObject().get("name").getAsString()));
            }
        }
        StringBuilder line = new StringBuilder("post effect " + location + " passes " + String.join(", ", passes));
        uniforms.forEach((name, value) -> line.append(" ").append(name).append('=').append(Report.format(value))
                .append(declared.contains(name) ? "" : " (not declared)"));
        Report.add(line.toString());
    }

    private static JsonObject read(String namespace, String path) {
        // Read straight from the class path; the game's resource manager would also see resource
        // packs.
        try (InputStream in = ManagedShaderEffect.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
