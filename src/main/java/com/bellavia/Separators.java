/*
 * Ten repeated H characters, and two such lines joined by a newline.
 */
package com.bellavia;

public abstract class Separators {

    public static final String placeholderLine = kotlin.text.StringsKt.repeat("H", 10);

    public static final String placeholderBlock = (placeholderLine + "\n" + placeholderLine);
}
