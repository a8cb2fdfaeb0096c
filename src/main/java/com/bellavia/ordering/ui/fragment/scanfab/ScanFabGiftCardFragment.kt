/*
 * Shows a gift card for scanning. Its RedeemState view model is built from the token number and
 * isFromScanFab navigation arguments. setupWindow extends the base setup by applying dynamic
 * insets to the root view.
 */
package com.bellavia.ordering.ui.fragment.scanfab

import androidx.navigation.fragment.navArgs
import com.bellavia.FragmentScanFabGiftCardBinding
import com.bellavia.PageInfo
import com.bellavia.RedeemState
import com.bellavia.ScanFabGiftCardFragmentArgs
import com.bellavia.applyDynamicInsets
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Scan a Code Fragment
 */
class ScanFabGiftCardFragment : BaseViewBindingFragment<RedeemState, FragmentScanFabGiftCardBinding>() {

    override val layoutId get() = R.layout.fragment_scan_fab_gift_card
    /**
     * args is declared below, but both properties are lazy delegates, so args is resolved when the
     * factory first runs.
     */
    override val viewModel: RedeemState by viewModel { parametersOf(args.tokenNumber, args.isFromScanFab) }

    private val args: ScanFabGiftCardFragmentArgs by navArgs()

    override val page: PageInfo
        get() = PageInfo("rewards", pageType = "scan", siteSection = "rewards")

    override fun setupWindow() {
        super.setupWindow()
        requireView().applyDynamicInsets { it }
    }
}
