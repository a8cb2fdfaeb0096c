/*
 * Callback that in mode 0 casts its value to a list and submits it to the fragment's adapter when
 * one exists; any other mode dismisses the fragment.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoDialogFragment

class PickUpOptionsCallback(
    val fragment: PickUpOptionsInfoDialogFragment,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val data = value as List<*>?
                fragment.adapter ?.submitList(data!!)
                Unit
            }

            else -> {
                fragment.dismiss()
                Unit
            }
        }
    }
}
