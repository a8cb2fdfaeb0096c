package com.bellavia.ordering.ui.fragment.participant.orderstatus

import android.os.Bundle
import android.view.View
import com.bellavia.AuthViewModel
import com.bellavia.EventObserver
import com.bellavia.FragmentEventHandler
import com.bellavia.FragmentParticipantOrderStatusBinding
import com.bellavia.Invalidator
import com.bellavia.LazyValue
import com.bellavia.NavigationArgsLazy
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel as OrderClosureViewModel
import com.bellavia.ParticipantOrderStatusFragmentArgs
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.core.os.bundleOf

class ParticipantOrderStatusFragment :
    BaseViewBindingFragment<OrderClosureViewModel, FragmentParticipantOrderStatusBinding>() {

    private val sharedViewModelLazy = NavigationArgsLazy(
        ParticipantOrderStatusFragmentArgs::class,
        LazyValue(this, 0)
    )
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        AuthViewModel(
            this,
            LazyValue(this, 1),
            Invalidator(this, 14),
            2
        )
    )

    // Set to skip sending the go-to-home result on the next pause.
    var skipHomeResult: Boolean = false

    override val layoutId: Int get() = R.layout.fragment_participant_order_status
    /**
     * The lazy value is cast on each call; a value of another type throws ClassCastException.
     */
    override val viewModel: OrderClosureViewModel get() = viewModelLazy.value as OrderClosureViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner so the observer is dropped when the view is
        // destroyed and not duplicated on recreation.
        getViewModel().navigateHomeEvent.observe(
            viewLifecycleOwner,
            EventObserver(FragmentEventHandler(this, 11), 1)
        )
        
        // Unmasks the whole root so session recording captures this screen's content.
        FS.unmask(binding!!.root)
    }

    /**
     * Back is always consumed: the view model's return-to-home runs instead of the default pop.
     */
    override fun shouldHandleBack(enabled: Boolean): Boolean {
        getViewModel().returnToHome()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Any pause sends the go-to-home result and pops back, unless the flag was set first; the
        // flag covers one pause only and is cleared here.
        if (!skipHomeResult) {
            val bundle = bundleOf("result_go_to_home" to true)
            activity?.supportFragmentManager?.setFragmentResult("request_key_top_level_home", bundle)
            getViewModel().getNavController().navigateBack()
        } else {
            skipHomeResult = false
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
