/*
 * Binds two LiveData strings from the view model to two text views. setVariable accepts only id
 * 82, stores the model, sets bit 4 and requests a rebind. executeBindings clears the flags,
 * registers the title LiveData in local slot 0 and the terms LiveData in slot 1, and copies their
 * current values into titleText and bodyText. When either LiveData changes, onFieldChange sets bit
 * 1 or 2 and returns true, which marks the binding pending again.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsViewModel;

/**
 * Binding of fragment_extras_terms_and_conditions: its title and body texts show the view model's
 * (variable 82) title and termsAndConditions.
 */
public final class FragmentExtrasTermsAndConditionsBinding extends ViewDataBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public final TextView bodyText;
    public final TextView titleText;
    /**
     * Starts at -1, all bits set, so a new binding is pending until its first pass.
     */
    public long dirtyFlags = -1L;
    private ExtrasTermsAndConditionsViewModel viewModel;

    public FragmentExtrasTermsAndConditionsBinding(DataBindingComponent bindingComponent, View root, TextView bodyText, TextView titleText) {
        // Passes 2 local fields: slots 0 and 1 hold the two observed LiveData.
        super(bindingComponent, root, 2);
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
        if (variableId != 82) {
            return false;
        }
        this.viewModel = (ExtrasTermsAndConditionsViewModel) value;
        synchronized (this) {
            // Bit 4 marks the model as changed, but executeBindings never reads single bits; any
            // pending pass rebinds both texts.
            dirtyFlags |= 4L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a change that arrives during
            // the pass marks the binding pending again.
            dirtyFlags = 0L;
        }
        ExtrasTermsAndConditionsViewModel model = this.viewModel;
        // With a null model both LiveData are null, both registrations are dropped and both texts
        // are set to null.
        LiveData<String> title = model != null ? model.getTitle() : null;
        LiveData<String> terms = model != null ? model.getTermsAndConditions() : null;
        // Registering in slot 0 replaces whatever LiveData was observed there, so a new model's
        // title replaces the old one.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, terms);
        // getValue is null until the LiveData holds a value, and the text is then cleared.
        titleText.setText(title != null ? title.getValue() : null);
        bodyText.setText(terms != null ? terms.getValue() : null);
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
        // Only fieldId 0 from slot 0 or 1 counts; any other pair returns false and leaves the
        // flags alone.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 (title) sets 1L and slot 1 (terms) sets 2L; for example, a changed terms text
            // sets bit 2.
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }
}
