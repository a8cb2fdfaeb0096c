/*
 * Runs one of two callback pairs on an owner chosen by mode: mode 0 treats the owner as an
 * AssuranceQuickConnectActivity, and any other mode treats it as a SessionController2.
 * onSessionTerminated either posts the callback to the activity's UI thread or terminates the
 * controller. execute either finishes the activity or drops the controller's pending list. The
 * owner's type must match the mode, or the casts throw ClassCastException.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import android.app.Activity;

import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity;

import java.util.ArrayList;

public final class AssuranceTask {

    public final int mode;
    public final Object owner;

    public AssuranceTask(Object obj, int value) {
        this.mode = value;
        this.owner = obj;
    }

    public final void onSessionTerminated(SessionTerminationCallback sessionTerminationCallback) {
        switch (this.mode) {
            case 0:
                final Object obj = this.owner;
                int i = AssuranceQuickConnectActivity.g;
                Log.trace("Assurance", "AssuranceQuickConnectActivity", "Session terminated.");
                // The trace above is logged even when the callback is null; only the posting is
                // skipped.
                if (sessionTerminationCallback == null) {
                    return;
                }
                Activity activity = (AssuranceQuickConnectActivity) obj;
                activity.runOnUiThread(new TaskRunnable(3, activity, sessionTerminationCallback));
                return;
            default:
                ((SessionController2) this.owner).terminate(true);
                return;
        }
    }

    public final void execute() {
        switch (this.mode) {
            case 0:
                int i = AssuranceQuickConnectActivity.g;
                Log.trace("Assurance", "AssuranceQuickConnectActivity", "Session Connected. Finishing activity.");
                ((AssuranceQuickConnectActivity) this.owner).finish();
                return;
            default:
                SessionController2 sessionController2 = (SessionController2) this.owner;
                ArrayList pendingItems = sessionController2.pendingItems;
                // The list is cleared before the reference is dropped, so any other holder of the
                // same list also sees it empty.
                if (pendingItems != null) {
                    pendingItems.clear();
                    sessionController2.pendingItems = null;
                    return;
                } else {
                    return;
                }
        }
    }
}
