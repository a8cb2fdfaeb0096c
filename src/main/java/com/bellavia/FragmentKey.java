/*
 * A strict-mode Violation built from a fragment and a string, adding no behaviour.
 */
package com.bellavia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class FragmentKey extends Violation {
    public FragmentKey(Fragment fragment, String fragmentTag) {
        super(fragment, fragmentTag);
    }
}
