/*
 * Declares the abstract binding of the personal preferences update footer, which exposes only its
 * footer text view and no variables. Instances come from the static helpers, which pass the
 * footer's layout id to DataBindingUtil and return its result as this type.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/** Generated-form binding base of layout view_personal_preferences_update_footer: the footer text. */
public abstract class ViewPersonalPreferencesUpdateFooterBinding extends ViewDataBinding {
    public final TextView tvPersonalPreferencesFooter;

    protected ViewPersonalPreferencesUpdateFooterBinding(Object bindingComponent, View root, TextView tvPersonalPreferencesFooter) {
        // Zero observed fields, as the footer binds no observable data.
        super(bindingComponent, root, 0);
        this.tvPersonalPreferencesFooter = tvPersonalPreferencesFooter;
    }

    public static ViewPersonalPreferencesUpdateFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_personal_preferences_update_footer, root, attachToRoot);
    }

    public static ViewPersonalPreferencesUpdateFooterBinding inflate(LayoutInflater inflater) {
        // Detached inflate: the caller adds the root to its container.
        return DataBindingUtil.inflate(inflater, R.layout.view_personal_preferences_update_footer, null, false);
    }

    public static ViewPersonalPreferencesUpdateFooterBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
