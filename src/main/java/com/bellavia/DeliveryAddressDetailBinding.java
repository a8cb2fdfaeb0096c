/*
 * Abstract data-binding class for the delivery address detail card, holding its child views and
 * three bindable variables. The constructor receives each view already resolved and keeps it in a
 * final field. Subclasses implement the setters for the presenter, the ETA model and the ETA
 * state.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.SputEtaView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DeliveryAddressDetailBinding extends ViewDataBinding {
    /**
     * These three variables are public and mutable, unlike the view fields, and are meant to be
     * set through the abstract setters below.
     */
    public DeliveryAddressDetailCardListener mPresenter;
    public EtaInfo mUiModel;
    public DeliveryAddressState mEtaState;
    public final ImageView animation;
    public final LottieAnimationView animationView;
    public final TextView bottomRadar;
    public final TextView bottomSauce;
    public final View bottomSep;
    public final CardView cardView;
    public final TextView deliveryZoneAddress;
    public final TextView detailTextView;
    public final TextView estArrivalText;
    public final TextView estArrivalTime;
    public final View firstSep;
    public final TextView header;
    public final ChipotleButton saveButton;
    public final ChipotleButton skipButton;
    public final SputEtaView sputEtaView;

    /**
     * The view arguments come in a different order from the field declarations, so a subclass must
     * pass them by position in exactly this order.
     */
    public DeliveryAddressDetailBinding(DataBindingComponent bindingComponent, View root, ChipotleButton saveButton, ChipotleButton skipButton, CardView cardView, SputEtaView sputEtaView, ImageView animation, LottieAnimationView animationView, TextView bottomRadar, TextView bottomSauce, TextView deliveryZoneAddress, TextView detailTextView, TextView estArrivalText, TextView estArrivalTime, TextView header, View firstSep, View bottomSep) {
        // The last argument is ViewDataBinding's count of observable local fields, which is zero
        // here.
        super(bindingComponent, root, 0);
        this.saveButton = saveButton;
        this.skipButton = skipButton;
        this.cardView = cardView;
        this.sputEtaView = sputEtaView;
        this.animation = animation;
        this.animationView = animationView;
        this.bottomRadar = bottomRadar;
        this.bottomSauce = bottomSauce;
        this.deliveryZoneAddress = deliveryZoneAddress;
        this.detailTextView = detailTextView;
        this.estArrivalText = estArrivalText;
        this.estArrivalTime = estArrivalTime;
        this.header = header;
        this.firstSep = firstSep;
        this.bottomSep = bottomSep;
    }

    public abstract void setPresenter(DeliveryAddressDetailCardListener deliveryAddressDetailCardListener);

    public abstract void setEtaState(DeliveryAddressState etaDisplayState);

    public abstract void setUiModel(EtaInfo etaInfo);
}
