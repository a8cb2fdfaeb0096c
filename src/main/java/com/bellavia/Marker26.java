package com.bellavia;

/**
 * Empty interface; implementing it adds only the type, with no methods.
 */
public interface Marker26 {
}
