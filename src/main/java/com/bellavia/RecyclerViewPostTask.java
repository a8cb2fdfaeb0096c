/*
 * Runnable posted for a RecyclerView: mode 0 applies pending adapter updates, and any other mode
 * runs pending item animations.
 */
package com.bellavia;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewPostTask implements Runnable {
    public final int mode;
    public final RecyclerView recyclerView;

    public RecyclerViewPostTask(RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Deferred update of the child views.
                RecyclerView recyclerView = this.recyclerView;
                // Does nothing before the first layout completes or while a layout is already
                // requested.
                if (recyclerView.mFirstLayoutComplete && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.mIsAttached) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.mLayoutSuppressed) {
                        recyclerView.mLayoutWasDefered = true;
                    } else {
                        recyclerView.consumePendingUpdateOperations();
                    }
                    return;
                }
                return;
            default:
                // Runs the item animations that were posted.
                RecyclerView recyclerView2 = this.recyclerView;
                RecyclerView.ItemAnimator itemAnimator = recyclerView2.mItemAnimator;
                if (itemAnimator != null) {
                    itemAnimator.runPendingAnimations();
                }
                // Clearing the flag lets a later animation runner be posted again.
                recyclerView2.mPostedAnimatorRunner = false;
                return;
        }
    }
}
