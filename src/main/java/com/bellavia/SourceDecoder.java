/*
 * A single-method interface that decodes a source object, together with three int arguments, into
 * a result object.
 */
package com.bellavia;

public interface SourceDecoder {
    Object decode(Object source, int i, int i2, int i3);
}
