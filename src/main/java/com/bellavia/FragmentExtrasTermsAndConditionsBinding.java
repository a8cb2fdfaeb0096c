package com.bellavia;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Binding of fragment_extras_terms_and_conditions: its title and body texts. The layout binds no
 * variable.
 */
public final class FragmentExtrasTermsAndConditionsBinding extends ViewDataBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public final TextView bodyText;
    public final TextView titleText;
    public long dirtyFlags = -1L;

    public FragmentExtrasTermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, TextView bodyText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    public static FragmentExtrasTermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_extras_terms_and_conditions, root, attachToRoot);
    }

    public static FragmentExtrasTermsAndConditionsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
