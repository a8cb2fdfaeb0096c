/*
 * Wraps another JSON adapter so that reads and writes run in lenient mode. Each method saves the
 * reader's or writer's flag, forces it on, delegates, and restores the saved flag in finally. The
 * caller's setting therefore survives even when the delegate throws.
 */
package com.bellavia;

import java.io.IOException;

public final class LenientTypeAdapter extends JsonValueAdapter {
    public final JsonValueAdapter delegate;

    public LenientTypeAdapter(JsonValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader2 reader) {
        boolean lenient = reader.lenient;
        reader.lenient = true;
        try {
            return delegate.read(reader);
        } finally {
            reader.lenient = lenient;
        }
    }

    @Override
    public final void write(JsonValueWriter writer, Object value) throws IOException {
        boolean lenient = writer.lenient;
        writer.lenient = true;
        try {
            delegate.write(writer, value);
        } finally {
            writer.lenient = lenient;
        }
    }

    @Override
    public final String toString() {
        return delegate + ".lenient()";
    }
}
