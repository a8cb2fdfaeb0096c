/*
 * Binds a StringResourceHolder, set as variable id 40, to one TextView: setText records the holder
 * and marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings takes and clears the flags
 * and passes the text view and holder to ErrorTextBinder.D. Every variant behaves the same in all
 * overridden methods; variant only decides, in the view-mapping constructor, whether the root is
 * cast to ConstraintLayout (1) or FrameLayout (any other).
 */
package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class StringHolderBinding extends ViewDataBinding {
    public final TextView textView;
    public final int variant;

    /**
     * This constructor fixes variant at 2, takes the text view directly and never calls
     * invalidateAll, so dirtyFlags stays 0 until setText or invalidateAll runs.
     */
    public StringHolderBinding(DataBindingComponent bindings, View root, TextView textView) {
        super(bindings, root, 0);
        variant = 2;
        this.textView = textView;
    }

    public StringHolderBinding(View root, int variant) {
        super(null, root, 0);
        this.variant = variant;

        switch (variant) {

            case 1: {
                // Two bound views are mapped from root, index 0 the root container and index 1 the
                // text view, and both tags are cleared.
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, null);
                // dirtyFlags is set to -1 here, but invalidateAll below overwrites it with 0x2.
                dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                textView = (TextView) bindings[1];
                textView.setTag(null);
                setRootTag(root);
                invalidateAll();
                return;
            }
            default: {
                Object[] bindings = ViewDataBinding.mapBindings(null, root, 2, null, null);
                dirtyFlags = -1L;
                ((FrameLayout) bindings[0]).setTag(null);
                textView = (TextView) bindings[1];
                textView.setTag(null);
                setRootTag(root);
                invalidateAll();
            }
        }
    }


    /**
     * Only id 40 is accepted; any other id returns false and leaves the holder unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variant) {

            case 0:
                if (40 == variableId) {
                    setText((StringResourceHolder) variable);
                    return true;
                }
                return false;
            case 1:
                if (40 == variableId) {
                    setText((StringResourceHolder) variable);
                    return true;
                }
                return false;
            default:
                if (40 == variableId) {
                    setText((StringResourceHolder) variable);
                    return true;
                }
                return false;
        }
    }

    /**
     * The super call registers 0 observed fields, so no change is ever reported.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object sourceViewModel, int callbackId) {
        switch (variant) {

            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    public long dirtyFlags;


    /**
     * Reads dirtyFlags under the instance lock that setText and executeBindings also take.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {

            case 0:
                synchronized (this) {
                    return dirtyFlags != 0;
                }
            case 1:
                synchronized (this) {
                    return dirtyFlags != 0;
                }
            default:
                synchronized (this) {
                    return dirtyFlags != 0;
                }
        }
    }

    /**
     * Assigns rather than ORs 0x2, dropping any pending 0x1; the 0x3 mask in executeBindings still
     * fires for it.
     */
    @Override
    public final void invalidateAll() {
        switch (variant) {

            case 0:
                synchronized (this) {
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                return;
            case 1:
                synchronized (this) {
                    dirtyFlags = 0x2L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    dirtyFlags = 0x2L;
                }
                requestRebind();
        }
    }

    @Override
    public final void executeBindings() {
        switch (variant) {

            case 0: {
                long dirtyFlags;
                // Taking and clearing the flags in one locked step means a setText racing with
                // this call leaves its bit for the next pass.
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                StringResourceHolder stringHolder = this.stringHolder;
                // Mask 0x3 covers both bits: after setText the flags are 1, after invalidateAll 2,
                // and either gives a non-zero result.
                if ((dirtyFlags & 0x3L) != 0) {
                    ErrorTextBinder.D(this.textView, stringHolder);
                }
                return;
            }
            case 1: {
                long dirtyFlags;
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                StringResourceHolder stringHolder = this.stringHolder;
                if ((dirtyFlags & 0x3L) != 0) {
                    ErrorTextBinder.D(this.textView, stringHolder);
                }
                return;
            }
            default: {
                long dirtyFlags;
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                StringResourceHolder stringHolder = this.stringHolder;
                if ((dirtyFlags & 0x3L) != 0) {
                    ErrorTextBinder.D(this.textView, stringHolder);
                }
            }
        }
    }

    public StringResourceHolder stringHolder;


    /**
     * The holder is stored before the flag is set, so a pass triggered by requestRebind sees the
     * new value.
     */
    private void setText(StringResourceHolder value) {
        this.stringHolder = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }
}
