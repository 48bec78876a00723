/*
 * Holds the noise fog settings in one lazily created instance, stored as pretty-printed JSON in
 * the Fabric config directory. The first get() triggers load(), which reads the file or falls back
 * to defaults and then writes the result back.
 */
package com.nortevel.noisefog.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class NoiseFogConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static NoiseFogConfig INSTANCE;
    private static Path configPath;

    public boolean enabled = true;
    public float fogHeight = 0.0f;
    public boolean customColorEnabled = false;
    public float colorR = 0.6f, colorG = 0.7f, colorB = 1.0f;
    public float colorBlend = 0.85f;
    public boolean rainbowMode = false;

    public static NoiseFogConfig get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    public static void load() {
        configPath = FabricLoader.getInstance().getConfigDir().resolve("noise_fog.json");
        if (Files.exists(configPath)) {
            try {
                String json = Files.readString(configPath);
                INSTANCE = GSON.fromJson(json, NoiseFogConfig.class);
                // Gson returns null for empty input, so an empty file also falls back to defaults.
                if (INSTANCE == null) INSTANCE = new NoiseFogConfig();
            } catch (IOException | JsonSyntaxException e) {
                // A malformed or unreadable file is replaced with defaults when save() runs below.
                INSTANCE = new NoiseFogConfig();
            }
        } else {
            INSTANCE = new NoiseFogConfig();
        }
        save();
    }

    public static void save() {
        // Before load() has run, nothing is written, because the path is not yet set.
        if (INSTANCE == null || configPath == null) return;
        try {
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            // silently fail
        }
    }
}
