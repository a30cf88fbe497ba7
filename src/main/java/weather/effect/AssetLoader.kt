/*
 * Loads bitmaps and raw streams from external storage or from packaged assets, and decodes images
 * at their stored pixel size. assetManager must be set before openAsset or loadAssetBitmap is
 * used.
 */
package weather.effect

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

internal object AssetLoader {
    @JvmStatic
    var assetManager: AssetManager? = null

    @JvmStatic
    fun loadStorageBitmap(path: String): Bitmap? {
        // The path is resolved against the external storage root. A missing or unreadable file
        // raises IOException, and the method returns null.
        val f = File(Environment.getExternalStorageDirectory(), path)
        return try {
            val fs = FileInputStream(f)
            fs.use {
                val opt = BitmapFactory.Options()
                // With inScaled off, the bitmap keeps the file's pixel size and is not scaled for
                // screen density.
                opt.inScaled = false
                BitmapFactory.decodeStream(it, null, opt)
            }
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun loadAssetBitmap(str: String): Bitmap? {
        return try {
            openAsset(str).use {
                val opt = BitmapFactory.Options()
                opt.inScaled = false
                BitmapFactory.decodeStream(it, null, opt)
            }
        } catch (e: IOException) {
            null
        }
    }

    @JvmStatic
    fun openAsset(str: String): InputStream {
        val asset = assetManager ?: throw EngineException("FileUtil have not init.")
        try {
            return asset.open(str)
        } catch (t: Exception) {
            throw EngineException("Error reading internal file: $t")
        }
    }
}
