/*
 * Declares the typed views of the points request intro layout and a controller slot, with no
 * binding logic of its own. Instances come from the static inflate or bind methods, which go
 * through DataBindingUtil with this layout id. The controller is read through getController but is
 * never written in this class, so a subclass must assign it.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_points_request_intro (views and variables its binding FragmentPointsRequestIntroBinding uses). */
public abstract class FragmentRewardsRedemptionLoginBinding extends ViewDataBinding {
    public final ChipotleButton primaryView;
    public final TextView titleText;
    public final TextView secondaryView;
    public final TextView tertiaryView;
    public final TextView contentView;
    public final TextView detailView;
    public final TextView priceView;
    public final TextView totalView;
    public final ChipotleMotionLayout footerLayout;
    public final View viewSeparator;
    /**
     * Protected and unset here, so getController returns null until a subclass stores a model.
     */
    protected PointsRequestViewModel controller;

    protected FragmentRewardsRedemptionLoginBinding(Object bindingComponent, View root, ChipotleButton primaryView, TextView titleText, TextView secondaryView, TextView tertiaryView, TextView contentView, TextView detailView, TextView priceView, TextView totalView, ChipotleMotionLayout footerLayout, View viewSeparator) {
        // The last argument sizes the library's table of observed fields at two, so the subclass
        // may listen to up to two observables.
        super(bindingComponent, root, 2);
        this.primaryView = primaryView;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.contentView = contentView;
        this.detailView = detailView;
        this.priceView = priceView;
        this.totalView = totalView;
        this.footerLayout = footerLayout;
        this.viewSeparator = viewSeparator;
    }

    public PointsRequestViewModel getController() {
        return controller;
    }

    public static FragmentRewardsRedemptionLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class from the layout id; with attachToRoot
        // false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request_intro, root, attachToRoot);
    }

    public static FragmentRewardsRedemptionLoginBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_points_request_intro, null, false);
    }

    public static FragmentRewardsRedemptionLoginBinding bind(View view) {
        // Returns the binding already stored on view, or makes one for it; the view must be the
        // root of a layout that the binding mapper knows.
        return DataBindingUtil.bind(view);
    }
}
