/*
 * Copies the shared NoiseFogConfig into named uniforms of class_5944 each time its method_34586
 * runs, injected at the head so the values are written before that method's own body. Each uniform
 * is looked up by name and skipped when it returns null, so shaders lacking these uniforms are
 * left untouched.
 */
package com.nortevel.noisefog.client.mixin;

import com.nortevel.noisefog.config.NoiseFogConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_278;
import net.minecraft.class_5944;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pushes all fog-related uniforms to the shader right before it binds, so the
 * current config always reaches the shader.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_5944.class)
public abstract class ShaderInstanceMixin {

    @Inject(method = "method_34586", at = @At("HEAD"))
    private void noiseFog$pushConfig(CallbackInfo ci) {
        class_5944 self = (class_5944) (Object) this;
        NoiseFogConfig cfg = NoiseFogConfig.get();

        class_278 enabled = self.method_35785("NoiseFogEnabled");
        // Booleans travel as floats: 1.0 for true, 0.0 for false.
        if (enabled != null) enabled.method_1251(cfg.enabled ? 1.0f : 0.0f);

        class_278 height = self.method_35785("NoiseFogHeight");
        if (height != null) height.method_1251(cfg.fogHeight);

        class_278 tint = self.method_35785("NoiseFogTint");
        // The fourth component carries the blend weight, so with custom color off a colorBlend of
        // 0.5 still sends 0 alongside the stored RGB.
        float blend = cfg.customColorEnabled ? cfg.colorBlend : 0.0f;
        if (tint != null) tint.method_1254(cfg.colorR, cfg.colorG, cfg.colorB, blend);

        class_278 rainbow = self.method_35785("NoiseFogRainbow");
        if (rainbow != null) rainbow.method_1251(cfg.rainbowMode ? 1.0f : 0.0f);
    }
}
