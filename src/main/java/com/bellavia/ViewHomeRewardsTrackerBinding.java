package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.model.StringResourceHolder;

/**
 * The binding that the mapper makes for view_home_rewards_tracker: it shows the primary and
 * secondary texts that RewardsTrackerView binds. Bit 0x1 means the primary text changed, 0x2 the
 * secondary, and 0x4 means everything is invalid.
 */
public final class ViewHomeRewardsTrackerBinding extends AbstractStatusCardBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;

    public ViewHomeRewardsTrackerBinding(DataBindingComponent bindingComponent, View root, CardView cardView,
            Group groupGuacMode, Group groupPointsEarned, ProgressBar progressRewardsPoints, TextView titleView,
            TextView subtitleView, ConstraintLayout rootLayout, LottieAnimationView viewRewardsIcon) {
        super(bindingComponent, root, cardView, groupGuacMode, groupPointsEarned, progressRewardsPoints, titleView,
                subtitleView, rootLayout, viewRewardsIcon);
    }

    @Override
    public final void bindPrimaryText(StringResourceHolder text) {
        this.primaryText = text;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void bindSecondaryText(StringResourceHolder text) {
        this.secondaryText = text;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The texts are set through bindPrimaryText and bindSecondaryText only.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((dirty & 5L) != 0L) {
            ErrorTextBinder.setTextValue(titleView, primaryText);
        }
        if ((dirty & 6L) != 0L) {
            ErrorTextBinder.setTextValue(subtitleView, secondaryText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
