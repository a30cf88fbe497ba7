package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ads.mediator.ContentViewWrapper
import app.alert.DataHolder
import app.net.SdkInitCallback
import app.report.ReportDispatcher
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tracking.SendCallback

/** Whether the event upload may go out now: the device has a network that reaches the internet. */
object PermissionUtils {
    @JvmStatic
    fun isGranted(context: Any?): Boolean {
        val manager = (context as? Context)?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun hasPermission(context: Context?): Boolean = isGranted(context)

    @JvmStatic
    fun allowPermission(context: Context?): Boolean = isGranted(context)

    /** The event backend (S4): the setting `events.api.base`. */
    val eventsUrl: String get() = System.getProperty("events.api.base") ?: "https://events.service-host.example/"

    private val client by lazy { OkHttpClient() }

    /**
     * Posts the signed body of [request] to the event backend. The result goes to [callback]: a
     * [SendCallback] (one queued event, PayloadTask) or the dispatcher's batch wrapper
     * (ContentViewWrapper(dispatcher, batch, flag): ReportDispatcher.onUploadComplete).
     */
    @JvmStatic
    fun send(context: Context?, request: DataHolder, callback: Any?) {
        fun done(ok: Boolean, error: Throwable?) {
            if (callback is SendCallback) {
                if (ok) callback.onSent()
                callback.onSendResult(ok, error)
            } else if (callback is ContentViewWrapper) {
                (callback.first as ReportDispatcher).onUploadComplete(callback.second as SdkInitCallback, ok, error)
            }
        }
        val call = try {
            val body = request.buildSignedJson(context).toRequestBody("application/json; charset=utf-8".toMediaType())
            client.newCall(Request.Builder().url(eventsUrl).post(body).build())
        } catch (e: Throwable) {
            return done(false, e)
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = done(false, e)
            override fun onResponse(call: Call, response: Response) = response.use {
                done(it.isSuccessful, if (it.isSuccessful) null else IOException("HTTP ${it.code}"))
            }
        })
    }
}
