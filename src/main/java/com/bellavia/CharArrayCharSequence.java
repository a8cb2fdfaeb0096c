/*
 * Wraps a char array as a CharSequence, reading chars and length straight from the array, and
 * builds the String form once and reuses it on later toString calls.
 */
package com.bellavia;

public final class CharArrayCharSequence implements CharSequence {
    public char[] chars;
    public String cachedString;

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.chars.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // end is exclusive, so (2, 5) yields 3 chars.
        return new String(this.chars, start, end - start);
    }

    @Override
    public final String toString() {
        // The cached copy is never rebuilt, so chars must not change after the first toString
        // call.
        if (this.cachedString == null) {
            this.cachedString = new String(this.chars);
        }
        return this.cachedString;
    }
}
