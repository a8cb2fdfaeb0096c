/*
 * ViewDataBinding that only stores a BindingOwner and a PreferenceStore passed to its constructor.
 */
package com.bellavia;

import androidx.databinding.ViewDataBinding;

public final class PairedBinding extends ViewDataBinding {
    public final BindingOwner owner;
    public final PreferenceStore key;

    public PairedBinding(BindingOwner owner, PreferenceStore key) {
        this.owner = owner;
        this.key = key;
    }
}
