/*
 * Forwards each fragment-attach event from a FragmentManager to the held fragment's
 * onAttachFragment, passing the attached child and dropping the manager argument.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

public final class ChildFragmentAttachCallback implements FragmentOnAttachListener {
    public final Fragment fragment;

    public ChildFragmentAttachCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        this.fragment.onAttachFragment(fragment);
    }
}
