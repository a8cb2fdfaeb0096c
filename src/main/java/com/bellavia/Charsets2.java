package com.bellavia;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset shared by the map helpers (ImmutableLinkedMap reads it before hashing byte-array keys
 * and values and before its null checks): UTF-8, Android's default charset.
 */
public final class Charsets2 {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    private Charsets2() {
    }
}
