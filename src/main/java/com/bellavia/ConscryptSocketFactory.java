package com.bellavia;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketFactory implements SslSocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // Requires Conscrypt on the classpath before isConscrypt is called, so its classes load
        // only when present.
        return ConscryptDetector.available && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final SocketAdapter buildAdapter(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }
}
