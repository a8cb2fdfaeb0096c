/*
 * Declares the 23 views of the rewards exchange home layout that code reads directly, plus a
 * protected RewardsExchangeViewModel2 field. The constructor stores each view it receives in the
 * matching public final field and reserves fifteen local observable slots. A concrete subclass
 * supplies the views, fills the view model and does the binding. inflate and bind let
 * DataBindingUtil build that subclass for the layout and return it as this type.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import android.widget.ProgressBar;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/**
 * Generated-form binding base of layout fragment_rewards_exchange_home (views and variables its
 * binding RewardsExchangeBinding2 and RewardsExchangeHomeFragment use).
 */
public abstract class FragmentRewardsExchangeHomeBinding extends ViewDataBinding {
    /**
     * Each public field is the view passed at the same position in the constructor and is final,
     * so it is never replaced.
     */
    public final ImageButton backButton;
    public final ComposeView composeView;
    public final ImageView headerImage;
    public final ProgressBar progressOffersPointsBar;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvOfferTypeFilter;
    public final RecyclerView rvOffers;
    public final NestedScrollView offersScroll;
    public final View scrollHeaderBackground;
    public final View toolbarBackground;
    public final TextView pointsText;
    public final TextView bannerText;
    public final TextView expiryText;
    public final TextView learnMoreText;
    public final TextView offerPointsText;
    public final TextView offerTitleText;
    public final TextView headlineText;
    public final TextView pointsLeftText;
    public final TextView offerStatusText;
    public final TextView offerActionText;
    public final ChipotleMotionLayout contentLayout;
    public final ChipotleMotionLayout toolbarContainer;
    public final View viewSeparator;
    /**
     * Protected, so only subclasses assign it; callers read it through getViewModel.
     */
    protected RewardsExchangeViewModel2 viewModel;

    /**
     * Views are matched by position. Swapping two arguments of the same type, such as two
     * TextViews, still compiles but stores the wrong view in each field.
     */
    protected FragmentRewardsExchangeHomeBinding(Object bindingComponent, View root, ImageButton backButton, ComposeView composeView, ImageView headerImage, ProgressBar progressOffersPointsBar, ConstraintLayout rootLayout, RecyclerView rvOfferTypeFilter, RecyclerView rvOffers, NestedScrollView offersScroll, View scrollHeaderBackground, View toolbarBackground, TextView pointsText, TextView bannerText, TextView expiryText, TextView learnMoreText, TextView offerPointsText, TextView offerTitleText, TextView headlineText, TextView pointsLeftText, TextView offerStatusText, TextView offerActionText, ChipotleMotionLayout contentLayout, ChipotleMotionLayout toolbarContainer, View viewSeparator) {
        // Reserves room for up to fifteen observables or LiveData streams that a subclass watches.
        super(bindingComponent, root, 15);
        this.backButton = backButton;
        this.composeView = composeView;
        this.headerImage = headerImage;
        this.progressOffersPointsBar = progressOffersPointsBar;
        this.rootLayout = rootLayout;
        this.rvOfferTypeFilter = rvOfferTypeFilter;
        this.rvOffers = rvOffers;
        this.offersScroll = offersScroll;
        this.scrollHeaderBackground = scrollHeaderBackground;
        this.toolbarBackground = toolbarBackground;
        this.pointsText = pointsText;
        this.bannerText = bannerText;
        this.expiryText = expiryText;
        this.learnMoreText = learnMoreText;
        this.offerPointsText = offerPointsText;
        this.offerTitleText = offerTitleText;
        this.headlineText = headlineText;
        this.pointsLeftText = pointsLeftText;
        this.offerStatusText = offerStatusText;
        this.offerActionText = offerActionText;
        this.contentLayout = contentLayout;
        this.toolbarContainer = toolbarContainer;
        this.viewSeparator = viewSeparator;
    }

    public RewardsExchangeViewModel2 getViewModel() {
        // Null until a subclass stores a view model.
        return viewModel;
    }

    public static FragmentRewardsExchangeHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_home, root, attachToRoot);
    }

    public static FragmentRewardsExchangeHomeBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_home, null, false);
    }

    public static FragmentRewardsExchangeHomeBinding bind(View view) {
        // Expects a view inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
