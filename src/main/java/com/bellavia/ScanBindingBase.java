/*
 * Holds the scan button layout's views and binding variables. The getters return the last value
 * stored in title, presenter or visible. Storing each value and rebinding the views is left to the
 * concrete binding's setters. The static methods inflate or attach a binding through
 * DataBindingUtil, which picks the binding class registered for the layout.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_scan_fab (views and variables its binding ScanButtonBinding uses). */
public abstract class ScanBindingBase extends ViewDataBinding {
    public final ConstraintLayout scanFab;
    public final TextView titleText;
    protected String title;
    protected RetryListener presenter;
    protected Boolean visible;

    protected ScanBindingBase(Object bindingComponent, View root, ConstraintLayout scanFab, TextView titleText) {
        // Zero local field observers: the binding watches none of its variables for changes.
        super(bindingComponent, root, 0);
        this.scanFab = scanFab;
        this.titleText = titleText;
    }

    public String getTitle() {
        return title;
    }

    public abstract void setTitle(String title);

    public RetryListener getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(RetryListener presenter);

    public Boolean getVisible() {
        return visible;
    }

    public abstract void setVisible(Boolean visible);

    public static ScanBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_scan_fab, root, attachToRoot);
    }

    /**
     * With no parent given, the root view is not attached and takes no layout params from a
     * container.
     */
    public static ScanBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_scan_fab, null, false);
    }

    public static ScanBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
