/*
 * OkHttp certificate chain cleaner that hands the chain to Android's X509TrustManagerExtensions,
 * which checks it for the hostname and returns the verified chain. A CertificateException comes
 * out as SSLPeerUnverifiedException, with the original exception kept as its cause.
 */
package com.bellavia

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class TrustManagerChainCleaner(
    val trustManager: X509TrustManager,
    val trustManagerExtensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
    @Suppress("UNCHECKED_CAST")
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is always "RSA", whatever key type the server certificate uses.
            return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    /**
     * Equality is the identity of trustManager alone, so two cleaners sharing one trust manager
     * are equal even with different extensions objects; identityHashCode keeps hashCode consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is TrustManagerChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
