package app.ads5

import android.util.Base64
import app.tracking2.logAdTest
import com.google.android.ump.FormError
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ad-mediation backend (its services and the AES used for its tokens) and the SDK
 * initializer of each network code.
 */
object AdService {
    /** The ad backend; no server stands in for it, so its calls fail as with no network. */
    val BASE_URL: String = System.getProperty("ad.api.base") ?: "https://ads.service-host.example/"

    @JvmField val instance: AdService = this

    /** Network code of the last initializer handed out. */
    @JvmField var baseCode: Int = 0

    private val handlers = HashMap<Int, SdkInitializer4>()

    /** The initializer of network [code], created on first use; null for a network without one. */
    fun getHandler(code: Int): SdkInitializer4? = synchronized(handlers) {
        handlers[code] ?: when (code) {
            // The codes as the sessions pick adapters: 4 AdMob (FacebookBidAdapter's non-0 kind runs
            // MobileAds.initialize), 6 Pangle, 11 and 20 Meta Audience Network, 14 Mintegral.
            4 -> FacebookBidAdapter(1)
            6 -> PangleBidder()
            11, 20 -> FacebookBidAdapter(0)
            14 -> MintegralBidAdapter()
            22 -> SdkInitializer3()
            26 -> SdkInitializer()
            else -> null
        }?.also { handlers[code] = it; baseCode = code }
    }

    private val retrofit by lazy {
        Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun createBidService(): BidApi = retrofit.create(InitApi::class.java)

    fun createConfigService(): ConfigApi = retrofit.create(DbIdService::class.java)

    fun createReportService(): ConfigSource = retrofit.create(InitApi2::class.java)

    private fun cipher(mode: Int): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec("2o0L1KnWhoGv5_k&".toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec("ZnQj4byyWY29&_E2".toByteArray(Charsets.UTF_8)))
    }

    /** Base64 AES token of the backend to text; null when it does not decrypt. */
    fun decryptAes(input: String?): String? = try {
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(input, Base64.DEFAULT)), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    fun encryptAes(input: String?): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal((input ?: "").toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    @JvmStatic
    fun logConsentResult(success: Boolean, error: FormError?, infoUpdate: Boolean) {
        logAdTest("consent", listOf("a" to success.toString(), "b" to (error?.message ?: ""), "c" to infoUpdate.toString()))
    }
}

typealias AdManager = AdService
typealias BidApi = InitApi
typealias ConfigApi = DbIdService
typealias ConfigSource = InitApi2
typealias HybridAdStrategyConfig = AdStrategyConfig

suspend fun InitApi2.fetchConfig(): AdStrategyConfig? = postInit()

/** Reads a fetched or stored ad strategy: a parsed config as it is, or its JSON text. */
object AdStrategyManager {
    class Decoded(@JvmField val strategy: AdStrategyConfig?)

    fun decode(raw: Any): Decoded? = when (raw) {
        is AdStrategyConfig -> Decoded(raw)
        is String -> if (raw.isEmpty()) null else try {
            Decoded(GsonHolder.GSON.fromJson(raw, AdStrategyConfig::class.java))
        } catch (e: Exception) {
            null
        }
        else -> null
    }
}
