/*
 * Adapts an X509TrustManager to OkHttp's TrustRootIndex. It calls a reflectively obtained lookup
 * method on the trust manager and returns the trusted certificate of the anchor it finds.
 */
package com.bellavia

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.TrustRootIndex

data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            // The method must take the certificate and return a TrustAnchor. A null result would
            // fail this cast.
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            // An access failure means the reflective method is unusable, so it surfaces as an
            // error rather than as "not found".
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // the lookup method throws when no trust anchor matches
            null
        }
    }
}
