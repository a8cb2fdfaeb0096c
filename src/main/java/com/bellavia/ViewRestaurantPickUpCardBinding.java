/*
 * Declares the abstract binding of the restaurant pickup card. It holds fifteen views, from the
 * heart animation and order button to the hours, directions and service type texts. It also holds
 * three variables: a presenter, ETA info and the restaurant state. Each variable has an abstract
 * setter, so the subclass stores the value, marks it dirty and requests the rebind. Instances come
 * from the static inflate and bind helpers through DataBindingUtil.
 */
package com.bellavia;

import androidx.cardview.widget.CardView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.SputEtaView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_restaurant_pick_up_card (views and variables its binding RestaurantCardBinding uses). */
public abstract class ViewRestaurantPickUpCardBinding extends ViewDataBinding {
    public final LottieAnimationView heartView;
    public final ImageView walkupIcon;
    public final ChipotleButton orderButton;
    public final CardView cardRestaurantDetails;
    public final SputEtaView etaView;
    public final TextView pickupText;
    public final TextView diningRoomClosedText;
    public final TextView ratingView;
    public final TextView subtitleView;
    public final TextView walkupText;
    public final TextView hoursView;
    public final TextView serviceTypesView;
    public final TextView directionsView;
    public final ConstraintLayout contentLayout;
    /**
     * This is typed as a plain View rather than a TextView, so callers get no text accessors on it
     * without a cast.
     */
    public final View dineInText;
    /**
     * The three variable slots are protected; callers go through the setters below so that the
     * subclass can flag the change and rebind.
     */
    protected RestaurantCardListener presenter;
    protected EtaInfo etaInfo;
    protected RestaurantItem restaurantState;

    protected ViewRestaurantPickUpCardBinding(Object bindingComponent, View root, LottieAnimationView heartView, ImageView walkupIcon, ChipotleButton orderButton, CardView cardRestaurantDetails, SputEtaView etaView, TextView pickupText, TextView diningRoomClosedText, TextView ratingView, TextView subtitleView, TextView walkupText, TextView hoursView, TextView serviceTypesView, TextView directionsView, ConstraintLayout contentLayout, View dineInText) {
        // Zero observed fields: the variables are plain values, so changes reach the views only
        // through the setters.
        super(bindingComponent, root, 0);
        this.heartView = heartView;
        this.walkupIcon = walkupIcon;
        this.orderButton = orderButton;
        this.cardRestaurantDetails = cardRestaurantDetails;
        this.etaView = etaView;
        this.pickupText = pickupText;
        this.diningRoomClosedText = diningRoomClosedText;
        this.ratingView = ratingView;
        this.subtitleView = subtitleView;
        this.walkupText = walkupText;
        this.hoursView = hoursView;
        this.serviceTypesView = serviceTypesView;
        this.directionsView = directionsView;
        this.contentLayout = contentLayout;
        this.dineInText = dineInText;
    }

    public static ViewRestaurantPickUpCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_restaurant_pick_up_card, root, attachToRoot);
    }

    public static ViewRestaurantPickUpCardBinding inflate(LayoutInflater inflater) {
        // Detached inflate; the caller must attach the card's root itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_restaurant_pick_up_card, null, false);
    }

    public static ViewRestaurantPickUpCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * The setters are abstract, so every assignment runs through the subclass, which owns the
     * dirty bits and the rebind request.
     */
    public abstract void setPresenter(RestaurantCardListener presenter);

    public abstract void setEtaInfo(EtaInfo etaInfo);

    public abstract void setRestaurantState(RestaurantItem restaurantState);
}
