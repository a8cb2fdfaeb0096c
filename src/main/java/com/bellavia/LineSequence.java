/*
 * Adapts a BufferedReader to a Kotlin Sequence whose iterator is Kotlin's line iterator over that
 * reader.
 */
package com.bellavia;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.io.LinesSequence$iterator$1;
import kotlin.sequences.Sequence;

public final class LineSequence implements Sequence {
    public final BufferedReader reader;
    public LineSequence(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public final Iterator iterator() {
        // Each call makes a new iterator, but all of them share this one reader, so lines read by
        // one iterator are gone for the next.
        return new LinesSequence$iterator$1(this);
    }
}
