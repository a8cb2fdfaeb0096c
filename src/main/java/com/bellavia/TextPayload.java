/*
 * A Result2 subtype carrying one String, fixed once constructed.
 */
package com.bellavia;

public final class TextPayload extends Result2 {

    public final String text;

    public TextPayload(String text) {
        this.text = text;
    }

}
