// Stand-in for Minecraft 1.21.11's BlendFunction (blaze3d).
package com.mojang.blaze3d.pipeline;

public class BlendFunction {
    public static final BlendFunction TRANSLUCENT = new BlendFunction();
}
