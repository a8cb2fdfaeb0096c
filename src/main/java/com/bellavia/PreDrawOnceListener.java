/*
 * Waits for a view's next pre-draw pass, then detaches itself and posts two callbacks on the main
 * looper, frontAction ahead of queued work and postAction behind it.
 */
package com.bellavia;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {
    public final AtomicReference pendingView;
    public final Runnable postAction;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable frontAction;

    public PreDrawOnceListener(View view, Runnable postCallback, Runnable postAtFrontOfQueueCallback) {
        this.pendingView = new AtomicReference(view);
        this.postAction = postCallback;
        this.frontAction = postAtFrontOfQueueCallback;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) lets only the first call proceed; any later call, even from another
        // thread, returns early.
        View view = (View) this.pendingView.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.mainHandler.post(this.postAction);
        this.mainHandler.postAtFrontOfQueue(this.frontAction);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
