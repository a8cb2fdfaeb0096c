package com.bellavia;

import android.view.View;
import android.view.WindowInsets;

/**
 * Static pass-throughs to View for dispatching window insets and for getting or setting the
 * accessibility state description. They hold no state and add no checks.
 */
public abstract class ViewStateHelper {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static CharSequence getStateDescription(View view) {
        // View.getStateDescription and setStateDescription exist only from API level 30, so
        // callers must check the version.
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence charSequence) {
        view.setStateDescription(charSequence);
    }
}
