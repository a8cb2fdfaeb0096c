/*
 * Computes an activity's window bounds as a Rect, and exposes DefaultWindowBoundsProvider.INSTANCE
 * as the default provider.
 */
package com.bellavia;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowBoundsProvider {
    Rect computeBounds(Activity activity);

    public static final DefaultWindowBoundsProvider DEFAULT_PROVIDER = DefaultWindowBoundsProvider.INSTANCE;
}
