/*
 * Holds an RGBA colour as four floats, normally 0 to 1, and converts it to and from packed 32-bit
 * forms. An int is read with red in the top byte and alpha in the low byte. toIntBits and
 * toFloatBits pack the other way round, with alpha high and red low. equals and hashCode both go
 * through toIntBits, so colours that truncate to the same bytes are equal. toString prints the
 * components in red-to-alpha order again.
 */
package weather.effect;

import java.io.Serializable;

// RGBA 颜色，各分量取值范围为 0.0 到 1.0
public class Color2 implements Serializable {

    public static final Color2 FOREST_GREEN = new Color2(579543807);
    public static final Color2 OLIVE_DRAB = new Color2(1804477439);
    public static final Color2 YELLOW = new Color2(-65281);
    public static final Color2 GOLD = new Color2(-2686721);
    public static final Color2 GOLDENROD = new Color2(-626712321);
    public static final Color2 ORANGE = new Color2(-5963521);
    public static final Color2 SADDLE_BROWN = new Color2(-1958407169);
    public static final Color2 TAN = new Color2(-759919361);
    public static final Color2 FIREBRICK = new Color2(-1306385665);
    public static final Color2 RED = new Color2(-16776961);
    public static final Color2 CRIMSON = new Color2(-13361921);
    public static final Color2 CORAL = new Color2(-8433409);
    public static final Color2 DARK_ORANGE = new Color2(-92245249);
    public static final Color2 TOMATO = new Color2(-9849601);
    public static final Color2 MAGENTA = new Color2(1.0F, 0.0F, 1.0F, 1.0F);
    public static final Color2 SIENNA = new Color2(-1608453889);
    public static final Color2 VIOLET = new Color2(-293409025);
    public static final Color2 MAROON = new Color2(-1339006721);
    public static final Color2 SILVER = new Color2(-1077952513);
    public static final Color2 GRAY = new Color2(2139062271);
    public static final Color2 DARK_GRAY = new Color2(1061109759);
    public static final Color2 BLACK = new Color2(0.0F, 0.0F, 0.0F, 1.0F);
    public static final Color2 TRANSPARENT = new Color2(0.0F, 0.0F, 0.0F, 0.0F);
    public static final Color2 BLUE = new Color2(0.0F, 0.0F, 1.0F, 1.0F);
    public static final Color2 NAVY = new Color2(0.0F, 0.0F, 0.5F, 1.0F);
    public static final Color2 ROYAL_BLUE = new Color2(1097458175);
    public static final Color2 SLATE_GRAY = new Color2(1887473919);
    public static final Color2 SKY_BLUE = new Color2(-2016482305);
    public static final Color2 CYAN = new Color2(0.0F, 1.0F, 1.0F, 1.0F);
    public static final Color2 TEAL = new Color2(0.0F, 0.5F, 0.5F, 1.0F);
    public static final Color2 GREEN = new Color2(16711935);
    public static final Color2 CHARTREUSE = new Color2(2147418367);
    public static final Color2 LIME_GREEN = new Color2(852308735);
    public static final Color2 WHITE = new Color2(1.0F, 1.0F, 1.0F, 1.0F);
    /**
     * This must stay below WHITE because static initialisers run in textual order. Placed above
     * it, WHITE would still be null here and class initialisation would fail.
     */
    public static final float WHITE_BITS = WHITE.toFloatBits();

    /**
     * Only the float constructor clamps, so a direct write to these public fields can leave a
     * component outside 0 to 1.
     */
    public float red;
    public float green;
    public float blue;
    public float alpha;

    /**
     * Leaves every component at 0, which is transparent black.
     */
    public Color2() {
    }

    // 从 RGBA8888 格式的 32 位整型值加载颜色
    public static void setArgb(Color2 color, int argb) {
        // Example: 0xFF0000FF gives red 1 from the top byte, green 0, blue 0 and alpha 1 from the
        // low byte. Each byte is divided by 255, so every result lies in 0 to 1 without a clamp.
        color.red = (float)((~0xFFFFFF & argb) >>> 24) / 255.0F;
        color.green = (float)((0xFF0000 & argb) >>> 16) / 255.0F;
        color.blue = (float)((0xFF00 & argb) >>> 8) / 255.0F;
        color.alpha = (float)(argb & 255) / 255.0F;
    }

    @Override
    public boolean equals(Object o){
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        Color2 color = (Color2) o;
        // Comparison happens after each component is multiplied by 255 and truncated. For example,
        // red 0.5 (127.5) and red 0.501 (127.755) both become 127 and compare equal.
        return toIntBits() == color.toIntBits();
    }

    @Override
    public int hashCode() {
        // Hashes the packed 8-bit components, the same value equals compares.
        return toIntBits();
    }

    // 由 RGBA8888 格式的整型值创建颜色
    public Color2(int argb) {
        setArgb(this, argb);
    }

    // 创建一个具有给定RGBA颜色分量的新Color2实例
    public Color2(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
        // Clamping keeps each component times 255 within 0 to 255, so packed bytes cannot spill
        // into the neighbouring byte.
        clamp();
    }

    // 将此颜色按 ABGR8888 格式打包为 32 位整数
    public int toIntBits() {
        // Truncates each component times 255 and places alpha in bits 24 to 31, blue in 16 to 23,
        // green in 8 to 15 and red in 0 to 7. For example, (1, 0, 0, 1) packs to 0xFF0000FF.
        return (int)(red * 255.0F) | (int)(alpha * 255.0F) << 24 | (int)(blue * 255.0F) << 16 | (int)(green * 255.0F) << 8;
    }

    // 返回此颜色打包后的浮点编码
    public float toFloatBits() {
        // Builds the same packing as toIntBits and returns whatever FloatBits.intToFloatColor
        // makes of it.
        return FloatBits.intToFloatColor((int)(red * 255.0F) | (int)(alpha * 255.0F) << 24 | (int)(blue * 255.0F) << 16 | (int)(green * 255.0F) << 8);
    }

    // 返回此颜色的字符串表示形式。
    // 字符串编码颜色的rgba部分，格式为RRGGBBAA，其中RR、GG、BB和AA是两个十六进制数字。
    @Override
    public String toString() {
        String hex;
        // Integer.toHexString drops leading zeros, so the loop prepends "0" until eight digits
        // remain. BLACK yields "ff", which is padded to "000000ff".
        for(hex = Integer.toHexString((int)(red * 255.0F) << 24 | (int)(green * 255.0F) << 16 | (int)(blue * 255.0F) << 8 | (int)(alpha * 255.0F)); hex.length() < 8; hex = "0" + hex) {
        }
        return hex;
    }

    // 将颜色分量限制在0.0到1.0范围内，超过范围的则调整为0.0或1.0
    public Color2 clamp() {
        // Each component is limited on its own, and NaN fails both tests and is left unchanged.
        // The method returns this so calls can be chained after construction.
        if (red < 0.0F) {
            red = 0.0F;
        } else if (red > 1.0F) {
            red = 1.0F;
        }
        if (green< 0.0F) {
            green = 0.0F;
        } else if (green > 1.0F) {
            green = 1.0F;
        }
        if (blue < 0.0F) {
            blue = 0.0F;
        } else if (blue > 1.0F) {
            blue = 1.0F;
        }
        if (alpha < 0.0F) {
            alpha = 0.0F;
        } else if (alpha > 1.0F) {
            alpha = 1.0F;
        }
        return this;
    }
}
