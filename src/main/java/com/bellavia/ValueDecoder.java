/*
 * Decodes an int from rect data, a long, an int and a text direction.
 */
package com.bellavia;

public interface ValueDecoder {
    int decodeInt(
        final AndroidRectData p0,
        final long p1,
        final int p2,
        final TextDirection p3
        );
}
