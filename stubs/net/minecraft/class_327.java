package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: the font that screens draw with. */
public class class_327 {
}
