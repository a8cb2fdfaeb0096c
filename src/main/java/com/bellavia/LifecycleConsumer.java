/*
 * Applies one fixed lifecycle call, chosen by actionId, to each PlayerLifecycle it is given.
 */
package com.bellavia;

import androidx.core.util.Consumer;

public final class LifecycleConsumer implements Consumer {
    public final int actionId;

    public LifecycleConsumer(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void accept(Object obj) {
        PlayerLifecycle lifecycle = (PlayerLifecycle) obj;
        switch (this.actionId) {
            case 0:
                lifecycle.destroy();
                return;
            case 1:
                lifecycle.onStart();
                return;
            case 2:
                lifecycle.onPause();
                return;
            case 3:
                lifecycle.onResume();
                return;
            case 4:
                lifecycle.onStop();
                return;
            // Any id outside 0 to 4, such as 5 or -1, falls through to onCreate, so new ids must
            // be added as explicit cases.
            default:
                lifecycle.onCreate();
                return;
        }
    }
}
