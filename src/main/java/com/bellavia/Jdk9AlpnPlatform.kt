/*
 * Negotiates ALPN on a JDK SSLSocket through the standard SSLParameters API. configureSocket
 * advertises the given protocols before the handshake, and selectProtocol reads back the
 * negotiated one after it. SUPPORTS_ALPN tells whether the runtime offers that API and is computed
 * once, when the companion is initialised.
 */
package com.bellavia

import javax.net.ssl.SSLSocket

class Jdk9AlpnPlatform : AndroidPlatformConfig() {
    override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<HttpProtocol>) {
        val sslParams = sslSocket.getSSLParameters()
        // HTTP_1_0 is left out of the offer; the remaining protocols keep their order and are sent
        // as their toString() text.
        val filtered = protocols.filter { it -> it !== HttpProtocol.HTTP_1_0 }
        val names = mutableListOf<String>()
        val iter = filtered.iterator()
        while (iter.hasNext()) {
            names.add(iter.next().toString())
        }
        sslParams.setApplicationProtocols(names.toTypedArray())
        sslSocket.setSSLParameters(sslParams)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        return try {
            val protocol = sslSocket.getApplicationProtocol()
            // A null or empty result, meaning nothing was negotiated, becomes null; a socket
            // without the method throws UnsupportedOperationException, which is also mapped to
            // null.
            val result = if (protocol == null || protocol == "") null else protocol
            result
        } catch (ex: UnsupportedOperationException) {
            null
        }
    }

    companion object {
    
		/**
		 * If the spec version parses, the result is whether it is at least 9; if it does not
		 * parse, finding getApplicationProtocol on SSLSocket by reflection decides instead.
		 */
		val SUPPORTS_ALPN = run {
    val property = System.getProperty("java.specification.version")
    val version = if (property == null) null else VersionParser.parse(property)
    var result = false
    if (version != null) {
        result = version >= 9
    } else {
        try {
            SSLSocket::class.java.getMethod("getApplicationProtocol")
            result = true
        } catch (nsme: NoSuchMethodException) {
        }
    }
    result
}

    }
}
