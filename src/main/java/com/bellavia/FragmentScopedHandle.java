/*
 * A FragmentProperty bound to a fragment and a name, with nothing added.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;

public final class FragmentScopedHandle extends FragmentProperty {
    public FragmentScopedHandle(Fragment fragment, String name) {
        super(fragment, name);
    }
}
