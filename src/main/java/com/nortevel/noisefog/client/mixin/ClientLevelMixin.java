package com.nortevel.noisefog.client.mixin;

import com.nortevel.noisefog.config.NoiseFogConfig;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tints the level's sky color toward the rainbow hue or the configured custom
 * color.
 *
 * <p>The rainbow hue is computed from the client level's game time.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public abstract class ClientLevelMixin {

    /**
     * Runs at RETURN so the vanilla result is there to blend from. With the fog disabled, that
     * result is returned unchanged.
     */
    @Inject(method = "method_23777", at = @At("RETURN"), cancellable = true)
    private void noiseFog$tintSky(class_243 pos, float partialTick, CallbackInfoReturnable<class_243> cir) {
        NoiseFogConfig cfg = NoiseFogConfig.get();
        if (!cfg.enabled) return;

        class_243 orig = cir.getReturnValue();

        // Rainbow wins over the custom color. The return below stops the custom blend from
        // overwriting it.
        if (cfg.rainbowMode) {
            // Same hue as the fog tint so the sky and fog move together.
            float hue = currentHue(partialTick);
            int rgb = Color.HSBtoRGB(hue, 0.85f, 1.0f);
            double r = ((rgb >> 16) & 0xFF) / 255.0;
            double g = ((rgb >> 8)  & 0xFF) / 255.0;
            double b = ( rgb        & 0xFF) / 255.0;
            // Example: an original channel of 0.5 moved toward a hue channel of 1.0 gives 0.5 *
            // 0.15 + 1.0 * 0.85 = 0.925.
            double blend = 0.85;
            cir.setReturnValue(new class_243(
                    orig.field_1352 * (1 - blend) + r * blend,
                    orig.field_1351 * (1 - blend) + g * blend,
                    orig.field_1350 * (1 - blend) + b * blend));
            return;
        }

        if (cfg.customColorEnabled) {
            double blend = cfg.colorBlend;
            cir.setReturnValue(new class_243(
                    orig.field_1352 * (1 - blend) + cfg.colorR * blend,
                    orig.field_1351 * (1 - blend) + cfg.colorG * blend,
                    orig.field_1350 * (1 - blend) + cfg.colorB * blend));
        }
    }

    /** Compute hue from the client level's game time. */
    private static float currentHue(float partialTick) {
        class_310 mc = class_310.method_1551();
        // Must stay identical to FogRendererMixin.currentHue so the sky and fog share one hue.
        // With no level the hue is 0, which HSBtoRGB maps to red.
        if (mc.field_1687 == null) return 0.0f;
        long gameTime = mc.field_1687.method_8510();
        // Example: gameTime 12050 and partialTick 0 give frac 0.50208; times 240 is 120.5, so the
        // hue is 0.5.
        float frac = ((gameTime % 24000L) + partialTick) / 24000.0f;
        // 240 full hue cycles per in-game day (one every 100 ticks).
        float hue = (frac * 240.0f) % 1.0f;
        // A negative gameTime leaves a negative remainder, and adding 1 brings the hue back into
        // 0..1.
        return hue < 0 ? hue + 1 : hue;
    }
}
