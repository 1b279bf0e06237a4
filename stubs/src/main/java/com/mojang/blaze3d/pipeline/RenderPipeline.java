// Stand-in for Minecraft 1.21.11's RenderPipeline (blaze3d): how a draw is shaded and blended. Here only its
// location, blend and vertex format are kept, for the host's report.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_2960;

public class RenderPipeline {
    private final class_2960 location;
    private final BlendFunction blend;

    private RenderPipeline(class_2960 location, BlendFunction blend) {
        this.location = location;
        this.blend = blend;
    }

    /**
     * The snippets are ignored here. Minecraft's builder starts from their settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public class_2960 getLocation() {
        return location;
    }

    public BlendFunction getBlend() {
        return blend;
    }

    /** A shared part of several pipelines. */
    public static class Snippet {
    }

    public static class Builder {
        private class_2960 location;
        private BlendFunction blend;

        public Builder withLocation(class_2960 location) {
            this.location = location;
            return this;
        }

        public Builder withBlend(BlendFunction blend) {
            this.blend = blend;
            return this;
        }

        /**
         * Here the format and draw mode are dropped; Minecraft's builder keeps them.
         */
        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) {
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(location, blend);
        }
    }
}
