package app.net.rest

import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.HttpUrl
import retrofit2.Converter

/** The Retrofit that the Retrofit.Builder role of ads.mediator.AdManager (kind 9) assembles: the parts it was given. */
class Retrofit(
    val callFactory: Call.Factory,
    val baseUrl: HttpUrl,
    val converterFactories: List<Any?>,
    val callAdapterFactories: List<Any?>,
    val callbackExecutor: Executor?,
)

/** Retrofit's platform defaults, read from a plain retrofit2 build (which adds them itself). */
object RetrofitPlatform {
    internal val plain by lazy { retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build() }
    val callbackExecutor: Executor? get() = plain.callbackExecutor()
    val platform: RetrofitPlatform get() = this
    fun defaultCallAdapterFactories(executor: Executor?): List<Any?> = plain.callAdapterFactories()
    fun defaultConverterFactories(): List<Any?> = plain.converterFactories().drop(1)
}

/** Retrofit's built-in converters (kind 0): the first converter factory of every build. */
class BuiltInFactory(val kind: Int) : Converter.Factory() {
    private val builtIn: Converter.Factory get() = RetrofitPlatform.plain.converterFactories()[0]

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: retrofit2.Retrofit) =
        builtIn.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: retrofit2.Retrofit) =
        builtIn.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
