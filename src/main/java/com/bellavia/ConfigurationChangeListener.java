/*
 * Forwards configuration changes for one activity to its window tracker's layout callback, and
 * recomputes that activity's layout info on every change.
 */
package com.bellavia;

import android.app.Activity;
import android.content.res.Configuration;

public final class ConfigurationChangeListener implements ValueConsumer {
    public final ActivityWindowTracker tracker;
    public final Activity activity;

    public ConfigurationChangeListener(ActivityWindowTracker windowTracker, Activity activity) {
        this.tracker = windowTracker;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The Configuration only signals that a change happened; the layout info is recomputed
        // from the activity itself.
        Configuration configuration = (Configuration) obj;
        ActivityWindowTracker windowTracker = this.tracker;
        LayoutChangeCallback callback = windowTracker.callback;
        // When no callback is registered, the change is ignored.
        if (callback != null) {
            Activity activity = this.activity;
            callback.onLayoutChanged(activity, windowTracker.computeLayoutInfo(activity));
        }
    }
}
