/*
 * Builds encoders only for the encodings in a set fixed at construction. createEncoder first
 * checks the requested encoding against that set. It then passes the caller's string, encoding and
 * error policy, together with the stored transport context and options, into a new
 * CoroutineContext2.
 */
package com.bellavia;

import java.util.Set;

public final class CharsetEncoderFactory implements EncoderFactory {
    public final Set supportedEncodings;
    public final TransportContext allocator;
    public final EncoderOptions options;

    public CharsetEncoderFactory(Set set, TransportContext transportContext, EncoderOptions encoderOptions) {
        this.supportedEncodings = set;
        this.allocator = transportContext;
        this.options = encoderOptions;
    }

    @Override
    public final CoroutineContext2 createEncoder(String str, Encoding encoding, CodingErrorPolicy codingErrorPolicy) {
        Set set = this.supportedEncodings;
        // Membership follows the set's own contains. An unsupported encoding fails at once, and
        // the message lists the whole supported set.
        if (!set.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
        }
        EncoderOptions encoderOptions = this.options;
        return new CoroutineContext2(this.allocator, str, encoding, codingErrorPolicy, encoderOptions, 28);
    }
}
