package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.launch.Knot;

/**
 * Stand-in for Minecraft's Text: a literal string, or a translation key with its arguments,
 * read through the en_us.json of each loaded mod.
 */
public class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        for (JsonObject mod : Knot.MODS) {
            InputStream in = class_2561.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    private final String text;
    private final Object[] args;  // null for a literal

    private class_2561(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    /** translatable */
    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    /** translatable, with arguments */
    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    @Override
    public String toString() {
        return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args);
    }
}
