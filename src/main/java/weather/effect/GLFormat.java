/*
 * Bundles the three values GL needs to allocate or upload a texture (internal format, pixel format
 * and component type) with a bit count per pixel. It supplies named constants for the legacy
 * unsized formats and for the GL ES 3 sized ones. Instances are immutable and compare by value, so
 * two separately built formats with the same four numbers are equal and hash alike.
 */
package weather.effect;

import static android.opengl.GLES30.*;

public class GLFormat {

    /**
     * Sentinel with -1 in every field; it equals any other GLFormat built from four -1 values.
     */
    public static final GLFormat NONE = new GLFormat(-1, -1, -1, -1);

    /**
     * Unsized formats repeat the base format as the internal format and encode the packing in the
     * type, e.g. 4 bits × 4 channels = 16 bits per pixel.
     */
    public static final GLFormat RGBA4444 = new GLFormat(GL_RGBA, GL_RGBA, GL_UNSIGNED_SHORT_4_4_4_4, 16);
    public static final GLFormat RGB5A1 = new GLFormat(GL_RGBA, GL_RGBA, GL_UNSIGNED_SHORT_5_5_5_1, 16);

    public static final GLFormat RGBA8888 = new GLFormat(GL_RGBA, GL_RGBA, GL_UNSIGNED_BYTE, 32);
    /** The format render targets take when a scene asks for none in particular. */
    public static final GLFormat DEFAULT = RGBA8888;
    public static final GLFormat RGB565 = new GLFormat(GL_RGB, GL_RGB, GL_UNSIGNED_SHORT_5_6_5, 16);

    public static final GLFormat Alpha8 = new GLFormat(GL_ALPHA, GL_ALPHA, GL_UNSIGNED_BYTE, 8);
    public static final GLFormat Luminance8 = new GLFormat(GL_LUMINANCE, GL_LUMINANCE, GL_UNSIGNED_BYTE, 8);
    public static final GLFormat LuminanceAlpha8 = new GLFormat(GL_LUMINANCE_ALPHA, GL_LUMINANCE_ALPHA, GL_UNSIGNED_BYTE, 16);

    /**
     * Sized formats pair an ES 3 internal format with its base format and type; bitsPerPixel is
     * channels × component bits, e.g. RGB32F is 3 × 32 = 96 and RGBA16F is 4 × 16 = 64.
     */
    public static final GLFormat R32F = new GLFormat(GL_R32F, GL_RED, GL_FLOAT, 32);
    public static final GLFormat RG32F = new GLFormat(GL_RG32F, GL_RG, GL_FLOAT, 64);
    public static final GLFormat RGB32F = new GLFormat(GL_RGB32F, GL_RGB, GL_FLOAT, 96);
    public static final GLFormat RGBA32F = new GLFormat(GL_RGBA32F, GL_RGBA, GL_FLOAT, 128);

    public static final GLFormat R16F = new GLFormat(GL_R16F, GL_RED, GL_HALF_FLOAT, 16);
    public static final GLFormat RG16F = new GLFormat(GL_RG16F, GL_RG, GL_HALF_FLOAT, 32);
    public static final GLFormat RGB16F = new GLFormat(GL_RGB16F, GL_RGB, GL_HALF_FLOAT, 48);
    public static final GLFormat RGBA16F = new GLFormat(GL_RGBA16F, GL_RGBA, GL_HALF_FLOAT, 64);

    public static final GLFormat R8 = new GLFormat(GL_R8, GL_RED, GL_UNSIGNED_BYTE, 8);
    public static final GLFormat RG8 = new GLFormat(GL_RG8, GL_RG, GL_UNSIGNED_BYTE, 16);
    /**
     * These use sized internal formats, so RGBA8 is not equal to RGBA8888 even though both store
     * four unsigned bytes per pixel.
     */
    public static final GLFormat RGB888 = new GLFormat(GL_RGB8, GL_RGB, GL_UNSIGNED_BYTE, 24);
    public static final GLFormat RGBA8 = new GLFormat(GL_RGBA8, GL_RGBA, GL_UNSIGNED_BYTE, 32);

    public final int internalFormat;
    public final int format;
    public final int type;
    public final int bitsPerPixel;

    public GLFormat(int internalFormat, int format, int type, int bitsPerPixel) {
        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
        this.bitsPerPixel = bitsPerPixel;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public int getFormat() {
        return format;
    }

    public int getInternalFormat() {
        return internalFormat;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if(! (o instanceof GLFormat)) {
            return false;
        }
        GLFormat other = (GLFormat) o;
        // All four fields take part, keeping equals consistent with hashCode below.
        return internalFormat == other.getInternalFormat() && format == other.getFormat() && type == other.getType() && bitsPerPixel == other.getBitsPerPixel();
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 fold over the same four fields; int overflow simply wraps.
        int result = internalFormat;
        result = 31 * result + format;
        result = 31 * result + type;
        result = 31 * result + bitsPerPixel;
        return result;
    }
}
