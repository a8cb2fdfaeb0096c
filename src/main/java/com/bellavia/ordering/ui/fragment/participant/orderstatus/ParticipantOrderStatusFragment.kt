package com.bellavia.ordering.ui.fragment.participant.orderstatus

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.FragmentParticipantOrderStatusBinding
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel
import com.bellavia.ParticipantOrderStatusFragmentArgs
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ParticipantOrderStatusFragment :
    BaseViewBindingFragment<ParticipantOrderStatusViewModel, FragmentParticipantOrderStatusBinding>() {

    private val sharedViewModelLazy by navArgs<ParticipantOrderStatusFragmentArgs>()
    // Koin's definition takes the closure type and the order's host name from the arguments.
    private val viewModelLazy: ParticipantOrderStatusViewModel by viewModel {
        parametersOf(sharedViewModelLazy.orderClosureType, sharedViewModelLazy.orderHostName)
    }

    // Set to skip sending the go-to-home result on the next pause.
    var skipHomeResult: Boolean = false

    override val layoutId: Int get() = R.layout.fragment_participant_order_status
    /**
     * The lazy value is cast on each call; a value of another type throws ClassCastException.
     */
    override val viewModel: ParticipantOrderStatusViewModel get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle owner so the observer is dropped when the view is
        // destroyed and not duplicated on recreation.
        // The view model has already sent the go-home result and left the screen, so the pause
        // that follows does not send it again.
        viewModel.goHomeEvents.observe(viewLifecycleOwner) { skipHomeResult = true }
        
        // Unmasks the whole root so session recording captures this screen's content.
        FS.unmask(binding!!.root)
    }

    /**
     * Back is always consumed: the view model's return-to-home runs instead of the default pop.
     */
    override fun shouldHandleBack(enabled: Boolean): Boolean {
        viewModel.goToHome()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Any pause sends the go-to-home result and pops back, unless the flag was set first; the
        // flag covers one pause only and is cleared here.
        if (!skipHomeResult) {
            val bundle = bundleOf("result_go_to_home" to true)
            activity?.supportFragmentManager?.setFragmentResult("request_key_top_level_home", bundle)
            viewModel.navController.navigateUp()
        } else {
            skipHomeResult = false
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
