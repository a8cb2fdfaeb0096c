/*
 * Shows a single commitment card. The commitment field must be set before the view is created.
 * onViewCreated writes a new CommitmentState wrapping it into the view model's stateHolder, and
 * the card's display follows from that state.
 */
package com.bellavia.ordering.ui.fragment.ourcommitment.commitment

import android.os.Bundle
import android.view.View
import com.bellavia.CommitmentDialogContent
import com.bellavia.CommitmentState
import com.bellavia.CardItemBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class CommitmentFragment : BaseViewBindingFragment<CommitmentViewModel, CardItemBinding>() {

    private val commitmentViewModel: CommitmentViewModel by koinViewModel()

    /**
     * Must be assigned before onViewCreated runs, or the read at state creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commitment: CommitmentDialogContent

    override val layoutId: Int get() = R.layout.fragment_commitment

    override val viewModel: CommitmentViewModel get() = commitmentViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            val formState = stateHolder
            // Every view creation builds a fresh state from commitment, replacing whatever the
            // holder held before.
            val newState = CommitmentState(null, commitment)
            formState.setValue(newState)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
