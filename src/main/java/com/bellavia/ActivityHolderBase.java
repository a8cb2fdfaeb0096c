/*
 * Abstract holder that keeps a FragmentActivity, a Handler and a fresh ActionCoordinator; activity
 * and hostActivity hold the same reference.
 */
package com.bellavia;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityHolderBase extends BaseHolder {
    public final FragmentActivity activity;
    public final FragmentActivity hostActivity;
    public final Handler handler;
    public final ActionCoordinator coordinator;

    public ActivityHolderBase(FragmentActivity activity) {
        super();
        // The no-argument Handler binds to the Looper of the thread running this constructor.
        Handler handler = new Handler();
        this.activity = activity;
        this.hostActivity = activity;
        this.handler = handler;
        this.coordinator = new ActionCoordinator();
    }
}
