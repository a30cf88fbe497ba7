/*
 * Holds one of several unrelated payloads in three untyped slots (adapter, startIndex, prefix),
 * with capacity acting as a tag for which constructor filled them: 0 a pending-intent request, 3
 * an HTTP status line, 4 a JSON array plus an int, 5 a view-binding delegate with an object pool,
 * 6 a shader or color state list. The methods cast the slots back to the types their variant
 * stored, so calling one on a different variant ends in a ClassCastException. buildSignedJson
 * builds a device and settings payload, caches its nested part in prefix, canonicalizes it with
 * appendJson and signs it with MD5. fromXml produces the color variant, and path renders a
 * descriptor stack as a JSON-path string.
 */
package app.alert

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.TextUtils
import android.util.Xml
import androidx.core.R
import app.analytics.Analytics
import app.analytics.SdkSettings
import app.analytics.TrackingUtils
import app.gradient.GradientStops
import app.ids.IdProvider
import androidx.core.util.Pools
import okhttp3.Protocol as HttpProtocol
import app.res.ColorInflater
import app.res.XmlAttrs
import app.time.Clock
import data.KeyValueStore
import app.text.StringConcat
import app.util3.EmptyMarker
import com.appsflyer.AppsFlyerLib
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException
import java.util.Locale
import java.util.TreeSet
import org.xmlpull.v1.XmlPullParserException
import ui.viewbinding.ViewBindingDelegate
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

class DataHolder {
    var adapter: Any? = null
    var startIndex: Int = 0
    var prefix: Any? = null
    /**
     * Variant tag; it is set once per constructor and decides how toString and the other methods
     * read the slots.
     */
    val capacity: Int

    /**
     * Sets only the tag and leaves the slots null or 0, so the caller must fill them, for example
     * adapter as an array and prefix as an IntArray before path is read.
     */
    constructor(capacity: Int) {
        this.capacity = capacity
    }

    constructor(context: Context, requestCode: Int, intent: Intent) {
        this.capacity = 0
        this.adapter = context
        this.startIndex = requestCode
        this.prefix = intent
    }

    constructor(shader: Shader?, fontStdDescription: ColorStateList?, defaultColor: Int) {
        this.capacity = 6
        this.adapter = shader
        this.prefix = fontStdDescription
        this.startIndex = defaultColor
    }

    /**
     * The pool keeps at most 150 released objects; adapter holds the delegate and startIndex stays
     * 0.
     */
    constructor(delegate: ViewBindingDelegate<*>) {
        this.capacity = 5
        this.prefix = Pools.SynchronizedPool<Any>(150)
        this.adapter = delegate
    }

    /**
     * A null array becomes an empty one, so buildSignedJson always has an array to attach. prefix
     * stays null, so the first buildSignedJson call builds the nested object.
     */
    constructor(array: JsonArray?, i: Int) {
        this.capacity = 4
        this.adapter = array ?: JsonArray()
        this.startIndex = i
    }

    constructor(protocol: HttpProtocol, code: Int, message: String) {
        this.capacity = 3
        this.adapter = protocol
        this.startIndex = code
        this.prefix = message
    }

    /**
     * True only for the selector variant: there is no shader and the color state list changes with
     * view state. Gradient holders always report false.
     */
    val isStateful: Boolean
        get() {
            if (this.adapter as Shader? == null) {
                val font = this.prefix as ColorStateList?
                if (font != null && font.isStateful) {
                    return true
                }
            }
            return false
        }

    /**
     * For tag 3, a holder built from HTTP_1_0, 404 and "Not Found" prints "HTTP/1.0 404 Not
     * Found". Every other protocol is printed as HTTP/1.1. Tag 1 prints path, and any other tag
     * falls back to Object.toString.
     */
    override fun toString(): String {
        val i = this.capacity
        if (i != 1) {
            if (i == 3) {
                val sb = StringBuilder()
                val httpProtocol = this.adapter as HttpProtocol?
                if (httpProtocol == HttpProtocol.HTTP_1_0) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }
                sb.append(' ').append(this.startIndex).append(' ').append(this.prefix as String?)
                return sb.toString()
            }
        } else {
            return path
        }
        return super.toString()
    }

    /**
     * Returns the payload as a JSON string. The nested device object is built only when prefix is
     * null and is then reused, so later calls resend the same id, locale and network values, while
     * app_id, timestamp, token and signature are recomputed each time.
     */
    fun buildSignedJson(context: Context?): String {
        val obj = JsonObject()
        var nested = this.prefix as JsonObject?
        if (nested == null) {
            nested = JsonObject()
            val tracking = TrackingUtils.RANDOM
            val idProvider = IdProvider.instance
            nested.addProperty("q1t4", idProvider.currentId())
            nested.addProperty("nqc0", this.startIndex.toString())
            // Brand and model strings are computed once and kept in TrackingUtils fields for the
            // whole process.
            if (TextUtils.isEmpty(TrackingUtils.cachedHash)) {
                val brand = Build.BRAND
                if (brand != null) {
                    TrackingUtils.cachedHash = brand.lowercase(Locale.getDefault())
                }
            }
            nested.addProperty("uafp", TrackingUtils.cachedHash)
            nested.addProperty("kifh", Build.VERSION.SDK_INT.toString())
            val configuration = Resources.getSystem().configuration
            var locale: Locale? = configuration.locales.get(0)
            val localeList = configuration.locales
            // When the locale list is non-empty, its first entry replaces the value read above.
            if (localeList.size() > 0) {
                locale = localeList.get(0)
            }
            // Map the system locale to the language codes the server expects
            var language: String?
            if (locale != null) {
                language = locale.language
                val country = locale.country
                var scriptHandled = false
                // Chinese is chosen by script first: zh with script Hans becomes "zh_CN", and Hant
                // becomes "zh_TW". Any other script falls through to the table below.
                if ("zh".equals(language, ignoreCase = true)) {
                    val script = locale.script
                    if (script.equals("hans", ignoreCase = true)) {
                        language = StringConcat.concat(language, "_CN")
                        scriptHandled = true
                    } else if (script.equals("hant", ignoreCase = true)) {
                        language = StringConcat.concat(language, "_TW")
                        scriptHandled = true
                    }
                }
                if (!scriptHandled) {
                    // The first matching branch wins, so language rules come before the country
                    // list. For example en-KZ gives "ru", but es-UA gives "es_la" because the es
                    // branch matches first.
                    language = when {
                        "pt" == language -> "pt_br"
                        "in" == language -> "id"
                        "ar" == language -> "arb"
                        "ko" == language -> "kr"
                        "ja" == language -> "jp"
                        "vi" == language -> "vn"
                        "ua" == language -> "uk"
                        "zh" == language && "CN" == country -> "zh_CN"
                        "zh" == language && "TW" == country -> "zh_TW"
                        "es" == language -> "es_la"
                        "AM" == country || "AZ" == country || "BY" == country ||
                            "GE" == country || "KG" == country || "KZ" == country ||
                            "TJ" == country || "TM" == country || "UA" == country ||
                            "ru".equals(language, ignoreCase = true) -> "ru"
                        else -> language
                    }
                    if (language == null) {
                        language = ""
                    }
                }
            } else {
                language = ""
            }
            nested.addProperty("iyik", language)
            nested.addProperty("tf5v", idProvider.currentId())
            if (TextUtils.isEmpty(TrackingUtils.cachedSalt)) {
                var model = Build.MODEL
                // If the model name does not already contain the brand (case-insensitively), the
                // brand is put in front: brand "Acme" with model "X1" gives "Acme X1". An empty
                // model is stored as "".
                if (!TextUtils.isEmpty(model)) {
                    val brand = Build.BRAND
                    if (!model.lowercase(Locale.getDefault()).contains(brand.lowercase(Locale.getDefault()))) {
                        model = StringConcat.concat3(brand, " ", model)
                    }
                } else {
                    model = ""
                }
                TrackingUtils.cachedSalt = model
            }
            nested.addProperty("tzgs", TrackingUtils.cachedSalt)
            // Settings fields are lazily loaded: null means not yet read, so the stored string is
            // fetched once and cached. A stored empty string stays cached as "".
            val sdkSettings = SdkSettings.instance
            var sourceLabel = sdkSettings.sourceLabel
            if (sourceLabel == null) {
                sourceLabel = KeyValueStore.getString("LyyCk_U1", "")
                sdkSettings.sourceLabel = sourceLabel
            }
            nested.addProperty("jhm0", sourceLabel)
            nested.addProperty("xh6h", 1)
            var typeName: String? = null
            if (context != null) {
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    // Takes the type name of the first CONNECTED network. Any exception leaves
                    // typeName null, and Gson then writes that property as JSON null.
                    try {
                        for (info in connectivityManager.allNetworkInfo) {
                            if (info.state == NetworkInfo.State.CONNECTED) {
                                typeName = info.typeName
                                break
                            }
                        }
                    } catch (e: Throwable) {
                        // network type is optional
                    }
                }
            }
            nested.addProperty("h8cc", typeName)
            val sdkSettings2 = SdkSettings.instance
            var campaign = sdkSettings2.campaign
            if (campaign == null) {
                campaign = KeyValueStore.getString("qC5hWuti", "")
                sdkSettings2.campaign = campaign
            }
            nested.addProperty("jzzq", campaign)
            if (sdkSettings2.channel == null) {
                sdkSettings2.channel = KeyValueStore.getString("xV8L2Sl7", "")
            }
            nested.addProperty("z77s", sdkSettings2.channel)
            val appsFlyerUID: String?
            if (!TextUtils.isEmpty(Analytics.lastKey)) {
                appsFlyerUID = Analytics.lastKey
            } else {
                appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context ?: com.lorlerio.dailyalert.App.appContext)
                Analytics.lastKey = appsFlyerUID
            }
            nested.addProperty("af_id", appsFlyerUID)
            // Caches the nested object so later calls skip the whole block above.
            this.prefix = nested
        }
        obj.addProperty("a2yh", "1")
        val sdkSettings = SdkSettings.instance
        var stateCode = sdkSettings.stateCode
        // A stored value of 0 cannot be told apart from "not loaded", so a genuine 0 is read from
        // the store again on every call.
        if (stateCode == 0) {
            stateCode = KeyValueStore.getInt("NZ7RJgZR")
            sdkSettings.stateCode = stateCode
        }
        obj.addProperty("app_id", stateCode)
        obj.addProperty("timestamp", Clock.now())
        obj.addProperty("c1yv", TrackingUtils.randomToken())
        obj.add("n7q7", nested)
        obj.addProperty("ybzu", "md5")
        obj.addProperty("v", "20364")
        var aFIDesc = sdkSettings.deviceIdOverride
        if (aFIDesc == null) {
            aFIDesc = KeyValueStore.getString("A5Ir9Xqj", "")
            sdkSettings.deviceIdOverride = aFIDesc
        }
        // The signature is MD5 over the canonical appendJson form of obj (top-level keys sorted)
        // with the stored override string appended, so the server must rebuild the same text to
        // check it.
        val sb = StringBuilder()
        appendJson(sb, null, obj, 0)
        sb.append(aFIDesc)
        val md5OfString = TrackingUtils.md5OfString(sb.toString())
        obj.addProperty("sign", md5OfString)
        // The array is added after signing, so it is not covered by the signature.
        obj.add("lj06", this.adapter as JsonArray?)
        return obj.toString()
    }

    /**
     * Usable only on the (Context, Int, Intent) variant. FLAG_UPDATE_CURRENT is always set, and on
     * API 31 and above FLAG_IMMUTABLE is added, since those versions require a mutability flag.
     */
    fun createPendingIntent(): PendingIntent {
        val flags = Build.VERSION.SDK_INT
        val updateFlags = 0 or 0x8000000
        val pendingFlags = if (flags >= 31) updateFlags or 0x4000000 else updateFlags
        val activity = PendingIntent.getActivity(this.adapter as Context, this.startIndex, this.prefix as Intent, pendingFlags)
        return activity
    }

    /**
     * Walks the first startIndex+1 entries of adapter, using prefix as the per-level index. For
     * example, a class descriptor at index 2 named "items" followed by a list descriptor at 3
     * gives "$.items[3]". A list index of -1 or a negative element index adds nothing, and the
     * empty marker is skipped.
     */
    val path: String
        get() {
            val sb = StringBuilder()
            sb.append('$')
            val count = this.startIndex + 1
            for (index in 0 until count) {
                val obj = (this.adapter as Array<*>)[index]
                if (obj is SerialDescriptor && obj.kind == StructureKind.LIST) {
                    if ((this.prefix as IntArray)[index] != -1) {
                        sb.append("[").append((this.prefix as IntArray)[index]).append("]")
                    }
                } else if (obj is SerialDescriptor) {
                    val elementIndex = (this.prefix as IntArray)[index]
                    if (elementIndex >= 0) {
                        sb.append(".").append(obj.getElementName(elementIndex))
                    }
                } else if (obj !== EmptyMarker.instance) {
                    sb.append("['").append(obj).append("']")
                }
            }
            val str = sb.toString()
            return str
        }

    companion object {
        @JvmStatic
        fun appendJson(sb: StringBuilder, name: String?, element: JsonElement?, depth: Int) {
            if (name != null) {
                sb.append(name).append("=")
            }
            val text: String
            if (element == null || element.isJsonNull) {
                text = "null"
            } else if (element.isJsonPrimitive) {
                text = element.asString
            } else if (element.isJsonObject) {
                val obj = element.asJsonObject
                val keys: Set<String>
                if (depth > 0) {
                    sb.append("{")
                    keys = obj.keySet()
                } else {
                    // Sorting only the top level makes the signed text independent of the order in
                    // which the top-level properties were added.
                    keys = TreeSet<String>(obj.keySet())
                }
                for (key in keys) {
                    appendJson(sb, key, obj[key], depth + 1)
                }
                // The top-level object writes no closing brace, so it returns here before the
                // trailing append.
                if (depth <= 0) {
                    return
                }
                text = "}"
            } else if (element.isJsonArray) {
                var i = 0
                sb.append("[")
                for (el in element.asJsonArray) {
                    if (i > 0) {
                        sb.append(",")
                    }
                    appendJson(sb, null, el, depth + 1)
                    i++
                }
                text = "]"
            } else {
                text = "null"
            }
            sb.append(text)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXml(resources: Resources, id: Int, theme: Resources.Theme?): DataHolder {
            val xml = resources.getXml(id)
            try {
            val attrs = Xml.asAttributeSet(xml)
            var next: Int
            // Skips events until the first START_TAG (2) or END_DOCUMENT (1); reaching the end
            // first means the resource has no root element.
            do {
                next = xml.next()
            } while (next != 2 && next != 1)
            if (next != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xml.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(xml.positionDescription + ": unsupported complex color tag " + name)
                }
                val fromXmlForState = ColorInflater.inflate(resources, xml, attrs, theme)
                val defaultColor = fromXmlForState.defaultColor
                return DataHolder(null as Shader?, fromXmlForState, defaultColor)
            }
            val name2 = xml.name
            if (name2 == "gradient") {
                val typedArray = XmlAttrs.obtainAttributes(resources, theme, attrs, R.styleable.GradientColor)
                // Each attribute is read only if present by name, and an absent one defaults to 0
                // or 0.0f.
                val startX = if (!XmlAttrs.hasAttribute(xml, "startX")) 0.0f else typedArray.getFloat(8, 0.0f)
                val startY = if (!XmlAttrs.hasAttribute(xml, "startY")) 0.0f else typedArray.getFloat(9, 0.0f)
                val endX = if (!XmlAttrs.hasAttribute(xml, "endX")) 0.0f else typedArray.getFloat(10, 0.0f)
                val endY = if (!XmlAttrs.hasAttribute(xml, "endY")) 0.0f else typedArray.getFloat(11, 0.0f)
                val centerX = if (!XmlAttrs.hasAttribute(xml, "centerX")) 0.0f else typedArray.getFloat(3, 0.0f)
                val centerY = if (!XmlAttrs.hasAttribute(xml, "centerY")) 0.0f else typedArray.getFloat(4, 0.0f)
                val type = if (!XmlAttrs.hasAttribute(xml, "type")) 0 else typedArray.getInt(2, 0)
                val startColor = if (!XmlAttrs.hasAttribute(xml, "startColor")) 0 else typedArray.getColor(0, 0)
                val hasCenterColor = XmlAttrs.hasAttribute(xml, "centerColor")
                val centerColor = if (!XmlAttrs.hasAttribute(xml, "centerColor")) 0 else typedArray.getColor(7, 0)
                val endColor = if (!XmlAttrs.hasAttribute(xml, "endColor")) 0 else typedArray.getColor(1, 0)
                val tileMode = if (!XmlAttrs.hasAttribute(xml, "tileMode")) 0 else typedArray.getInt(6, 0)
                val gradientRadius =
                    if (!XmlAttrs.hasAttribute(xml, "gradientRadius")) 0.0f else typedArray.getFloat(5, 0.0f)
                typedArray.recycle()

                // Children of <gradient> sit one level deeper. The loop stops at END_DOCUMENT or
                // at the first end tag shallower than that, which is </gradient> itself.
                val innerDepth = xml.depth + 1
                val offsets = ArrayList<Float>(20)
                val colors = ArrayList<Int>(20)
                while (true) {
                    val event = xml.next()
                    if (event == 1) {
                        break
                    }
                    val depth = xml.depth
                    if (depth < innerDepth && event == 3) {
                        break
                    }
                    // Only <item> elements at child depth count. Each needs both a color and an
                    // offset, and they are stored in document order as parallel lists.
                    if (event == 2 && depth <= innerDepth && xml.name == "item") {
                        val itemArray = XmlAttrs.obtainAttributes(resources, theme, attrs, R.styleable.GradientColorItem)
                        val hasColor = itemArray.hasValue(0)
                        val hasOffset = itemArray.hasValue(1)
                        if (!hasColor || !hasOffset) {
                            throw XmlPullParserException(
                                xml.positionDescription +
                                    ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                            )
                        }
                        val color = itemArray.getColor(0, 0)
                        val offset = itemArray.getFloat(1, 0.0f)
                        itemArray.recycle()
                        colors.add(color)
                        offsets.add(offset)
                    }
                }

                // Any <item> children take precedence over the start, center and end colors. The
                // center color is used only when the attribute was present.
                var stops: GradientStops? = if (colors.size > 0) GradientStops(colors, offsets) else null
                if (stops == null) {
                    stops = if (hasCenterColor) {
                        GradientStops(startColor, centerColor, endColor)
                    } else {
                        GradientStops(startColor, endColor)
                    }
                }
                val shader: Shader
                // Type 1 makes a radial gradient, 2 a sweep, and anything else a linear one.
                // tileMode 1 means REPEAT, 2 MIRROR, and anything else CLAMP.
                if (type != 1) {
                    if (type != 2) {
                        val mode = if (tileMode != 1) {
                            if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                        } else {
                            Shader.TileMode.REPEAT
                        }
                        shader = LinearGradient(
                            startX, startY, endX, endY,
                            stops.colors as IntArray, stops.offsets as FloatArray?, mode
                        )
                    } else {
                        shader = SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray?)
                    }
                } else {
                    // A radius of zero or less, including an absent attribute, is rejected for the
                    // radial type.
                    if (gradientRadius <= 0.0f) {
                        throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                    }
                    val mode = if (tileMode != 1) {
                        if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                    } else {
                        Shader.TileMode.REPEAT
                    }
                    shader = RadialGradient(
                        centerX, centerY, gradientRadius,
                        stops.colors as IntArray, stops.offsets as FloatArray?, mode
                    )
                }
                return DataHolder(shader, null as ColorStateList?, 0)
            }
            throw XmlPullParserException(xml.positionDescription + ": invalid gradient color tag " + name2)
            } finally {
                // Closing here releases the resource parser whether parsing returned or threw.
                xml.close()
            }
        }
    }
}
