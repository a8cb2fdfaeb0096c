/*
 * Reports the index of an unpaired surrogate and the length of the text that was searched.
 */
package com.bellavia;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(HelperKt.concatIntsWithStrings(index, length, "Unpaired surrogate at index ", " of "));
    }
}
