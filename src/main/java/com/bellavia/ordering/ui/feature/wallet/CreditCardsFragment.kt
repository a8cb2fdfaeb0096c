/*
 * Shows the saved credit cards as a list, with an add-card entry and an optional Google Pay row,
 * or a single wallet-unavailable row on error. onViewCreated builds a Google Pay client, has
 * CreditCardsViewModel check Google Pay readiness, and sets up the adapter. The view model later
 * calls showCreditCards or showErrors when a wallet event arrives, and each of those rebuilds the
 * item list from scratch. Every callback checks isAdded first, because requireView and getString
 * need an attached fragment.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.wallet.WalletCardItem
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.WalletAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.view.PepperProgressView
import com.bellavia.ordering.util.GooglePayUtil
import com.google.android.gms.wallet.PaymentsClient
import javax.inject.Inject

class CreditCardsFragment : BaseViewModelFragment<CreditCardsView>(), CreditCardsView {

    companion object {
        val TAG: String = CreditCardsFragment::class.java.simpleName

        fun newInstance(): CreditCardsFragment {
            return CreditCardsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CreditCardsViewModel

    private lateinit var paymentsClient: PaymentsClient

    private var walletAdapter: WalletAdapter? = null

    private var cards: List<WalletCard>? = null

    private var analyticsManager: AnalyticsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the application is a BaseApplication; analyticsManager comes from its
        // managerComponent and not from injection.
        val managerComponent = (context?.applicationContext as BaseApplication).managerComponent
        analyticsManager = managerComponent.analyticsManager
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentsClient = GooglePayUtil.createPaymentsClient(context)
        // Starts the readiness check before the cards are shown, so that the view model's flag can
        // be updated first; viewModel must already be set by initializeViewModel.
        viewModel.getCreditCardsList(paymentsClient)
        initWalletRecycler()
    }

    override fun setOnClickListeners() {}

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<CreditCardsView> {
        // Injection must come first, because the provider call below needs viewModelFactory.
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[CreditCardsViewModel::class.java]
        return viewModel
    }

    /**
     * Any error, with or without a list, replaces the whole wallet with the single unavailable
     * row.
     */
    override fun showErrors(errors: List<Error>?) {
        if (isAdded) {
            walletUnavailable()
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            if (toShow) {
                requireView().findViewById<PepperProgressView>(R.id.loadingIndicator).visibility = View.VISIBLE
            } else {
                requireView().findViewById<PepperProgressView>(R.id.loadingIndicator).visibility = View.GONE
            }
        }
    }

    override fun showCreditCards(cardsList: List<WalletCard>, isGooglePayReady: Boolean) {
        if (isAdded) {
            // Set before getCreditCards runs, because that method walks this field and not just
            // the size it is given.
            cards = cardsList
            val tempList: MutableList<WalletCardItem> = ArrayList()
            // Gift cards are dropped, so the count covers credit cards only.
            val creditCards: List<WalletCard> = viewModel.getCreditCardsList(cardsList)
            val creditCardSize = creditCards.size
            tempList.addAll(getCreditCards(creditCardSize))
            // Example: one credit card with Google Pay ready gives a header, the card, an add
            // entry and the Google Pay row, four items in all; three cards without Google Pay give
            // the header and three cards, with no add entry.
            if (isGooglePayReady) {
                // Google Pay item
                tempList.add(WalletCardItem(5, null, null))
            }
            walletAdapter?.setWallet(tempList)
        }
    }

    private fun initWalletRecycler() {
        walletAdapter = WalletAdapter(requireContext(), 1)
        val walletView = requireView().findViewById<RecyclerView>(R.id.creditCardRecyclerView)
        walletView.layoutManager = LinearLayoutManager(context)
        walletView.adapter = walletAdapter
        walletView.isNestedScrollingEnabled = false
    }

    /**
     * With no cards, the result is a header and an add row. With exactly one card, it is a header,
     * the card and an add row. With two or more cards, it is a header and one row per card, and no
     * add row is offered.
     */
    private fun getCreditCards(cardsSize: Int): List<WalletCardItem> {
        val tempList: MutableList<WalletCardItem> = ArrayList()
        // Item view types: 1 = section header, 2 = saved card, 4 = add card entry
        tempList.add(WalletCardItem(1,
            getString(R.string.save_credit_card), null))
        if (cardsSize == 0) {
            tempList.add(WalletCardItem(4,
                getString(R.string.add_a_credit_card_title), null))
        } else {
            // Walks the cards with gift cards removed, matching the cards counted in cardsSize.
            cards?.let { viewModel.getCreditCardsList(it) }?.forEach {
                tempList.add(WalletCardItem(2, null, it))
            }
            if (cardsSize == 1) {
                tempList.add(WalletCardItem(4,
                    getString(R.string.add_a_credit_card_title), null))
            }
        }
        return tempList
    }

    private fun walletUnavailable() {
        val tempList: MutableList<WalletCardItem> = ArrayList()
        // Wallet unavailable item
        tempList.add(WalletCardItem(8, null, null))
        walletAdapter?.setWallet(tempList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later callbacks reach walletAdapter through safe calls, so after this they change
        // nothing.
        walletAdapter = null
    }
}
