package com.bellavia;

/**
 * MarkerBase subclass that adds nothing and exposes a shared object as INSTANCE.
 */
public final class NoOpMarker
extends MarkerBase {
    public static final NoOpMarker INSTANCE = new NoOpMarker();
}
