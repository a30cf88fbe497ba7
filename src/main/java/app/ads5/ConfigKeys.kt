package app.ads5

import org.json.JSONObject

/**
 * JSON keys of the native ad payloads. They come with the AdMob network config ("pp"); until then
 * they are empty and the fields they name are neither read nor written.
 */
object ConfigKeys {
    @JvmField var KEY_ENTRIES = ""
    @JvmField var KEY_NAME = ""
    @JvmField var KEY_ITEMS = ""
    @JvmField var KEY_AD_TYPE = ""
    @JvmField var KEY_AD_ID = ""
    @JvmField var KEY_TITLE = ""
    @JvmField var KEY_DESCRIPTION = ""
    @JvmField var KEY_IMAGE_URL = ""
    @JvmField var KEY_CALL_TO_ACTION = ""
    @JvmField var KEY_NETWORK = ""
    @JvmField var KEY_EXTRA = ""
    @JvmField var JSON_AD_ID = ""
    @JvmField var JSON_AD_TYPE = ""
    @JvmField var JSON_TITLE = ""
    @JvmField var JSON_DESCRIPTION = ""
    @JvmField var JSON_IMAGE_URL = ""
    @JvmField var JSON_CALL_TO_ACTION = ""
    @JvmField var JSON_NETWORK = ""

    /** Init flags sent per platform; a platform without an entry sends 1. */
    @JvmField val platformFlags = HashMap<AdPlatform, Int>()

    /** Takes every key that the JSON object [json] names, e.g. {"KEY_TITLE": "t"}. */
    @JvmStatic
    fun update(json: String) {
        val obj = try { JSONObject(json) } catch (e: Exception) { return }
        for (field in ConfigKeys::class.java.declaredFields) {
            if (field.type == String::class.java && obj.has(field.name)) field.set(null, obj.optString(field.name))
        }
    }
}
