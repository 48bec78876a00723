package com.nortevel.noisefog.client.screen;

import com.nortevel.noisefog.config.NoiseFogConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * Our standalone config screen. Contains toggles for the fog, the custom color
 * and RGB rainbow mode, plus Height and hex Color inputs. Every config change is
 * saved immediately.
 */
@Environment(EnvType.CLIENT)
public class NoiseFogConfigScreen extends class_437 {

    private static final class_2561 HEIGHT_LABEL = class_2561.method_43471("noise_fog.option.height");
    private static final class_2561 COLOR_LABEL  = class_2561.method_43471("noise_fog.option.color");

    private static final int BOX_W = 300;
    private static final int BTN_H = 20;
    private static final int GAP   = 10;

    private final class_437 lastScreen;
    /**
     * The screen edits the object returned by NoiseFogConfig.get() directly and saves after each
     * change.
     */
    private final NoiseFogConfig cfg = NoiseFogConfig.get();

    private class_342 heightInput;
    private class_342 colorInput;

    // Buttons whose labels are updated live when toggled.
    private class_4185 enableButton;
    private class_4185 customColorButton;
    private class_4185 rainbowButton;

    // Swatch and label positions captured during init.
    private int swatchX;
    private int swatchY;
    private int heightLabelY;
    private int colorLabelY;

    public NoiseFogConfigScreen(class_437 lastScreen) {
        super(class_2561.method_43471("noise_fog.screen.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void method_25426() {
        // Centers the 300 px column; for example, width 854 gives x 277.
        int cx  = field_22789 / 2;
        int x   = cx - BOX_W / 2;
        // Layout steps down 40 px at a time (a 20 px control plus a 20 px gap): enable 36, height
        // label 76 and box 88, custom color 128, color label 168 and box 180, rainbow 220, Done
        // 260.
        int y   = 36;

        // 1. Enable toggle
        enableButton = class_4185.method_46430(enabledLabel(), b -> {
            cfg.enabled = !cfg.enabled;
            NoiseFogConfig.save();
            // The label is rebuilt after the flip so the button shows the new state.
            b.method_25355(enabledLabel());
        }).method_46434(x, y, BOX_W, BTN_H).method_46431();
        method_37063(enableButton);
        y += BTN_H + GAP * 2;

        // 2. Fog height — label drawn above, input box below
        heightLabelY = y;
        y += 12;
        heightInput = new class_342(field_22793, x, y, BOX_W, BTN_H, HEIGHT_LABEL);
        heightInput.method_1880(32);
        // formatFloat shows 64.0 as "64" and 64.5 as "64.5".
        heightInput.method_1852(formatFloat(cfg.fogHeight));
        heightInput.method_1863(this::onHeightChanged);
        method_37063(heightInput);
        y += BTN_H + GAP * 2;

        // 3. Custom color enable toggle
        customColorButton = class_4185.method_46430(customColorLabel(), b -> {
            cfg.customColorEnabled = !cfg.customColorEnabled;
            NoiseFogConfig.save();
            b.method_25355(customColorLabel());
        }).method_46434(x, y, BOX_W, BTN_H).method_46431();
        method_37063(customColorButton);
        y += BTN_H + GAP * 2;

        // 4. Color input (hex rgb) + swatch
        colorLabelY = y;
        y += 12;
        int swatchSize = BTN_H;
        // 300 - 20 - 4 = 276 px for the box, leaving a 4 px gap before a 20 px swatch at x + 280.
        int colorEditW = BOX_W - swatchSize - 4;
        colorInput = new class_342(field_22793, x, y, colorEditW, BTN_H, COLOR_LABEL);
        colorInput.method_1880(7); // fits "#RRGGBB"
        // Seed with the currently-active color.
        colorInput.method_1852(currentHex());
        colorInput.method_1863(this::onColorChanged);
        method_37063(colorInput);
        // Swatch rectangle drawn to the right of the input - rendered in
        // method_25394 so it reflects live updates.
        swatchX = x + colorEditW + 4;
        swatchY = y;
        y += BTN_H + GAP * 2;

        // 5. Rainbow mode
        rainbowButton = class_4185.method_46430(rainbowLabel(), b -> {
            cfg.rainbowMode = !cfg.rainbowMode;
            NoiseFogConfig.save();
            b.method_25355(rainbowLabel());
        }).method_46434(x, y, BOX_W, BTN_H).method_46431();
        method_37063(rainbowButton);

        // 6. Done
        y += BTN_H + GAP * 2;
        // Done goes through method_25419, so it saves and restores lastScreen the same way closing
        // does.
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx - 100, y, 200, BTN_H).method_46431());

        // Focus the first editable box for keyboard convenience.
        method_48265(heightInput);
    }

    // ---- text formatters --------------------------------------------

    private class_2561 enabledLabel()      { return class_2561.method_43469("noise_fog.option.enabled",     class_2561.method_43470(cfg.enabled ? "ON" : "OFF"));     }
    private class_2561 customColorLabel()  { return class_2561.method_43469("noise_fog.option.customcolor",  class_2561.method_43470(cfg.customColorEnabled ? "ON" : "OFF")); }
    private class_2561 rainbowLabel()      { return class_2561.method_43469("noise_fog.option.rainbow",      class_2561.method_43470(cfg.rainbowMode ? "ON" : "OFF")); }

    /** Apply the typed height as soon as it parses to a finite number; empty
     *  text or a lone sign or dot is ignored. */
    private void onHeightChanged(String text) {
        // Partial input while typing; returning early keeps the current height.
        if (text.isEmpty() || text.equals("-") || text.equals("+") || text.equals(".")) return;
        try {
            float value = Float.parseFloat(text);
            // "Infinity", "NaN" and overflowing input such as "1e40" all parse but are rejected
            // here.
            if (Float.isFinite(value)) {
                cfg.fogHeight = value;
                NoiseFogConfig.save();
            }
        } catch (NumberFormatException ignored) {
            // Not a valid number; keep the previous height.
        }
    }

    /** Parse "#RRGGBB" or "RRGGBB"; any other length is ignored. */
    private void onColorChanged(String text) {
        String hex = text.startsWith("#") ? text.substring(1) : text;
        // Only complete six-digit values apply, so partial input while typing leaves the color
        // unchanged.
        if (hex.length() != 6) return;
        try {
            // Example: "#FF8000" gives r 1.0, g 128/255 ≈ 0.502, b 0.
            int rgb = Integer.parseInt(hex, 16);
            cfg.colorR = ((rgb >> 16) & 0xFF) / 255.0f;
            cfg.colorG = ((rgb >> 8)  & 0xFF) / 255.0f;
            cfg.colorB = (rgb         & 0xFF) / 255.0f;
            NoiseFogConfig.save();
        } catch (NumberFormatException ignored) {
            // Not valid hex; keep the previous color.
        }
    }

    /** Render current (r,g,b) back to "#RRGGBB" so re-opening the screen shows
     * the active color verbatim. */
    private String currentHex() {
        // Round-trips onColorChanged: 0.502 * 255 rounds back to 128, so "#FF8000" reappears as
        // typed.
        int r = Math.round(cfg.colorR * 255) & 0xFF;
        int g = Math.round(cfg.colorG * 255) & 0xFF;
        int b = Math.round(cfg.colorB * 255) & 0xFF;
        return String.format("#%02X%02X%02X", r, g, b);
    }

    // ---- rendering --------------------------------------------------

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Drawn after super, so the title, labels and swatch are painted over whatever it draws.
        super.method_25394(ctx, mouseX, mouseY, delta);
        int cx   = field_22789 / 2;
        int x    = cx - BOX_W / 2;

        // Title
        ctx.method_27534(field_22793, field_22785, cx, 14, 0xFFFFFF);

        // Section labels above the input boxes.
        ctx.method_51439(field_22793, HEIGHT_LABEL, x, heightLabelY, 0xCCCCCC, false);
        ctx.method_51439(field_22793, COLOR_LABEL,  x, colorLabelY,  0xCCCCCC, false);

        // Live color swatch — 1-px black border + solid fill of the configured color.
        int r = Math.round(cfg.colorR * 255) & 0xFF;
        int g = Math.round(cfg.colorG * 255) & 0xFF;
        int b = Math.round(cfg.colorB * 255) & 0xFF;
        // Alpha is forced to FF so the swatch is always opaque.
        int argb = 0xFF000000 | (r << 16) | (g << 8) | b;
        // A 20 px black square with an 18 px fill inset by 1 leaves a 1 px border.
        ctx.method_25294(swatchX, swatchY, swatchX + BTN_H, swatchY + BTN_H, 0xFF000000); // black border
        ctx.method_25294(swatchX + 1, swatchY + 1, swatchX + BTN_H - 1, swatchY + BTN_H - 1, argb);
    }

    @Override
    public void method_25419() {
        // Reached from Done as well, so both paths save once more and then return to lastScreen.
        NoiseFogConfig.save();
        if (field_22787 != null) field_22787.method_1507(lastScreen);
    }

    // ---- helpers ----------------------------------------------------

    private static String formatFloat(float v) {
        // Whole numbers drop the decimal.
        if (v == (long) v) return Long.toString((long) v);
        return Float.toString(v);
    }
}
