/*
 * Backs a custom-upload texture with a native-order float buffer. prepare2 allocates the buffer
 * once, upload passes it to glTexImage2D for the bound target, and dispose drops it. Width, height
 * and GLFormat are fixed at construction. The Bitmap route is not supported, so consumeBitmap
 * always throws.
 */
package weather.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** 用于浮点纹理的{@link TextureData}实现，按给定像素格式、宽度和高度
 * 分配<code>width * height * bitsPerPixel / 8</code>字节的直接缓冲区，
 * 并通过{@link java.nio.ByteBuffer#asFloatBuffer()}访问
 * @see PixelFormat */
public class FloatTextureData implements TextureData {

    public FloatBuffer buffer;
    /**
     * Only prepare2 sets this to true, and a second call to prepare2 throws instead of
     * reallocating.
     */
    public boolean prepared = false;

    public final GLFormat pixelFormat;
    public final int width;
    public final int height;

    public FloatTextureData(GLFormat pixelFormat, int width, int height) {
        if(pixelFormat == null) {
            throw new TextureException("PixelFormat cannot be null.");
        }
        this.pixelFormat = pixelFormat;
        this.width = width;
        this.height = height;
    }

    @Override
    public void dispose() {
        // Resets the buffer's position and limit, then drops the reference so the direct memory
        // can be reclaimed by the garbage collector.
        if(buffer != null) {
            ((Buffer) buffer).clear();
            buffer = null;
        }
    }

    @Override
    public TextureDataType getType() {
        return TextureDataType.CUSTOM;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isCustomUpload() {
        throw new TextureException("This TextureData implementation does not return a Bitmap");
    }

    @Override
    public boolean isManaged() {
        return false;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void prepare2() {
        if(prepared) {
            throw new TextureException("Already prepared");
        }
        // Example: a 128-bits-per-pixel format at 4x2 needs 4*2*128/8 = 128 bytes, which is 32
        // floats. Native byte order lets GL read the floats as written.
        buffer = ByteBuffer.allocateDirect(width * height * pixelFormat.getBitsPerPixel() / 8)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        prepared = true;
    }

    @Override
    public Bitmap consumeBitmap() {
        throw new TextureException("This TextureData implementation does not return a Bitmap");
    }

    @Override
    public void upload(int target) {
        // Base and max level 0 limit the texture to a single mip level, so it is complete without
        // mipmaps being uploaded.
        GLES20.glTexParameteri(target, GLES30.GL_TEXTURE_BASE_LEVEL, 0);
        GLES20.glTexParameteri(target, GLES30.GL_TEXTURE_MAX_LEVEL, 0);
        // Sends buffer as level 0 using the format's internal format, format and type. Call
        // prepare2 first, because buffer stays null until then.
        GLES20.glTexImage2D(target, 0, pixelFormat.getInternalFormat(), getWidth(),
                getHeight(), 0, pixelFormat.getFormat(), pixelFormat.getType(), buffer);
    }
}
