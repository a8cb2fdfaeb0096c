/*
 * The result variant that carries a single text string.
 */
package com.bellavia;

public final class TextResult extends Result2 {
    public final String text;

    public TextResult(String text) {
        this.text = text;
    }
}
