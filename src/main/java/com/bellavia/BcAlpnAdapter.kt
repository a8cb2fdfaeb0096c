/*
 * Adapts a Bouncy Castle JSSE socket for ALPN. It reads the negotiated application protocol and
 * writes the offered protocol list through the socket's parameters, and it takes the enabled state
 * from AlpnFlags.isSupported.
 */
package com.bellavia

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BcAlpnAdapter : TlsSocketAdapter {

    override fun supportsAlpn(socket: SSLSocket): Boolean = false

    override val isAlpnEnabled: Boolean
        get() = AlpnFlags.isSupported

    override fun getApplicationProtocol(socket: SSLSocket): String? {
        // The cast throws ClassCastException when the socket is not a BCSSLSocket.
        val bc = socket as BCSSLSocket
        val protocol: String? = bc.applicationProtocol
        // An empty protocol string is turned into null, so callers see one "none" value.
        return protocol?.takeIf { it.isNotEmpty() }
    }

    override fun setApplicationProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (!supportsAlpn(socket)) return
        val bc = socket as BCSSLSocket
        val params = bc.getParameters()
        val protocolNames = ProtocolUtils.toStringList(protocols).toTypedArray()
        params.setApplicationProtocols(protocolNames)
        bc.setParameters(params)
    }

    companion object {
        @JvmField
        val factory = SocketAdapterFactory()
    }
}
