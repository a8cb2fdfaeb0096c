/*
 * Gives code typed against fragment_my_reward_details field access to its redeem and details
 * buttons, image, scroll view, texts, root layout and separator. The bound view model sits in a
 * protected field with no getter, so only subclasses and code in this package read it. Instances
 * come from the static factories through DataBindingUtil.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_my_reward_details (views and variables its binding RewardDetailBindingImpl uses). */
public abstract class FragmentMyRewardDetailsBinding extends ViewDataBinding {
    public final ChipotleButtonV2 redeemButton;
    public final LottieImageLoaderView rewardImage;
    public final NestedScrollView nsvDetails;
    public final ChipotleButtonV2 detailsButton;
    public final TextView descriptionText;
    public final TextView balanceText;
    public final TextView nameText;
    public final TextView termsText;
    public final ConstraintLayout rootLayout;
    public final View viewSeparator;
    /**
     * Null until written by the concrete binding or by code in this package.
     */
    protected RewardsViewModel5 viewModel;

    protected FragmentMyRewardDetailsBinding(Object bindingComponent, View root, ChipotleButtonV2 redeemButton, LottieImageLoaderView rewardImage, NestedScrollView nsvDetails, ChipotleButtonV2 detailsButton, TextView descriptionText, TextView balanceText, TextView nameText, TextView termsText, ConstraintLayout rootLayout, View viewSeparator) {
        // Four observable fields are watched, passed as localFieldCount.
        super(bindingComponent, root, 4);
        this.redeemButton = redeemButton;
        this.rewardImage = rewardImage;
        this.nsvDetails = nsvDetails;
        this.detailsButton = detailsButton;
        this.descriptionText = descriptionText;
        this.balanceText = balanceText;
        this.nameText = nameText;
        this.termsText = termsText;
        this.rootLayout = rootLayout;
        this.viewSeparator = viewSeparator;
    }

    public static FragmentMyRewardDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether root becomes the parent or only lends its layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_reward_details, root, attachToRoot);
    }

    public static FragmentMyRewardDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent at inflation, the root's layout_ attributes from the XML are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_reward_details, null, false);
    }

    public static FragmentMyRewardDetailsBinding bind(View view) {
        // Reuses a binding already attached to the view; otherwise the view's layout tag picks
        // one, and an untagged view throws.
        return DataBindingUtil.bind(view);
    }
}
