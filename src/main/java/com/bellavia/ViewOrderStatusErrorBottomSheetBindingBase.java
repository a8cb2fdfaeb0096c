/*
 * Declares the abstract binding of the order status error bottom sheet: the accept button, the
 * frame around it and a shadow view, plus a protected view model slot. The static inflate and bind
 * helpers pass this sheet's layout id to DataBindingUtil and return its result as this type, so
 * callers never build the binding directly.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_order_status_error_bottom_sheet (views and variables its binding ViewOrderStatusErrorBottomSheetBinding uses). */
public abstract class ViewOrderStatusErrorBottomSheetBindingBase extends ViewDataBinding {
    public final ChipotleButton accept;
    public final FrameLayout acceptAndContinueButton;
    public final View viewShadow;
    /**
     * This is protected and has no setter in this class, so it stays null until a subclass assigns
     * it.
     */
    protected ArrivalViewModel viewModel;

    protected ViewOrderStatusErrorBottomSheetBindingBase(Object bindingComponent, View root, ChipotleButton accept, FrameLayout acceptAndContinueButton, View viewShadow) {
        super(bindingComponent, root, 0);
        this.accept = accept;
        this.acceptAndContinueButton = acceptAndContinueButton;
        this.viewShadow = viewShadow;
    }

    public static ViewOrderStatusErrorBottomSheetBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_order_status_error_bottom_sheet, root, attachToRoot);
    }

    public static ViewOrderStatusErrorBottomSheetBindingBase inflate(LayoutInflater inflater) {
        // Inflates detached, so the caller must add the root view to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_order_status_error_bottom_sheet, null, false);
    }

    public static ViewOrderStatusErrorBottomSheetBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
