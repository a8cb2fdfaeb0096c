/*
 * Shows a full-screen error built from the error state in the navigation arguments and hands the
 * scan button's events to the view model. Back never leaves the screen, so the only way forward is
 * a direction that the view model emits on its navigation flow.
 */
package com.bellavia.ordering.ui.fragment.error

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.SignInFragmentBinding
import com.bellavia.FullScreenErrorFragmentArgs
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FullScreenErrorFragment : BaseViewBindingFragment<FullScreenErrorViewModel, SignInFragmentBinding>() {

    private val args by navArgs<FullScreenErrorFragmentArgs>()

    /**
     * Koin gives the error state from the arguments to the view model when it first creates it, so
     * args must be readable by that point.
     */
    private val presenter: FullScreenErrorViewModel by viewModel {
        parametersOf(args.errorState)
    }

    override val layoutId get() = R.layout.fragment_full_screen_error

    override val viewModel get() = presenter

    // The error screen cannot be left with back; the app is sent to the background instead.
    override fun shouldHandleBack(isButtonBack: Boolean): Boolean {
        activity?.moveTaskToBack(true)
        // True tells the caller that back was consumed here.
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.scanFab.setListener(presenter)
        // Unmasks the root view so FullStory session capture records its contents.
        FS.unmask(binding!!.root)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It is cancelled on pause and
            // restarted on resume, so navigation is never attempted from a paused view. Emissions
            // that are not NavDirections are ignored.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.navigationFlow.collect {
                    if (it is NavDirections) findNavController().navigate(it)
                }
            }
        }
    }
}
