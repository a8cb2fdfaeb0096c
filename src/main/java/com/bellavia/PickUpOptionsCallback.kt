package com.bellavia

import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoDialogFragment

class PickUpOptionsCallback(
    val fragment: PickUpOptionsInfoDialogFragment,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val data = p1 as List<*>?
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
