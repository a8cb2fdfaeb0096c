/*
 * Data binding for a two-line snackbar that shows a SnackBarData's title and message in two
 * TextViews. Setting the view model records a dirty bit and requests a rebind. executeBindings
 * later takes and clears the dirty flags under the lock, and if any bit of 0x3 is set it pushes
 * both strings through ErrorTextBinder.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class MultipleLineSnackbarBinding extends ViewDataBinding {

    /**
     * Bit 1 marks a changed view model and bit 2 a full invalidation; every read and write happens
     * under this object's lock.
     */
    public long dirtyFlags;
    public final TextView subtitleView;
    public SnackBarData viewModel;
    public final TextView titleView;

    public MultipleLineSnackbarBinding(
            final DataBindingComponent bindingComponent,
            final View view,
            final TextView titleView,
            final TextView subtitleView
    ) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    // 74 is the binding variable id of the view model
    @Override
    public boolean setVariable(final int field, final Object object) {
        if (74 == field) {
            this.setViewModel((SnackBarData)object);
            return true;
        }
        return false;
    }

    public void setViewModel(final SnackBarData snackBar) {
        this.viewModel = snackBar;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SnackBarData viewModel = this.viewModel;
        StringResourceHolder title = null;
        StringResourceHolder subtitle = null;
        // With a null view model both strings stay null, yet the views are still bound, to null,
        // whenever the flags are dirty.
        if ((dirtyFlags & 0x3L) != 0L && viewModel != null) {
            final StringResourceHolder subtitleText = viewModel.message;
            final StringResourceHolder titleText = viewModel.title;
            subtitle = subtitleText;
            title = titleText;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ErrorTextBinder.setStringResource(this.titleView, title);
            ErrorTextBinder.setStringResource(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view model bit is replaced; bit 2 still falls
            // inside the 0x3 mask, so the next pass rebinds both views.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
