package com.nortevel.noisefog;

import net.fabricmc.api.ModInitializer;

/**
 * Common (logical both) entry point.
 *
 * <p>The actual rendering hooks live in {@link com.nortevel.noisefog.client.NoiseFogClient NoiseFogClient}
 * (client-only mixins + key binding + screen).
 */
public final class NoiseFog implements ModInitializer {
    /**
     * Same string as the noise_fog prefix on the key, option, button and screen translation keys.
     */
    public static final String MOD_ID = "noise_fog";

    @Override
    public void onInitialize() {
        // Nothing shared to do at init. The config is loaded by NoiseFogClient.
    }
}
