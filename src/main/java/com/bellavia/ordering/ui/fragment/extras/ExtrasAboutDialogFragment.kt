/*
 * Shows the extras about content in a bottom sheet whose body is a Compose view built inside
 * onCreateDialog.
 */
package com.bellavia.ordering.ui.fragment.extras

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import com.bellavia.ExtrasAboutContent
import com.bellavia.ordering.R
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExtrasAboutDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            .apply {
                setContentView(
                    ComposeView(requireContext()).apply {
                        // Disposal of the composition follows the lifecycle of the view tree the
                        // sheet attaches it to, not the fragment's lifecycle.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent { ExtrasAboutContent() }
                    }
                )
            }
    }
}
