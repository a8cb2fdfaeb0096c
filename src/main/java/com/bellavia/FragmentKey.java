package com.bellavia;

import androidx.fragment.app.Fragment;

/**
 * This class adds no state, and FragmentHolder2 keeps the fragment and tag.
 */
public final class FragmentKey extends FragmentHolder2 {
    public FragmentKey(Fragment fragment, String fragmentTag) {
        super(fragment, fragmentTag);
    }
}
