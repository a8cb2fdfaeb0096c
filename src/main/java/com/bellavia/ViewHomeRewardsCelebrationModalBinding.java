/*
 * Holds the celebration modal's views: two buttons, the content card, a group, the reward image,
 * the points bar, two texts, an overlay, a container and an animation view, all handed to the base
 * type. Since setVariable refuses every id and a binding pass only resets the flags, the binding
 * never changes these views. Any change to them comes from code that reads the fields directly.
 * invalidateAll still schedules a pass, which clears the pending state.
 */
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
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;

/**
 * The binding that the mapper makes for view_home_rewards_celebration_modal. The layout binds no
 * variable; the view drives it.
 */
public final class ViewHomeRewardsCelebrationModalBinding extends RewardsCelebrationBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Starting at -1 leaves hasPendingBindings true until the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public ViewHomeRewardsCelebrationModalBinding(DataBindingComponent bindingComponent, View root, ChipotleButtonV2 btnLater, ChipotleButtonV2 btnRedeemReward, CardView celebrationContent, Group groupRewardsEarned, LottieImageLoaderView ivRewardImage, ProgressBar progressPointsBar, TextView tvCelebrationTitle, TextView tvCelebrationMessage, View viewOverlay, ConstraintLayout container, LottieAnimationView lottieCelebration) {
        super(bindingComponent, root, btnLater, btnRedeemReward, celebrationContent, groupRewardsEarned, ivRewardImage, progressPointsBar, tvCelebrationTitle, tvCelebrationMessage, viewOverlay, container, lottieCelebration);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning false for every id tells a generic caller that no variable belongs to this
        // layout.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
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
            // Any nonzero value would do here, because executeBindings checks no bit and only
            // resets the flags to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never asks for a rebind.
        return false;
    }
}
