/*
 * Single-method interface that produces an Iterator from a CharPattern and an input sequence.
 */
package com.bellavia;

import java.util.Iterator;

public interface TextIterator {
    Iterator iterate(CharPattern pattern, CharSequence input);
}
