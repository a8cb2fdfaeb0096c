/*
 * Supplies Android-specific TLS behaviour: it picks a socket adapter to set up TLS extensions and
 * read the negotiated protocol, builds a trust chain cleaner from a trust manager, and answers
 * cleartext questions through the system NetworkSecurityPolicy. The adapter list is built once in
 * init, in priority order. Each socket call uses the first adapter that matches the socket.
 */
package com.bellavia

import android.net.http.X509TrustManagerExtensions
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner as CoroutineLauncher2

class AndroidPlatform : AndroidPlatformConfig() {
    /**
     * Holds only supported adapters; if it is empty, configureTlsExtensions does nothing and
     * getSelectedProtocol returns null.
     */
    private val providers: List<SocketAdapter>

    init {
        // The SDK 29 adapter comes first so it wins whenever it matches; its null entry on older
        // devices is dropped before the isSupported filter.
        providers = arrayOf<SocketAdapter?>(
            if (ProtocolUtils.isSupportedAndroid() && android.os.Build.VERSION.SDK_INT >= 29) TlsSocketAdapter() else null,
            LazyDelegatingSocketAdapter(PlatformSocketPolicy.instance),
            LazyDelegatingSocketAdapter(DefaultSocketPolicy.instance),
            LazyDelegatingSocketAdapter(ReflectionSocketPolicy.instance)
        ).filterNotNull().filter { it.isSupported }
    }

    override fun buildTrustChainCleaner(trustManager: X509TrustManager): CoroutineLauncher2? {
        var extensions: X509TrustManagerExtensions? = null
        // Construction throws IllegalArgumentException for trust managers it cannot wrap; that
        // leaves extensions null, and the basic cleaner is used instead.
        try { extensions = X509TrustManagerExtensions(trustManager) } catch (_: IllegalArgumentException) { }
        return if (extensions != null) TrustManagerChainCleaner(trustManager, extensions) else BasicTrustChainCleaner(defaultTrustChainCleaner(trustManager))
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        providers.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsSocket(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = providers.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean = NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        @JvmField
        val sdk29OrLater: Boolean = ProtocolUtils.isSupportedAndroid() && android.os.Build.VERSION.SDK_INT >= 29
    }
}
