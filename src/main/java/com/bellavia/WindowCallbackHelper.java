/*
 * Static helper that passes a pointer capture change straight to the given window callback.
 */
package com.bellavia;

import android.view.Window;

public abstract class WindowCallbackHelper {
    public static void dispatchPointerCapture(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
