/*
 * A single-method contract that maps an input byte array to an output array.
 */
package com.bellavia;

public interface BytesTransformer {
    byte[] transform(byte[] input);
}
