/*
 * Collects sheet state changes into one post on the animation frame: updateState records the
 * latest state and posts postRunnable to the sheet's view only when no post is pending. The
 * constructor sets behaviorType to 0 for a bottom sheet, 2 for a side sheet, and 1 for the
 * gesture-detector form, which stores the listener in postRunnable.
 */
package com.bellavia;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetCallbackHelper {
    public final Object behavior;
    public final int behaviorType;
    /**
     * Nothing in this class clears it, so once it is true, updateState only overwrites state.
     */
    public boolean isPosted;
    public final Object postRunnable;
    public int state;

    public SheetCallbackHelper(BottomSheetBehavior behavior) {
        this.behaviorType = 0;
        this.behavior = behavior;
        this.postRunnable = new SettleRunnable(this, 13);
    }

    public SheetCallbackHelper(SideSheetBehavior behavior) {
        this.behaviorType = 2;
        this.behavior = behavior;
        this.postRunnable = new DispatchRunnable4(this, 4);
    }

    public SheetCallbackHelper(Context context, GestureTarget listener) {
        this.behaviorType = 1;
        this.postRunnable = listener;
        this.state = 0;
        this.behavior = new GestureDetector(context, new GestureListenerBridge(this));
    }

    public void updateState(int state) {
        switch (this.behaviorType) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                // If W or the object from its get() is null, the call returns without recording
                // the state.
                if (bottomSheetBehavior.W != null && bottomSheetBehavior.W.get() != null) {
                    this.state = state;
                    // Only the first call while no post is pending posts; later calls just replace
                    // state.
                    if (!this.isPosted) {
                        ((View) ((BottomSheetBehavior) this.behavior).W.get()).postOnAnimation((Runnable) this.postRunnable);
                        this.isPosted = true;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same flow for the side sheet, reached through its p reference.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                if (sideSheetBehavior.p != null && sideSheetBehavior.p.get() != null) {
                    this.state = state;
                    if (!this.isPosted) {
                        ((View) ((SideSheetBehavior) this.behavior).p.get()).postOnAnimation((Runnable) this.postRunnable);
                        this.isPosted = true;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
