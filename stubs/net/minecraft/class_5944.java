package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's ShaderProgram: the uniforms that its core shader's JSON lists,
 * with their values; binding sends nothing to OpenGL.
 */
public class class_5944 {
    private final Map<String, class_278> uniforms = new HashMap<>();

    public class_5944(String name) {
        InputStream in = class_5944.class.getResourceAsStream("/assets/minecraft/shaders/core/" + name + ".json");
        for (JsonElement element : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("uniforms")) {
            JsonObject uniform = element.getAsJsonObject();
            float[] values = new float[uniform.get("count").getAsInt()];
            for (int i = 0; i < values.length; i++) values[i] = uniform.getAsJsonArray("values").get(i).getAsFloat();
            uniforms.put(uniform.get("name").getAsString(), new class_278(values));
        }
    }

    /** getUniform: null for a name not listed. */
    public class_278 method_35785(String name) {
        return uniforms.get(name);
    }

    /** bind */
    public void method_34586() {
    }
}
