package com.bellavia.ordering.ui.fragment.ourcommitment.commitment

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import com.bellavia.CommitmentDialogContent
import com.bellavia.CommitmentState
import com.bellavia.CommitmentViewModel
import com.bellavia.CommitmentViewModelProducer
import com.bellavia.LazyViewModelSupplier
import com.bellavia.CardItemBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlin.LazyThreadSafetyMode

class CommitmentFragment : BaseViewBindingFragment<CommitmentViewModel, CardItemBinding>() {

    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelSupplier(19, this, CommitmentViewModelProducer(this, 18)) as () -> CommitmentViewModel
    )

    /**
     * This must be set before the view is created; reading it while unset throws
     * UninitializedPropertyAccessException in onViewCreated.
     */
    lateinit var commitment: CommitmentDialogContent

    override val layoutId: Int get() = R.layout.fragment_commitment

    override val viewModel: BaseViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            val formState = stateHolder
            val newState = CommitmentState(commitment)
            // Pushing the state on every view creation restores the card after the view is
            // recreated, since the view model outlives the view.
            formState.setValue(newState)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
