@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import okio.Segment

/** A pool of spare segments, kept as one stack per hash bucket. */
internal object SegmentPool {
    /** A sentinel segment marking a bucket as currently in use. */
    val EMPTY = Segment(ByteArray(0), 0, 0, false, false)

    /** The number of hash buckets, a power of two derived from the processor count. */
    val BUCKET_COUNT: Int = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /**
     * Each bucket holds the top of a linked stack of spare segments. EMPTY is held in a bucket
     * while one thread is working on it.
     */
    val hashBuckets: Array<java.util.concurrent.atomic.AtomicReference<Segment?>> =
        Array(BUCKET_COUNT) { java.util.concurrent.atomic.AtomicReference() }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null) // this segment cannot be in a list.
        if (segment.shared) return  // Do not cache shared segments.

        // BUCKET_COUNT is a power of two, so masking picks a bucket. For example, 4 processors
        // give highestOneBit(7) = 4 and mask 3, so thread id 10 maps to bucket 2.
        val hashBucket = (Thread.currentThread().id and (BUCKET_COUNT - 1L)).toInt()
        val hashBucketRef = hashBuckets[hashBucket]

        // Swapping in EMPTY claims the bucket. A thread that finds EMPTY gives up instead of
        // waiting.
        val oldValue = hashBucketRef.getAndSet(EMPTY)
        if (oldValue === EMPTY) {
            return  // A take() is currently operating on this bucket.
        }

        // The top segment's limit holds the bucket's total pooled bytes; an empty bucket counts as
        // 0.
        val byteCount = oldValue?.limit ?: 0
        // The cap of 65536 bytes allows at most 8 segments of 8192 per bucket.
        if (byteCount >= 65536) {
            hashBucketRef.set(oldValue) // Put the old value back if we exceed the capacity.
            return  // Pool is full.
        }

        segment.next = oldValue
        segment.pos = 0
        // For example, a top holding 16384 makes this segment's limit 24576.
        segment.limit = byteCount + 8192 // Adjust byteCount for this segment.
        hashBucketRef.set(segment)
    }

    fun take(): Segment {
        val hashBucket = (Thread.currentThread().id and (BUCKET_COUNT - 1L)).toInt()
        val hashBucketRef = hashBuckets[hashBucket]

        val first = hashBucketRef.getAndSet(EMPTY)
        if (first === EMPTY) {
            // We didn't get exclusive access to the hash bucket; allocate a new segment.
            return Segment()
        } else if (first == null) {
            // We got exclusive access but there is no pooled segment.
            hashBucketRef.set(null)
            return Segment()
        }

        // We got exclusive access and a pooled segment. Pop top of stack and share the rest.
        hashBucketRef.set(first.next)
        first.next = null
        // limit held the pool byte count, not data length, so it is reset before the segment is
        // handed out.
        first.limit = 0
        return first
    }

}
