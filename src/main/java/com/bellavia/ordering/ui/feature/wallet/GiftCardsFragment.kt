/*
 * Shows the user's gift cards as rows in a RecyclerView and rebuilds those rows whenever
 * GiftCardViewModel reports cards, a balance, an unavailable balance or errors through the
 * GiftCardView callbacks. initializeViewModel injects the factory and obtains the view model, and
 * the adapter is created in onViewCreated. Row clicks arrive as Bus events while the fragment is
 * started, and open a QR code screen or a web page. Until the adapter exists, and after onDestroy
 * clears it, the null-safe adapter calls leave the list untouched.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.wallet.CheckBalanceEvent
import com.bellavia.ordering.model.event.wallet.WalletCardItem
import com.bellavia.ordering.model.event.wallet.WalletCardScanGiftCardClickEvent
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.ui.adapter.WalletAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.feature.rewards.scanrewards.GiftQRCodeActivity
import com.bellavia.ordering.ui.view.PepperProgressView

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class GiftCardsFragment : BaseViewModelFragment<GiftCardView>(), GiftCardView {
    companion object {
        val TAG: String = GiftCardsFragment::class.java.simpleName

        fun newInstance(): GiftCardsFragment = GiftCardsFragment()
    }

    private var walletAdapter: WalletAdapter? = null
    /**
     * Last list given to showGiftCards; getGiftCards reads it, so showBalanceUnavailable reuses
     * these cards, or adds none while this is null.
     */
    private var cards: List<WalletCard>? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only in initializeViewModel; showGiftCards reads it, so that callback needs
     * initialization to have run first.
     */
    private lateinit var viewModel: GiftCardViewModel
    private var analyticsManager: AnalyticsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the application object to be a BaseApplication, otherwise it throws
        // ClassCastException.
        analyticsManager = (context?.applicationContext as BaseApplication).managerComponent.analyticsManager
        setHasOptionsMenu(true)
        analyticsManager = (context?.applicationContext as BaseApplication).managerComponent.analyticsManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_gift_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWalletRecycler()
    }

    override fun onStart() {
        // Registering in onStart and unregistering in onStop limits the Subscribe handlers below
        // to the time the fragment is started.
        Bus.register(this)
        super.onStart()
    }

    override fun onStop() {
        Bus.unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        walletAdapter = null
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<GiftCardView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GiftCardViewModel::class.java)
        return viewModel
    }

    override fun showErrors(errors: List<com.bellavia.ordering.network.model.Error>?) {
        // A detached fragment has no context for getString or for the adapter rows, so the
        // callback is dropped.
        if (!isAdded) {
            return
        }
        // On any error list, including null, the whole list is replaced by a single placeholder
        // row.
        disableActionsAndClearData()
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        // The !! requires a created view; the indicator is shown or hidden by toShow without
        // touching the list.
        view!!.findViewById<PepperProgressView>(R.id.loadingIndicator).visibility = if (toShow) View.VISIBLE else View.GONE
    }

    override fun showGiftCardBalance(giftCardBalance: Double) {
        if (!isAdded) {
            return
        }
        walletAdapter?.updateGiftCardBalance(giftCardBalance)
    }

    override fun showGiftCards(data: List<WalletCard>) {
        if (!isAdded) {
            return
        }
        cards = data

        val giftCardItems = mutableListOf<WalletCardItem>().apply {
            // A wallet card found by the view model gives the header row plus one row per card;
            // otherwise the header plus an add-a-card row is shown. Two cards with a match yield
            // three rows: types 1, 3, 3.
            addAll(if (viewModel.getGiftCardFromWallet(cards) != null) getGiftCards(false) else addGiftCards())
        }

        walletAdapter?.setWallet(giftCardItems)
    }

    override fun showBalanceUnavailable() {
        val giftCards = mutableListOf<WalletCardItem>().apply {
            // Same rows as in showGiftCards, but with a row of type 6 inserted after the header.
            addAll(getGiftCards(true))
        }
        walletAdapter?.setWallet(giftCards)
    }

    override fun setOnClickListeners() {
        // Each tap records the analytics event first, then opens the purchase URL from resources
        // with ACTION_VIEW.
        InstrumentationCallbacks.setOnClickListenerCalled(view!!.findViewById<TextView>(R.id.purchaseGiftCard)) {
            analyticsManager?.record(AnalyticsManager.Event.ACCOUNT_WALLET_PURCHASE_GIFT_CARD_CLICK)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_chip_buy_gift_card))))
        }
    }

    @Subscribe
    fun scanInRestaurantClicked(event: WalletCardScanGiftCardClickEvent) {
        if (!isAdded) {
            return
        }
        val walletCard = event.walletCard

        analyticsManager?.record(AnalyticsManager.Event.ACCOUNT_SCANGIFTCARD_CLICK)
        startActivity(GiftQRCodeActivity.createIntent(context!!, walletCard.accountNumber))
    }

    @Subscribe
    fun checkBalanceClick(event: CheckBalanceEvent) {
        if (!isAdded) {
            return
        }

        // Opens the balance page URL from resources in whatever app handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_check_balance_online))))
    }

    private fun initWalletRecycler() {
        walletAdapter = WalletAdapter(context!!, 2)
        // The recycler is looked up again for each setting; nested scrolling is turned off.
        view!!.findViewById<RecyclerView>(R.id.giftCardRecyclerView).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.giftCardRecyclerView).adapter = walletAdapter
        view!!.findViewById<RecyclerView>(R.id.giftCardRecyclerView).isNestedScrollingEnabled = false
    }

    // The first WalletCardItem argument is the adapter's view type
    private fun disableActionsAndClearData() {
        // The cards field is left as it is, so a later showBalanceUnavailable brings the cached
        // cards back.
        walletAdapter?.setWallet(listOf(WalletCardItem(8, null, null)))
    }

    private fun addGiftCards(): MutableList<WalletCardItem> {
        // Used only when the view model finds no gift card in the wallet, so no card rows are
        // added.
        return mutableListOf<WalletCardItem>().apply {
            add(WalletCardItem(1, getString(R.string.save_gift_card), null))
            add(WalletCardItem(4, getString(R.string.add_a_gift_card_title), null))
        }
    }

    private fun getGiftCards(isError: Boolean): MutableList<WalletCardItem> {
        // Rows come in a fixed order: header, then the optional type 6 row, then one type 3 row
        // per cached card. With isError true and two cards, that gives four rows: types 1, 6, 3,
        // 3.
        return mutableListOf<WalletCardItem>().apply {
            add(WalletCardItem(1, getString(R.string.save_gift_card), null))
            if (isError) {
                add(WalletCardItem(6, null, null))
            }
            cards?.forEach {
                add(WalletCardItem(3, null, it))
            }
        }
    }
}
