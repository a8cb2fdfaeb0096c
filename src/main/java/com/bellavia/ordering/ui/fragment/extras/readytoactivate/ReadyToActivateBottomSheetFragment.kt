/*
 * Shows the ready-to-activate flow in a bottom sheet dialog. onCreateDialog makes a themed
 * BottomSheetDialog whose content is a ComposeView. That composition passes the dialog to
 * SheetContent, which opens the sheet fully and hosts ReadyToActivateNavHost at the destination
 * taken from the fragment arguments. The host's onDismiss closes this fragment.
 */
package com.bellavia.ordering.ui.fragment.extras.readytoactivate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.bellavia.ordering.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.ActivityScopedViewModel
import com.bellavia.ReadyToActivateNavHost
import com.bellavia.ReadyToActivateBottomSheetFragmentArgs.Companion.fromBundle
import androidx.navigation.compose.rememberNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReadyToActivateBottomSheetFragment : AppCompatDialogFragment() {
    /**
     * The activity's shared view model (ViewModelLazyInitializer's case 11, FragmentHolder's 19:
     * the store of this sheet's activity); Koin's lazy is not synchronized, so it must be first
     * read on the main thread, as fragment code normally is.
     */
    private val viewModelLazy = activityViewModel<ActivityScopedViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog@ label lets the content lambda pass this dialog to SheetContent, not the
        // ComposeView that is the nearer receiver.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply dialog@{
            setContentView(
                ComposeView(requireContext()).apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        SheetContent(this@dialog)
                    }
                }
            )
        }
    }

    @Composable
    fun SheetContent(bottomSheet: BottomSheetDialog) {
        // These are set in the composable body, so they are applied again on each recomposition;
        // with skipCollapsed, dragging the open sheet down hides it instead of stopping at a peek
        // height.
        bottomSheet.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        val navController = rememberNavController()

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        val destination = fromBundle(requireArguments()).destination

        ReadyToActivateNavHost(
            navController = navController,
            destination = destination,
            onDismiss = { dismiss() }
        )
    }
}
