/*
 * Groups app-wide helpers in one singleton: reflective message sending, starting a suspend block
 * undispatched, a binary encoding of WorkManager Data values with a matching reader, weather unit
 * choices, notification switches kept in AppSettings, and small argument checks. The suppressions
 * let the file call internal kotlinx.coroutines and WorkManager members such as makeCompletingOnce
 * and keyValueMap. Each unit getter follows one pattern: use the unit stored in AppSettings, or on
 * first use pick one from the store's country code and save it so later calls skip the lookup.
 * serializeData drives writeValue once per entry, and readValue reverses a single value after its
 * type byte has been read. The JvmStatic aliases at the end forward to the switch and unit
 * getters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.indexing

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import androidx.work.Data
import androidx.work.Logger
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.content.Context
import android.util.Base64
import android.view.View
import app.alert.AlertCategory
import app.settings.AppSettings
import app.units.PressureUnit
import app.units.RainfallUnit
import app.units.TemperatureUnit
import app.units.TimeFormat
import app.units.VisibilityUnit
import app.units.WindSpeedUnit
import app.util2.Prefs
import app.util2.StoreUtils
import okhttp3.TlsVersion
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import androidx.savedstate.SavedStateRegistryOwner

object AppHelpers {
  /**
   * Set on the first lookup so later sends skip Class.forName; it stays null while the class
   * cannot be found.
   */
  var unityPlayerClass: Class<*>? = null
  fun sendUnityMessage(message: String, value: String) {
    // Every failure is swallowed, whether the class is absent, the method is missing or the call
    // throws, so a send then does nothing.
    try {
      if (unityPlayerClass == null) {
        unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
      }
      // The Class object is passed as the receiver, which reflection ignores when the method is
      // static; the three strings are a target name, the method name and its value.
      unityPlayerClass!!.getMethod(
        "UnitySendMessage",
        String::class.java,
        String::class.java,
        String::class.java
      ).invoke(
        unityPlayerClass, "UnityFacebookSDKPlugin", message, value
      )
    } catch (ignored: Exception) {
    }
  }
  var initialized = false


  /**
   * Stores owner under the saved-state registry owner tag on this view; passing null clears that
   * tag.
   */
  fun setSavedStateOwner(view: View, owner: SavedStateRegistryOwner?) {
    view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
  }


  /**
   * Writes the manual-permission switch that isFlagV reads back.
   */
  fun setFlagY(value: Boolean) {
    AppSettings.notifyManalPermissionSwitch = value
  }


  /**
   * Writes the main notification switch that isFlagX, isPushEnabled and isMainNotifyEnabled read.
   */
  fun setFlagX(value: Boolean) {
    AppSettings.notifyMainSwitch = value
  }
  /**
   * Starts [function] undispatched in this coroutine and returns its result,
   * or COROUTINE_SUSPENDED when it has not completed yet.
   */
  fun ScopeCoroutine<*>.runSuspendBlock(
    alwaysRethrow: Boolean,
    receiver: ScopeCoroutine<*>,
    function: Function2<Any?, Any?, Any?>,
  ): Any? {
    val coroutine = this
    val result: Any?

    val result2 = try {
      // A block that is not a compiled continuation is started through
      // startCoroutineUninterceptedOrReturn on the current thread, with this coroutine as its
      // completion; otherwise invoke is called directly with receiver and coroutine.
      if (function !is kotlin.coroutines.jvm.internal.BaseContinuationImpl) {
        @Suppress("UNCHECKED_CAST") (function as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, coroutine as kotlin.coroutines.Continuation<Any?>)
      } else {
        function.invoke(receiver, coroutine)
      }
    } catch (e: DispatchException) {
      // A DispatchException means dispatching failed, not the block itself, so the coroutine is
      // completed with the cause and the cause is thrown to the caller instead of returned.
      val cause = e.cause
      coroutine.makeCompleting(CompletedExceptionally(cause))
      throw cause
    } catch (e: Throwable) {
      // Any other throwable becomes a CompletedExceptionally value and is handled below like an
      // ordinary result.
      CompletedExceptionally(e)
    }

    // The block suspended and will resume this coroutine later, so nothing is completed here.
    if (result2 === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // COMPLETING_WAITING_CHILDREN means child jobs are still running; the coroutine finishes once
    // they end, so the caller sees a suspension.
    val result1 = coroutine.makeCompletingOnce(result2)
    if (result1 === COMPLETING_WAITING_CHILDREN) {
      return COROUTINE_SUSPENDED
    }
    // Reached only when the completion is final.
    coroutine.afterCompletionUndispatched()

    if (result1 is CompletedExceptionally) {
      // With alwaysRethrow set, every exceptional final state is rethrown.
      if (!alwaysRethrow) {
        val cause = result1.cause
        // a timeout raised by this very coroutine is not rethrown
        if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
          // Here the block's own result is used instead of the final state: a caught throwable
          // rethrows its cause and a plain value is returned unchanged.
          if (result2 is CompletedExceptionally) {
            throw result2.cause
          }
          return result2
        }
      }
      throw result1.cause
    } else {
      // unboxState removes the internal wrapper a job state may carry and yields the plain value.
      result = result1.unboxState()
      return result
    }
  }

  /**
   * Output layout is a short magic, short version 1, int entry count, then one writeValue record
   * per entry.
   */
  fun serializeData(data: Data): ByteArray {
    val baos = ByteArrayOutputStream()
    return try {
      java.io.DataOutputStream(baos).use { stream ->
        // header magic and format version
        stream.writeShort(0xABEF)
        stream.writeShort(1)
        stream.writeInt(data.keyValueMap.size)
        for ((k, v) in data.keyValueMap) {
          writeValue(stream, k, v)
        }
        stream.flush()
        // The limit is checked only after all entries are written; the IllegalStateException is
        // not caught below, so it reaches the caller.
        if (stream.size() > 10240) {
          throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
        }
      }
      baos.toByteArray()
    } catch (e: java.io.IOException) {
      Logger.get()
      ByteArray(0)
    }
  }

  /**
   * Each record is a type byte (0 null, 1 to 7 scalars, 8 to 14 arrays), the payload, then the key
   * in modified UTF-8, so a reader takes the value before the key.
   */
  fun writeValue(stream: java.io.DataOutputStream, key: String, value: Any?) {
    when (value) {
      null -> stream.writeByte(0)
      is Boolean -> {
        stream.writeByte(1)
        stream.writeBoolean(value)
      }

      is Byte -> {
        stream.writeByte(2)
        stream.writeByte(value.toInt())
      }

      is Int -> {
        stream.writeByte(3)
        stream.writeInt(value)
      }

      is Long -> {
        stream.writeByte(4)
        stream.writeLong(value)
      }

      is Float -> {
        stream.writeByte(5)
        stream.writeFloat(value)
      }

      is Double -> {
        stream.writeByte(6)
        stream.writeDouble(value)
      }

      is String -> {
        stream.writeByte(7)
        // writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
        stream.writeUTF(value)
      }

      is Array<*> -> {
        // Arrays are matched by exact runtime class, so a boxed Array<Int> maps to 10, while a
        // primitive IntArray is not an Array<*> and hits the final else.
        val arrayType = when (value.javaClass) {
          Array<Boolean>::class.java -> 8
          Array<Byte>::class.java -> 9
          Array<Int>::class.java -> 10
          Array<Long>::class.java -> 11
          Array<Float>::class.java -> 12
          Array<Double>::class.java -> 13
          Array<String>::class.java -> 14
          else -> throw IllegalArgumentException("Unsupported value type ${value::class.qualifiedName}")
        }
        stream.writeByte(arrayType)
        // The element count comes before the elements, for example arrayOf(1, 2) writes byte 10,
        // int 2, int 1, int 2.
        stream.writeInt(value.size)
        for (element in value) {
          when (arrayType) {
            // In non-string arrays, null elements are written as false or zero and read back as
            // that default.
            8 -> stream.writeBoolean(element as? Boolean ?: false)
            9 -> stream.writeByte((element as? Byte ?: 0).toInt())
            10 -> stream.writeInt(element as? Int ?: 0)
            11 -> stream.writeLong(element as? Long ?: 0L)
            12 -> stream.writeFloat(element as? Float ?: 0f)
            13 -> stream.writeDouble(element as? Double ?: 0.0)
            // null elements are written as a marker string
            14 -> stream.writeUTF(element as? String ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
          }
        }
      }

      else -> throw IllegalArgumentException("Unsupported value type ${value::class.simpleName}")
    }
    stream.writeUTF(key)
  }

  /**
   * Rounds down to a step that grows with size: 10 from 80, 5 from 40, 4 from 24, 3 from 9, 1 from
   * 5, else 0.5; for example 87 gives 80, 27 gives 24, 10.5 gives 9, 3.7 gives 3.5.
   */
  fun roundToStep(value: Double): Double {
    val result: Double = when {
      value >= 80 -> ((value / 10).toInt() * 10).toDouble()
      value >= 40 -> ((value / 5).toInt() * 5).toDouble()
      value >= 24 -> ((value / 4).toInt() * 4).toDouble()
      value >= 9 -> ((value / 3).toInt() * 3).toDouble()
      value >= 5 -> value.toInt().toDouble()
      else -> ((value / 0.5).toInt() * 0.5)
    }
    // Results below 0.01 become 0.01; this covers inputs under 0.5, which truncate to 0, and
    // negative inputs such as -3.
    return if (result < 0.01) 0.01 else result
  }

  /**
   * Base64-decodes input and decrypts it with AES in CBC mode with PKCS5 padding under the fixed
   * key and IV below, returning the plaintext as UTF-8.
   */
  fun decryptAes(input: String?): String? {
    return try {
      val cipherTextBytes = Base64.decode(input, Base64.DEFAULT)
      val keySpec = SecretKeySpec(
        "AES_KEY_16_BYTES".toByteArray(charset("UTF-8")), "AES"
      )
      val ivSpec = IvParameterSpec(
        "ZnQj4byyWY29&_E2".toByteArray(charset("UTF-8"))
      )

      val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
      cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

      val decryptedBytes = cipher.doFinal(cipherTextBytes)
      String(decryptedBytes, Charsets.UTF_8)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * Creates a list for null input and appends value only when no equal element is already present;
   * a passed list is changed in place and returned.
   */
  fun addUnique(value: Any?, list: ArrayList<Any?>?): ArrayList<Any?> {
    val set = list ?: ArrayList()
    if (!set.contains(value)) set.add(value)
    return set
  }

  /**
   * Casts to the JSON decoder so a serializer can reach JSON elements; any other format fails with
   * IllegalStateException naming the actual decoder class.
   */
  fun asJsonDecoder(decoder: Decoder): JsonDecoder = decoder as? JsonDecoder
    ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ${decoder::class}")

  fun asJsonEncoder(encoder: Encoder): JsonEncoder = encoder as? JsonEncoder
    ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ${encoder::class}")

  /**
   * Unlike the standard require, the message is built before the call and the exception type is
   * fixed.
   */
  fun require(condition: Boolean, message: String) {
    if (!condition) throw IllegalArgumentException(message)
  }

  /**
   * Zero passes; the exception carries no message.
   */
  fun requireNonNegative(value: Int) {
    if (value < 0) throw IllegalArgumentException()
  }

  fun requireNonNull(value: Any?, message: String) {
    if (value == null) throw NullPointerException(message)
  }

  /**
   * Names are matched exactly and case-sensitively, so "tlsv1.2" fails with
   * IllegalArgumentException.
   */
  fun parseTlsVersion(javaName: String): TlsVersion = when (javaName) {
    "TLSv1.3" -> TlsVersion.TLS_1_3
    "TLSv1.2" -> TlsVersion.TLS_1_2
    "TLSv1.1" -> TlsVersion.TLS_1_1
    "TLSv1" -> TlsVersion.TLS_1_0
    "SSLv3" -> TlsVersion.SSL_3_0
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
  }

  /**
   * Arrays come back boxed; a negative stored count makes the Array constructor throw.
   */
  fun readValue(stream: java.io.DataInputStream, type: Byte): java.io.Serializable? = when (type.toInt()) {
    0 -> null
    1 -> stream.readBoolean()
    2 -> stream.readByte()
    3 -> stream.readInt()
    4 -> stream.readLong()
    5 -> stream.readFloat()
    6 -> stream.readDouble()
    7 -> stream.readUTF()
    8 -> Array(stream.readInt()) { stream.readBoolean() }
    9 -> Array(stream.readInt()) { stream.readByte() }
    10 -> Array(stream.readInt()) { stream.readInt() }
    11 -> Array(stream.readInt()) { stream.readLong() }
    12 -> Array(stream.readInt()) { stream.readFloat() }
    13 -> Array(stream.readInt()) { stream.readDouble() }
    // The marker maps back to null, so a stored string equal to the marker also reads as null.
    14 -> Array(stream.readInt()) {
      val str = stream.readUTF()
      if (str == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else str
    }
    else -> throw IllegalStateException("Unsupported type $type")
  }
  val DEFAULT_LEVEL = 0
  /**
   * AppSettings uses 0 as unset, so a failed package lookup stores 0 and the next call tries
   * again.
   */
  fun getFirstInstallTime(): Long {
    return if (AppSettings.appFirstInstallTimeMs == 0L) {
      var firstInstallTime = 0L
      val context: Context = App.appContext

      try {
        val pInfo = context.packageManager.getPackageInfo(
          context.packageName, 0
        )
        firstInstallTime = pInfo.firstInstallTime
      } catch (ignored: Exception) {
      }

      AppSettings.appFirstInstallTimeMs = firstInstallTime
      firstInstallTime
    } else
      AppSettings.appFirstInstallTimeMs
  }

  val DEFAULT_MODE = 0
  /**
   * A non-empty stored value wins; otherwise US or GB give miles and any other country gives
   * kilometres, and the choice is saved.
   */
  @JvmStatic
  fun getDistanceUnit(): VisibilityUnit {
    val ensure = AppSettings.weatherDistanceUnit
    if (ensure.isNotEmpty()) return VisibilityUnit.fromStored(ensure)

    val country = StoreUtils.getCountryCode(App.appContext).uppercase()
    val resolved = if (country == "US" || country == "GB") VisibilityUnit.MI
    else VisibilityUnit.KM
    AppSettings.weatherDistanceUnit = resolved.storedValue()
    return resolved
  }

  /**
   * Same pattern as getDistanceUnit: inches of mercury for US and GB, hectopascals elsewhere.
   */
  @JvmStatic
  fun getPressureUnit(): PressureUnit {
    val ensure = AppSettings.weatherPressureUnit
    if (ensure.isNotEmpty()) return PressureUnit.fromStored(ensure)

    val country = StoreUtils.getCountryCode(App.appContext).uppercase()
    val resolved = if (country == "US" || country == "GB") PressureUnit.INHG
    else PressureUnit.HPA
    AppSettings.weatherPressureUnit = resolved.storedValue()
    return resolved
  }

  /**
   * The stored value is compared with "in" here rather than parsed by the enum, so any other
   * non-empty value gives MM.
   */
  @JvmStatic
  fun getPrecipitationUnit(): RainfallUnit {
    val ensure = AppSettings.weatherRainfallUnit
    if (ensure.isNotEmpty()) return if (ensure == "in") RainfallUnit.IN else RainfallUnit.MM
    val country = StoreUtils.getCountryCode(App.appContext).uppercase()
    val resolved = if (country == "US" || country == "GB") RainfallUnit.IN
    else RainfallUnit.MM
    AppSettings.weatherRainfallUnit = resolved.storedValue()
    return resolved
  }
  var started = false
  /**
   * The stored value is split into hour and minute by 60, so 450 gives (7, 30).
   */
  fun getQuietStartTime(): Pair<Int, Int> {
    val stored = AppSettings.notifyFixedTimeToday
    return Pair((stored / 60).toInt(), (stored % 60).toInt())
  }
  val DEFAULT_FLAGS = 0
  /**
   * A stored value matching neither format falls back to 24-hour.
   */
  @JvmStatic
  fun getTimeFormat(): TimeFormat {
    val raw = AppSettings.weatherTimeUnit
    return if (raw == TimeFormat.H_24.storedValue) TimeFormat.H_24
    else if (raw == TimeFormat.H_12.storedValue) TimeFormat.H_12
    else TimeFormat.H_24
  }

  /**
   * Same split as getQuietStartTime, so 1335 gives (22, 15).
   */
  fun getQuietEndTime(): Pair<Int, Int> {
    val stored = AppSettings.notifyFixedTimeTomorrow
    return Pair(stored / 60, stored % 60)
  }

  var loaded = false
  var enabled = false


  /**
   * US and GB get miles per hour, other countries metres per second.
   */
  @JvmStatic
  fun getWindUnit(): WindSpeedUnit {
    val ensure = AppSettings.weatherSpeedUnit
    if (ensure.isNotEmpty()) return WindSpeedUnit.fromStored(ensure)

    val country = StoreUtils.getCountryCode(App.appContext).uppercase()
    val resolved = if (country == "US" || country == "GB") WindSpeedUnit.MILES_PER_HOUR
    else WindSpeedUnit.METERS_PER_SECOND
    AppSettings.weatherSpeedUnit = resolved.storedValue()
    return resolved
  }

  /**
   * Fahrenheit uses its own country set rather than US and GB, so GB gets Celsius.
   */
  @JvmStatic
  fun getTemperatureUnit(): TemperatureUnit {
    val ensure = AppSettings.weatherTempUnit
    if (ensure.isNotEmpty()) return TemperatureUnit.fromStored(ensure)

    val imperialCountries = setOf("US", "BS", "BZ", "KY", "PW")
    val countryCode = StoreUtils.getCountryCode(App.appContext).uppercase()
    val resolved = if (countryCode in imperialCountries) TemperatureUnit.F
    else TemperatureUnit.C
    AppSettings.weatherTempUnit = resolved.storedValue()
    return resolved
  }

  fun isFlagT(): Boolean {
    return AppSettings.appSyraNixGuideShow
  }

  fun isFlagU(): Boolean {
    return AppSettings.notifyAudioSwitch
  }

  fun isFlagV(): Boolean {
    return AppSettings.notifyManalPermissionSwitch
  }

  /**
   * True for any non-zero permission status, negative ones included.
   */
  fun isFlagW(): Boolean {
    return AppSettings.notifyPermissionStatus != 0
  }

  fun isFlagX(): Boolean {
    return AppSettings.notifyMainSwitch
  }

  /**
   * Each category has its own preference key, a fixed prefix plus the enum name; an unset key
   * counts as enabled.
   */
  fun isPushCategoryEnabled(pushCategory: AlertCategory):Boolean {
    return Prefs.instance.getBoolean(
      "Ka2riZzTjGWc1qU" + pushCategory.name, true
    )
  }
  /** Removes the value and returns null once the list is empty. */
  fun removeAndNullIfEmpty(value: Any?, list: ArrayList<Any?>?): ArrayList<Any?>? {
    if (list != null) {
      list.remove(value)
      if (list.isEmpty()) return null
    }
    return list
  }

  // Push and notification switches, under the names the settings and push code use.
  @JvmStatic fun isPushEnabled(): Boolean = isFlagX()
  @JvmStatic fun isMainNotifyEnabled(): Boolean = isFlagX()
  @JvmStatic fun setMainNotifySwitch(value: Boolean) = setFlagX(value)
  @JvmStatic fun setPushSwitch(value: Boolean) = setFlagX(value)
  @JvmStatic fun isFsiNotifyEnabled(): Boolean = AppSettings.notifyFsiSwitch
  /**
   * Reads the notification audio switch through isFlagU.
   */
  @JvmStatic fun isFeatureEnabled(): Boolean = isFlagU()
  @JvmStatic fun isFixedTimeNotifyEnabled(): Boolean = AppSettings.notifyFixedTimeSwitch
  /**
   * Reads the same fixed-time switch as isFixedTimeNotifyEnabled.
   */
  @JvmStatic fun isForecastPushEnabled(): Boolean = AppSettings.notifyFixedTimeSwitch
  /**
   * True when any category is enabled; because unset keys default to true, it stays true until
   * every category is stored as off.
   */
  @JvmStatic fun isAlertPushEnabled(): Boolean = AlertCategory.entries.any { isPushCategoryEnabled(it) }
  @JvmStatic fun isResidentPushOn(): Boolean = isPushCategoryEnabled(AlertCategory.REALTIME)
  @JvmStatic fun isResidentPushAllowed(): Boolean = isPushEnabled()
  @JvmStatic fun areNotificationsAllowed(): Boolean =
    androidx.core.app.NotificationManagerCompat.from(App.appContext).areNotificationsEnabled()
  /**
   * Both the main switch and WeatherUtils.isNotificationEnabled must be true.
   */
  @JvmStatic fun isPushAvailable(): Boolean = isPushEnabled() && app.util2.WeatherUtils.isNotificationEnabled(App.appContext)
  @JvmStatic fun getWindSpeedUnit(): WindSpeedUnit = getWindUnit()
  @JvmStatic fun getVisibilityUnit(): VisibilityUnit = getDistanceUnit()
  @JvmStatic fun getRainfallUnit(): RainfallUnit = getPrecipitationUnit()
  @JvmStatic fun getAppConstants(): TimeFormat = getTimeFormat()
  /**
   * A null or empty value sends the event with no parameter map; otherwise the value is sent under
   * the key "value".
   */
  @JvmStatic fun logEvent(name: String, value: String?) =
    app.tracking2.AppHelpers.logStatEvent(name, value?.takeIf { it.isNotEmpty() }?.let { mapOf("value" to it) })
}
