/*
 * Holds the single root ConstraintLayout of the sample dialog layout and offers inflate and bind
 * entry points, based on DataBindingUtil, that return the concrete binding.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_sample_dialog: the dialog content its developer
 * sample fragment shows.
 */
public abstract class DialogSampleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * It registers 0 observable fields, because this binding declares no variables to watch, only
     * the root layout reference.
     */
    protected DialogSampleBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    public static DialogSampleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sample_dialog, root, attachToRoot);
    }

    /**
     * Inflates with no parent and no attachment, so the caller places the returned root itself.
     */
    public static DialogSampleBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sample_dialog, null, false);
    }

    public static DialogSampleBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
