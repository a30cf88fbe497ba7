/*
 * Static colour helpers on packed ARGB ints: linear blending, alpha compositing of one colour over
 * another, alpha replacement, and conversion from CIE XYZ to sRGB. compositeColors computes the
 * combined alpha first, then hands each RGB channel to compositeComponent.
 */
package graphics.compat;

import android.graphics.Color;
import app.analytics.HashHelper;

public abstract class ColorUtils {
    

    /**
     * ratio 0 yields the foreground and 1 the background. Every channel, alpha included, is mixed
     * linearly and truncated by the int cast. For example, reds 200 and 100 at ratio 0.25 give
     * 200*0.75 + 100*0.25 = 175.
     */
    public static int blendColors(int foreground, int background, float ratio) {
        float f = 1.0f - ratio;
        return Color.argb(
                (int) ((Color.alpha(foreground) * f) + (Color.alpha(background) * ratio)),
                (int) ((Color.red(foreground) * f) + (Color.red(background) * ratio)),
                (int) ((Color.green(foreground) * f) + (Color.green(background) * ratio)),
                (int) ((Color.blue(foreground) * f) + (Color.blue(background) * ratio)));
    }

    
    public static int compositeColors(int foreground, int background) {
        int fgAlpha = Color.alpha(foreground);
        int bgAlpha = Color.alpha(background);
        // Combined alpha is 255 minus the product of both transparencies, using integer division.
        // For example, fgAlpha 128 over bgAlpha 255 gives 255 - (0*127)/255 = 255, and two alphas
        // of 0 give 0.
        int a = 255 - (((255 - bgAlpha) * (255 - fgAlpha)) / 255);
        return Color.argb(a,
                compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a),
                compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a),
                compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a));
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // A zero combined alpha would divide by zero, so the channel is 0 instead.
        if (a == 0) return 0;
        return HashHelper.weightedSum(255, fgA, bgC * bgA, fgC * 255 * fgA) / (a * 255);
    }

    
    /**
     * Replaces the top byte and keeps RGB, and alpha outside 0..255 throws. For example,
     * 0xFF112233 with alpha 0x80 gives 0x80112233.
     */
    public static int withAlpha(int color, int alpha) {
        if ((alpha < 0) || (alpha > 255)) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return color & 0x00ffffff | (alpha << 24);
    }
    public static final ThreadLocal localCache = new ThreadLocal();

    
    /**
     * Inputs are scaled down by 100, passed through the linear matrix, then gamma-encoded. Values
     * above 0.0031308 become 1.055*v^(1/2.4) - 0.055, and smaller ones 12.92*v. Each channel is
     * then rounded and clamped, so out-of-range results saturate at 0 or 255 rather than wrapping.
     * Input 0, 0, 0 gives black.
     */
    public static int xyzToRgb(double x, double y, double z) {
        double var_R =  (  3.2406 * x + -1.5372 * y + -0.4986 * z ) / 100;
        double var_G =  ( -0.9689 * x +  1.8758 * y +  0.0415 * z ) / 100;
        double var_B =  (  0.0557 * x + -0.2040 * y +  1.0570 * z ) / 100;
        var_R = var_R > 0.0031308 ? (1.055 * Math.pow(var_R, 1.0/2.4)) - 0.055 : (12.92 * var_R);
        var_G = var_G > 0.0031308 ? (1.055 * Math.pow(var_G, 1.0/2.4)) - 0.055 : (12.92 * var_G);
        var_B = var_B > 0.0031308 ? (1.055 * Math.pow(var_B, 1.0/2.4)) - 0.055 : (12.92 * var_B);
        var r = (int)Math.round(var_R * 255);
        if (r < 0) r = 0; else if (r > 255) r = 255;
        var g = (int)Math.round(var_G * 255);
        if (g < 0) g = 0; else if (g > 255) g = 255;
        var b = (int)Math.round(var_B * 255);
        if (b < 0) b = 0; else if (b > 255) b = 255;
        return Color.rgb(r, g, b);
    }
}
