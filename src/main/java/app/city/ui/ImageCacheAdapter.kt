package app.city.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.feedback.FeedbackType
import com.facebook.M_2
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class ImageCacheAdapter(
    val type: Int
) : v1.f_2, S1.a_2, y1.a_2, z1.a_2 {

    override fun a(
        arr: ByteArray,
        any: Any,
        digest: MessageDigest
    ) = Unit

    /**
     * Each call allocates a new bitmap; nothing is reused.
     */
    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * After this the bitmap can no longer be drawn or read.
     */
    override fun c(bitmap: Bitmap) = bitmap.recycle()

    override fun d(): Any {
        // Only type 8 takes the first branch; every other type uses SHA-256.
        return when (type) {
            8 -> x1.x_2()
            else -> try {
                z1.e_2(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                // SHA-256 must exist on every Java platform, so this is rethrown unchecked.
                throw RuntimeException(e)
            }
        }
    }

    override fun e(level: Int) = Unit
    override fun f() = Unit

    /**
     * Always null: there is never a file for any key.
     */
    override fun g(key: v1.e_2): File? = null

    override fun h(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun i(
        key: v1.e_2,
        writer: v2.g_2
    ) = Unit

    companion object {
        @JvmStatic
        fun initAnalytics() {
            // The whole block is skipped when F2.a_2.b returns true for M_2; any Throwable goes to
            // F2.a_2.a.
            if (!F2.a_2.b(M_2::class.java)) {
                try {
                    val setting = M_2.d
                    setting.c = true
                    // The current time in milliseconds.
                    setting.d = System.currentTimeMillis()
                    if (M_2.b.get()) M_2.l(setting)
                    else M_2.e()
                } catch (e: Throwable) {
                    F2.a_2.a(M_2::class.java, e)
                }
            }
            // Set whether the block above ran, was skipped or threw.
            com.facebook.u_2.s = true
        }
    }

    fun openFeedback(
        context: Context,
        feedbackCode: Int? = null,
        feedback: FeedbackType? = null
    ) {
        context.startActivity(
            Intent(context, FeedbackActivity::class.java).apply {
                // feedbackCode is put even when it is null.
                putExtra("JF3axoHCQbnYV6K", feedbackCode)
                // This extra is added only when a feedback type is given.
                feedback?.let { putExtra("EjBTNqiPsnJmHLI", it.code) }
            }
        )
    }

}
