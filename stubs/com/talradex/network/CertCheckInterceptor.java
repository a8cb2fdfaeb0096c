// Stand-in for the API-guard SDK's CertCheckInterceptor (com.talradex.network; not served by any
// registry here): hands the peer certificates of each response's TLS handshake, with the host, to
// the APIGuard callback; the request and response pass through unchanged.
package com.talradex.network;

import com.talradex.APIGuard;

import java.io.IOException;

import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Response;

public class CertCheckInterceptor implements Interceptor {
    private final APIGuard.Callback callback;

    public CertCheckInterceptor(APIGuard.Callback callback) {
        this.callback = callback;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Handshake handshake = response.handshake();
        if (handshake != null) {
            callback.checkCertificates(handshake.peerCertificates(), chain.request().url().host());
        }
        return response;
    }
}
