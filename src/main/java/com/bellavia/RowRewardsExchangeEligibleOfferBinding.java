/*
 * Abstract binding base for an eligible rewards-exchange offer row. It holds the offer image,
 * points text, title text and the root constraint layout that a concrete subclass passes in. That
 * subclass also binds position, accountActions and offerData, which have no accessors here. Create
 * it through the static inflate or bind methods so DataBindingUtil returns the class registered
 * for this layout.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_rewards_exchange_eligible_offer (views and variables its binding RewardsOfferBinding uses). */
public abstract class RowRewardsExchangeEligibleOfferBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView pointsText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    protected Integer position;
    /**
     * This has the same AddressItemListener type as the listener variables of the other rows shown
     * here.
     */
    protected AddressItemListener accountActions;
    protected RewardsExchangeOffers offerData;

    /**
     * The 0 means no observable fields are watched, so changes inside offerData do not schedule a
     * rebind by themselves.
     */
    protected RowRewardsExchangeEligibleOfferBinding(Object bindingComponent, View root, ImageView imageView, TextView pointsText, TextView titleText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.pointsText = pointsText;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public static RowRewardsExchangeEligibleOfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_exchange_eligible_offer, root, attachToRoot);
    }

    public static RowRewardsExchangeEligibleOfferBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_exchange_eligible_offer, null, false);
    }

    public static RowRewardsExchangeEligibleOfferBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
