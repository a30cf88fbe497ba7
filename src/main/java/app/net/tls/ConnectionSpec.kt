/*
 * Describes the TLS requirements for a connection and checks them against an SSLSocket. It records
 * whether TLS is used, which cipher suite and protocol names are allowed, and a TLS-extensions
 * flag. Instances are immutable value objects: equals and hashCode compare the name arrays by
 * content and ignore every field when TLS is off, so all non-TLS specs are equal to each other.
 * The companion builds the shared specs once, when the class is loaded, through
 * ConnectionSpecBuilder. isCompatible applies a spec to a socket, and the two list accessors turn
 * the stored name strings back into library types for display.
 */
package app.net.tls

import okhttp3.CipherSuite as BaseInterstitialAdapter
import okhttp3.TlsVersion as CityPageIntent
import app.indexing.AppHelpers
import app.net.util.HttpUtils
import java.util.Arrays
import java.util.Objects
import javax.net.ssl.SSLSocket

/**
 * cipherSuites and tlsVersions hold names as plain strings; a null array places no limit, which
 * isCompatible treats as a match and toString prints as "[all enabled]".
 */
class ConnectionSpec(@JvmField val tlsEnabled: Boolean, @JvmField val supportsTlsExtensions: Boolean, @JvmField val cipherSuites: Array<String>?, @JvmField val tlsVersions: Array<String>?) {
    companion object {
        /**
         * Sixteen suites and TLS 1.3/1.2; the field holds whatever b() returns once b is set to
         * true, and require throws IllegalArgumentException if a is false, which aborts
         * initialization of the companion.
         */
        @JvmField
        val MODERN_TLS: ConnectionSpec = ConnectionSpecBuilder().run {
            c(
                BaseInterstitialAdapter.TLS_AES_128_GCM_SHA256,
                BaseInterstitialAdapter.TLS_AES_256_GCM_SHA384,
                BaseInterstitialAdapter.TLS_CHACHA20_POLY1305_SHA256,
                BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                BaseInterstitialAdapter.TLS_RSA_WITH_AES_128_GCM_SHA256,
                BaseInterstitialAdapter.TLS_RSA_WITH_AES_256_GCM_SHA384,
                BaseInterstitialAdapter.TLS_RSA_WITH_AES_128_CBC_SHA,
                BaseInterstitialAdapter.TLS_RSA_WITH_AES_256_CBC_SHA,
                BaseInterstitialAdapter.TLS_RSA_WITH_3DES_EDE_CBC_SHA
            )
            e(CityPageIntent.TLS_1_3, CityPageIntent.TLS_1_2)
            require(a) { "no TLS extensions for cleartext connections" }
            b = true
            b()
        }

        /** Spec for unencrypted connections. */
        @JvmField
        val CLEARTEXT: ConnectionSpec
        /**
         * Runs after MODERN_TLS is built; each of the three builder blocks runs its own require
         * check, so an a of false in any of them fails class initialization, and only CLEARTEXT is
         * assigned here.
         */
        init {
            ConnectionSpecBuilder().run {
                c(
                    BaseInterstitialAdapter.TLS_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_CHACHA20_POLY1305_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256
                )
                e(CityPageIntent.TLS_1_3, CityPageIntent.TLS_1_2)
                require(a) { "no TLS extensions for cleartext connections" }
                b = true
                b()
            }

            ConnectionSpecBuilder().run {
                c(
                    BaseInterstitialAdapter.TLS_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_CHACHA20_POLY1305_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    BaseInterstitialAdapter.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                    BaseInterstitialAdapter.TLS_RSA_WITH_AES_128_GCM_SHA256,
                    BaseInterstitialAdapter.TLS_RSA_WITH_AES_256_GCM_SHA384,
                    BaseInterstitialAdapter.TLS_RSA_WITH_AES_128_CBC_SHA,
                    BaseInterstitialAdapter.TLS_RSA_WITH_AES_256_CBC_SHA,
                    BaseInterstitialAdapter.TLS_RSA_WITH_3DES_EDE_CBC_SHA
                )
                // Unlike the block above, this one also lists TLS 1.1 and 1.0 alongside the
                // sixteen suites.
                e(CityPageIntent.TLS_1_3, CityPageIntent.TLS_1_2, CityPageIntent.TLS_1_1, CityPageIntent.TLS_1_0)
                require(a) { "no TLS extensions for cleartext connections" }
                b = true
                b()
            }
            // TLS is off, so equals, hashCode and toString never look at the null arrays or the
            // extensions flag of this spec.
            CLEARTEXT = ConnectionSpec(false, false, null, null)
        }
    }

    /**
     * Maps each stored Java name through BaseInterstitialAdapter.forJavaName in the same order; a
     * null array gives null rather than an empty list.
     */
    fun cipherSuiteList(): List<BaseInterstitialAdapter?>? {
        return this.cipherSuites?.let { cs ->
            cs.map { BaseInterstitialAdapter.forJavaName(it) }.toList()
        }
    }

    /**
     * A socket passes only if TLS is on and each non-null restriction shares at least one name
     * with what the socket has enabled, as reported by HttpUtils.hasIntersection.
     */
    fun isCompatible(socket: SSLSocket): Boolean {
        if (!this.tlsEnabled) {
            return false
        }
        // Protocol names are compared in natural string order, while cipher suites below use
        // HttpUtils.CIPHER_SUITE_ORDER.
        if (this.tlsVersions != null && !HttpUtils.hasIntersection(
                naturalOrder<String>(),
                this.tlsVersions,
                socket.enabledProtocols
            )
        ) {
            return false
        }
        // A null cipherSuites array accepts any socket that got past the version check.
        return this.cipherSuites == null || HttpUtils.hasIntersection(
            HttpUtils.CIPHER_SUITE_ORDER,
            this.cipherSuites,
            socket.enabledCipherSuites
        )
    }

    /**
     * Parses each stored version name with AppHelpers.parseTlsVersion, preserving order; null when
     * no versions are set.
     */
    fun tlsVersionList(): List<CityPageIntent?>? {
        return this.tlsVersions?.let { cs ->
            cs.map { AppHelpers.parseTlsVersion(it) }.toList()
        }
    }

    /**
     * Two specs with TLS off are equal whatever their other fields hold; with TLS on, both arrays
     * must match element by element and in order, and the flags must match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ConnectionSpec) {
            return false
        }
        if (other === this) {
            return true
        }
        val ce: ConnectionSpec = other
        val other_hasCipherSuites = ce.tlsEnabled
        if (this.tlsEnabled != other_hasCipherSuites) {
            return false
        }
        if (this.tlsEnabled) {
            if (!Arrays.equals(this.cipherSuites, ce.cipherSuites)) {
                return false
            }
            if (!Arrays.equals(this.tlsVersions, ce.tlsVersions)) {
                return false
            }
            if (this.supportsTlsExtensions != ce.supportsTlsExtensions) {
                return false
            }
        }
        return true
    }

    /**
     * Follows equals: any spec with TLS off hashes to 17. With TLS on, null arrays and
     * supportsTlsExtensions true give 17, then 31*17+0=527, 527*31+0=16337, and 16337*31+0=506447;
     * with the flag false the last step adds 1, giving 506448.
     */
    override fun hashCode(): Int {
        var result: Int
        if (this.tlsEnabled) {
            result = 17
            val cs = this.cipherSuites
            result = (31 * result) + (cs?.contentHashCode()?: 0)
            val tls = this.tlsVersions
            result = (31 * result) + (tls?.contentHashCode()?: 0)
            result = (31 * result) + (if (this.supportsTlsExtensions) 0 else 1)
        } else
            result = 17
        return result
    }

    /**
     * With TLS on, null lists print as "[all enabled]" because Objects.toString substitutes its
     * default for null.
     */
    override fun toString(): String {
        if (!this.tlsEnabled) {
            return "ConnectionSpec()"
        }
        return "ConnectionSpec(cipherSuites=" + Objects.toString(this.cipherSuiteList(), "[all enabled]") +
            ", tlsVersions=" + Objects.toString(this.tlsVersionList(), "[all enabled]") +
            ", supportsTlsExtensions=" + this.supportsTlsExtensions + ')'
    }

}
