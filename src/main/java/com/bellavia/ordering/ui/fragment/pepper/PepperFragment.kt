package com.bellavia.ordering.ui.fragment.pepper

import analytics.TrackedScreen
import android.os.Bundle
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import databinding.FragmentPepperBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pepper.PepperViewModel

class PepperFragment :
    BaseViewBindingFragment<PepperViewModel, FragmentPepperBinding>() {

    /**
     * The view model is resolved through Koin and scoped to this fragment.
     */
    override val viewModel: PepperViewModel by viewModel()
    private val lazyDelegate: Any by inject()

    override val trackerScreenName: TrackedScreen
        get() = TrackedScreen(screenName = "ask-pepper", screenType = "content")
    override val layoutId: Int
        get() = R.layout.fragment_pepper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are not stacked up when the view is created again.
        viewModel.content.observe(viewLifecycleOwner) {
        }
        viewModel.events.observe(viewLifecycleOwner) {
        }
    }
}
