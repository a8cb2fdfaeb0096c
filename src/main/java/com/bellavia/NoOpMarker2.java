package com.bellavia;

/**
 * Has no members; it only carries the CallbackMarker type.
 */
public final class NoOpMarker2 implements CallbackMarker {
}
