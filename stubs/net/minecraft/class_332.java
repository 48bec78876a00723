package net.minecraft;

/** Stand-in for Minecraft's DrawContext: prints what it draws. */
public class class_332 {
    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_51439(font, text, centerX, y, color, true);
    }

    /** drawText */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.println("text: " + text + " at " + x + "," + y);
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill: %d,%d,%d,%d #%08X%n", x1, y1, x2, y2, color);
    }
}
