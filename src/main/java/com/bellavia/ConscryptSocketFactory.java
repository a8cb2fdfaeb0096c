/*
 * Recognizes Conscrypt SSL sockets for OkHttp: a socket matches only when the Conscrypt platform
 * is supported and the socket is a Conscrypt one, and each call builds a new
 * ConscryptSocketAdapter.
 */
package com.bellavia;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SslSocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SocketAdapter buildAdapter(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }
}
