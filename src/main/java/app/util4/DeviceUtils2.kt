/*
 * Collects standalone helpers: a main-thread check and a bounded fixed thread pool, a device MAC
 * lookup, a comparison of media-browse paging extras in Bundles, and a mapping from protocol
 * strings to OkHttp Protocol values. Other helpers turn JSON into KeyValueMapping entries and
 * EventBinding objects, probe image streams through a list of Glide header parsers, add
 * JSON-builder extensions and store credentials in SharedPreferences. getMacAddress runs each of
 * its three candidates through isValidMacAddress, and the two image probes share one pattern: mark
 * the stream once, then reset it after every parser so each parser reads from the same start.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.util4

import ads.mediator.ProxyCallback
import app.ads5.AdService
import app.ads5.MintegralBidAdapter
import okhttp3.Protocol as HttpProtocol
import app.ui.Session
import kotlinx.serialization.json.JsonObjectBuilder as JsonBuilder
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import com.bumptech.glide.load.ImageHeaderParser
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.bumptech.glide.load.ImageHeaderParser as HeaderParser
import kotlinx.serialization.json.JsonPrimitive as LiteralValue
import kotlinx.serialization.json.JsonNull as NullValue
import kotlinx.serialization.json.JsonPrimitive as numberValue
import kotlinx.serialization.json.JsonPrimitive as stringValue
import mapping.KeyValueMapping
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as JsonOptions
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as CityPage
import threads.PoolThreadFactory
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.PathComponent as LatLng2
import com.facebook.appevents.codeless.internal.EventBinding.ActionType as MappingEventType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod
import com.facebook.appevents.codeless.internal.ParameterComponent as MappingParameter
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

var enabled: Boolean = false

var EMPTY: String = ""

/**
 * Asks AdService for handler 14 and keeps it only if it is a MintegralBidAdapter; a null or any
 * other type gives null through the safe cast.
 */
fun getCachedConfig(): MintegralBidAdapter? = AdService.getHandler(14) as? MintegralBidAdapter

fun isMainThread(): Boolean {
    // Compares thread identity with the main Looper's thread, so this is true only when called on
    // that thread.
    return Thread.currentThread() === Looper.getMainLooper().thread
}

fun createThreadPool(enableLogging: Boolean): ExecutorService {
    // Takes one less than the core count, caps it at 4, then raises it to at least 2; for example
    // 8 cores give min(7, 4) = 4, and 2 cores give min(1, 4) = 1, raised to 2.
    val threadCount = min(Runtime.getRuntime().availableProcessors() - 1, 4).coerceAtLeast(2)
    // The logging flag is passed to PoolThreadFactory, which the pool uses to create each of its
    // fixed worker threads.
    val factory = PoolThreadFactory(enableLogging)
    return Executors.newFixedThreadPool(threadCount, factory)
}

/**
 * Tries three sources in order and returns the first address that isValidMacAddress accepts
 * against the given exclusions: the wlan0 interface, then the interface owning the first up,
 * non-loopback IPv4 address, then the WifiManager connection info. Each step starts from the
 * default value, so a failing step falls through to the next; if all three are rejected the result
 * is an empty string.
 */
fun getMacAddress(context: Context, vararg excludeMacs: String?): String {
    // Try to get MAC address from the wlan0 network interface
    var macAddress = "02:00:00:00:00:00"
    try {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val networkInterface: NetworkInterface? = interfaces.nextElement()
            if (networkInterface != null && networkInterface.name.equals("wlan0", ignoreCase = true)) {
                val addressBytes = networkInterface.hardwareAddress
                if (addressBytes != null && addressBytes.isNotEmpty()) {
                    val address = StringBuilder()
                    for (addressByte in addressBytes) {
                        // Each byte becomes two lowercase hex digits plus a colon, so bytes 0x0a
                        // and 0xff give "0a:ff:"; the trailing colon is cut off after the loop.
                        address.append(String.format("%02x:", addressByte))
                    }
                    macAddress = address.substring(0, address.length - 1) // Remove the last colon
                    // Stops at the first wlan0 interface that reports a non-empty hardware
                    // address.
                    break
                }
            }
        }
    } catch (e: Exception) {
        // Any failure leaves the default value, which the validity check below rejects, moving on
        // to the next source.
        e.printStackTrace()
    }
    if (isValidMacAddress(macAddress, *excludeMacs)) {
        return macAddress
    }

    // Try to get MAC address via the first non-loopback IPv4 address
    var ipMacAddress = "02:00:00:00:00:00"
    try {
        var address: InetAddress? = null
        try {
            val networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces()
            search@ while (networkInterfaceEnumeration.hasMoreElements()) {
                val networkInterface: NetworkInterface = networkInterfaceEnumeration.nextElement()
                // Interfaces that are down are skipped, so their addresses are never chosen.
                if (!networkInterface.isUp) {
                    continue
                }
                val inetAddressEnumeration = networkInterface.inetAddresses
                while (inetAddressEnumeration.hasMoreElements()) {
                    val addr: InetAddress = inetAddressEnumeration.nextElement()
                    // IPv4 is told apart from IPv6 by the absence of ':' in the address text.
                    if (!addr.isLoopbackAddress && addr.hostAddress.indexOf(':') < 0) {
                        address = addr
                        // The labeled break leaves both loops at the first match.
                        break@search
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        if (address != null) {
            // Maps the chosen IP address back to its interface so that interface's hardware
            // address can be read.
            val networkInterface = NetworkInterface.getByInetAddress(address)
            if (networkInterface != null) {
                val addressBytes = networkInterface.hardwareAddress
                if (addressBytes != null && addressBytes.isNotEmpty()) {
                    val macAddressBuilder = StringBuilder()
                    for (addressByte in addressBytes) {
                        macAddressBuilder.append(String.format("%02x:", addressByte))
                    }
                    ipMacAddress = macAddressBuilder.substring(0, macAddressBuilder.length - 1) // Remove the last colon
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (isValidMacAddress(ipMacAddress, *excludeMacs)) {
        return ipMacAddress
    }

    // Try to get MAC address from the Wi-Fi connection info
    var wifiMacAddress = "02:00:00:00:00:00"
    try {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        if (wifiManager != null) {
            val info = wifiManager.getConnectionInfo()
            if (info != null) {
                val address = info.getMacAddress()
                if (!TextUtils.isEmpty(address)) {
                    // isEmpty has just ruled out null, so the non-null assertion cannot fail here.
                    wifiMacAddress = address!!
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (isValidMacAddress(wifiMacAddress, *excludeMacs)) {
        return wifiMacAddress
    }

    // Returns an empty string if MAC address cannot be retrieved
    return ""
}

/**
 * Rejects null or empty text, the default value the lookups start from, and any exact match among
 * the non-null exclusions; null exclusions are skipped. Matching is case-sensitive, so
 * "AA:BB:CC:DD:EE:FF" is not excluded by "aa:bb:cc:dd:ee:ff".
 */
fun isValidMacAddress(macAddress: String?, vararg excludeMacs: String?): Boolean {
    if (TextUtils.isEmpty(macAddress)) {
        return false
    }

    // Check if it is the default MAC address
    if ("02:00:00:00:00:00" == macAddress) {
        return false
    }

    // Check for excluded MAC addresses
    for (excludeMac: String? in excludeMacs) {
        if (excludeMac != null && excludeMac == macAddress) {
            return false
        }
    }

    // If all checks pass, it is a valid MAC address
    return true
}

val UNSET: Int
    get() {
        return 0
    }

// A missing bundle matches one that has neither a page nor a page size set
fun hasSamePageOptions(options: Bundle?, otherOptions: Bundle?): Boolean {
    // The same reference, including both being null, counts as a match.
    if (options === otherOptions) {
        return true
    }
    if (options == null) {
        // Reaching here with options null means otherOptions is non-null, because the identity
        // check already handled both null. An absent key reads as -1, so a bundle with PAGE = 0
        // does not match null.
        return otherOptions!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
            otherOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
    }
    if (otherOptions == null) {
        return options.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
            options.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
    }
    // With both present, they match only when PAGE and PAGE_SIZE are equal, an absent key reading
    // as -1 on either side.
    return options.getInt("android.media.browse.extra.PAGE", -1) ==
        otherOptions.getInt("android.media.browse.extra.PAGE", -1) &&
        options.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
        otherOptions.getInt("android.media.browse.extra.PAGE_SIZE", -1)
}

@Throws(IOException::class)
fun parseProtocol(protocol: String): HttpProtocol {
    // Matching is exact and case-sensitive, so "HTTP/1.1" is not recognised and throws.
    return if ("http/1.0" == protocol) HttpProtocol.HTTP_1_0
    else if ("http/1.1" == protocol) HttpProtocol.HTTP_1_1
    else if ("h2_prior_knowledge" == protocol) HttpProtocol.H2_PRIOR_KNOWLEDGE
    else if ("h2" == protocol) HttpProtocol.HTTP_2
    else if ("spdy/3.1" == protocol) HttpProtocol.SPDY_3
    else if ("quic" == protocol) HttpProtocol.QUIC
    else throw IOException("Unexpected protocol: $protocol")
}

/**
 * Each top-level key whose value is an object with a non-empty "k" string adds an entry to the
 * list from KeyValueMapping.getMappings(): "k" is split on commas ("a,b" gives ["a", "b"]), and
 * "v" is kept as is, or as an empty string when absent. Non-object values and empty "k" are
 * skipped. Nothing is cleared first, so feeding the same JSON twice adds duplicate entries.
 */
fun registerMappings(reader: JSONObject) {
    val keys: Iterator<String> = reader.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val modifier = reader.optJSONObject(key) ?: continue

        val adSpreadModifier = modifier.optString("k")
        val value = modifier.optString("v")

        if (adSpreadModifier.isEmpty()) {
            continue
        }
        KeyValueMapping.getMappings()
            .add(KeyValueMapping(key, adSpreadModifier.split(","), value))
    }
}

/**
 * event_name, method, event_type, app_version and path are required and throw JSONException when
 * missing. method and event_type are upper-cased with an English locale, so lowercase input still
 * matches, independent of the device locale. A name that matches no constant throws
 * IllegalArgumentException from valueOf rather than JSONException.
 */
@Throws(JSONException::class)
fun parseEventMapping(mapping: JSONObject): EventBinding {
    val eventName = mapping.getString("event_name")
    val method = mapping.getString("method")
        .uppercase(Locale.ENGLISH)
    val validatedMethod = MappingMethod.valueOf(method)
    val eventType = mapping.getString("event_type")
        .uppercase(Locale.ENGLISH)
    val validatedEventType = MappingEventType.valueOf(eventType)
    val appVersion = mapping.getString("app_version")
    val jsonPath = mapping.getJSONArray("path")

    val pathComponents = ArrayList<LatLng2>()
    // Parse "path"
    for (i in 0 until jsonPath.length()) {
        val pathComponent = LatLng2(jsonPath.getJSONObject(i))
        pathComponents.add(pathComponent)
    }

    val pathType = mapping.optString("path_type", "absolute")

    // A missing "parameters" array leaves the list empty; component_id and activity_name become
    // empty strings when absent.
    val jsonParameters = mapping.optJSONArray("parameters")
    val parameters = ArrayList<MappingParameter>()

    // Parse "parameters"
    if (jsonParameters != null) {
        for (i in 0 until jsonParameters.length()) {
            val param = MappingParameter(jsonParameters.getJSONObject(i))
            parameters.add(param)
        }
    }

    val componentId = mapping.optString("component_id")
    val activityName = mapping.optString("activity_name")

    return EventBinding(
        eventName, validatedMethod, validatedEventType, appVersion,
        pathComponents, parameters, componentId, pathType, activityName
    )
}

/**
 * Asks each parser in list order and returns the first orientation other than UNKNOWN_ORIENTATION.
 * A null stream, or no parser giving an answer, yields UNKNOWN_ORIENTATION. A stream without mark
 * support is wrapped in a buffering stream backed by byteArrayPool so it can be rewound.
 */
@Throws(IOException::class)
fun getImageOrientation(
    `is`: InputStream?,
    parsers: ArrayList<HeaderParser?>,
    byteArrayPool: JsonOptions,
): Int {
    if (`is` == null) {
        return ImageHeaderParser.UNKNOWN_ORIENTATION
    }
    var `is`: InputStream = `is`
    if (!`is`.markSupported()) {
        `is` = CityPage(`is`, byteArrayPool)
    }
    // The read limit is 5 * 1024 * 1024 bytes; a parser reading further than that from the mark
    // may leave reset unable to rewind.
    `is`.mark(5242880)
    val parsersSize = parsers.size
    for (i in 0..<parsersSize) {
        val parser: HeaderParser? = parsers[i]
        val orientation: Int
        try {
            // A null entry in parsers fails here with NullPointerException.
            orientation = parser!!.getOrientation(`is`, byteArrayPool)
        } finally {
            // Reset runs even when the parser throws, so the stream is back at the mark before the
            // exception propagates or the next parser reads.
            `is`.reset()
        }
        if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) return orientation
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION
}

/**
 * Throws IllegalArgumentException with the message below when the key is absent or does not hold a
 * Bundle.
 */
fun getRequiredBundle(savedStateHandle: Bundle, key: String): Bundle {
    val bundle: Bundle? = savedStateHandle.getBundle(key)
    requireNotNull(bundle) {
        "No valid saved state was found for the key '${key}'. " +
            "It may be missing, null, or not of the expected type. " +
            "This can occur if the value was saved with a different type " +
            "or if the saved state was modified unexpectedly."
    }
    return bundle
}

/**
 * Works like getImageOrientation but calls getType, returning the first type other than UNKNOWN.
 * byteArrayPool is used only to wrap a stream that cannot be marked.
 */
@Throws(IOException::class)
fun getImageType(
    `is`: InputStream?,
    parsers: ArrayList<HeaderParser?>,
    byteArrayPool: JsonOptions,
): ImageHeaderParser.ImageType? {
    if (`is` == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    var `is`: InputStream = `is`
    if (!`is`.markSupported()) {
        `is` = CityPage(`is`, byteArrayPool)
    }
    `is`.mark(5242880)
    val parsersSize = parsers.size
    for (i in 0..<parsersSize) {
        val parser: HeaderParser? = parsers[i]
        val type: ImageHeaderParser.ImageType?
        try {
            type = parser!!.getType(`is`)
        } finally {
            `is`.reset()
        }
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

fun JsonBuilder.putBooleanValue(key: String, value: Boolean?) {
    // A null Boolean is written as JsonNull; a non-null one becomes a boolean primitive.
    this.put(key, if (value == null) NullValue else LiteralValue(value))
}

fun JsonBuilder.putIntegerValue(key: String, value: Int?) {
    // The nullable JsonPrimitive factory turns a null number into JsonNull itself.
    this.put(key, numberValue(value))
}

fun JsonBuilder.putStringValue(key: String, value: String?) {
    this.put(key, stringValue(value))
}

/**
 * Stores dataset_id, endpoint and access_key as their toString values, and only when all three are
 * non-null; otherwise nothing is written. credentials must not be null, because the non-null
 * assertion throws. apply() commits in the background, and the log line is written after it is
 * queued.
 */
fun saveCloudBridgeCredentials(credentials: HashMap<String, Any?>?) {
    val sharedPrefs = FacebookSdk.getApplicationContext().getSharedPreferences(
        "com.facebook.sdk.CloudBridgeSavedCredentials",
        Context.MODE_PRIVATE
    ) ?: return

    val datasetID = credentials!!.get("dataset_id")
    val url = credentials.get("endpoint")
    val accessKey = credentials.get("access_key")

    if (datasetID != null && url != null && accessKey != null) {
        val editor = sharedPrefs.edit()
        editor.putString(
            "dataset_id",
            datasetID.toString()
        )
        editor.putString(
            "endpoint",
            url.toString()
        )
        editor.putString(
            "access_key",
            accessKey.toString()
        )
        editor.apply()

        // The access key is masked so it never reaches the log
        Logger.log(
            LoggingBehavior.APP_EVENTS,
            "p2.c".toString(),
            " \n\n" + "Saving Cloudbridge settings from saved Prefs: \n================\n" + " DATASETID:" + " %s\n" + " URL:" + " %s \n" + " ACCESSKEY:" + " %s \n\n ",
            datasetID,
            url,
            "****"
        )
    }
}

val NO_VALUE: Int
    get() {
        return 0
    }

/**
 * Wraps viewBinder in a ProxyCallback; the Session receiver is not read.
 */
fun <T> Session.createViewHolderFactory(viewBinder: Function1<android.view.View, T>): ProxyCallback {
    return ProxyCallback(viewBinder)
}
