/*
 * Holds the rewards-exchange confirmation layout's buttons, Lottie view, image, scroll container,
 * texts and separator, plus a RewardsExchangeViewModel2 variable, and creates itself by inflating
 * or binding that layout. The view model field is only read here, through getViewModel; nothing in
 * this class stores one, so it stays null until a subclass does.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_rewards_exchange_confirmation (views and variables its binding FragmentRewardsExchangeConfirmationBinding uses). */
public abstract class RewardsExchangeConfirmationBinding extends ViewDataBinding {
    /**
     * layoutTop, layoutBottom and cardView are all ChipotleButtons, frameContainer is the
     * LottieAnimationView and animationView is a TextView; the declared types are what callers
     * get.
     */
    public final ChipotleButton layoutTop;
    public final ChipotleButton layoutBottom;
    public final ChipotleButton cardView;
    public final LottieAnimationView frameContainer;
    public final ImageView imageLeft;
    public final NestedScrollView scrollContent;
    public final TextView animationView;
    public final TextView tvRewardDescription;
    public final TextView subtitleView;
    public final View viewSeparator;
    protected RewardsExchangeViewModel2 viewModel;

    protected RewardsExchangeConfirmationBinding(Object bindingComponent, View root, ChipotleButton layoutTop, ChipotleButton layoutBottom, ChipotleButton cardView, LottieAnimationView frameContainer, ImageView imageLeft, NestedScrollView scrollContent, TextView animationView, TextView tvRewardDescription, TextView subtitleView, View viewSeparator) {
        // One observable field is tracked for change notifications.
        super(bindingComponent, root, 1);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.cardView = cardView;
        this.frameContainer = frameContainer;
        this.imageLeft = imageLeft;
        this.scrollContent = scrollContent;
        this.animationView = animationView;
        this.tvRewardDescription = tvRewardDescription;
        this.subtitleView = subtitleView;
        this.viewSeparator = viewSeparator;
    }

    public RewardsExchangeViewModel2 getViewModel() {
        return viewModel;
    }

    /**
     * The layout's binding class must extend this one, or the cast of the inflated result throws
     * ClassCastException.
     */
    public static RewardsExchangeConfirmationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_confirmation, root, attachToRoot);
    }

    public static RewardsExchangeConfirmationBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_confirmation, null, false);
    }

    public static RewardsExchangeConfirmationBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
