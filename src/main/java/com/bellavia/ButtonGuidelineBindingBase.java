package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_extras_error_with_retry (views and variables its binding ButtonGuidelineBinding uses). */
public abstract class ButtonGuidelineBindingBase extends ViewDataBinding {
    public final ChipotleButtonV2 actionButton;
    public final TextView titleView;
    protected Runnable action;
    protected String title;
    protected Boolean visible;

    protected ButtonGuidelineBindingBase(Object bindingComponent, View root, ChipotleButtonV2 actionButton, TextView titleView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public Runnable getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getVisible() {
        return visible;
    }

    public static ButtonGuidelineBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_extras_error_with_retry, root, attachToRoot);
    }

    public static ButtonGuidelineBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_extras_error_with_retry, null, false);
    }

    public static ButtonGuidelineBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
