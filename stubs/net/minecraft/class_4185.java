package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget, its own builder: a label and what a press does. */
public class class_4185 {
    private class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /** builder */
    public static class_4185 method_46430(class_2561 message, class_4241 onPress) {
        return new class_4185(message, onPress);
    }

    /** dimensions: the stand-in draws no widgets, so their place is not kept. */
    public class_4185 method_46434(int x, int y, int width, int height) {
        return this;
    }

    /** build */
    public class_4185 method_46431() {
        return this;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    @Override
    public String toString() {
        return "button: " + message;
    }

    /** PressAction */
    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
