package app.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/** A low-quality JPEG of [rootView] as Base64 (the screenshot of a UI-tree upload); "" when the view is gone or empty. */
class ScreenshotTask(rootView: View) : Callable<String> {
    private val rootView = WeakReference(rootView)

    override fun call(): String {
        val view = rootView.get()
        if (view == null || view.width == 0 || view.height == 0) return ""
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
