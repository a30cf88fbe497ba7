package app.util2

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.settings.AppSettings
import java.util.Locale

object LocaleUtils {

    // Maps a language code to the backend locale code
    private val languageCountryMap = mapOf(
        "ko" to "kr",
        "ja" to "jp",
        "ar" to "arb",
        "in" to "id",
        "vi" to "vn",
    )

    // Language + country pairs with their own backend locale code
    private val localeOverrides = listOf(
        Triple("pt", "BR", "pt_br"),
        Triple("es", "US", "es_la"),
        Triple("zh", "TW", "zh_TW"),
        Triple("zh", "CN", "zh_CN"),
    )

    private val ruCisCountries = listOf(
        "GE",
        "AM",
        "TJ",
        "KZ",
        "BY",
        "AZ",
        "TM",
        "KG",
    )

    /**
     * Both caches are set once per process and are never cleared when settings change.
     */
    var cachedLanguage: String? = null
    private var cachedLocaleTag: String? = null

    /**
     * Returns the backend locale code for the chosen or device locale,
     * e.g. en, kr, jp, pt_br, zh_TW.
     */
    val localeTag: String
        get() {
            cachedLocaleTag?.let { return it }

            // Prefer user-chosen language from settings, fall back to device locale
            val stored = parseLocale(AppSettings.language)
            // A stored code is split on "_" into language and optional country.
            val locale = stored ?: getDeviceLocale()
            val lang = locale.language
            val country = locale.country

            // 1. Check special overrides (lang + country)
            val override = localeOverrides.find {
                // Overrides win over languageCountryMap: pt with BR gives pt_br, while pt with PT
                // falls through to pt.
                it.first.equals(lang, ignoreCase = true) && it.second.equals(country, ignoreCase = true)
            }
            if (override != null) {
                return cache(override.third)
            }

            // 2. Check language mappings (e.g. ko → kr, regardless of country)
            val mapped = languageCountryMap[lang]
            // Lookup is by exact, case-sensitive Locale.language.
            if (mapped != null) {
                return cache(mapped)
            }

            // 3. Default: the language code
            return cache(lang)
        }

    fun wrapWithLocale(context: Context?): Context? {
        return runCatching {
            // A null context throws here, and runCatching then returns the original null.
            val base = context!!
            val locale = parseLocale(AppSettings.language) ?: getDeviceLocale()
            createLocalizedContext(base, locale)
        }.getOrNull() ?: context
    }

    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        val resolvedLocale = Locale.getAvailableLocales().find {
            it.language == locale.language && it.country == locale.country
        } ?: locale
        // Also changes the process-wide default locale, which affects later default-locale
        // formatting.
        Locale.setDefault(resolvedLocale)
        LocaleList.setDefault(LocaleList(resolvedLocale))
        val config = Configuration(context.resources.configuration)
        config.setLocales(LocaleList(resolvedLocale))
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun getLanguage2(): String =
        cachedLanguage ?: run {
            val stored = AppSettings.language
            // An empty stored value falls back to the device language; getDeviceLocale also writes
            // that setting.
            val lang = stored.ifEmpty { getDeviceLocale().language }
            cachedLanguage = lang
            lang
        }

    fun parseLocale(code: String?): Locale? {
        if (code.isNullOrEmpty()) return null
        val parts = code.split("_")
        // Locale upper-cases the country, so "pt_br" gives pt/BR; codes with more than one "_"
        // keep only the language.
        return if (parts.size == 2) Locale(parts[0], parts[1])
        else Locale(parts[0])
    }

    private fun getDeviceLocale(): Locale {
        val locales = LocaleList.getDefault()
        var locale = locales[0]
        val countryName = locale.country.uppercase(Locale.ROOT)
        if (ruCisCountries.contains(countryName)) {
            locale = Locale("ru", locale.country)
        }
        // Java's Locale reports Indonesian as the legacy "in", which keeps the in-to-id mapping
        // consistent.
        if (locale.language == "id") {
            locale = Locale("in", locale.country)
        }
        val country = locale.country.ifEmpty { null }
        // Stores language_COUNTRY such as en_US, or only the language when the country is empty.
        AppSettings.setLanguage(
            country?.let { "${locale.language}_$it" } ?: locale.language,
        )
        return locale
    }

    /** The cached backend locale code (null: worked out again on the next read of localeTag). */
    var cachedLocale: String?
        get() = cachedLocaleTag
        set(value) { cachedLocaleTag = value }

    /** The same as getLanguage2. */
    fun getLanguage(): String = getLanguage2()

    /** The chosen (or the device's) language code, as getLanguage2. */
    fun currentLanguageCode(): String = getLanguage2()

    /** [context] with the chosen language applied, as wrapWithLocale. */
    fun wrapContext(context: Context?): Context? = wrapWithLocale(context)

    private fun cache(value: String): String {
        cachedLocaleTag = value
        return value
    }
}

/** Stores the chosen or detected language code (e.g. en_US). */
fun AppSettings.setLanguage(code: String) {
    language = code
}
