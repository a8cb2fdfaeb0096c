package com.bellavia;

import javax.net.ssl.SSLSocket;

public final class SocketAdapterFactory implements SslSocketAdapter {

  @Override
  public final boolean matchesSocket(SSLSocket sslSocket) {
    // Reading the flag loads the platform class; no socket is matched
    boolean supported = BcPlatformSupport.isSupported;
    return false;
  }

  @Override
  public final SocketAdapter buildAdapter(SSLSocket sslSocket) {
    return new BcAlpnAdapter();
  }
}
