package app.ads2

/**
 * 广告 eCPM 信息
 */
data class AdEcpmValue(
    val type: AdType,
    val value: Double,
    val precision: Int,
) {
    /** The mediation platform of the offer. */
    val platform: Int get() = precision

    /**
     * Compact log form, e.g. "(t=INT, p=4, e=-1.0)".
     */
    override fun toString(): String = "(t=$type, p=$precision, e=$value)"
}
