/*
 * Parses incoming B3 multi-header tracing headers one key/value pair at a time into the trace id,
 * span id and sampling state kept by PropagatorBase. It reports its format as Propagation.B3MULTI.
 * Keys are routed by their lowercased first letter: 'x' keys try the three B3 names and then
 * parseXHeader, while 'f' and 'u' keys go to their own base handlers. Anything left unclaimed goes
 * to parseOtherHeader and finally to storeHeader.
 */
package com.bellavia;

public final class B3Propagator extends PropagatorBase {

    public B3Propagator(PropagatorConfig config) {
        super(config);
    }

    @Override
    public final boolean parseHeader(String key, String value) {
        // A null or empty key or value is skipped but still reported as handled, so the caller
        // carries on with the next header.
        if (key == null || key.isEmpty() || value == null || value.isEmpty()) {
            return true;
        }
        if (LogConfig.DEBUG) {
            String str = LogTags.TAG;
        }
        try {
            char c = Character.toLowerCase(key.charAt(0));
            if (c != 'f') {
                if (c != 'u') {
                    if (c == 'x') {
                        if ("X-B3-TraceId".equalsIgnoreCase(key)) {
                            setTraceId(StringNormalizer.normalize(value));
                            return true;
                        }
                        if ("X-B3-SpanId".equalsIgnoreCase(key)) {
                            setSpanId(StringNormalizer.normalize(value));
                            return true;
                        }
                        if ("X-B3-Sampled".equalsIgnoreCase(key)) {
                            // Only a normalized value of exactly "1" sets sampled to 1; "true",
                            // "0" or anything else gives 0.
                            sampled = "1".equals(StringNormalizer.normalize(value)) ? 1 : 0;
                            return true;
                        }
                        if (parseXHeader(key, value)) return true;
                    }
                } else if (parseUHeader(key, value)) {
                    return true;
                }
            } else if (parseFHeader(key, value)) {
                return true;
            }
            if (parseOtherHeader(key, value)) return true;
            storeHeader(key, value);
            return true;
        } catch (RuntimeException e) {
            isValid = false;
            String str2 = LogTags.TAG;
            return false;
        }
    }

    @Override
    public final Propagation getPropagationType() {
        return Propagation.B3MULTI;
    }
}
