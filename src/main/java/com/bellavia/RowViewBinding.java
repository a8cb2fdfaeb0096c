/*
 * Data-binding base for a row layout that keeps references to its child views in final fields. Two
 * constructors fill those fields from argument lists in different orders. The first takes plain
 * Views plus two extra Views stored in the mutable pendingState and cachedValue slots. The second
 * takes typed widgets and leaves those slots null. Both tell ViewDataBinding there are zero
 * observed local fields.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class RowViewBinding extends ViewDataBinding {

    public final View iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View groupView;
    public final View closeButton;
    public final View footerView;
    public final View headerView;
    public final View bodyView;
    public final View actionView;
    public final View tipView;
    public final View containerLayout;
    public final View rootLayout;
    /**
     * Neither constructor assigns tagData, so it always starts null.
     */
    public Object tagData;
    public Object cachedValue;
    public Object pendingState;

    /**
     * The argument order differs from the second constructor: text views come before groupView,
     * and iconView comes after closeButton, so callers must match each position exactly.
     */
    public RowViewBinding(DataBindingComponent bindingComponent,
                          View root,
                          TextView titleView,
                          TextView subtitleView,
                          View groupView,
                          View closeButton,
                          View iconView,
                          View footerView,
                          View headerView,
                          View bodyView,
                          View actionView,
                          View tipView,
                          View containerLayout,
                          View rootLayout,
                          View field,
                          View secondField) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.groupView = groupView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.actionView = actionView;
        this.tipView = tipView;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        // The field argument goes into pendingState and secondField into cachedValue; both are
        // stored as plain Objects.
        this.pendingState = field;
        this.cachedValue = secondField;
    }

    /**
     * The parameters narrow View to Group, ImageButton, ImageView, TextView and ConstraintLayout,
     * but the stored fields keep their wider View or TextView types.
     */
    public RowViewBinding(DataBindingComponent component,
                          View root,
                          Group groupView,
                          ImageButton closeButton,
                          ImageView iconView,
                          TextView titleView,
                          TextView subtitleView,
                          TextView footerView,
                          TextView headerView,
                          TextView bodyView,
                          TextView actionView,
                          TextView tipView,
                          ConstraintLayout containerLayout,
                          ConstraintLayout rootLayout) {
        super(component, root, 0);
        this.groupView = groupView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.actionView = actionView;
        this.tipView = tipView;

        // Unlike the first constructor, this one sets neither pendingState nor cachedValue, so
        // both stay null.
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
    }
}
