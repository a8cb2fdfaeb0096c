/*
 * Shows a scanned card and drives RedeemRewardViewModel from the arguments bundle. onViewCreated
 * first calls handleScanData. That method reads a ScanFabData and sends member cards to offer
 * loading and member-id state, and reward cards to reward, gift-card, barcode and
 * instant-redemption state. It then sets the number of scan views. Next, the title view is
 * unmasked for FullStory, and the root view is handed to setNestedScroll each time the view
 * starts. An observer on loadOffersStateFlow sets the authentication deeplink event, hides
 * instant-redemption offers and moves to the zero-balance sign-up flow.
 */
package com.bellavia.ordering.ui.fragment.scanfab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.bellavia.DeeplinkWrapper
import com.bellavia.ScanCardBinding
import com.bellavia.FunctionAdapterWrapper
import com.bellavia.RedeemRewardViewModel
import com.bellavia.CardType2
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.removePrefix
import com.bellavia.safeParcelable
import com.fullstory.FS
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Scan a Code Fragment
 */
class ScanFabFragment : BaseViewBindingFragment<RedeemRewardViewModel, ScanCardBinding>() {
    override val layoutId get() = R.layout.fragment_scan_fab_card
    override val viewModel: RedeemRewardViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleScanData(arguments)
        FS.unmask(binding!!.titleView)
        // Layout-change animations stay inside frameContainer and do not also animate its
        // ancestors.
        binding!!.frameContainer.layoutTransition.setAnimateParentHierarchy(false)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs each time the view lifecycle reaches STARTED and is cancelled when it
            // falls below that state. setNestedScroll is therefore called again after every return
            // to the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.setNestedScroll(binding!!.root)
            }
        }

        with(viewModel) {
            loadOffersStateFlow.observe(
                viewLifecycleOwner,
                FunctionAdapterWrapper(0) {
                    // The authentication event is set before the navigation call below.
                    DeeplinkWrapper.startAuthentication.event = true
                    hideInstantRedemptionOffers()
                    navigateToZeroBalanceSignUpFlow()
                },
            )
        }
    }

    fun handleScanData(bundle: Bundle?) {
        with(viewModel) {
            // With a null bundle, or no "qr_code_data" entry, no card state is updated. The
            // scan-view count below is still handled.
            bundle?.safeParcelable<ScanFabData>("qr_code_data")?.let { data ->
                val memberId = data.memberId
                updateActiveCard(data)
                when (data.scanFabCardType) {
                    CardType2.MEMBER_CARD -> {
                        // The sanitized id is used for loading offers and for the stored member
                        // id. The unsanitized memberId goes to getOffersForRewardTier.
                        val sanitizedMemberId = memberId?.removePrefix()
                        loadEligibleOffers(sanitizedMemberId)
                        updateTabState()

                        updateScanFabData(data)
                        updateMemberId(sanitizedMemberId)
                        if (memberId != null) {
                            // Launched in viewModelScope, so it is tied to the view model's
                            // lifetime rather than the fragment's view. It is skipped when
                            // memberId is null.
                            viewModelScope.launch { getOffersForRewardTier(memberId) }
                        }
                    }

                    CardType2.REWARDS_CARD -> {
                        // A REWARDS_CARD with a null reward leaves all four pieces of state
                        // unchanged.
                        data.reward?.let { reward ->
                            updateSelectedReward(reward)
                            updateGiftCard(reward)
                            updateBarcodeNumber(reward)
                            updateInstantRedemptionState(reward)
                        }
                    }

                    else -> Unit
                }
            }
            // getInt returns 0 for a missing key. A bundle without "number_of_scan_views"
            // therefore still calls setNumOfScanViews(0). Only a null bundle skips the call.
            bundle?.getInt("number_of_scan_views")?.let(::setNumOfScanViews)
        }
    }
}
