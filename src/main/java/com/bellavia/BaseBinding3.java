/*
 * Gives typed access to the delivery row of the order-status bottom sheet. The constructor stores
 * eight views found in the inflated layout. The four bound variables (model, position, listener
 * and sheet mode) have getters but no setters here, so only a subclass or same-package code
 * assigns them. The static helpers inflate or bind through DataBindingUtil, which hands back the
 * generated subclass typed as this base.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.AskPepperView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressView;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_order_status_bottom_sheet_delivery (views and variables its binding RowOrderStatusDeliveryBinding uses). */
public abstract class BaseBinding3 extends ViewDataBinding {
    public final ChipotleButton bottomsheetLayFinishedCta;
    public final LottieAnimationView lavLogo;
    public final TextView tvOrderStatusDesc;
    public final AskPepperView vAskPepper;
    public final FrameLayout bottomsheetRoot;
    public final DeliveryProgressView vDeliveryProgress;
    public final View viewGrabber;
    public final View viewShadow;
    protected DeliveryModel model;
    /**
     * This is a boxed Integer, so getPosition() returns null until it is set, and unboxing that
     * result throws.
     */
    protected Integer position;
    protected AddressItemListener listener;
    protected BottomSheetMode sheetMode;

    protected BaseBinding3(Object bindingComponent, View root, ChipotleButton bottomsheetLayFinishedCta, LottieAnimationView lavLogo, TextView tvOrderStatusDesc, AskPepperView vAskPepper, FrameLayout bottomsheetRoot, DeliveryProgressView vDeliveryProgress, View viewGrabber, View viewShadow) {
        // Passing 0 declares no observable local fields, so the binding registers no listeners on
        // properties of the bound objects.
        super(bindingComponent, root, 0);
        this.bottomsheetLayFinishedCta = bottomsheetLayFinishedCta;
        this.lavLogo = lavLogo;
        this.tvOrderStatusDesc = tvOrderStatusDesc;
        this.vAskPepper = vAskPepper;
        this.bottomsheetRoot = bottomsheetRoot;
        this.vDeliveryProgress = vDeliveryProgress;
        this.viewGrabber = viewGrabber;
        this.viewShadow = viewShadow;
    }

    public DeliveryModel getModel() {
        return model;
    }

    public Integer getPosition() {
        return position;
    }

    public AddressItemListener getListener() {
        return listener;
    }

    public BottomSheetMode getSheetMode() {
        return sheetMode;
    }

    public static BaseBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_delivery, root, attachToRoot);
    }

    /**
     * With no parent, the inflater cannot build layout params from the root's layout_ attributes,
     * so the returned root has none until it is added to a container.
     */
    public static BaseBinding3 inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_delivery, null, false);
    }

    public static BaseBinding3 bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
