/*
 * Shows the static benefits screen in Compose inside a Scaffold. It uses a BasketController that
 * is shared at activity level and passed straight into BenefitsStaticScreen.
 */
package com.bellavia.ordering.ui.fragment.university

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.BasketController
import com.bellavia.BenefitsStaticScreen
import com.bellavia.PageInfo
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class BenefitsStaticFragment : BaseComposeFragment<BasketController>() {

    /**
     * ownerProducer makes the activity the view model's owner. Any fragment in the same activity
     * that resolves BasketController this way gets this same instance, and the instance outlives
     * this fragment's view.
     */
    override val viewModel: BasketController by viewModel(ownerProducer = { requireActivity() })

    override val page: PageInfo get() = PageInfo("account", "Benefits")

    fun provideViewModel(): BasketController = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposing on the view lifecycle's destruction means the composition is torn down with
        // the fragment's view, not only when the view is detached from the window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner.lifecycle)
        )
        setContent {
            BenefitsContent()
        }
        // FullStory's unmask is applied to the whole ComposeView after its content is set, so
        // everything it renders is marked unmasked for capture.
        FS.unmask(this)
    }

    @Composable
    fun BenefitsContent() {
        // The Scaffold's contentPadding is forwarded to the screen so it can inset its content by
        // whatever space the scaffold reserves.
        Scaffold { contentPadding ->
            BenefitsStaticScreen(
                viewModel = viewModel,
                contentPadding = contentPadding
            )
        }
    }
}
