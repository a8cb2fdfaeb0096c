/*
 * Data binding for a home layout with a toolbar, popup view, rewards tracker, content view,
 * progress view and celebration modal. No expressions are bound, so the class keeps a dirty flag
 * under the object's monitor and checks the variables it is given.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.ui.view.RewardsCelebrationView;
import com.bellavia.ordering.ui.view.RewardsTrackerView;
import androidx.databinding.DataBindingComponent;

public final class RewardsBinding extends FragmentHomeBinding {
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Assigns indices 1 to 6 to the six layout ids in the order listed.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guide_toolbar, 1);
        sparseIntArray.put(R.id.popup_view, 2);
        sparseIntArray.put(R.id.view_rewards_tracker, 3);
        sparseIntArray.put(R.id.content_view, 4);
        sparseIntArray.put(R.id.pv_home_progress, 5);
        sparseIntArray.put(R.id.view_rewards_celebration_modal, 6);
    }

    public RewardsBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, ProgressView progressView, RewardsCelebrationView rewardsCelebrationView, RewardsTrackerView rewardsTrackerView) {
        super(bindingComponent, view, constraintLayout, composeView, composeView2, progressView, rewardsCelebrationView, rewardsTrackerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A rebind only clears the flags, so hasPendingBindings is false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs; this
            // class writes 4.
            this.dirtyFlags = 4L;
        }
        // The rebind is requested after the synchronized block ends, so the monitor is not held
        // during the call.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 41 expects a HomeNavViewModel and id 82 a FulfilmentViewModel2; a value of the wrong
        // type fails its cast, and any other id returns false.
        if (41 == variableId) {
            HomeNavViewModel homeNavViewModel = (HomeNavViewModel) variable;
            return true;
        }
        if (82 != variableId) {
            return false;
        }
        FulfilmentViewModel2 fulfilmentViewModel = (FulfilmentViewModel2) variable;
        return true;
    }
}
