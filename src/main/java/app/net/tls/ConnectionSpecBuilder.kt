package app.net.tls

import okhttp3.CipherSuite
import okhttp3.TlsVersion

/**
 * Builder of [ConnectionSpec]: [a] is whether the spec uses TLS, [b] whether it supports TLS
 * extensions; c sets the cipher suites and e the TLS versions, in the order given.
 */
class ConnectionSpecBuilder(@JvmField val a: Boolean = true) {
    @JvmField
    var b: Boolean = false
    private var cipherSuites: Array<String>? = null
    private var tlsVersions: Array<String>? = null

    fun c(vararg suites: CipherSuite): ConnectionSpecBuilder {
        require(a) { "no cipher suites for cleartext connections" }
        cipherSuites = suites.map { it.javaName }.toTypedArray()
        return this
    }

    fun e(vararg versions: TlsVersion): ConnectionSpecBuilder {
        require(a) { "no TLS versions for cleartext connections" }
        tlsVersions = versions.map { it.javaName }.toTypedArray()
        return this
    }

    fun b(): ConnectionSpec = ConnectionSpec(a, b, cipherSuites, tlsVersions)
}
