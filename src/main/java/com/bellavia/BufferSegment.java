/*
 * Pairs an integer index with a ByteBuffer, both held in final fields set once by the constructor.
 */
package com.bellavia;

import java.nio.ByteBuffer;

public final class BufferSegment {
    public final ByteBuffer buffer;
    public final int index;

    public BufferSegment(int index, ByteBuffer byteBuffer) {
        this.index = index;
        this.buffer = byteBuffer;
    }
}
