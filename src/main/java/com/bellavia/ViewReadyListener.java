/*
 * Callback interface that receives a View through its single onViewReady method.
 */
package com.bellavia;

import android.view.View;

public interface ViewReadyListener {
    void onViewReady(View view);
}
