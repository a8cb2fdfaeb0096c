/*
 * Abstract binding base for a rewards-exchange offer card. It uses a material card as the primary
 * view, an icon loader, an animation view and three text lines for title, subtitle and detail. A
 * concrete subclass supplies these views and binds boundState, onCallbackIndex and boundData, and
 * the static methods let DataBindingUtil pick that subclass from this layout id.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.LottieImageLoaderView;
import com.google.android.material.card.MaterialCardView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_rewards_exchange_offers (views and variables its binding RewardsOfferCardBinding uses). */
public abstract class RowRewardsExchangeOffersBinding extends ViewDataBinding {
    public final MaterialCardView primaryView;
    public final LottieImageLoaderView iconView;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    protected RewardsExchangeOffersWrapper boundState;
    protected Integer onCallbackIndex;
    /**
     * boundState is typed as the offers wrapper, onCallbackIndex is a boxed index that stays null
     * until set, and boundData is an AddressItemListener like the other rows' listeners.
     */
    protected AddressItemListener boundData;

    protected RowRewardsExchangeOffersBinding(Object bindingComponent, View root, MaterialCardView primaryView, LottieImageLoaderView iconView, LottieAnimationView animationView, TextView titleView, TextView subtitleView, TextView detailView) {
        super(bindingComponent, root, 0);
        this.primaryView = primaryView;
        this.iconView = iconView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public static RowRewardsExchangeOffersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_exchange_offers, root, attachToRoot);
    }

    /**
     * Without a parent, the returned root is detached, and the caller adds it to a container
     * itself.
     */
    public static RowRewardsExchangeOffersBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_exchange_offers, null, false);
    }

    public static RowRewardsExchangeOffersBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
