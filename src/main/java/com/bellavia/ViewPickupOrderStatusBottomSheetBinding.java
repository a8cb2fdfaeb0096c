/*
 * Declares the abstract binding of the pickup order status bottom sheet. It holds the detail and
 * subtitle texts, the ask-pepper view, a grabber and a shadow, plus protected slots for the
 * subtitle, pepper state, fulfilment mode and view model. No setters are declared here, so a
 * subclass fills those slots and binds them. The static helpers inflate or bind through
 * DataBindingUtil with this sheet's layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.AskPepperView;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_pickup_order_status_bottom_sheet (views and variables its binding PickupSheetBinding uses). */
public abstract class ViewPickupOrderStatusBottomSheetBinding extends ViewDataBinding {
    public final TextView detailText;
    public final TextView subtitleText;
    public final AskPepperView askPepperView;
    public final View viewGrabber;
    public final View viewShadow;
    protected StringResourceHolder subtitle;
    protected PepperState2 pepperState;
    protected FulfilmentMode fulfilmentMode;
    protected ArrivalViewModel viewModel;

    protected ViewPickupOrderStatusBottomSheetBinding(Object bindingComponent, View root, TextView detailText, TextView subtitleText, AskPepperView askPepperView, View viewGrabber, View viewShadow) {
        // The 1 is the count of observed local fields, where the other bindings here pass 0, so
        // the subclass can receive change callbacks for one observable field.
        super(bindingComponent, root, 1);
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.askPepperView = askPepperView;
        this.viewGrabber = viewGrabber;
        this.viewShadow = viewShadow;
    }

    public static ViewPickupOrderStatusBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_pickup_order_status_bottom_sheet, root, attachToRoot);
    }

    public static ViewPickupOrderStatusBottomSheetBinding inflate(LayoutInflater inflater) {
        // Inflates detached; the caller attaches the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_pickup_order_status_bottom_sheet, null, false);
    }

    public static ViewPickupOrderStatusBottomSheetBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
