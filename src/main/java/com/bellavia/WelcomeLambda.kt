package com.bellavia

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The participant welcome fragment's view-model owner producer: kind 0 gives the fragment's
 * activity (the activity-scoped HomeNavViewModel, LazyViewModelInit case 24), any other kind the
 * fragment itself (its own MenuFilterViewModel, case 25). LazyViewModelInit reads [fragment].
 */
class WelcomeLambda(@JvmField val fragment: Fragment, @JvmField val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        if (kind == 0) fragment.requireActivity() else fragment
}
