/*
 * ViewContainer that looks up views in a delegate container while the delegate has a view, and
 * otherwise falls back to the DialogFragment's own lookup.
 */
package com.bellavia;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class FragmentViewFinder extends ViewContainer {
    public final DialogFragment fragment;
    public final ViewContainer delegate;

    public FragmentViewFinder(DialogFragment dialogFragment, ViewContainer viewContainer) {
        this.fragment = dialogFragment;
        this.delegate = viewContainer;
    }

    @Override
    public final View findViewById(int id) {
        ViewContainer viewContainer = this.delegate;
        // The delegate's hasView is checked on each call, so lookups move to the fragment whenever
        // the delegate has no view.
        return viewContainer.hasView() ? viewContainer.findViewById(id) : this.fragment.onFindViewById(id);
    }

    @Override
    public final boolean hasView() {
        // Reports a view if either source has one, matching the two sources findViewById can use.
        return this.delegate.hasView() || this.fragment.onHasView();
    }
}
