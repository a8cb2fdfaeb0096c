package com.bellavia;

/**
 * Base of NoOpMarker's shared stateless instance; it holds no state.
 */
public abstract class MarkerBase {
}
