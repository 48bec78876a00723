package com.nortevel.noisefog.client;

import com.nortevel.noisefog.config.NoiseFogConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Client-side entry point. Registers the toggle key binding and handles its
 * input. No rendering code lives here — the GLSL fog injection is done via
 * mixins (see {@code FogRendererMixin}, {@code ClientLevelMixin} and
 * {@code ShaderInstanceMixin}).
 */
@Environment(EnvType.CLIENT)
public final class NoiseFogClient implements ClientModInitializer {
    /** R by default (GLFW key code 82). */
    private static final class_304 TOGGLE_KEY = new class_304(
            "key.noise_fog.toggle",
            82,
            "key.categories.noise_fog"
    );

    /**
     * Runs once on the client. The tick handler and every mixin read NoiseFogConfig.get(), so
     * loading has to come first.
     */
    @Override
    public void onInitializeClient() {
        // Load the config before anything reads it.
        NoiseFogConfig.load();

        KeyBindingHelper.registerKeyBinding(TOGGLE_KEY);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each true result flips the flag once, so two results in one tick leave it unchanged.
            // Every flip is saved straight away.
            while (TOGGLE_KEY.method_1436()) {
                boolean now = !NoiseFogConfig.get().enabled;
                NoiseFogConfig.get().enabled = now;
                NoiseFogConfig.save();
                notify(client, now);
            }
        });
    }

    private static void notify(class_310 client, boolean enabled) {
        // With field_1724 null there is nowhere to show the message, but the toggle has already
        // been saved.
        if (client.field_1724 == null) return;
        client.field_1724.method_7353(class_2561.method_43470("GLSL Fog: " + (enabled ? "ON" : "OFF")), true);
    }
}
