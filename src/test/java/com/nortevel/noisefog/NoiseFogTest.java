package com.nortevel.noisefog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as a player meets it: the stand-in client, started as the README does, fed commands. */
final class NoiseFogTest {
    private static final String BASE = "fog: 0.700 0.800 1.000\nclear: 0.700 0.800 1.000 0.000\nsky: 0.500 0.700 1.000\n";
    private static final String RED = "{\"customColorEnabled\": true, \"colorR\": 1, \"colorG\": 0, \"colorB\": 0, \"fogHeight\": 12.5}";

    @TempDir Path dir;

    private String run(String config, String... commands) throws Exception {
        if (config != null) Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("noise_fog.json"), config);
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.Knot").directory(dir.toFile()).start();
        try (OutputStream in = client.getOutputStream()) {
            in.write(String.join("\n", commands).getBytes());
        }
        return new String(client.getInputStream().readAllBytes());
    }

    private String saved() throws Exception {
        return Files.readString(dir.resolve("config/noise_fog.json"));
    }

    @Test
    void startWritesDefaultsForAMissingOrBrokenConfigAndKeepsAValidOne() throws Exception {
        run(null);
        String defaults = saved();
        assertTrue(defaults.contains("\"enabled\": true") && defaults.contains("\"colorBlend\": 0.85"), defaults);
        run("{not json");
        assertEquals(defaults, saved());
        run("{\"fogHeight\": 3}");
        assertEquals(defaults.replace("\"fogHeight\": 0.0", "\"fogHeight\": 3.0"), saved());
    }

    @Test
    void toggleKeyFlipsTheFogAndSavesIt() throws Exception {
        assertEquals("action bar: GLSL Fog: OFF\nunknown command: fly\n", run(null, "key 82", "key 65", "fly"));
        assertTrue(saved().contains("\"enabled\": false"));
        assertEquals("action bar: GLSL Fog: ON\n", run(null, "key 82"));
    }

    @Test
    void settingsScreenFromTheOptionsButtonKeepsOnlyValidHeightsAndColours() throws Exception {
        String out = run(null, "options", "click 1", "type 1 12.5", "type 1 -", "type 1 abc", "type 1 ", "type 3 00ff80",
                "type 3 #12345", "type 3 zzzzzz", "click 0", "click 2", "click 4", "frame", "click 5", "click 1", "type 1 -3", "esc");
        assertTrue(out.contains("[0] button: GLSL Fog: OFF\n[1] field: \n[2] button: Custom Color: ON\n[3] field: zzzzzz\n"
                + "[4] button: Rainbow: ON\n[5] button: Done\n"), out);
        assertTrue(out.contains("fill: 344,181,362,199 #FF00FF80\n"), out);
        assertTrue(out.endsWith("screen: Options\n[0] button: Done\n[1] button: Noise Fog...\n"), out);
        assertTrue(saved().contains("\"fogHeight\": -3.0"), saved());
    }

    @Test
    void fogClearAndSkyLeanTowardTheCustomColourOrTheRainbowWhileEnabled() throws Exception {
        assertTrue(run(null, "frame").startsWith(BASE));
        String out = run(RED, "frame", "options", "click 1", "click 4", "time 25", "frame", "time 75", "frame", "key 82", "frame");
        assertTrue(out.startsWith("fog: 0.955 0.120 0.150\nclear: 0.955 0.120 0.150 0.000\nsky: 0.925 0.105 0.150\n"), out);
        assertTrue(out.contains("fog: 0.595 0.970 0.277\nclear: 0.595 0.970 0.277 0.000\nsky: 0.565 0.955 0.277\n"), out);
        assertTrue(out.contains("fog: 0.595 0.247 1.000\nclear: 0.595 0.247 1.000 0.000\nsky: 0.565 0.232 1.000\n"), out);
        assertTrue(out.contains("OFF\n" + BASE), out);
    }

    @Test
    void shaderGetsTheFogSettingsEachBind() throws Exception {
        String out = run(RED, "frame", "key 82", "options", "click 1", "click 2", "click 4", "frame");
        assertTrue(out.contains("uniform NoiseFogEnabled: 1.000\nuniform NoiseFogHeight: 12.500\n"
                + "uniform NoiseFogTint: 1.000 0.000 0.000 0.850\nuniform NoiseFogRainbow: 0.000\n"), out);
        assertTrue(out.contains("uniform NoiseFogEnabled: 0.000\nuniform NoiseFogHeight: 12.500\n"
                + "uniform NoiseFogTint: 1.000 0.000 0.000 0.000\nuniform NoiseFogRainbow: 1.000\n"), out);
    }
}
