/*
 * Abstract ByteCodec subclass; subclasses supply prepare and release, and it adds two public
 * fields.
 */
package com.bellavia;

public abstract class DecoderOutputBuffer extends ByteCodec {
    public boolean closed;
    public long lastUsedNanos;

    public DecoderOutputBuffer() {
    }

    public abstract void prepare();

    public abstract void release();
}
