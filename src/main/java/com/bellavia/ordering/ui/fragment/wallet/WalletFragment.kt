/*
 * Shows a two-page wallet (cards and gift cards) in a pager that the user can't swipe, so pages
 * change only through the segment control and showPage. When the view is created it sets up a
 * production Google Pay client and runs a readiness check through a WalletToggleHandler. An
 * activity result with request code 1000 repeats the check with a different handler argument.
 * While the fragment is resumed, a collector watches the shared view model's error state and sends
 * it back to page 0.
 */
package com.bellavia.ordering.ui.fragment.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.bellavia.FragmentWalletBinding
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ReadyToPayListener
import com.bellavia.MultiStateLambda
import com.bellavia.MultiStateTarget
import com.bellavia.WalletPageSync
import com.bellavia.PageInfo
import com.bellavia.PaymentReadinessChecker
import com.bellavia.ViewInsetsUtils
import com.bellavia.SystemBarsPadding
import com.bellavia.ViewModelHolder
import com.bellavia.WalletToggleHandler
import com.bellavia.WalletSegmentListener
import com.bellavia.setupPager
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class WalletFragment : BaseViewBindingFragment<ViewModelHolder, FragmentWalletBinding>(), MultiStateTarget {

    // Activity-scoped (ViewModelInitializer's wallet case), so the card pages share this view model.
    private val viewModelLazy = activityViewModel<ViewModelHolder>()
    /**
     * Set in onViewCreated; onActivityResult reads it, so a result with code 1000 that arrives
     * before the view exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var googlePayClient: PaymentsClient
    private lateinit var adapter: PaymentMethodsPagerAdapter

    override val layoutId: Int get() = R.layout.fragment_wallet

    override val viewModel: ViewModelHolder get() = viewModelLazy.value

    override val page: PageInfo get() = PageInfo("payment-method", "home", null, "payment")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code only goes to super.
        if (requestCode == 1000) {
            val readyHandler = WalletToggleHandler(this, 0)
            // Card and tokenized-card payments are allowed; the task's outcome goes to a handler
            // built with 0, where onViewCreated uses 1.
            val isReadyToPayRequest = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build()
            val readyToPay = googlePayClient.isReadyToPay(isReadyToPayRequest)
            readyToPay.addOnCompleteListener(
                ReadyToPayListener(readyToPay, readyHandler)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val readyHandler = WalletToggleHandler(this, 1)
        // The client is rebuilt each time the view is created and replaces the earlier one.
        googlePayClient = Wallet.getPaymentsClient(requireContext(), Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build())
        PaymentReadinessChecker.checkReadiness(googlePayClient, readyHandler)
        adapter = PaymentMethodsPagerAdapter(childFragmentManager, lifecycle)
        binding!!.pager.let { pager ->
            pager.setupPager(adapter, WalletPageSync(this), 10)
        }
        // With swiping off, the pager moves only when showPage sets currentItem.
        binding!!.pager.isUserInputEnabled = false
        // Kind 24 values from errorState arrive in onStateValue only while the view lifecycle is
        // at least RESUMED.
        viewLifecycleOwner.lifecycleScope.launch(block = MultiStateLambda(this, LifecycleState.RESUMED, viewModel.errorState, null, this, 24))
        FS.unmask(binding!!.segmentControl)
        binding!!.segmentControl.setSegmentControlListener(WalletSegmentListener(this))
        // This runs on first creation only; after recreation the segment control is left
        // unchanged.
        if (savedInstanceState == null) {
            selectSegment(0)
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        ViewInsetsUtils.applyInsets(requireView(), SystemBarsPadding())
    }

    /** MultiStateLambda kind 24: when the cards fail to load, the first (cards) page, with its retry, is shown. */
    override fun onStateValue(kind: Int, value: Any?) {
        if (value == true) selectSegment(0)
    }

    /**
     * Any index other than 0 or 1 does nothing.
     */
    fun selectSegment(i: Int) {
        when (i) {
            0 -> binding!!.segmentControl.selectLeft(true)
            1 -> binding!!.segmentControl.selectRight(true)
        }
    }

    /** The segment control's choice: shows the page of that index (0 cards, 1 gift cards). */
    fun showPage(i: Int) {
        binding!!.pager.currentItem = i
    }
}
