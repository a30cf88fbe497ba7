/*
 * Describes a texture that has storage but no pixel data. It records the size, mip level and GL
 * format triple, and upload allocates an empty image of that shape on whatever texture target the
 * caller has bound. It never yields a Bitmap, keeps nothing to dispose of, and reports itself as
 * unmanaged. The prepared flag is its only mutable state, and it can be set just once.
 */
package weather.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;

public class CustomTextureData implements TextureData
{
    // states
    public final int width;
    public final int height;
    public final int mipLevel;
    public final int internalFormat;
    public final int format;
    public final int type;

    // status
    public boolean prepared = false;

    /**
     * Unpacks the GLFormat into its internal format, format and type; passing GLFormat.NONE stores
     * -1 in all three.
     */
    public CustomTextureData(final int width, final int height,
                             final int mipLevel, final GLFormat format)
    {
        this(width, height, mipLevel, format.getInternalFormat(), format.getFormat(), format.getType());
    }

    public CustomTextureData(final int width, final int height,
                             final int mipLevel, final int internalFormat,
                             final int format, final int type)
    {
        this.width = width;
        this.height = height;
        this.mipLevel = mipLevel;
        this.internalFormat = internalFormat;
        this.format = format;
        this.type = type;
    }

    @Override
    public TextureDataType getType()
    {
        return TextureDataType.CUSTOM;
    }

    @Override
    public boolean isPrepared()
    {
        return prepared;
    }

    @Override
    public void prepare2()
    {
        // prepare2 may succeed only once per instance; a second call throws instead of leaving the
        // flag set again.
        if (prepared)
        {
            throw new TextureException("Already prepared");
        }

        prepared = true;
    }

    @Override
    public Bitmap consumeBitmap()
    {
        throw new TextureException("This TextureData implementation does not return a Bitmap");
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public boolean isManaged()
    {
        return false;
    }

    @Override
    public void upload(final int target)
    {
        // Border is 0 and the data pointer is null, so GL reserves width × height texels at
        // mipLevel without filling them; for example a 256×128 RGBA8888 image gets 256 × 128 × 4 =
        // 131072 bytes of uninitialised storage.
        GLES20.glTexImage2D(target, mipLevel, internalFormat, width, height, 0, format, type, null);
    }

    @Override
    public boolean isCustomUpload()
    {
        throw new TextureException("This TextureData implementation does not return a Bitmap");
    }

    @Override
    public void dispose()
    {
    }
}
