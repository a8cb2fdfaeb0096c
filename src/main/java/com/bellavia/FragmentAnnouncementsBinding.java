/*
 * Holds the announcement body and footer text views. The static methods inflate or bind the layout
 * through DataBindingUtil and return its binding; the constructor stores the two views.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_announcements: the announcement body and footer
 * texts.
 */
public abstract class FragmentAnnouncementsBinding extends ViewDataBinding {
    public final TextView bodyText;
    public final TextView footerText;

    protected FragmentAnnouncementsBinding(Object bindingComponent, View root, TextView bodyText, TextView footerText) {
        // No observable local fields are watched, as the binding has no variables.
        super(bindingComponent, root, 0);
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    public static FragmentAnnouncementsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_announcements, root, attachToRoot);
    }

    public static FragmentAnnouncementsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and returns the root detached, leaving the caller to add it to
        // a view group.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_announcements, null, false);
    }

    public static FragmentAnnouncementsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
