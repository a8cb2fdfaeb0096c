/*
 * Holds the views of fragment_rewards_exchange_details as final fields, plus the
 * RewardsExchangeViewModel2 the layout's expressions read, for a concrete binding class to fill in
 * through the protected constructor. The static inflate and bind methods go through
 * DataBindingUtil, which creates the binding class mapped to the layout and casts the result to
 * this type. The constructor only stores what the concrete binding passes in.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import androidx.core.widget.NestedScrollView;
import android.widget.ProgressBar;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_rewards_exchange_details (views and variables its binding RewardsExchangeDetailBinding uses). */
public abstract class DataBindingBase2 extends ViewDataBinding {
    public final ChipotleButtonV2 redeemButton;
    public final ChipotleButton secondaryButton;
    public final LottieImageLoaderView offerImageView;
    public final LottieAnimationView favoriteAnimationView;
    public final NestedScrollView nsvDetails;
    public final ProgressBar pointsProgressBar;
    public final View spacerBottom;
    public final TextView endsInView;
    public final TextView availableView;
    public final TextView descriptionView;
    public final TextView nameView;
    public final TextView pointsView;
    public final TextView detailsView;
    public final TextView progressHintView;
    public final TextView pointsToGoView;
    public final TextView confirmedHintView;
    public final TextView redeemPointsView;
    public final TextView messageView;
    public final TextView tagView;
    public final TextView currentBalanceView;
    public final TextView pointsBalanceView;
    public final ConstraintLayout rootLayout;
    public final View viewSeparator;
    public final View offerDividerView;
    public final View offerBackgroundView;
    public final View viewSubmitBackground;
    public final LottieAnimationView viewSubmitProgress;
    /**
     * Starts null and this class never assigns it, so the layout's expressions have no model until
     * the concrete binding stores one; unlike DataBindingBase3 there is no getter here.
     */
    protected RewardsExchangeViewModel2 viewModel;

    /**
     * Arguments are stored by position, and many share a type (fourteen TextView, five View, two
     * LottieAnimationView parameters), so a swapped pair still compiles and silently binds the
     * wrong view.
     */
    protected DataBindingBase2(Object bindingComponent, View root, ChipotleButtonV2 redeemButton, ChipotleButton secondaryButton, LottieImageLoaderView offerImageView, LottieAnimationView favoriteAnimationView, NestedScrollView nsvDetails, ProgressBar pointsProgressBar, View spacerBottom, TextView endsInView, TextView availableView, TextView descriptionView, TextView nameView, TextView pointsView, TextView detailsView, TextView progressHintView, TextView pointsToGoView, TextView confirmedHintView, TextView redeemPointsView, TextView messageView, TextView tagView, TextView currentBalanceView, TextView pointsBalanceView, ConstraintLayout rootLayout, View viewSeparator, View offerDividerView, View offerBackgroundView, View viewSubmitBackground, LottieAnimationView viewSubmitProgress) {
        // The third argument is ViewDataBinding's local field count; the base class sizes its
        // slots for observable values by it, so it has to cover every observable the concrete
        // binding watches.
        super(bindingComponent, root, 16);
        this.redeemButton = redeemButton;
        this.secondaryButton = secondaryButton;
        this.offerImageView = offerImageView;
        this.favoriteAnimationView = favoriteAnimationView;
        this.nsvDetails = nsvDetails;
        this.pointsProgressBar = pointsProgressBar;
        this.spacerBottom = spacerBottom;
        this.endsInView = endsInView;
        this.availableView = availableView;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.pointsView = pointsView;
        this.detailsView = detailsView;
        this.progressHintView = progressHintView;
        this.pointsToGoView = pointsToGoView;
        this.confirmedHintView = confirmedHintView;
        this.redeemPointsView = redeemPointsView;
        this.messageView = messageView;
        this.tagView = tagView;
        this.currentBalanceView = currentBalanceView;
        this.pointsBalanceView = pointsBalanceView;
        this.rootLayout = rootLayout;
        this.viewSeparator = viewSeparator;
        this.offerDividerView = offerDividerView;
        this.offerBackgroundView = offerBackgroundView;
        this.viewSubmitBackground = viewSubmitBackground;
        this.viewSubmitProgress = viewSubmitProgress;
    }

    /**
     * Inflates under root; with attachToRoot false the view takes root's layout params but is not
     * added, so the caller adds it.
     */
    public static DataBindingBase2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_details, root, attachToRoot);
    }

    /**
     * With no parent, the layout's root layout attributes become no layout params, so the caller
     * sets them when adding the view.
     */
    public static DataBindingBase2 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_details, null, false);
    }

    /**
     * The view should be the root of this layout; the result is cast to this type at the call, so
     * a view of another binding's layout fails with ClassCastException.
     */
    public static DataBindingBase2 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
