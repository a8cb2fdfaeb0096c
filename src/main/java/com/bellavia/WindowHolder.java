/*
 * Lets an object hand out its host Window through a single getter.
 */
package com.bellavia;

import android.view.Window;

public interface WindowHolder {
    Window getHostWindow();
}
