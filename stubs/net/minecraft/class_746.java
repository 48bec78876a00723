package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity: prints the messages it gets. */
public class class_746 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "action bar: " : "chat: ") + message);
    }
}
