package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

/**
 * Stand-in for Minecraft's client (MinecraftClient): one world with one player, the open
 * screen, and a loop that runs the stand-in's commands, one a line, from standard input.
 */
public class class_310 {
    private static class_310 instance;

    public final class_638 field_1687 = new class_638();  // world
    public final class_746 field_1724 = new class_746();  // player
    public final class_327 field_1772 = new class_327();  // text renderer
    public class_437 field_1755;                          // open screen
    private final class_4184 camera = new class_4184();
    private final class_5944 solidShader = new class_5944("rendertype_solid");
    private final class_5944 skyShader = new class_5944("position");

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: opens the screen, inits it with the window's size and prints it. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) return;
        screen.method_25423(this, 427, 240);
        screen.method_25394(new class_332(), 0, 0, 0.0f);
    }

    public void run() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 3);
            try {
                switch (words[0]) {
                    case "key" -> {
                        int code = Integer.parseInt(words[1]);
                        for (class_304 key : KeyBindingHelper.KEYS) {
                            if (key.code == code) key.timesPressed++;
                        }
                        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(this);
                    }
                    case "time" -> field_1687.time = Long.parseLong(words[1]);
                    case "options" -> method_1507(new class_429(field_1755));
                    case "click" -> {
                        if (widget(words[1]) instanceof class_4185 button) button.onPress();
                    }
                    case "type" -> {
                        if (widget(words[1]) instanceof class_342 field) field.method_1852(words.length > 2 ? words[2] : "");
                    }
                    case "esc" -> {
                        if (field_1755 != null) field_1755.method_25419();
                    }
                    case "frame" -> frame();
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println("bad command: " + line);
            }
        }
    }

    private Object widget(String index) {
        return field_1755 == null ? null : field_1755.widgets.get(Integer.parseInt(index));
    }

    private void frame() {
        class_758.method_3210(camera, 0.0f, field_1687, 12, 0.0f);
        print("fog", class_758.field_4034, class_758.field_4033, class_758.field_4032);
        print("clear", RenderSystem.lastClearColor);
        class_243 sky = field_1687.method_23777(camera.pos, 0.0f);
        print("sky", (float) sky.field_1352, (float) sky.field_1351, (float) sky.field_1350);
        skyShader.method_34586();
        solidShader.method_34586();
        for (String name : List.of("NoiseFogEnabled", "NoiseFogHeight", "NoiseFogTint", "NoiseFogRainbow")) {
            print("uniform " + name, solidShader.method_35785(name).values);
        }
        if (field_1755 != null) field_1755.method_25394(new class_332(), 0, 0, 0.0f);
    }

    private static void print(String label, float... values) {
        StringBuilder line = new StringBuilder(label).append(':');
        for (float value : values) line.append(String.format(Locale.ROOT, " %.3f", value));
        System.out.println(line);
    }
}
