/*
 * Adapts TLS sockets through android.net.ssl.SSLSockets: it turns on session tickets, writes the
 * ALPN protocol names into the socket's parameters and reads back the negotiated protocol.
 */
package com.bellavia

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

class TlsSocketAdapter : SocketAdapter {

    override fun isSupportedSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    override fun isPlatformSupported(): Boolean =
        isAndroidRuntime() && Build.VERSION.SDK_INT >= 29

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol
        // An empty protocol string is reported as null, the same as no negotiated protocol.
        return if (protocol.isNullOrEmpty()) null else protocol
    }

    @Throws(IOException::class)
    override fun configureSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            // Enable session tickets.
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // Apply the ALPN protocol names.
            val sslParameters = sslSocket.sslParameters
            val protocolNames = toProtocolNames(protocols).toTypedArray<String>()
            sslParameters.applicationProtocols = protocolNames
            // The parameters are written back because changes to the fetched copy have no effect
            // until they are set.
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // IllegalArgumentException is wrapped so callers deal only with IOException.
            throw IOException("Android internal error", iae)
        }
    }
}
