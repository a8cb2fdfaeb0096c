/*
 * Encodes a log request batch by writing its list of log requests under one field named
 * "logRequest".
 */
package com.bellavia;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ValueEncoder {

    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    public static final EncodedField LOG_REQUEST_DESCRIPTOR = EncodedField.named("logRequest");

    @Override
    public final void encode(Object value, Object context) throws IOException {

        LogRequestBatch input = (LogRequestBatch) value;
        EncodingContext output = (EncodingContext) context;
        // Casts to SimpleLogRequestBatch, so any other LogRequestBatch implementation fails with
        // ClassCastException.
        ArrayList logRequest = ((SimpleLogRequestBatch) input).logRequests;
        output.add(LOG_REQUEST_DESCRIPTOR, logRequest);

    }

}
