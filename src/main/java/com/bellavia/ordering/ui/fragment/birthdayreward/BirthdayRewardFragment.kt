/*
 * Hosts the BirthdayReward composable in a ComposeView and passes it a GiftCardViewModel obtained
 * from Koin.
 */
package com.bellavia.ordering.ui.fragment.birthdayreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.GiftCardViewModel
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class BirthdayRewardFragment : BaseComposeFragment<GiftCardViewModel>() {

    override val viewModel: GiftCardViewModel by viewModel<GiftCardViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view detaches, so it survives detaches while that view still exists.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle)
            )
            setContent {
                BirthdayReward(viewModel)
            }
            FS.unmask(this)
        }
    }
}
