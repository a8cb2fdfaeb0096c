/*
 * Data binding for a single label that switches between a selected and an unselected look driven
 * by a TipPill state. setVariable stores the state and marks dirty bit 1, invalidateAll marks bit
 * 2, and both ask for a rebind. executeBindings later takes and clears the pending bits under the
 * object's lock and, if either bit was set, applies background, text colour and text to labelView.
 * Every variant value runs the same steps, so variant does not change behaviour.
 */
package com.bellavia;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ButtonBackgroundBinding extends ViewDataBinding {
    /**
     * Last state handed to setVariable; it is read only inside executeBindings, so a change stays
     * invisible until the rebind runs.
     */
    public TipPill buttonState;
    /**
     * Pending-change bits, always read and written under the lock on this: 1 means a new state, 2
     * means a full refresh.
     */
    public long dirtyFlags;
    public final int variant;
    public final TextView labelView;
    public final ConstraintLayout container;

    public ButtonBackgroundBinding(DataBindingComponent bindingComponent, View root, TextView labelView, ConstraintLayout container, int variant) {
        super(bindingComponent, root, 0);
        this.variant = variant;
        this.labelView = labelView;
        this.container = container;
    }

    /**
     * Accepts only variable id 76 and returns false for any other id without touching the state.
     * On a match it stores the value (null allowed), sets bit 1, notifies observers of property 76
     * and schedules executeBindings.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variant) {
            case 0:
                if (76 != variableId) {
                    return false;
                }
                this.buttonState = (TipPill) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(76);
                requestRebind();
                return true;
            default:
                if (76 != variableId) {
                    return false;
                }
                this.buttonState = (TipPill) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                notifyPropertyChanged(76);
                requestRebind();
                return true;
        }
    }

    /**
     * Takes a snapshot of dirtyFlags and clears it in one locked step. A setVariable racing with
     * this call either lands before the snapshot and is applied now, or sets a fresh bit
     * afterwards and triggers another pass.
     */
    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0:
                long flags;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                StringResourceHolder stringResourceHolder = null;
                TipPill state = this.buttonState;
                int textColor = 0;
                Drawable background = null;
                // Bit 1 or bit 2 means recompute: flags 2 after invalidateAll gives 2 & 3 = 2,
                // while flags 0 skips all view work.
                if ((flags & 3) != 0) {
                    boolean isSelected = false;
                    // A null state is drawn as unselected with a null text holder.
                    if (state != null) {
                        isSelected = state.getSelected();
                        stringResourceHolder = state.getHolder();
                    }
                    if ((flags & 3) != 0) {
                        flags = isSelected ? flags | 40 : flags | 20;
                    }
                    // Selected gives white text on bg_button_primary; unselected gives
                    // colorPrimary text on bg_button_transparent.
                    int textColorRes = isSelected ? R.color.white : R.color.colorPrimary;
                    int drawableRes = isSelected ? R.drawable.bg_button_primary : R.drawable.bg_button_transparent;
                    textColor = ViewDataBinding.getColorFromResource(this.labelView, textColorRes);
                    background = AppCompatResources.getDrawable(this.labelView.getContext(), drawableRes);
                }
                // Views are only touched when a relevant bit was pending, so a pass with nothing
                // dirty leaves the label as it was.
                if ((3 & flags) != 0) {
                    this.labelView.setBackground(background);
                    this.labelView.setTextColor(textColor);
                    ErrorTextBinder.setText(this.labelView, stringResourceHolder);
                    return;
                }
                return;
            default:
                long flags2;
                synchronized (this) {
                    flags2 = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                StringResourceHolder stringResourceHolder2 = null;
                TipPill state2 = this.buttonState;
                int textColor2 = 0;
                Drawable background2 = null;
                if ((flags2 & 3) != 0) {
                    boolean isSelected2 = false;
                    if (state2 != null) {
                        isSelected2 = state2.getSelected();
                        stringResourceHolder2 = state2.getHolder();
                    }
                    if ((flags2 & 3) != 0) {
                        flags2 = isSelected2 ? flags2 | 40 : flags2 | 20;
                    }
                    int textColorRes2 = isSelected2 ? R.color.white : R.color.colorPrimary;
                    int drawableRes2 = isSelected2 ? R.drawable.bg_button_primary : R.drawable.bg_button_transparent;
                    textColor2 = ViewDataBinding.getColorFromResource(this.labelView, textColorRes2);
                    background2 = AppCompatResources.getDrawable(this.labelView.getContext(), drawableRes2);
                }
                if ((3 & flags2) != 0) {
                    this.labelView.setBackground(background2);
                    this.labelView.setTextColor(textColor2);
                    ErrorTextBinder.setText(this.labelView, stringResourceHolder2);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit remains, that is between a setVariable or invalidateAll and the
        // next executeBindings.
        switch (variant) {
            case 0:
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            default:
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (variant) {
            case 0:
                synchronized (this) {
                    // Assigns rather than ORs: bit 2 alone already forces the full recompute, so
                    // dropping a pending bit 1 loses nothing.
                    this.dirtyFlags = 2;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 2;
                }
                requestRebind();
                return;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (variant) {
            case 0:
                // No observable fields are registered (the constructor passes a count of 0), so
                // field changes never mark the binding dirty.
                return false;
            default:
                return false;
        }
    }
}
