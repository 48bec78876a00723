package com.nortevel.noisefog.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.nortevel.noisefog.config.NoiseFogConfig;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blends the three RGB fog-color fields toward the rainbow hue or the
 * configured custom color after the fog color has been computed, then
 * re-applies the clear color.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public abstract class FogRendererMixin {

    /**
     * These statics are read and written in place, so the blend below changes the values vanilla
     * computed.
     */
    @Shadow private static float field_4034;  // vanilla fogRed
    @Shadow private static float field_4033;  // vanilla fogGreen
    @Shadow private static float field_4032;  // vanilla fogBlue

    /**
     * TAIL runs after vanilla has written the three fields, so the blend starts from its final
     * color.
     */
    @Inject(method = "method_3210", at = @At("TAIL"))
    private static void noiseFog$tintFogColor(
            class_4184 camera, float partialTicks, class_638 level, int renderDistanceChunks,
            float bossColorModifier, CallbackInfo ci
    ) {
        NoiseFogConfig cfg = NoiseFogConfig.get();
        if (!cfg.enabled) return;

        // Rainbow takes precedence over the custom color, matching ClientLevelMixin.
        if (cfg.rainbowMode) {
            int rgb = Color.HSBtoRGB(currentHue(partialTicks), 0.85f, 1.0f);
            float rR = ((rgb >> 16) & 0xFF) / 255.0f;
            float rG = ((rgb >> 8)  & 0xFF) / 255.0f;
            float rB = ( rgb        & 0xFF) / 255.0f;
            float blend = 0.85f;    // "lean hard into rainbow"
            field_4034 = field_4034 * (1 - blend) + rR * blend;
            field_4033 = field_4033 * (1 - blend) + rG * blend;
            field_4032 = field_4032 * (1 - blend) + rB * blend;
        } else if (cfg.customColorEnabled) {
            // A colorBlend of 0 keeps the vanilla color, and 1 replaces it with colorR, colorG and
            // colorB.
            float blend = cfg.colorBlend;
            field_4034 = field_4034 * (1 - blend) + cfg.colorR * blend;
            field_4033 = field_4033 * (1 - blend) + cfg.colorG * blend;
            field_4032 = field_4032 * (1 - blend) + cfg.colorB * blend;
        } else {
            // With neither mode active the fields are unchanged, so clearColor is not called
            // again.
            return;
        }

        // Re-apply the clear color with the tinted values.
        RenderSystem.clearColor(field_4034, field_4033, field_4032, 0.0f);
    }

    /**
     * Derive a 0..1 hue from the client level's game time: 240 full hue cycles
     * per in-game day (one every 100 ticks).
     */
    private static float currentHue(float partialTick) {
        class_310 mc = class_310.method_1551();
        // Must stay identical to ClientLevelMixin.currentHue so the sky and fog share one hue.
        // With no level the hue is 0.
        if (mc.field_1687 == null) return 0.0f;
        long gameTime = mc.field_1687.method_8510();
        float frac = ((gameTime % 24000L) + partialTick) / 24000.0f;
        float hue = (frac * 240.0f) % 1.0f;
        // A negative game time gives a negative remainder, and adding 1 brings it back into 0..1.
        return hue < 0 ? hue + 1 : hue;
    }
}
