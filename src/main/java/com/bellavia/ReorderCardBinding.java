package com.bellavia;

import com.bellavia.ordering.ui.view.SputEtaView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewHomeReorderCardBinding uses). */
public abstract class ReorderCardBinding extends ViewDataBinding {
    public final SputEtaView etaView;
    public final TextView futureOrderDateTimeView;
    public final TextView deliveredTimeView;
    public final TextView orderIsFutureTimeView;

    protected ReorderCardBinding(Object bindingComponent, View root, SputEtaView etaView, TextView futureOrderDateTimeView, TextView deliveredTimeView, TextView orderIsFutureTimeView) {
        super(bindingComponent, root, 0);
        this.etaView = etaView;
        this.futureOrderDateTimeView = futureOrderDateTimeView;
        this.deliveredTimeView = deliveredTimeView;
        this.orderIsFutureTimeView = orderIsFutureTimeView;
    }
}
