/*
 * Pairs an alias with an array of certificates and passes the given type, with a fixed 1, to
 * ByteCodec. Both fields are set once.
 */
package com.bellavia;

import java.security.cert.Certificate;

public final class CertificateChainEntry extends ByteCodec {
    public final String alias;
    public final Certificate[] certificates;

    public CertificateChainEntry(int type, String alias, Certificate[] certificates) {
        super(type, 1);
        this.alias = alias;
        this.certificates = certificates;
    }
}
