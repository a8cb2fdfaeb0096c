/*
 * Records the Android main thread's id once, when the class loads; if reading the main looper
 * throws, the id is -1.
 */
package com.bellavia;

import android.os.Looper;

public abstract class MainThreadInfo {
    public static final long MAIN_THREAD_ID;

    static {
        long id;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            id = -1;
        }
        MAIN_THREAD_ID = id;
    }
}
