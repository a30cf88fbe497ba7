/*
 * Collects stateless helpers for several jobs: firing VAST ad trackers for playback progress,
 * clicks, companion views, pause, resume and skip; a binary search over newline-separated entries;
 * base64, hex and UTF-8 conversion into okio byte strings; encoding protocol names; swapping a
 * view into a container; opening an HTTP GET; and building intents for the main and hurricane
 * screens. The tracker helpers pick entries, mostly from a VastVideoConfig, and pass each chosen
 * entry's content, with the config's network media URL, to TrackerFirer.fire. Apart from the
 * companion's instance fields, no state is kept, so the helpers can be called in any order.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.listener.HttpResponseReader
import app.util.LibraryInternals
import okio.Buffer as ByteQueue
import okio.ByteString
import okio.ByteString as ImmutableBytes
import app.city.City
import app.event.EventListener
import app.net.tls.HttpProtocol
import app.popup.LazyComponentFactory
import app.tracking.TrackerFirer
import app.util.Block
import com.tp.vast.VastFractionalProgressTracker
import com.tp.vast.VastManager
import com.tp.vast.VastVideoConfig
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity
import com.lorlerio.dailyalert.ui.main.MainActivity
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import weather.hurricane.Hurricane

/**
 * An event listener whose reaction depends on kind. Kind 11 ignores every event, and any other
 * kind acts only on event types 6, 7 and 8. It also serves as a coroutine context key.
 */
class AppHelpers(
    val kind: Int
) : EventListener, kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {

    /**
     * Building from a Block always gives kind 5, and the block itself is not kept.
     */
    constructor(block: Block) : this(5)

    private fun handleEvent(eventType: Int, serializable: Serializable?) {
    }

    override fun onEvent(eventType: Int, serializable: Serializable?) {
        when (this.kind) {
            11 -> {
            }

            else -> {
                // For event types 6, 7 and 8 the payload must be a Throwable or null, since the
                // cast throws ClassCastException on anything else.
                if (eventType != 6 && eventType != 7 && eventType != 8) return
                val error = serializable as Throwable?
            }
        }
    }

    companion object {
        /**
         * Shared object that getInstance creates with kind 15 on its first call; assigning this
         * field directly changes what later calls return.
         */
        @JvmField
        var instance: AppHelpers? = null

        @JvmField
        var fallbackInstance: AppHelpers? = null

        @JvmStatic
        fun getInstance(): AppHelpers {
            // The object is created on first use and the same one is returned afterwards; the !!
            // holds because the field was just filled.
            if (instance == null) {
                instance = AppHelpers(15)
            }
            return instance!!
        }

        @JvmStatic
        fun fireFractionalTrackers(
            fraction: Float,
            list: ArrayList<out VastFractionalProgressTracker?>,
            config: VastVideoConfig?
        ) {
            // Matches by value, not by position: every non-null tracker whose trackingFraction
            // equals fraction exactly fires, so two trackers stored at 0.5 both fire for 0.5f.
            for (i in 0 until list.size) {
                val tracker = list[i]
                if (tracker != null && tracker.trackingFraction == fraction) {
                    tracker.trackingFraction
                    tracker.content
                    TrackerFirer.fire(tracker.content, VastManager.getVastNetworkMediaUrl(config))
                }
            }
        }

        @JvmStatic
        fun fireProgressTrackers(percent: Int, config: VastVideoConfig?) {
            // Maps a playback percent to trackers: 0 fires only the first absolute tracker, 100
            // fires every complete tracker, and 25, 50 and 75 fire the fractional trackers stored
            // at 0.25, 0.5 or 0.75. Any other percent fires nothing.
            if (config == null) {
                return
            }
            if (percent == 0) {
                val absoluteTrackers = config.absoluteTrackers
                if (absoluteTrackers == null || absoluteTrackers.size <= 0) {
                    return
                }
                absoluteTrackers[0].content
                TrackerFirer.fire(absoluteTrackers[0].content, VastManager.getVastNetworkMediaUrl(config))
            } else if (percent == 100) {
                val completeTrackers = config.completeTrackers
                if (completeTrackers != null) {
                    for (i in 0 until completeTrackers.size) {
                        completeTrackers[i].content
                        TrackerFirer.fire(completeTrackers[i].content, VastManager.getVastNetworkMediaUrl(config))
                    }
                }
            } else {
                val fractionalTrackers = config.fractionalTrackers
                if (fractionalTrackers != null && fractionalTrackers.size > 0) {
                    val fraction: Float
                    // The size checks only gate each quarter: 50 needs at least two fractional
                    // trackers and 75 at least three, so percent 50 with a single tracker returns
                    // without firing, even when that tracker is stored at 0.5.
                    if (percent == 25 && fractionalTrackers.size > 0) {
                        fraction = 0.25f
                    } else if (percent == 50 && fractionalTrackers.size > 1) {
                        fraction = 0.5f
                    } else {
                        if (percent != 75 || fractionalTrackers.size <= 2) {
                            return
                        }
                        fraction = 0.75f
                    }
                    fireFractionalTrackers(fraction, fractionalTrackers, config)
                }
            }
        }

        @JvmStatic
        fun fireClickTrackers(config: VastVideoConfig?) {
            // Fires the click trackers of every non-null companion ad in order and skips
            // companions without a click list. Each fire uses the parent config's media URL, not a
            // per-companion one.
            if (config == null) {
                return
            }
            val companionAdConfigs = config.vastCompanionAdConfigs
            if (companionAdConfigs != null) {
                for (companionAdConfig in companionAdConfigs) {
                    if (companionAdConfig != null) {
                        val clickTrackers = companionAdConfig.clickTrackers
                        if (clickTrackers != null) {
                            for (i in 0 until clickTrackers.size) {
                                clickTrackers[i].content
                                TrackerFirer.fire(clickTrackers[i].content, VastManager.getVastNetworkMediaUrl(config))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Binary search over the newline-separated entries in [bs] for the entry equal to
         * the labels from [labelIndex] on, joined by dots.
         */
        @JvmStatic
        fun binarySearch(bs: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into bs, not entry indices, and each probe jumps to
            // the entry containing the byte midpoint. Entries must be sorted by unsigned byte
            // value, be non-empty, and each must end in '\n', the last included, or the scans
            // below run past the array.
            var low = 0
            var high = bs.size
            while (low < high) {
                // Step back to the newline before the midpoint
                var mid = (low + high) / 2
                while (mid > -1 && bs[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // For the first entry mid falls to -1, so lineStart is 0.
                val lineStart = mid + 1
                var end = 1
                while (bs[lineStart + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = lineStart + end
                val lineLength = lineEnd - lineStart

                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                // Treats the target as one virtual string of label bytes with a '.' before each
                // following label, and compares it with the entry one unsigned byte at a time. The
                // walk stops at the first difference, at the end of the entry, or after the last
                // byte of the last label.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    compareResult = labelByte - (bs[lineStart + lineByteIndex].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 so that the increment after the dot is compared lands on index 0
                    // of the new label.
                    labelByteIndex = -1
                }

                // A negative result means the target sorts before this entry, so high = mid drops
                // the upper half; a positive one moves low past this entry's newline.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // With a shared prefix, the side that still has bytes sorts later. For labels
                    // a and b against the entry a, the entry runs out with 1 label byte left, so
                    // low advances. Against the entry a.b both leftovers are 0, an exact match
                    // that is returned as the entry text.
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (k in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[k].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(bs, lineStart, lineLength, Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            // Reached when the range empties without an exact match.
            return null
        }

        @JvmStatic
        fun showInContainer(layout: FrameLayout, group: ViewGroup?) {
            // Makes group the only child of layout, or empties layout when group is null. The
            // group is detached from any current parent first, because Android refuses to add a
            // view that already has a parent.
            if (group == null) {
                layout.removeAllViews()
                return
            }
            val parent = group.parent
            if (parent is ViewGroup) {
                parent.removeView(group)
            }
            // Only a group without layout params gets wrap-content size centred in the frame;
            // params it already has are kept.
            if (group.layoutParams == null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                group.layoutParams = params
            }
            layout.removeAllViews()
            layout.addView(group)
        }

        @JvmStatic
        fun protocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            // Drops every HTTP_1_0 entry and keeps the rest, duplicates included, in input order
            // before mapping each to its protocol string.
            val filtered = ArrayList<HttpProtocol>()
            for (protocol in protocols) {
                if (protocol != HttpProtocol.HTTP_1_0) {
                    filtered.add(protocol)
                }
            }
            val names = ArrayList<String>(filtered.size)
            for (protocol in filtered) {
                names.add(protocol.protocol)
            }
            return names
        }

        @JvmStatic
        fun fireCreativeViewTrackers(config: VastVideoConfig?) {
            // Follows the same walk as fireClickTrackers, but over each companion's creative-view
            // trackers.
            if (config == null) {
                return
            }
            val companionAdConfigs = config.vastCompanionAdConfigs
            if (companionAdConfigs != null) {
                for (companionAdConfig in companionAdConfigs) {
                    if (companionAdConfig != null) {
                        val creativeViewTrackers = companionAdConfig.creativeViewTrackers
                        if (creativeViewTrackers != null) {
                            for (i in 0 until creativeViewTrackers.size) {
                                creativeViewTrackers[i].content
                                TrackerFirer.fire(creativeViewTrackers[i].content, VastManager.getVastNetworkMediaUrl(config))
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun firePauseTrackers(config: VastVideoConfig?) {
            // Fires every pause tracker in list order, and a null list fires nothing.
            if (config == null) {
                return
            }
            val pauseTrackers = config.pauseTrackers
            if (pauseTrackers != null) {
                for (i in 0 until pauseTrackers.size) {
                    pauseTrackers[i].content
                    TrackerFirer.fire(pauseTrackers[i].content, VastManager.getVastNetworkMediaUrl(config))
                }
            }
        }

        /** Each protocol name prefixed by its length byte. */
        @JvmStatic
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            // The length byte is the name's character count, which equals its UTF-8 byte count
            // only for ASCII names; for example h2 becomes the bytes 2, 'h', '2'. HTTP_1_0 never
            // appears because protocolNames removes it, and readByteArray drains the whole buffer.
            val buffer = ByteQueue()
            for (name in protocolNames(protocols)) {
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun fireResumeTrackers(config: VastVideoConfig?) {
            // Fires every resume tracker in list order, and a null list fires nothing.
            if (config == null) {
                return
            }
            val resumeTrackers = config.resumeTrackers
            if (resumeTrackers != null) {
                for (i in 0 until resumeTrackers.size) {
                    resumeTrackers[i].content
                    TrackerFirer.fire(resumeTrackers[i].content, VastManager.getVastNetworkMediaUrl(config))
                }
            }
        }

        /** Decodes standard or URL-safe base64; returns null on invalid input. */
        @JvmStatic
        fun decodeBase64(text: String): ImmutableBytes? {
            // Ignore trailing padding and whitespace
            var limit = text.length
            // Trailing '=' and whitespace are stripped first, so padding is never decoded; an '='
            // anywhere earlier is outside the alphabet and gives null.
            while (limit > 0) {
                val c = text[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound of the output at 6 bits per remaining character. Whitespace inside the
            // text lowers the real count, and the final copy trims the difference.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = text[pos]
                // Both the standard and the URL-safe alphabet are accepted, even mixed within one
                // string.
                val bits = when {
                    c in 'A'..'Z' -> c - 'A'
                    c in 'a'..'z' -> c - 'a' + 26
                    c in '0'..'9' -> c - '0' + 52
                    c == '+' || c == '-' -> 62
                    c == '/' || c == '_' -> 63
                    c == '\n' || c == '\r' || c == ' ' || c == '\t' -> {
                        pos++
                        continue
                    }
                    else -> return null
                }
                // word gathers 6 bits per character, and after four characters its low 24 bits
                // hold three bytes. Older bits shift above bit 24 and are cut off by the byte
                // conversions.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            // Leftover characters: one gives only 6 bits, too few for a byte, so null; two give 12
            // bits and one byte; three give 18 bits and two bytes. Example: QQ== trims to QQ, word
            // becomes 16 shl 6 or 16 = 1040, and 1040 shl 12 shr 16 = 65, the single byte 'A'.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = (word shl 12 shr 16).toByte()
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // A copy is needed only when inner whitespace left part of the array unfilled.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return ImmutableBytes(out)
        }

        @JvmStatic
        fun decodeHex(hex: String): ImmutableBytes {
            // An odd length fails with IllegalArgumentException before any decoding starts. The
            // first character of each pair is the high nibble, so if decodeDigit gives 10 and 15
            // for a pair, the byte is 10 shl 4 + 15 = 175, stored as -81.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val out = ByteArray(hex.length / 2)
            for (i in out.indices) {
                val high = HexDigits.decodeDigit(hex[i * 2]) shl 4
                out[i] = (HexDigits.decodeDigit(hex[i * 2 + 1]) + high).toByte()
            }
            return ImmutableBytes(out)
        }

        @JvmStatic
        fun fireSkipTrackers(config: VastVideoConfig?) {
            // Fires every skip tracker in list order, and a null list fires nothing.
            if (config == null) {
                return
            }
            val skipTrackers = config.skipTrackers
            if (skipTrackers != null) {
                for (i in 0 until skipTrackers.size) {
                    skipTrackers[i].content
                    TrackerFirer.fire(skipTrackers[i].content, VastManager.getVastNetworkMediaUrl(config))
                }
            }
        }

        @JvmStatic
        fun encodeUtf8(text: String): ImmutableBytes {
            val bytes = text.toByteArray(Charsets.UTF_8)
            val result = ImmutableBytes(bytes)
            // Keeps the source string on the result next to its UTF-8 bytes, so reading the text
            // back does not need to decode them again.
            result.utf8 = text
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGet(url: String): HttpResponseReader {
            // The request goes out at connect(), so network failures throw IOException here, and a
            // malformed URL throws MalformedURLException, one of its subclasses. The open
            // connection is handed to HttpResponseReader and is not closed here.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpResponseReader(connection)
        }

        @JvmStatic
        fun mainIntent(
            intExtra: Int,
            booleanExtra: Boolean,
            optionalIntExtra: Int? = null,
            bundleProvider: LazyComponentFactory? = null
        ): Intent {
            // Builds the intent but does not start it; the application context is used as its
            // source. Both required extras are always set, while the optional int is added only
            // when non-null.
            val context: Context = com.lorlerio.dailyalert.App.appContext
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("tUS6ByvAisuox9M", intExtra)
            intent.putExtra("9iVUKTuN@PBh0GF", booleanExtra)
            if (optionalIntExtra != null) {
                intent.putExtra("2Xi#kfeF4VOznbd", optionalIntExtra.toInt())
            }
            if (bundleProvider != null) {
                // The provider's result must be a Bundle. Its entries are merged last, so any of
                // them replaces an extra with the same key.
                intent.putExtras(bundleProvider.invoke() as Bundle)
            }
            return intent
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // True only when java.vm.name is exactly Dalvik, and a missing property gives false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun toImmutableBytes(bs: ByteArray): ImmutableBytes {
            // Wraps a full copy of bs, so later writes to the array leave the result unchanged.
            // The range check always passes here because it covers the whole array.
            val length = bs.size
            ByteChecks.checkOffsetAndCount(bs.size, 0, length)
            return ImmutableBytes(bs.copyOfRange(0, length))
        }

        @JvmStatic
        fun startHurricaneActivity(context: Context, city: City, hurricane: Hurricane?) {
            // Starts HurricaneActivity from the given context with the city and the hurricane as
            // extras; the hurricane may be null.
            val intent = Intent(context, HurricaneActivity::class.java)
            intent.putExtra("rISU2aP3ipNFW4u", city)
            intent.putExtra("nt3Lwh86sGbkP2A", hurricane)
            context.startActivity(intent)
        }
    }
}
