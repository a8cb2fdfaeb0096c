/*
 * Hosts the announcements screen: it pads its root by the system bar insets, wires the view
 * model's events to navigation and makes the body and footer text links tappable. Loyalty events
 * either pop back, when enrolled, or ask the shared home navigation model to show rewards. Error
 * and dismiss events both pop back. The view model is scoped to this fragment, while the home
 * navigation one is shared with the activity through Koin, so showRewards reaches the host screen.
 */
package com.bellavia.ordering.ui.fragment.announcements

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.bellavia.FragmentAnnouncementsBinding
import androidx.core.view.WindowInsetsCompat
import com.bellavia.ViewInsetsUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnouncementsFragment : BaseViewBindingFragment<AnnouncementsViewModel, FragmentAnnouncementsBinding>() {

    override val viewModel: AnnouncementsViewModel by viewModel()
    private val homeNavViewModel: HomeNavViewModel by sharedViewModel()

    override val layoutId: Int get() = R.layout.fragment_announcements

    override fun setupWindow() {
        super.setupWindow()
        val view = requireView()
        ViewInsetsUtils.applyWindowInsets(view) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top and bottom padding follow the system bars so the content sits clear of the
            // status and navigation bars; left and right padding stay zero.
            binding!!.root.setPadding(0, insets.top, 0, insets.bottom)
        }
    }

    fun setupObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.announcements.observe(viewLifecycleOwner) { }

        viewModel.loyaltyEvent.observe(viewLifecycleOwner) { enrolled ->
            if (enrolled) {
                viewModel.navController.popBackStack()
            } else {
                homeNavViewModel.showRewards()
            }
        }

        viewModel.linkClickEvent.observe(viewLifecycleOwner) { url ->
            viewModel.openUrl(url!!)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            viewModel.navController.popBackStack()
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            viewModel.navController.popBackStack()
        }

        // Links in the announcement text use the flat button color and open on tap
        val linkColor = ContextCompat.getColor(requireContext(), R.color.text_color_button_flat)

        binding!!.bodyText.setLinkTextColor(linkColor)
        // LinkMovementMethod makes the link spans in both texts respond to taps; without it the
        // links would render but do nothing when touched.
        binding!!.bodyText.movementMethod = LinkMovementMethod.getInstance()
        binding!!.footerText.movementMethod = LinkMovementMethod.getInstance()

        FS.unmask(binding!!.root)
    }

    companion object {

        const val START_INDEX = 0
    }
}
