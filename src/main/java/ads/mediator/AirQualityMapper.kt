package ads.mediator

import java.io.Reader

/** Conversions of stored and fetched records. */
object AirQualityMapper {
    /** The whole remaining text of [reader]. */
    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()
}
