/*
 * Source of pixel data for a texture. Callers call prepare2() before consumeBitmap(); in
 * BitmapTextureData, consuming clears the prepared flag and hands the bitmap over, so each
 * prepared bitmap is taken once. The factory picks an implementation from the format's data type,
 * or loads from a file.
 */
package weather.effect;

import android.graphics.Bitmap;

public interface TextureData extends Disposable {
    TextureData.TextureDataType getType();

    boolean isPrepared();

    void prepare2();

    Bitmap consumeBitmap();

    boolean isManaged();

    void upload(int target);

    boolean isCustomUpload();

    int getWidth();

    int getHeight();

    enum TextureDataType {
        BITMAP,
        CUSTOM
    }

    class TextureDataFactory {
        public static TextureData create(GLFormat formattedTexture, int width, int height) {
            int type = formattedTexture.getType();
            if (type == 5121) {
                return new CustomTextureData(width, height, 0, formattedTexture.getInternalFormat(), formattedTexture.getFormat(), type);
            } else if (type == 5126 || type == 5131) {
                return new FloatTextureData(formattedTexture, width, height);
            }
            return new CustomTextureData(width, height, 0, formattedTexture.getInternalFormat(),
                    formattedTexture.getFormat(), formattedTexture.getType());
        }

        /**
         * Only records the file; BitmapTextureData loads it in prepare2(), from assets when
         * isInternal is true and from storage otherwise.
         */
        public static TextureData createFromFile(String file, boolean isInternal, boolean managedTexture) {
            return new BitmapTextureData(file, isInternal, managedTexture);
        }
    }
}
