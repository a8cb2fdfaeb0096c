/*
 * Abstract binding base for the error row of the order-status bottom sheet. It holds the action
 * button, title text, root frame and shadow view, and exposes the item, view type and listener
 * that a concrete subclass binds. The static methods resolve that subclass through DataBindingUtil
 * from this layout id.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_order_status_bottom_sheet_error (views and variables its binding BottomSheetBinding uses). */
public abstract class RowOrderStatusBottomSheetErrorBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final TextView titleText;
    public final FrameLayout rootLayout;
    public final View viewShadow;
    protected ErrorState3 item;
    /**
     * This is boxed, so getViewType returns null until a subclass stores a value, and callers that
     * unbox it must check first.
     */
    protected Integer viewType;
    protected AddressItemListener listener;

    protected RowOrderStatusBottomSheetErrorBinding(Object bindingComponent, View root, ChipotleButton actionButton, TextView titleText, FrameLayout rootLayout, View viewShadow) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.viewShadow = viewShadow;
    }

    public ErrorState3 getItem() {
        return item;
    }

    public Integer getViewType() {
        return viewType;
    }

    public AddressItemListener getListener() {
        return listener;
    }

    public static RowOrderStatusBottomSheetErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_error, root, attachToRoot);
    }

    public static RowOrderStatusBottomSheetErrorBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_error, null, false);
    }

    /**
     * This throws if view is not the root of a data-binding layout; otherwise it returns the
     * binding kept on the view or a new one.
     */
    public static RowOrderStatusBottomSheetErrorBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
