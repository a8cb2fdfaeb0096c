/*
 * Writes a ClientContext into a PayloadEncoderContext as two named fields, privacyContext and then
 * productIdOrigin. It does this through a single shared instance that keeps no state between
 * calls.
 */
package com.bellavia;

import java.io.IOException;

/**
 * Encoder for {@link ClientContext}.
 */
public final class PrivacyContextEncoder implements PayloadEncoder {
    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
    public static final EncodedField PRIVACY_CONTEXT_KEY = EncodedField.named("privacyContext");
    public static final EncodedField PRODUCT_ID_ORIGIN_KEY = EncodedField.named("productIdOrigin");

    @Override
    public void encode(Object value, Object encoderContext) throws IOException {
        // The value must be a ClientContext and the context must be a PayloadEncoderContext. Any
        // other type fails with a ClassCastException before anything is written.
        EncodingInput requestInfo = (EncodingInput) value;
        PayloadEncoderContext dataEncoderContext2 = (PayloadEncoderContext) encoderContext;
        dataEncoderContext2.add(PRIVACY_CONTEXT_KEY, ((ClientContext) requestInfo).privacyContext);
        dataEncoderContext2.add(PRODUCT_ID_ORIGIN_KEY, ((ClientContext) requestInfo).productIdOrigin);
    }
}
