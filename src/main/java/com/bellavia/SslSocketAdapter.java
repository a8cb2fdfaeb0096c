package com.bellavia;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

/**
 * A provider of {@link SocketAdapter}s for a particular instance of an {@link SSLSocket}.
 */
public interface SslSocketAdapter {
    /**
     * Callers check this before buildAdapter, which may throw NoSuchMethodException when the
     * socket lacks a needed method.
     */
    public boolean matchesSocket(SSLSocket sslSocket);

    public SocketAdapter buildAdapter(
            SSLSocket sslSocket) throws NoSuchMethodException ;
}
