/*
 * Declares one method that maps a BitmapSuspendContinuation to an untyped result.
 */
package com.bellavia;

public interface SizeResolver {
    Object map(BitmapSuspendContinuation bitmapSuspendContinuation);
}
