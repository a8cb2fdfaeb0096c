/*
 * Counts draw passes for an app start trace: each time the view tree it is registered on draws, it
 * adds one to the trace's M field.
 */
package com.bellavia;

import android.view.ViewTreeObserver;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AppStartTrace appStartTrace;

    public AppStartDrawListener(AppStartTrace appStartTrace) {
        this.appStartTrace = appStartTrace;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        appStartTrace.M++;
    }
}
