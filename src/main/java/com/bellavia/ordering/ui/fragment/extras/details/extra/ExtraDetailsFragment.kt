/*
 * Shows the details screen for one extra, passed in as a navigation argument, using a layout-bound
 * view and a rewards exchange view model built for that extra. Navigation directions that the view
 * model emits on its event channel are handed to the nav controller. The window setup then pads
 * the root view away from the system bars.
 */
package com.bellavia.ordering.ui.fragment.extras.details.extra

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bellavia.BaseViewBinding
import com.bellavia.HomeCartViewModel
import com.bellavia.EventObserver
import com.bellavia.ExtraDetailsFragmentArgs
import com.bellavia.PageInfo
import com.bellavia.RewardsExchangeViewModel
import com.bellavia.applyWindowInsets
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExtraDetailsFragment :
    BaseViewBindingFragment<RewardsExchangeViewModel, BaseViewBinding>() {

    private val pageViewModel by activityViewModel<HomeCartViewModel>()
    private val navArgs by navArgs<ExtraDetailsFragmentArgs>()
    /**
     * Koin builds this fragment-scoped view model with the extra from the navigation arguments as
     * its definition parameter, so each extra gets a view model tied to it.
     */
    private val presenter by viewModel<RewardsExchangeViewModel> { parametersOf(navArgs.extra) }

    override val layoutId get() = R.layout.fragment_extra_details

    /**
     * The page name comes from the extra's title, so it depends on the navigation arguments being
     * present.
     */
    override val page get() = PageInfo(pageName = navArgs.extra.title)

    override val viewModel: RewardsExchangeViewModel get() = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties navigation to the view's lifecycle, and each
        // emitted direction goes straight to the nav controller.
        viewModel.eventChannel.observe(
            viewLifecycleOwner,
            EventObserver { direction -> findNavController().navigate(direction) },
        )
        // Marks the bound root view as unmasked for FullStory session capture; the `!!` throws if
        // no binding exists at this point.
        FS.unmask(binding!!.root)
    }

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyWindowInsets { view, insets ->
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The cast to MarginLayoutParams requires the root's parent to give margin layout
            // params; the top and bottom margins take the system bar insets.
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBars.top
                bottomMargin = systemBars.bottom
            }
        }
    }

}
