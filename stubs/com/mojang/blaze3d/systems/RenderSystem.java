package com.mojang.blaze3d.systems;

/** Stand-in for Minecraft's RenderSystem: keeps the last clear colour instead of sending it to OpenGL. */
public final class RenderSystem {
    public static final float[] lastClearColor = new float[4];

    public static void clearColor(float red, float green, float blue, float alpha) {
        lastClearColor[0] = red;
        lastClearColor[1] = green;
        lastClearColor[2] = blue;
        lastClearColor[3] = alpha;
    }
}
