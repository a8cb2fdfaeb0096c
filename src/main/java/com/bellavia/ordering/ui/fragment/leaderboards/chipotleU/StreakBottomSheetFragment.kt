/*
 * Shows a streak bottom sheet. onCreateDialog creates a themed BottomSheetDialog and fills a
 * ComposeView with content from StreakComposableLambda, which receives this fragment and that
 * dialog. It then sets the view as the dialog's content and returns the dialog.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.chipotleU

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog as ComposeBottomSheetDialog
import com.bellavia.StreakComposableLambda
import com.bellavia.ordering.R

class StreakBottomSheetFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = ComposeBottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val composeView = ComposeView(requireContext())
        // The composition stays alive until the view tree's lifecycle owner is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { StreakComposableLambda(this, bottomSheetDialog, 0).invoke(currentComposer, 0) }
        bottomSheetDialog.setContentView(composeView)
        return bottomSheetDialog
    }

}
