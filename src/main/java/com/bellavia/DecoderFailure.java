/*
 * Wraps a codec IllegalStateException in a decoder failure that names the codec. It keeps the
 * platform error code when the cause is a MediaCodec.CodecException, and 0 otherwise.
 */
package com.bellavia;

import android.media.MediaCodec;

public class DecoderFailure extends BaseDecoderException {
    public final int errorCode;

    public DecoderFailure(IllegalStateException cause, CodecInfo codecInfo) {
        // A null codecInfo yields the message "Decoder failed: null".
        super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause, 0);
        String diagnosticInfo = (cause instanceof MediaCodec.CodecException) ? ((MediaCodec.CodecException)cause).getDiagnosticInfo() : null;
        this.errorCode = (cause instanceof MediaCodec.CodecException) ? ((MediaCodec.CodecException)cause).getErrorCode() : 0;
    }
}
