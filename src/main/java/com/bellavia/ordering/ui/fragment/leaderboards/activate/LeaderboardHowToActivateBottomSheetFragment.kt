/*
 * Shows the how-to-activate flow as a Material bottom sheet with Compose content. onCreateDialog
 * builds the themed BottomSheetDialog and places a ComposeView in it. That view's content calls
 * renderContent with the same dialog, which gives renderContent access to the sheet's behavior.
 * renderContent expands the sheet and reads the destination from the fragment arguments. It then
 * passes the destination, a nav controller and a dismiss callback to
 * ReadyToActivateNavigator.Content.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.activate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog as ComposeBottomSheetDialog
import com.bellavia.LeaderboardHowToActivateBottomSheetFragmentArgs
import com.bellavia.ConsolidatedExtrasViewModel
import androidx.navigation.compose.rememberNavController
import com.bellavia.ReadyToActivateNavigator
import com.bellavia.ordering.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class LeaderboardHowToActivateBottomSheetFragment : AppCompatDialogFragment() {
    val lazyViewModel = activityViewModel<ConsolidatedExtrasViewModel>()

    @Composable
    fun renderContent(bottomSheetDialog: ComposeBottomSheetDialog) {
        // These behavior calls sit in the composable body, so they run again on each
        // recomposition, not just once.
        val bottomSheetBehavior = bottomSheetDialog.behavior
        // The sheet opens fully expanded
        bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED)
        // With skipCollapsed set, dragging down from expanded hides the sheet instead of stopping
        // at a collapsed height.
        bottomSheetBehavior.skipCollapsed = true

        val navController = rememberNavController()
        // requireArguments throws if the fragment was shown without arguments, so callers must
        // supply a bundle that holds the destination.
        val destination = LeaderboardHowToActivateBottomSheetFragmentArgs.fromBundle(requireArguments()).destination
        // Remembered against this fragment so recomposition reuses one action callback: it closes
        // the sheet (as the ready-to-activate sheet's onDismiss).
        val onAction = remember(this) { { dismiss() } }
        ReadyToActivateNavigator.Content(navController, destination, onAction = onAction)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = ComposeBottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            renderContent(bottomSheetDialog)
        }
        bottomSheetDialog.setContentView(composeView)

        return bottomSheetDialog
    }
}
