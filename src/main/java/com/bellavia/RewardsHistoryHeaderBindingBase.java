package com.bellavia;

import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding RewardsHistoryHeaderBinding uses). */
public abstract class RewardsHistoryHeaderBindingBase extends ViewDataBinding {
    public final View container;
    public final RowRewardsHistoryHeaderBinding rangeHeader;
    public final RowRewardsHistoryHeaderBinding trailingRangeHeader;
    public final TextView emptyText;

    protected RewardsHistoryHeaderBindingBase(Object bindingComponent, View root, View container, RowRewardsHistoryHeaderBinding rangeHeader, RowRewardsHistoryHeaderBinding trailingRangeHeader, TextView emptyText) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.rangeHeader = rangeHeader;
        this.trailingRangeHeader = trailingRangeHeader;
        this.emptyText = emptyText;
    }
}
