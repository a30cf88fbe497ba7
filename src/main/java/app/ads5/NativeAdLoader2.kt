package app.ads5

import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import ads.mediator.InterstitialAdHandler
import app.ads.listener.ListenerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates the native ad handler for [mediationId] and stores it in [listener],
 * using the bidding handler when a bid token is present in [params].
 */
suspend fun loadNativeAd(
    params: HashMap<String, Any?>,
    mediationId: String,
    listener: NativeAdViewBinder
) {
    val ctx = SdkGlobals.getAppContext()
    // A missing key gives an empty string. Any non-blank value selects the bidding handler and is
    // passed on to the load.
    val key = params["B6LXTII9w"]?.toString() ?: ""
    val useSecondary = key.isNotBlank()

    if (useSecondary) {
        val props = MBBidNativeHandler.getNativeProperties("", mediationId)
        val secondaryAd = MBBidNativeHandler(props, ctx)
        val holder = InterstitialAdHandler()
        // Exactly one of primary and secondary is set, so later code tells bid from non-bid by
        // which one is non-null.
        holder.primary = null
        holder.secondary = secondaryAd
        listener.handlers = holder
        secondaryAd.setAdListener(ListenerAdapter(listener, 18))
    } else {
        val props = MBNativeHandler.getNativeProperties("", mediationId)
        val primaryAd = MBNativeHandler(props, ctx)
        val holder = InterstitialAdHandler()
        holder.primary = primaryAd
        holder.secondary = null
        listener.handlers = holder
        primaryAd.setAdListener(ListenerAdapter(listener, 18))
    }

    // Handler setup runs on the caller's dispatcher, and only the load call moves to the main
    // thread.
    withContext(Dispatchers.Main) {
        loadNativeImmediate(useSecondary, listener, key)
    }
}

/** The main-thread part of [loadNativeAd]: the bid handler loads with the token [key], the other plainly. */
internal fun loadNativeImmediate(useSecondary: Boolean, listener: NativeAdViewBinder, key: String) {
    if (useSecondary) (listener.handlers.secondary as MBBidNativeHandler).bidLoad(key)
    else (listener.handlers.primary as MBNativeHandler).load()
}

/** [loadNativeAd] as the launch block NativeAdViewBinder builds (the completion argument is unused). */
class NativeAdLoader2(
    private val params: HashMap<String, Any?>,
    private val mediationId: String,
    private val listener: NativeAdViewBinder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadNativeAd(params, mediationId, listener)
}
