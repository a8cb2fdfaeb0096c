/*
 * Adds a volatile producer index to BaseBuffer. lvProducerIndex reads it, and casProducerIndex
 * sets it to value only if it still equals offset. The Unsafe offset is looked up once by field
 * name, so renaming producerIndex breaks the swap.
 */
package com.bellavia;

public abstract class ProducerBuffer extends BaseBuffer {

    private static final long P_INDEX_OFFSET;

    private volatile long producerIndex;

    public ProducerBuffer(final long index, final Object[] buffer) {
        super(index, buffer);
    }

    public final long lvProducerIndex() {
        return producerIndex;
    }

    public final boolean casProducerIndex(final long offset, final long value) {
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, P_INDEX_OFFSET, offset, value);
    }

    static {
        P_INDEX_OFFSET = UnsafeAccess.fieldOffset(ProducerBuffer.class, "producerIndex");
    }
}
