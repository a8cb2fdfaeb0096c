/*
 * Abstract binding of the row_rewards_history_empty layout. It exposes a container, two included
 * header row bindings and the empty text, and holds a MonthHeader slot that the concrete binding
 * fills and binds.
 */
package com.bellavia;

import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout row_rewards_history_empty (views and variables its binding RewardsHistoryHeaderBinding uses). */
public abstract class RewardsHistoryHeaderBindingBase extends ViewDataBinding {
    public final View container;
    /**
     * Included layouts get their own bindings, so their views are reached through these fields and
     * not directly.
     */
    public final RowRewardsHistoryHeaderBinding rangeHeader;
    public final RowRewardsHistoryHeaderBinding trailingRangeHeader;
    public final TextView emptyText;
    /**
     * Null until the concrete binding assigns it; nothing in this class sets it.
     */
    protected MonthHeader uiModel;

    protected RewardsHistoryHeaderBindingBase(Object bindingComponent, View root, View container, RowRewardsHistoryHeaderBinding rangeHeader, RowRewardsHistoryHeaderBinding trailingRangeHeader, TextView emptyText) {
        // Zero local fields: no observable objects are watched by this layout.
        super(bindingComponent, root, 0);
        this.container = container;
        this.rangeHeader = rangeHeader;
        this.trailingRangeHeader = trailingRangeHeader;
        this.emptyText = emptyText;
    }

    public static RewardsHistoryHeaderBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating through DataBindingUtil yields the layout's generated binding, cast to this
        // base type.
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_history_empty, root, attachToRoot);
    }

    public static RewardsHistoryHeaderBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_history_empty, null, false);
    }

    public static RewardsHistoryHeaderBindingBase bind(View view) {
        // Returns the view's existing binding if it is already bound, otherwise creates one.
        return DataBindingUtil.bind(view);
    }
}
