package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

/** Stand-in for Minecraft's BackgroundRenderer: the fog render sets a plain base fog colour and clears with it. */
public class class_758 {
    static float field_4034;  // fogRed
    static float field_4033;  // fogGreen
    static float field_4032;  // fogBlue

    public static void method_3210(class_4184 camera, float tickDelta, class_638 world, int viewDistance, float skyDarkness) {
        field_4034 = 0.7f;
        field_4033 = 0.8f;
        field_4032 = 1.0f;
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
    }
}
