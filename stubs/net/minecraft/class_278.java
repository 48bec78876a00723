package net.minecraft;

/** Stand-in for Minecraft's GlUniform: keeps the values set, as many as it holds. */
public class class_278 {
    final float[] values;

    class_278(float[] values) {
        this.values = values;
    }

    /** set(float) */
    public void method_1251(float value) {
        set(value);
    }

    /** set(float, float, float, float) */
    public void method_1254(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    private void set(float... given) {
        System.arraycopy(given, 0, values, 0, Math.min(given.length, values.length));
    }
}
