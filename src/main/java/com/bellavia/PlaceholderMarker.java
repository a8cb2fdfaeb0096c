/*
 * Empty marker interface; implementers have no methods to supply.
 */
package com.bellavia;

public interface PlaceholderMarker {
}
