package com.nortevel.noisefog.client.mixin;

import com.nortevel.noisefog.client.screen.NoiseFogConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a button to the options screen. Clicking it opens
 * {@link NoiseFogConfigScreen}; the user then returns here via Done / Escape
 * (which restore the {@code lastScreen}).
 */
@Environment(EnvType.CLIENT)
@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {

    /**
     * Present only so the class compiles as a class_437 subclass and can use its fields and
     * methods.
     */
    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Runs at the TAIL of {@code init()}, after the screen's own widgets are
     * added, and places the button in the bottom-right corner.
     */
    @Inject(method = "method_25426()V", at = @At("TAIL"))
    private void noiseFog$addButton(CallbackInfo ci) {
        // With width 854 and height 480 the button sits at x 740, y 454: 4 px from the right edge
        // and 6 px above the bottom.
        int btnW = 110;
        method_37063(class_4185.method_46430(
                class_2561.method_43471("noise_fog.button.open"),
                b -> {
                    if (field_22787 != null) {
                        // The cast goes through Object because at compile time this mixin is not a
                        // class_429. Passing this as lastScreen makes Done return here.
                        field_22787.method_1507(new NoiseFogConfigScreen((class_429) (Object) this));
                    }
                }
        ).method_46434(field_22789 - btnW - 4, field_22790 - 26, btnW, 20)
         .method_46431());
    }
}
