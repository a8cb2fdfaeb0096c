/*
 * Declares the data-binding base for layout view_home_reorder_card: the four views the layout
 * exposes and the four variables a concrete binding fills in. The static inflate and bind methods
 * go through DataBindingUtil, which builds the concrete binding for that layout and returns it as
 * this type.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.SputEtaView;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout view_home_reorder_card (views and variables its binding ViewHomeReorderCardBinding uses). */
public abstract class ReorderCardBinding extends ViewDataBinding {
    public final SputEtaView etaView;
    public final TextView futureOrderDateTimeView;
    public final TextView deliveredTimeView;
    public final TextView orderIsFutureTimeView;
    protected String mDeliveredTime;
    protected EtaInfo mEtaInfo;
    protected String mOrderIsFutureTime;
    protected String mFutureOrderDateTime;

    protected ReorderCardBinding(Object bindingComponent, View root, SputEtaView etaView, TextView futureOrderDateTimeView, TextView deliveredTimeView, TextView orderIsFutureTimeView) {
        // The trailing 0 is the local field count, so this binding tracks no observable fields of
        // its own.
        super(bindingComponent, root, 0);
        this.etaView = etaView;
        this.futureOrderDateTimeView = futureOrderDateTimeView;
        this.deliveredTimeView = deliveredTimeView;
        this.orderIsFutureTimeView = orderIsFutureTimeView;
    }

    public static ReorderCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_reorder_card, root, attachToRoot);
    }

    /**
     * The view is inflated with no parent and not attached, so its root gets no layout params from
     * a parent.
     */
    public static ReorderCardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_reorder_card, null, false);
    }

    public static ReorderCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
