/*
 * Callback that tests a character sequence, given two ints and a codepoint table, and exposes a
 * result.
 */
package com.bellavia;

public interface MatchCallback {
    Object getResult();

    boolean matches(CharSequence charSequence, int i, int i2, CodepointTable codepointTable);
}
