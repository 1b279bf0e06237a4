// Stand-in for Minecraft 1.21.11's Identifier (intermediary class_2960): a namespace and a path.
package net.minecraft;

import java.util.Objects;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Identifier.of(namespace, path). */
    public static class_2960 method_60655(String namespace, String path) {
        // Unlike the game's Identifier, which throws on characters not allowed in a namespace or
        // path, this accepts any two strings.
        return new class_2960(namespace, path);
    }

    /** The namespace. */
    public String method_12836() {
        return namespace;
    }

    /** The path. */
    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
