package app.units

import com.weather.forecast.dailyalert.R

/**
 * The app languages (the choice in the settings and for the weather warnings). [code] is the
 * stored language code (AppSettings.language: the language, or language_COUNTRY where the app
 * tells countries apart); CN is simplified Chinese, which the pickers leave out.
 */
enum class ConfigHolder(override val code: String, override val labelRes: Int) : UnitType {
    EN("en", R.string.wetter_lang_en),
    KO("ko", R.string.wetter_lang_ko),
    JA("ja", R.string.wetter_lang_ja),
    AR("ar", R.string.wetter_lang_ar),
    IN("in", R.string.wetter_lang_in),
    VI("vi", R.string.wetter_lang_vi),
    RU("ru", R.string.wetter_lang_ru),
    PT_BR("pt_BR", R.string.wetter_lang_pt_br),
    ES_LA("es_US", R.string.wetter_lang_es_la),
    ZH_TW("zh_TW", R.string.wetter_lang_zh_tw),
    CN("zh_CN", R.string.wetter_lang_zh_cn);

    override fun key() = code
    fun code() = code
    fun titleRes() = labelRes
    fun getStringRes() = labelRes

    companion object {
        @JvmField
        val ENTRIES = entries

        /** The language of [code] ("en_US" -> EN, "zh_TW" -> ZH_TW): the exact code first, then its language; EN otherwise. */
        @JvmStatic
        fun fromCode(code: String?): ConfigHolder {
            if (code.isNullOrEmpty()) return EN
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) }?.let { return it }
            val language = code.substringBefore('_').lowercase()
            if (language == "zh") return CN
            return entries.firstOrNull { it.code.substringBefore('_') == language } ?: EN
        }
    }
}

/** The app language under the name the home screen's unit handling uses. */
typealias AppLanguage = ConfigHolder

/** The clock format under the name the home screen's unit handling uses. */
typealias TimeFormatUnit = AppConstants
