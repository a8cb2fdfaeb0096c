/*
 * Forwards reads to a wrapped okio Source while remembering the exception from a failed read.
 */
package com.bellavia;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class ExceptionCapturingSource extends ForwardingSource {
    public Exception failure;

    public ExceptionCapturingSource(Source source) {
        super(source);
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        try {
            return super.read(buffer, byteCount);
        } catch (Exception e) {
            // Stored before rethrowing, so the caller still sees the failure and the latest one
            // stays readable.
            this.failure = e;
            throw e;
        }
    }
}
