/*
 * Holds the views of the view_delivery_progress_indicator layout: a motion layout that moves a dot
 * along a track view. The static methods inflate that layout or bind a view already inflated from
 * it through DataBindingUtil.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout view_delivery_progress_indicator: the dot's motion layout,
 * the dot and its track.
 */
public abstract class DeliveryProgressIndicatorBinding extends ViewDataBinding {
    public final MotionLayout dotMotion;
    public final View dotView;
    public final View trackView;

    protected DeliveryProgressIndicatorBinding(Object bindingComponent, View root, MotionLayout dotMotion, View dotView, View trackView) {
        // A count of 0 means no observed fields for its expressions.
        super(bindingComponent, root, 0);
        this.dotMotion = dotMotion;
        this.dotView = dotView;
        this.trackView = trackView;
    }

    public static DeliveryProgressIndicatorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_delivery_progress_indicator, root, attachToRoot);
    }

    /**
     * With no parent, the root's layout parameters stay unresolved.
     */
    public static DeliveryProgressIndicatorBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_delivery_progress_indicator, null, false);
    }

    /**
     * The view must be the root of this layout.
     */
    public static DeliveryProgressIndicatorBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
