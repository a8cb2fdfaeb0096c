/*
 * Declares six lifecycle callbacks: create, start, resume, pause, stop and destroy.
 */
package com.bellavia;

public interface PlayerLifecycle {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void destroy();
    void onCreate();
}
