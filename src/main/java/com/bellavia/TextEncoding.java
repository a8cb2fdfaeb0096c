/*
 * Two encoding choices, BINARY and ESCAPE, with no behavior attached.
 */
package com.bellavia;

public enum TextEncoding {
    BINARY,
    ESCAPE
}
