package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen: a title and widgets, printed when it renders. */
public class class_437 {
    protected final class_2561 field_22785;  // title
    protected class_310 field_22787;         // client
    public int field_22789;                  // width
    public int field_22790;                  // height
    protected class_327 field_22793;         // text renderer
    final List<Object> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /** init(client, width, height) */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        widgets.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** addDrawableChild */
    protected <T> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** setInitialFocus: the stand-in has no keyboard focus. */
    protected void method_48265(Object element) {
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("screen: " + field_22785);
        for (int i = 0; i < widgets.size(); i++) System.out.println("[" + i + "] " + widgets.get(i));
    }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }
}
