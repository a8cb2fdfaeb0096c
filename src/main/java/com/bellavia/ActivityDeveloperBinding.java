package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ProgressView;

/**
 * Binding of activity_developer: the container in slot 0, the included toolbar in slot 1 and the
 * progress view in slot 2.
 */
public final class ActivityDeveloperBinding extends ProgressLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;
    // The root container and the included toolbar binding, as the mapper reads them.
    public final ConstraintLayout container;
    public final ViewDataBinding includedBinding;

    static {
        // The toolbar layout is included in the root (slot 0) and its binding is kept in slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
    }

    public ActivityDeveloperBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout layout, ProgressView progressView, IncludeLayoutBinding includedLayout) {
        super(bindingComponent, view, layout, progressView, includedLayout);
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

    // The names the activities' base reads for the toolbar include, the container and the
    // progress view.
    public IncludeLayoutBinding getToolbarLayout() {
        return contentState;
    }

    public ConstraintLayout getClContainer() {
        return layout;
    }

    public ProgressView getPvProgress() {
        return progressView;
    }

    private ViewDataBinding includedLayout() {
        return includedBinding;
    }
}
