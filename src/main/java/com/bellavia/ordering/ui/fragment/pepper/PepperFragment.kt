/*
 * Binds PepperViewModel to its layout, reports a fixed page name and site section, and subscribes
 * to the view model's content and event streams once the view exists.
 */
package com.bellavia.ordering.ui.fragment.pepper

import android.os.Bundle
import android.view.View
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.FragmentPepperBinding
import com.bellavia.PageInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PepperFragment :
    BaseViewBindingFragment<PepperViewModel, FragmentPepperBinding>() {

    override val viewModel: PepperViewModel by viewModel()
    private val lazyDelegate: Any by inject()

    override val page: PageInfo
        get() = PageInfo(pageName = "ask-pepper", siteSection = "content")
    override val layoutId: Int
        get() = R.layout.fragment_pepper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner rather than the fragment ties each subscription to the
        // current view, so observers are dropped when the view is destroyed and are not stacked
        // when it is recreated.
        viewModel.pepperContent.observe(viewLifecycleOwner) {
        }
        viewModel.pepperEvents.observe(viewLifecycleOwner) {
        }
    }
}
