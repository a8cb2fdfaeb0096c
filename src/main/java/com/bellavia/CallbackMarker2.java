/*
 * Declares an empty marker interface with no members and no behaviour.
 */
package com.bellavia;

public interface CallbackMarker2 {
}
