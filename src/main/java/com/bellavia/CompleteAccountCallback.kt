/*
 * Checkbox callback for CompleteAccountFragment: kind 0 forwards the checked state to the
 * fragment, while kinds 1 and 2 mark the first or second option as touched, store its checked
 * value in the view model and post that option's event.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.signup.CompleteAccountFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1

class CompleteAccountCallback(
    val fragment: CompleteAccountFragment,
    val kind: Int
) :
    Function1<Boolean?, Unit> {

    /**
     * A null argument throws NullPointerException through the !! in every branch.
     */
    override fun invoke(p1: Boolean?) {
        val debugging = p1
        when (kind) {
            0 -> fragment.onCheckedChanged(debugging!!)
            1 -> {
                val checked = debugging!!
                val viewModel = fragment.viewModel
                // Touched is set before checked and the event is posted last, so an observer of
                // the event sees both values already updated.
                viewModel.firstOptionTouched.updateState(null, true)
                viewModel.firstOptionChecked.updateState(null, checked)
                viewModel.firstOptionEvent.post(null)
            }
            else -> {
                val checked = debugging!!
                val viewModel = fragment.viewModel
                viewModel.secondOptionTouched.updateState(null, true)
                viewModel.secondOptionChecked.updateState(null, checked)
                viewModel.secondOptionEvent.post(null)
            }
        }
    }
}
