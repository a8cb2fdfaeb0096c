/*
 * Creates a FragmentContainerView with a fixed id when called with a Context, and keeps the latest
 * one so that getContainer can return it later.
 */
package com.bellavia;

import android.content.Context;

import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function1;

public final class FragmentContainerViewFactory implements Function1 {

    public final int containerId;

    public FragmentContainerView container;

    public FragmentContainerViewFactory(final int containerId) {
        this.containerId = containerId;
    }

    /**
     * Throws IllegalStateException naming the id until invoke has created a container.
     */
    public final FragmentContainerView getContainer() {
        final FragmentContainerView container = this.container;
        if (container != null) {
            return container;
        }
        final StringBuilder sb = new StringBuilder("AndroidView has not created a container for ");
        final String appendIntStringAndGet = HelperKt.appendIntStringAndGet(this.containerId, " yet", sb);
        throw new IllegalStateException(appendIntStringAndGet.toString());
    }

    @Override
    public final Object invoke(final Object o) {
        final Context context = (Context)o;
        // Each call builds a new view and replaces the stored one.
        final FragmentContainerView view = new FragmentContainerView(context);
        view.setId(this.containerId);
        this.container = view;
        return view;
    }
}
