/*
 * Runs one of three ParticipantBagFragment actions on demand: posting a leave-group confirmation
 * dialog, building a retry adapter, or attaching a scroll listener.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.participant.bag.ParticipantBagFragment

// caseIndex selects which of the fragment's actions invoke() runs
class ParticipantBagFragmentLambda(
    @JvmField val fragment: ParticipantBagFragment,
    @JvmField val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val viewModel = fragment.viewModel
                // Posts the dialog to dialogEvents with the disclaimer title and message and the
                // leave-group and stay labels, passing LaunchTask(viewModel, 1) along with it.
                viewModel.dialogEvents.post(DialogState(
                    null, StringResourceHolder(R.string.leave_group_order_disclaimer_title, null, null, 30), null,
                    StringResourceHolder(R.string.leave_group_order_discliamer_message, null, null, 30), null,
                    null, null, StringResourceHolder(R.string.leave_group, null, null, 30),
                    null, StringResourceHolder(R.string.stay, null, null, 30), null,
                    false, LaunchTask(viewModel, 1), null,
                    0, 515445)
                )
                return Unit
            }
            // Returns a new adapter over the view model's retryAction on each call, not Unit.
            1 -> return ItemAdapter(fragment.viewModel.retryAction, 5)
            else -> {
                val binding = fragment.binding
                (binding!! as ParticipantBagBinding).bagScrollView.setOnScrollChangeListener(ScrollChangeLambda(fragment, 4))
                return Unit
            }
        }
    }
}
