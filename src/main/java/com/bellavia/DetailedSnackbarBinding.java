/*
 * Binds a snack bar's title, message and icon. setModel and invalidateAll set dirty bits under the
 * binding's lock and request a rebind; executeBindings later takes and clears those bits in one
 * locked step and then writes the views.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.model.StringResourceHolder;

/**
 * Binding of view_detailed_snack_bar: a SnackBarData's title, message and icon. Bit 0x1 means the
 * model changed and 0x2 means everything is invalid.
 */
public final class DetailedSnackbarBinding extends ViewDataBinding {

    public final ConstraintLayout boundView0;
    public final TextView boundView1;
    public final TextView boundView2;
    public final ImageView iconView;
    public SnackBarData model;
    /**
     * Every method here that reads or writes this field does so while holding this object's lock.
     */
    public long dirtyFlags;

    public DetailedSnackbarBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView messageView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.boundView0 = (ConstraintLayout) root;
        this.boundView1 = titleView;
        this.boundView2 = messageView;
        this.iconView = iconView;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 74 is the model variable's id. Any other id is refused with false, so the caller learns
        // that nothing was set.
        if (74 == variableId) {
            setModel((SnackBarData) value);
            return true;
        }
        return false;
    }

    public final void setModel(SnackBarData model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing the bits together means a setModel that arrives during a pass
            // sets a fresh bit and schedules another pass, so the change is not lost.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        SnackBarData data = this.model;
        // The mask 3 covers both bits, so a new model and a full invalidation each rewrite all
        // three views. A null model passes null holders to both texts and hides the icon.
        if ((dirty & 3L) != 0L) {
            StringResourceHolder title = data != null ? data.title : null;
            StringResourceHolder message = data != null ? data.message : null;
            Integer iconRes = data != null ? data.iconResId : null;
            ErrorTextBinder.setTextValue(boundView1, title);
            ErrorTextBinder.setTextValue(boundView2, message);
            // The icon shows only when the model names one.
            if (iconRes != null) {
                iconView.setImageResource(iconRes);
            }
            // When iconRes is null, no image is set, so any earlier drawable stays on the view
            // while it is hidden.
            BindingAdapters2.setVisibility(iconView, iconRes != null, null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change ever reaches this
        // method.
        return false;
    }
}
