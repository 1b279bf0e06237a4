// Stand-in for Minecraft 1.21.11's GpuBufferSlice (blaze3d); the mod only names it as a parameter type.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
