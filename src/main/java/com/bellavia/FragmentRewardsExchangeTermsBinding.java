/*
 * Binds the rewards exchange terms layout to a TermsViewModel set as variable 82: its toolbar
 * title state feeds the title view and its content text state feeds the terms view. Each stream
 * has its own slot and dirty bit (slot 0 is bit 1, slot 1 is bit 2), while bit 4 stands for a new
 * view model or a full rebind. A change in one stream therefore rewrites only its own view.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

/**
 * Binding of fragment_rewards_exchange_terms, the one the mapper makes for it: the view model's
 * (TermsViewModel) title over its terms text.
 */
public class FragmentRewardsExchangeTermsBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;
    public final TextView titleText;
    public final TextView termsText;
    private TermsViewModel viewModel;

    public FragmentRewardsExchangeTermsBinding(View root) {
        // Three slots found by tag: 0 the root, 1 the title, 2 the terms.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    private FragmentRewardsExchangeTermsBinding(View root, Object[] bindings) {
        // Two local slots, one for each observed stream.
        super((Object) null, root, 2);
        ((View) bindings[0]).setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        termsText = (TextView) bindings[2];
        termsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRewardsExchangeTermsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_rewards_exchange_terms, root, attachToRoot);
    }

    public static FragmentRewardsExchangeTermsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes both blocks of executeBindings run.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 82 is the view model.
        if (variableId != 82) {
            return false;
        }
        viewModel = (TermsViewModel) variable;
        synchronized (this) {
            // A new view model counts as a full rebind, so both streams are registered again.
            mDirtyFlags |= 4L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 the title, slot 1 the terms.
        if (fieldId != 0 || localFieldId > 1) {
            // fieldId 0 is a LiveData change report; slots other than 0 and 1 do not exist.
            return false;
        }
        synchronized (this) {
            // Shifts the slot number into its bit: slot 0 gives 1 and slot 1 gives 2.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TermsViewModel vm = viewModel;
        // 5 is bits 1 and 4. A title change alone gives flags 1, so this block runs and the terms
        // block (mask 6) is skipped.
        if ((flags & 5L) != 0) {
            LiveData<?> title = vm != null ? vm.getToolbarTitleState() : null;
            updateLiveDataRegistration(0, title);
            // The title value is cast to StringResourceHolder; a missing view model or value
            // passes null.
            ErrorTextBinder.setText(titleText, title != null ? (StringResourceHolder) title.getValue() : null);
        }
        if ((flags & 6L) != 0) {
            LiveData<?> terms = vm != null ? vm.getContentTextState() : null;
            updateLiveDataRegistration(1, terms);
            // The terms value is cast to String, and null clears the text.
            termsText.setText(terms != null ? (String) terms.getValue() : null);
        }
    }
}
