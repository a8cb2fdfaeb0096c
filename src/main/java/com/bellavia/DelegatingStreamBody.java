/*
 * Wraps a BodySource as a StreamWritable and forwards toStream to it unchanged, keeping the second
 * constructor argument as contentType.
 */
package com.bellavia;

import java.io.IOException;

public final class DelegatingStreamBody implements StreamWritable {

    public final BodySource delegate;
    public final Logger7 contentType;

    public DelegatingStreamBody(BodySource bodySource, Logger7 logger7) {
        this.delegate = bodySource;
        this.contentType = logger7;
    }

    @Override
    public final void toStream(StreamWriter streamWriter) throws IOException {
       this.delegate.toStream(streamWriter);
    }

}
