/*
 * Abstract binding base for the cancelled-order row of the order-status bottom sheet. It keeps
 * four views from the concrete subclass and exposes, read-only, the item, position and listener
 * that the subclass binds. Inflating or binding through the static methods lets DataBindingUtil
 * map this layout's id to the concrete class.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_order_status_bottom_sheet_cancelled (views and variables its binding RowOrderStatusCancelledBinding uses). */
public abstract class RowOrderStatusBottomSheetCancelledBinding extends ViewDataBinding {
    public final TextView actionView;
    public final TextView contactSupportView;
    public final TextView contactSupportLabel;
    public final View viewShadow;
    protected CancelledOrderState item;
    /**
     * This is a boxed Integer, so getPosition returns null until a subclass stores a value, and
     * unboxing that result to int before then throws a NullPointerException.
     */
    protected Integer position;
    protected AddressItemListener listener;

    protected RowOrderStatusBottomSheetCancelledBinding(Object bindingComponent, View root, TextView actionView, TextView contactSupportView, TextView contactSupportLabel, View viewShadow) {
        super(bindingComponent, root, 0);
        this.actionView = actionView;
        this.contactSupportView = contactSupportView;
        this.contactSupportLabel = contactSupportLabel;
        this.viewShadow = viewShadow;
    }

    public CancelledOrderState getItem() {
        return item;
    }

    public Integer getPosition() {
        return position;
    }

    public AddressItemListener getListener() {
        return listener;
    }

    public static RowOrderStatusBottomSheetCancelledBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_cancelled, root, attachToRoot);
    }

    /**
     * With no parent, the root comes back unattached, and layout attributes that need a parent are
     * not turned into layout params.
     */
    public static RowOrderStatusBottomSheetCancelledBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_order_status_bottom_sheet_cancelled, null, false);
    }

    public static RowOrderStatusBottomSheetCancelledBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
