/*
 * Four modes for resolution, from the default one to disabled.
 */
package com.bellavia;

public enum ResolutionMode {
    DEFAULT,
    DELEGATING,
    PROPERTIES,
    DISABLED
}
