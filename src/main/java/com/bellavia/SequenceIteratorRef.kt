package com.bellavia

import kotlin.sequences.Sequence

/** Acts as a Kotlin function reference to [Sequence.iterator]. */
object SequenceIteratorRef : Function1<Sequence<*>, Iterator<*>> {
    /**
     * Returns a new iterator from the sequence each time it is called.
     */
    override fun invoke(sequence: Sequence<*>): Iterator<*> = sequence.iterator()
}
