package weather.effect;

import android.graphics.Bitmap;

/**
 * Simple {@link TextureData} implementation that loads image from file.
 *
 */
public class BitmapTextureData implements TextureData {
    /**
     * file name
     */
    public final String fileName;

    /**
     * internal or not
     */
    public final boolean isInternal;

    /**
     * the bitmap
     */
    public Bitmap bitmap;

    /**
     * the width and height of the bitmap
     */
    public int width = 0;
    public int height = 0;

    /**
     * whether the data has been prepared
     */
    public boolean prepared = false;

    /**
     * whether this texture should be managed
     */
    public boolean managed = false;

    /**
     * Creates a new BitmapTextureData that loads its data from the given file.
     */
    public BitmapTextureData(String file, boolean isInternal, boolean managed) {
        fileName = file;
        this.isInternal = isInternal;
        this.managed = managed;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void prepare2() {
        // A second call without consumeBitmap in between throws.
        if (prepared) {
            throw new WeatherException("Already prepared");
        }
        if (bitmap == null) {
            // isInternal selects the asset loader, and otherwise storage.
            if (isInternal){
                bitmap = AssetLoader.loadAssetBitmap(fileName);
            } else {
                bitmap = AssetLoader.loadStorageBitmap(fileName);
            }
            // If loading returns null, width and height keep their old values, 0 on first use.
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
        }
        // This is set even when loading failed, so consumeBitmap may return null.
        prepared = true;
    }

    @Override
    public Bitmap consumeBitmap() {
        if (!prepared) {
            throw new WeatherException("Call prepare() before calling getBitmap()");
        }
        // Ownership of the bitmap passes to the caller. Using the data again needs prepare2, which
        // reloads from the file.
        prepared = false;
        Bitmap bp = bitmap;
        bitmap = null;
        return bp;
    }

    @Override
    public void dispose() {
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
    public boolean isManaged() {
        return managed;
    }

    @Override
    public void upload(int target) {
        throw new WeatherException("This TextureData implementation does not upload data itself");
    }

    @Override
    public boolean isCustomUpload() {
        return true;
    }

    @Override
    public TextureDataType getType() {
        return TextureDataType.BITMAP;
    }
}
