/*
 * Abstract binding base for the completed-order row of the order-status bottom sheet, holding the
 * rated label, the rate-order button and the shadow view. A concrete subclass supplies those views
 * and fills model, position and listener, which the getters only read back. The static methods
 * obtain that subclass through DataBindingUtil and this layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_order_status_bottom_sheet_completed (views and variables its binding OrderStatusBindingImpl uses). */
public abstract class RowOrderStatusBottomSheetCompletedBinding extends ViewDataBinding {
    public final TextView orderRatedLabel;
    public final ChipotleButton rateOrderButton;
    public final View viewShadow;
    protected CompleteState model;
    protected Integer position;
    protected AddressItemListener listener;

    protected RowOrderStatusBottomSheetCompletedBinding(Object bindingComponent, View root, TextView orderRatedLabel, ChipotleButton rateOrderButton, View viewShadow) {
        super(bindingComponent, root, 0);
        this.orderRatedLabel = orderRatedLabel;
        this.rateOrderButton = rateOrderButton;
        this.viewShadow = viewShadow;
    }

    public CompleteState getModel() {
        return model;
    }

    public Integer getPosition() {
        return position;
    }

    public AddressItemListener getListener() {
        return listener;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the caller adds the view
     * later, as a RecyclerView adapter does.
     */
    public static RowOrderStatusBottomSheetCompletedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_completed, root, attachToRoot);
    }

    public static RowOrderStatusBottomSheetCompletedBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_completed, null, false);
    }

    /**
     * If a binding is already stored on view, this returns it, so repeated calls do not create a
     * second binding.
     */
    public static RowOrderStatusBottomSheetCompletedBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
