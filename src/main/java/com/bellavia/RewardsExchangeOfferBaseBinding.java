/*
 * Binds one row of the row_bag_reward_offer layout: its redeem button, image and five texts, plus
 * three variables, the row's RewardOfferViewData, its position and an AddressItemListener. The
 * getters only read those fields back; nothing here assigns them, so each is null until a subclass
 * sets it. Zero observable fields means changes to them are not watched.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_bag_reward_offer (views and variables its binding RewardsExchangeOfferBinding uses). */
public abstract class RewardsExchangeOfferBaseBinding extends ViewDataBinding {
    public final ChipotleButton redeemButton;
    public final ImageView offerImage;
    public final TextView balanceText;
    public final TextView pointsText;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView detailsText;
    protected RewardOfferViewData item;
    /**
     * A boxed Integer, so a row without a position reads null rather than 0, and unboxing that
     * null throws NullPointerException.
     */
    protected Integer position;
    /**
     * AddressItemListener takes the clicked item and a view id, so one listener can tell the
     * redeem button apart from the row's other views.
     */
    protected AddressItemListener listener;

    protected RewardsExchangeOfferBaseBinding(Object bindingComponent, View root, ChipotleButton redeemButton, ImageView offerImage, TextView balanceText, TextView pointsText, TextView titleText, TextView statusText, TextView detailsText) {
        super(bindingComponent, root, 0);
        this.redeemButton = redeemButton;
        this.offerImage = offerImage;
        this.balanceText = balanceText;
        this.pointsText = pointsText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.detailsText = detailsText;
    }

    public RewardOfferViewData getItem() {
        return item;
    }

    public Integer getPosition() {
        return position;
    }

    public AddressItemListener getListener() {
        return listener;
    }

    public static RewardsExchangeOfferBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_bag_reward_offer, root, attachToRoot);
    }

    public static RewardsExchangeOfferBaseBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_bag_reward_offer, null, false);
    }

    public static RewardsExchangeOfferBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
