/*
 * FragmentProperty bound to a fragment and a property name, adding no behavior of its own.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;

public final class FragmentArgs extends FragmentProperty {
    public FragmentArgs(Fragment fragment, String name) {
        super(fragment, name);
    }
}
