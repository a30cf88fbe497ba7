package app.util4

/** The device country code once looked up (in memory, for this process); "" until then. */
object CountryCache {
    @Volatile var country: String = ""
}
