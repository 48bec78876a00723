package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts the presses of its key until they are read. */
public class class_304 {
    final int code;
    int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.code = code;
    }

    /** wasPressed: takes one press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
