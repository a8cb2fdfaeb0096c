package com.bellavia;

/**
 * Callback interface with one method, onError, which receives the Throwable.
 */
public interface ErrorListener2 extends EmptyMarker2 {
    void onError(Throwable t);
}
