package com.bellavia;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        // The message names the bad index and the total length.
        super(HelperKt.concatIntsWithStrings(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
