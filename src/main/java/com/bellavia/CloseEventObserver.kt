package com.bellavia

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bellavia.ordering.R

/** On the retro-credit flow's close event, leaves the whole flow (its nav graph). */
class CloseEventObserver(private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        fragment.findNavController().popBackStack(R.id.nav_graph_retro_credit, true)
    }
}
