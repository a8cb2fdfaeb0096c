package com.bellavia;

import java.io.IOException;

/**
 * Writes no settings: writeTo closes the given HTTP/2 stream with REFUSED_STREAM, passing null as
 * the second argument.
 */
public final class RefusedStreamWriter extends SettingsSerializer {
    @Override
    public final void writeTo(Http2StreamHandle stream) throws IOException {
        stream.closeWithError(ErrorCode2.REFUSED_STREAM, null);
    }
}
