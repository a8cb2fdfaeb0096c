/*
 * Three no-argument callbacks, for start, stop and destroy, that implementers provide.
 */
package com.bellavia;

public interface LifecycleObserver3 {
    void onStart();

    void onStop();

    void onDestroy();
}
