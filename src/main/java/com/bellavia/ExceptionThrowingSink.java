package com.bellavia;

import com.google.firebase.encoders.ValueEncoder;

/**
 * Singleton ValueEncoder that never writes anything: encode throws the exception built by
 * ViewUtils2.castFailure from the value.
 */
public final class ExceptionThrowingSink implements ValueEncoder {
    public static final ExceptionThrowingSink instance;

    static {
        instance = new ExceptionThrowingSink();
        // Builds a "clientMetrics" field descriptor at class load and discards it.
        FieldDescriptor.ofName("clientMetrics");
    }

    @Override
    public final void encode(Object value, Object dataEncoder) {
        throw ViewUtils2.castFailure(value);
    }
}
