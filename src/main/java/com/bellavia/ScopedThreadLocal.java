/*
 * Gives each thread its own lazily created object, a BufferedCodec when kind is 0 and an
 * initialized Mac otherwise. config must match the kind, CodecSettings for 0 and MacSpec for any
 * other, or the cast throws ClassCastException.
 */
package com.bellavia;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class ScopedThreadLocal extends ThreadLocal {
    public final int kind;
    public final Object config;

    public ScopedThreadLocal(Object config, int kind) {
        super();
        this.kind = kind;
        this.config = config;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        int kind = this.kind;
        Object config = this.config;
        switch (kind) {
            case 0:
                Object shared = BufferedCodec.SHARED;
                // Each thread's codec gets a new 4096-byte buffer and 64-char array; the remaining
                // arguments come from settings.
                byte[] buffer = new byte[4096];
                char[] chars = new char[64];
                CodecSettings settings = (CodecSettings) config;
                Logger5 logger = settings.logger;
                return new BufferedCodec(buffer, chars, logger, settings.resolver, settings.strategy, settings.policy, settings.limit, settings.maxLength);
            default:
                try {
                    CryptoEngines engines = CryptoEngines.MAC;
                    MacSpec spec = (MacSpec) config;
                    Mac mac = (Mac) engines.factory.getInstance(spec.algorithm);
                    mac.init(spec.key);
                    return mac;
                } catch (GeneralSecurityException e) {
                    // Surfaces from the ThreadLocal's get() when the algorithm can't be obtained
                    // or the key is rejected.
                    throw new IllegalStateException(e);
                }
        }
    }
}
