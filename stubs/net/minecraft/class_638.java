package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: a game time and a plain sky colour. */
public class class_638 {
    long time;

    /** getSkyColor */
    public class_243 method_23777(class_243 cameraPos, float tickDelta) {
        return new class_243(0.5, 0.7, 1.0);
    }

    /** getTime */
    public long method_8510() {
        return time;
    }
}
