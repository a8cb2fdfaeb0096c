/*
 * Four specifier parts, in ordinal order flags, width, modifier, conversion.
 */
package com.bellavia;

public enum FormatSpecifierPart {
    flags,
    width,
    modifier,
    conversion
}
