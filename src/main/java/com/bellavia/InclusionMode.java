/*
 * Enum of five inclusion constants with no fields or methods.
 */
package com.bellavia;

public enum InclusionMode {
    ALWAYS,
    NON_NULL,
    NON_DEFAULT,
    NON_EMPTY,
    DEFAULT_INCLUSION
}
