package com.bellavia

import androidx.fragment.app.Fragment

/**
 * The owner producer of a fragment's activity-scoped view models (ViewModelInitializer 4 and 5
 * read [fragment] from it): gives the fragment's activity.
 */
class LazyOwnerProvider(val fragment: Fragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity()
}
