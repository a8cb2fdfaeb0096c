/*
 * Lists three conversion failure kinds: maximum depth, unsupported type, unknown.
 */
package com.bellavia;

public enum ConversionError {
    MAX_DEPTH_REACHED,
    UNSUPPORTED_TYPE,
    UNKNOWN
}
