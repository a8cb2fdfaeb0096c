/*
 * SizeValue that also implements SizeSource, passing both ints unchanged to the superclass.
 */
package com.bellavia;

public final class SizedWrapper extends SizeValue implements SizeSource {
    public SizedWrapper(int i, int i2) {
        super(i, i2);
    }
}
