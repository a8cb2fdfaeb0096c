/*
 * Callback interface notified on start, on stop and on release.
 */
package com.bellavia;

public interface StageListener {
    void onStart();

    void onStop();

    void onRelease();
}
