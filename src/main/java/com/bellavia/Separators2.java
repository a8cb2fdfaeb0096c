/*
 * Regex matching one separator character, which may be a space, colon, dot or comma.
 */
package com.bellavia;

import kotlin.text.Regex;

public abstract class Separators2 {

    public static final Regex SEPARATOR_REGEX;

    static {
        SEPARATOR_REGEX =
                new Regex("[ :.,]");
    }
}
