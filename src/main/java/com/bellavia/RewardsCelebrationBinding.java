/*
 * Holds the celebration modal's card, buttons, reward image, points bar, texts, overlay and Lottie
 * animation, and fills its two texts from StringResourceHolder values. Each setter resolves its
 * holder against its own TextView's context, so the views passed to the constructor must already
 * exist. No observable fields are tracked, so a text changes only when its setter runs again.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;

/**
 * Generated-form binding base of layout view_home_rewards_celebration_modal: the celebration card,
 * its buttons, the points bar and the overlay that RewardsCelebrationView animates.
 */
public abstract class RewardsCelebrationBinding extends ViewDataBinding {
    /**
     * The card's two action buttons; nothing in this class sets their click listeners.
     */
    public final ChipotleButtonV2 btnLater;
    public final ChipotleButtonV2 btnRedeemReward;
    public final CardView celebrationContent;
    /**
     * A ConstraintLayout Group: setting its visibility shows or hides every view it references at
     * once, here the rewards-earned set.
     */
    public final Group groupRewardsEarned;
    public final LottieImageLoaderView ivRewardImage;
    public final ProgressBar progressPointsBar;
    public final TextView tvCelebrationTitle;
    public final TextView tvCelebrationMessage;
    public final View viewOverlay;
    public final ConstraintLayout container;
    /**
     * The celebration's Lottie view; nothing in this class starts or stops its animation.
     */
    public final LottieAnimationView lottieCelebration;

    protected RewardsCelebrationBinding(Object bindingComponent, View root, ChipotleButtonV2 btnLater, ChipotleButtonV2 btnRedeemReward, CardView celebrationContent, Group groupRewardsEarned, LottieImageLoaderView ivRewardImage, ProgressBar progressPointsBar, TextView tvCelebrationTitle, TextView tvCelebrationMessage, View viewOverlay, ConstraintLayout container, LottieAnimationView lottieCelebration) {
        super(bindingComponent, root, 0);
        this.btnLater = btnLater;
        this.btnRedeemReward = btnRedeemReward;
        this.celebrationContent = celebrationContent;
        this.groupRewardsEarned = groupRewardsEarned;
        this.ivRewardImage = ivRewardImage;
        this.progressPointsBar = progressPointsBar;
        this.tvCelebrationTitle = tvCelebrationTitle;
        this.tvCelebrationMessage = tvCelebrationMessage;
        this.viewOverlay = viewOverlay;
        this.container = container;
        this.lottieCelebration = lottieCelebration;
    }

    /** The points earned, the celebration's title (HomeFragmentAction 5). */
    public void setPointsEarnedText(StringResourceHolder text) {
        // A null holder throws NullPointerException here, since resolve is called on it with no
        // check.
        tvCelebrationTitle.setText(text.resolve(tvCelebrationTitle.getContext()));
    }

    /** What the points earned (the favorite reward), the celebration's message. */
    public void setRewardsEarnedText(StringResourceHolder text) {
        // Resolved the same way against the message view's context; the title and message setters
        // are independent, so either may run first.
        tvCelebrationMessage.setText(text.resolve(tvCelebrationMessage.getContext()));
    }

    public static RewardsCelebrationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_rewards_celebration_modal, root, attachToRoot);
    }

    /**
     * The root comes back unattached and without parent layout params; the caller must add it to a
     * container.
     */
    public static RewardsCelebrationBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_rewards_celebration_modal, null, false);
    }

    public static RewardsCelebrationBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
