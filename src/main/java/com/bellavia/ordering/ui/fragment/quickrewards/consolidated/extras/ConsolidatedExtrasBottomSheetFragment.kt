/*
 * Shows a bottom sheet dialog whose whole content is a Compose tree rendering ExtrasSheetContent,
 * which is given both this fragment and the dialog. Koin creates the ConsolidatedExtrasViewModel
 * lazily and scopes it to this fragment.
 */
package com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.ConsolidatedExtrasViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavia.ExtrasSheetContent
import com.bellavia.ordering.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ConsolidatedExtrasBottomSheetFragment : AppCompatDialogFragment() {
    internal val viewModel: ConsolidatedExtrasViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog label lets the inner apply pass the BottomSheetDialog, because a plain this
        // at that point is the ComposeView.
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme).apply dialog@{
            setContentView(ComposeView(requireContext()).apply {
                // Disposal follows whatever lifecycle owner the view tree provides once the
                // ComposeView is attached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ExtrasSheetContent(this@ConsolidatedExtrasBottomSheetFragment, this@dialog, 0).invoke(currentComposer, 0)
                }
            })
        }
    }
}
