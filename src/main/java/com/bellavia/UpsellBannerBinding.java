/*
 * Binds a StringResourceHolder, set as variable id 40, to a TextView and its ConstraintLayout;
 * setText and invalidateAll mark dirty bits and executeBindings takes and clears them before
 * updating views. setVariable, onFieldChange, hasPendingBindings and invalidateAll behave the same
 * for every variant; only executeBindings differs: 0 formats resolved text into a string resource,
 * 1 hands the holder to ErrorTextBinder.D, and any other value does the same plus sets a content
 * description on the layout.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class UpsellBannerBinding extends ViewDataBinding {
    public StringResourceHolder stringHolder;
    public final TextView textView;
    public final int variant;

    /**
     * The constructor does not call invalidateAll, so dirtyFlags starts at 0 and nothing is
     * pending until setText or invalidateAll runs.
     */
    public UpsellBannerBinding(DataBindingComponent bindings, View root, TextView textView, ConstraintLayout upsellBannerLayout, int variant) {
        super(bindings, root, 0);
        this.variant = variant;
        this.textView = textView;
        this.layout = upsellBannerLayout;
    }


    /**
     * Ids other than 40 return false and leave the holder as it was.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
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
     * The super call registers 0 observed fields, so there is never a field change to handle.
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
     * 0x2 replaces, not joins, any pending 0x1; both still pass the 0x3 test in executeBindings.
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
                // Flags are read and cleared in one locked step so a setText arriving during the
                // pass keeps its bit for the next one.
                synchronized (this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                StringResourceHolder stringHolder = this.stringHolder;
                String text = null;
                if ((dirtyFlags & 0x3L) != 0) {
                    // With a null holder, text stays null and getString still runs, so the
                    // resource is filled with a null argument.
                    if (stringHolder != null) {
                        text = stringHolder.resolve(getRoot().getContext());
                    }
                    // Example: a holder resolving to s gives the upsell_added_by_host string
                    // formatted with s, which is then set on the text view.
                    text = this.textView.getResources().getString(R.string.upsell_added_by_host, text);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    this.textView.setText(text);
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
                // contentDescription stays null unless the holder and its getId() are both
                // non-null, in which case it is the id's toString().
                String contentDescription = null;
                if ((dirtyFlags & 0x3L) != 0) {
                    Object value;
                    if (stringHolder != null) {
                        value = stringHolder.getId();
                    } else {
                        value = null;
                    }
                    if (value != null) {
                        contentDescription = value.toString();
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    ErrorTextBinder.D(this.textView, stringHolder);
                    // The content description is written only when getBuildSdkInt() is at least 4;
                    // the text view is bound in either case.
                    if (ViewDataBinding.getBuildSdkInt() >= 4) {
                        this.layout.setContentDescription(contentDescription);
                    }
                }
            }
        }
    }

    public final ConstraintLayout layout;


    private void setText(StringResourceHolder value) {
        // The holder is stored before the flag so a rebind triggered right after sees the new
        // value.
        this.stringHolder = value;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }
}
