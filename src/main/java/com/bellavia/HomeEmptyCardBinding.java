/*
 * Binding for the empty home card layout: the order-now button and the two no-orders texts, on top
 * of the card view that CardBindingBase keeps. The static methods go through DataBindingUtil for
 * view_home_empty_card, either inflating the layout or binding to a view already inflated.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Generated-form binding base of layout view_home_empty_card:
 * the card, its order-now button and its two texts.
 */
public abstract class HomeEmptyCardBinding extends CardBindingBase {
    public final ChipotleButton btnOrderNow;
    public final TextView tvNoOrdersHeader;
    public final TextView tvNoOrdersSubHeader;

    /**
     * Only the card view is handed to the base constructor; the other three views are kept in this
     * class.
     */
    protected HomeEmptyCardBinding(DataBindingComponent bindingComponent, View root, CardView cardView, ChipotleButton btnOrderNow, TextView tvNoOrdersHeader, TextView tvNoOrdersSubHeader) {
        super(bindingComponent, root, cardView);
        this.btnOrderNow = btnOrderNow;
        this.tvNoOrdersHeader = tvNoOrdersHeader;
        this.tvNoOrdersSubHeader = tvNoOrdersSubHeader;
    }

    /**
     * With attachToRoot false, the root supplies layout params but the caller adds the view
     * itself.
     */
    public static HomeEmptyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_empty_card, root, attachToRoot);
    }

    /**
     * With no parent, the layout root's own layout params are not applied.
     */
    public static HomeEmptyCardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_empty_card, null, false);
    }

    /**
     * The view must come from view_home_empty_card.
     */
    public static HomeEmptyCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
