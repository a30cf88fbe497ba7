/*
 * Starts Mintegral's SDK. Configuration and privacy settings are applied on the calling coroutine,
 * then init runs on the main dispatcher and reports success or failure to an SdkInitCallback.
 * SdkInitializer2 wraps this as a coroutine block whose scope argument is ignored.
 */
package app.ads5

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import ads.mediator.ProxyCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initializeSdk(
    config: ProxyCallback,
    context: Context,
    callback: SdkInitCallback
) {
    val sdk = MBridgeSDKFactory.getMBridgeSDK()
    // The holder's primary and secondary values must be strings or null; anything else fails the
    // cast before consent is set.
    val mapConfig = sdk.getMBConfigurationMap(
        config.primary as String?,
        config.secondary as String?
    )
    // Consent and the private-info type are both set before init is reached.
    sdk.setConsentStatus(context, 1)
    sdk.setUserPrivateInfoType(
        context,
        "authority_all_info",
        1
    )

    withContext(Dispatchers.Main) {
        sdkInitImmediate(sdk, mapConfig, context, callback)
    }
}

/** The main-thread part of [initializeSdk]: Mintegral's init answers [callback]. */
internal fun sdkInitImmediate(sdk: com.mbridge.msdk.MBridgeSDK, config: Map<String, String>, context: Context, callback: SdkInitCallback) {
    sdk.init(config, context, object : com.mbridge.msdk.out.SDKInitStatusListener {
        override fun onInitSuccess() = callback.onInitSuccess()
        override fun onInitFail(errorMsg: String?) = callback.onInitFailed(errorMsg)
    })
}

/** [initializeSdk] as the launch block MintegralBidAdapter builds (the completion argument is unused). */
class SdkInitializer2(
    private val config: ProxyCallback,
    private val context: Context,
    private val callback: SdkInitCallback,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = initializeSdk(config, context, callback)
}
