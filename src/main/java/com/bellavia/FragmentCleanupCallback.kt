/*
 * For a given fragment, removes its tag from two tracker collections, and passes tracker.f to the
 * lifecycle's a only when the first removal succeeded.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

public class FragmentCleanupCallback(
    private val tracker: rm4
) : xc6 {

    override fun a(fm: FragmentManager, fragment: Fragment) {
        if (tracker.e.remove(fragment.getTag())) {
            fragment.getLifecycle().a(tracker.f)
        }

        tracker.g.remove(fragment.getTag())
    }
}
