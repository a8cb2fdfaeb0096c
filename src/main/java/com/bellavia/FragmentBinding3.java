/*
 * Adds nothing to FragmentProperty; it passes the fragment and name straight through.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;

public final class FragmentBinding3 extends FragmentProperty {
    public FragmentBinding3(Fragment fragment, String name) {
        super(fragment, name);
    }
}
