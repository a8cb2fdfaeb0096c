/*
 * Shows Compose content in a Material bottom sheet dialog and passes the fragment and the dialog
 * to HomeSheetContent. It uses the HomeViewModel already held by a HomeFragment in the activity,
 * which it finds by searching the fragment tree. The extras view model is taken from the
 * activity's store.
 */
package com.bellavia.ordering.ui.fragment.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.bellavia.ConsolidatedExtrasViewModel
import com.bellavia.HomeSheetContent
import com.bellavia.HomeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavia.ordering.R
import kotlin.lazy
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HomeBottomSheetFragment: AppCompatDialogFragment() {
    // The home tab's card feed view model, the one its HomeFragment (under the main screen) holds.
    internal val homeViewModel: HomeViewModel by lazy { homeFragment(requireActivity().supportFragmentManager.fragments)!!.viewModelLazy.value }
    internal val viewModel: ConsolidatedExtrasViewModel by activityViewModel()

    /**
     * The search is depth-first: each fragment is checked before its children, and the first
     * HomeFragment found is returned. If none is found, the lazy above throws.
     */
    private fun homeFragment(fragments: List<Fragment>): HomeFragment? =
        fragments.firstNotNullOfOrNull { it as? HomeFragment ?: homeFragment(it.childFragmentManager.fragments) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).also { dialog ->
            dialog.setContentView(ComposeView(requireContext()).apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    HomeSheetContent(this@HomeBottomSheetFragment, dialog)
                }
            })
        }
    }
}
