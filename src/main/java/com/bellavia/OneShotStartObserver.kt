/*
 * On the first onStart it clears the shared started flag and removes itself from the fragment's
 * lifecycle, so later starts leave the flag untouched.
 */
package com.bellavia

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Ref
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class OneShotStartObserver(
    val started: Ref.BooleanRef,
    val fragment: Fragment,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        started.element = false
        fragment.lifecycle.removeObserver(this)
    }

}
