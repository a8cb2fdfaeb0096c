/*
 * Declares the views of the gift card scan layout and a protected RedeemState slot, with no
 * binding logic of its own. The state can only be assigned by a subclass, since nothing here
 * writes it. Instances come from the static inflate or bind methods through DataBindingUtil and
 * this layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_scan_fab_gift_card (views and variables its binding ProfileHeaderBinding uses). */
public abstract class FragmentScanFabGiftCardBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final ImageView headerImage;
    public final TextView messageText;
    public final TextView detailText;
    public final TextView titleText;
    protected RedeemState viewModel;

    protected FragmentScanFabGiftCardBinding(Object bindingComponent, View root, ChipotleButton actionButton, ImageView headerImage, TextView messageText, TextView detailText, TextView titleText) {
        // Reserves four observed-field slots for the subclass's listeners.
        super(bindingComponent, root, 4);
        this.actionButton = actionButton;
        this.headerImage = headerImage;
        this.messageText = messageText;
        this.detailText = detailText;
        this.titleText = titleText;
    }

    public RedeemState getViewModel() {
        // Returns null until a subclass has stored a state.
        return viewModel;
    }

    public static FragmentScanFabGiftCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is left
        // detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scan_fab_gift_card, root, attachToRoot);
    }

    public static FragmentScanFabGiftCardBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout parameters and stays detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scan_fab_gift_card, null, false);
    }

    public static FragmentScanFabGiftCardBinding bind(View view) {
        // Returns the binding stored on view, or one the mapper creates for it.
        return DataBindingUtil.bind(view);
    }
}
