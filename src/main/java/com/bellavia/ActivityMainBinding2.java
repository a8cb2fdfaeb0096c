package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ProgressView;

/**
 * Binding of activity_main: the container in slot 0, the included toolbar in slot 1, the compose
 * views in slots 3 and 2 and the progress view in slot 4.
 */
public final class ActivityMainBinding2 extends ActivityMainBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;
    // The root container and the included toolbar binding, as the mapper reads them.
    public final ConstraintLayout container;
    public final ViewDataBinding includedBinding;

    static {
        // The toolbar layout is included in the root (slot 0) and its binding is kept in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
    }

    public ActivityMainBinding2(DataBindingComponent bindingComponent, View view, ComposeView composeView, ComposeView composeView2, ConstraintLayout layout, ProgressView progressView, IncludeLayoutBinding includedLayout) {
        super(bindingComponent, view, composeView, composeView2, layout, progressView, includedLayout);
        this.container = layout;
        this.includedBinding = includedLayout;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Nothing of this layout is bound; the included toolbar runs its own bindings.
        executeBindingsOn(includedLayout());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return includedLayout().hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        includedLayout().invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout().setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the view model (variable 82); the layout binds nothing from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return variableId == 82;
    }

    private ViewDataBinding includedLayout() {
        return includedBinding;
    }
}
