/*
 * Implements the codec provider by returning a new ProtocolUtils built with 13 as the decoder and
 * a new DefaultRequestBuilder as the encoder on every call.
 */
package com.bellavia;

public final class CodecFactory implements CodecProvider {
    @Override
    public final RequestWrapper createDecoder() {
        return new ProtocolUtils(13);
    }

    @Override
    public final RequestBuilder createEncoder() {
        return new DefaultRequestBuilder();
    }
}
