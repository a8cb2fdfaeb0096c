package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_pepper: its root FrameLayout and no variables, so setVariable refuses
 * every id (the view model, id 82, included) and nothing is ever rebound.
 */
public final class FragmentPepperBinding extends ViewDataBinding {
    public final FrameLayout container;

    public FragmentPepperBinding(View view) {
        super(null, view, 0);
        this.container = (FrameLayout) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
