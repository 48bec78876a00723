package net.minecraft;

/** Stand-in for Minecraft's Camera: where the player looks from. */
public class class_4184 {
    final class_243 pos = new class_243(0.0, 64.0, 0.0);
}
