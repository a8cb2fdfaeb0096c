package com.bellavia.ordering.ui.fragment.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import com.bellavia.FragmentLambda
import com.bellavia.FragmentValueProvider
import com.bellavia.HomeSheetContent
import com.bellavia.SwitchingInvoker
import com.bellavia.fm1
import com.bellavia.ordering.R
import com.bellavia.s5
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class HomeBottomSheetFragment: AppCompatDialogFragment() {
    private val homeViewModel by lazy(FragmentValueProvider(this, 10))
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, SwitchingInvoker(19, this, FragmentLambda(this, 18)))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet uses BottomSheetDialogTheme explicitly instead of the fragment's theme.
        return fm1(requireContext(), R.style.BottomSheetDialogTheme).also { dialog ->
            dialog.setContentView(ComposeView(requireContext()).apply {
                // The composition strategy controls when the Compose content is disposed relative
                // to the dialog.
                setViewCompositionStrategy(s5.v)
                setContent {
                    // The dialog is passed in so the sheet content can act on the dialog that
                    // hosts it.
                    HomeSheetContent(this@HomeBottomSheetFragment, dialog)
                }
            })
        }
    }
}
