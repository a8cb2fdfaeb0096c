/*
 * Shows the wallet screen: a toolbar and a two-tab ViewPager of payment cards and gift cards, with
 * a loading indicator driven by WalletViewModel. Between onStart and onStop the activity listens
 * on Bus for requests to add a card, refresh the wallet or remove a card, and it reloads the
 * wallet in every onResume. Adding a card opens a separate activity for a result, and a
 * full-screen toast confirms success. Removing a card first shows a confirmation dialog, which
 * then asks the ViewModel to delete the card by its token. viewModel is lateinit, so
 * initializeViewModel has to run before onResume or any bus event touches it.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.wallet.AddWalletCardEvent
import com.bellavia.ordering.model.event.wallet.UpdateWalletEvent
import com.bellavia.ordering.model.event.wallet.WalletCardRemoveClickEvent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.util.CreditCardUtil
import com.bellavia.ordering.util.ToastUtil
import com.bellavia.ordering.util.ViewUtility
import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import org.greenrobot.eventbus.Subscribe

class WalletActivity : BaseViewModelActivity<WalletView>(), WalletView {
    /**
     * These getters are not cached, so each access calls findViewById again and gives null-typed
     * trouble if the layout is not set yet; they are only usable after setContentView in onCreate.
     */
    private val loadingIndicator: ProgressBar get() = findViewById(R.id.loadingIndicator)
    private val viewPager: ViewPager get() = findViewById(R.id.viewPager)
    private val tabs: TabLayout get() = findViewById(R.id.tabs)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)
    override fun showErrors(errors: MutableList<Error>?) {
    }

    companion object {

        private const val EXTRA_SELECTED_TAB = "selected_tab"

        /**
         * Request codes that onActivityResult uses to pick which confirmation text to show.
         */
        private const val REQUEST_ADD_CREDIT_CARD = 400
        private const val REQUEST_ADD_GIFT_CARD = 401

        /**
         * Title alpha for the selected tab and for the other tabs.
         */
        private const val TAB_SELECTED_ALPHA = 1f
        private const val TAB_UNSELECTED_ALPHA = 0.5f

        /**
         * Indexed by tab position, so index 0 and index 1 must stay in the same order as
         * WalletPagerAdapter.TabType.PAYMENT and GIFT_CARDS.
         */
        private val TAB_TITLE = intArrayOf(R.string.payment, R.string.gift_card)

        fun createIntent(context: Context): Intent {
            return Intent(context, WalletActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: WalletViewModel

    private var analyticsManager: AnalyticsManager? = null

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<WalletView> {
        // Injection has to come first, because viewModelFactory is lateinit and is read on the
        // next line.
        managerComponent.inject(this)

        // ViewModelProviders returns the same WalletViewModel for this activity across
        // configuration changes, so wallet requests already in flight survive a rotation.
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[WalletViewModel::class.java]
        this.viewModel = viewModel
        return this.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        // analyticsManager is taken from the application component rather than injected, so it
        // stays null until onCreate reaches this line.
        val managerComponent = (applicationContext as BaseApplication).managerComponent
        analyticsManager = managerComponent.analyticsManager

        setupToolbar()
        initViewPager()
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means the @Subscribe methods below only run
        // while the activity is started.
        Bus.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after AddCardActivity finishes, so
        // the card lists pick up a newly added card.
        viewModel.getWallet()
    }

    override fun onStop() {
        super.onStop()
        Bus.unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code other than REQUEST_ADD_CREDIT_CARD falls to the gift card text. For
        // example, result OK with code 401 shows checkout_gift_card_added. Cancelled results show
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            ToastUtil.showFullScreenToast(this, layoutInflater, findViewById(android.R.id.content),
                if (requestCode == REQUEST_ADD_CREDIT_CARD)
                    getString(R.string.checkout_credit_card_added)
                else
                    getString(R.string.checkout_gift_card_added)
            )
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (toShow) {
            loadingIndicator.visibility = View.VISIBLE
        } else {
            loadingIndicator.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        // When a fragment has been pushed on the back stack, Back pops that fragment first, and
        // only an empty stack lets the activity handle Back normally.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe
    fun showAddCard(addWalletCardEvent: AddWalletCardEvent) {
        // Gift card events open AddGiftCardActivity. Every other card type opens AddCardActivity,
        // whose result code decides the toast.
        if (addWalletCardEvent.type == CreditCardUtil.CardType.GIFT_CARD) {
            startActivityForResult(AddGiftCardActivity.createIntent(this), REQUEST_ADD_GIFT_CARD)
        } else {
            startActivityForResult(AddCardActivity.createIntent(this), REQUEST_ADD_CREDIT_CARD)
        }
    }

    @Subscribe
    fun onUpdateWallet(updateWalletEvent: UpdateWalletEvent) {
        viewModel.getWallet()
    }

    @Subscribe
    fun walletCardRemoveClicked(walletCardRemoveClickEvent: WalletCardRemoveClickEvent) {
        analyticsManager?.record(AnalyticsManager.Event.ACCOUNT_WALLET_REMOVE_CARD_CLICK)
        
        // Handles a remove click from a card list by recording the click and then building a
        // custom confirmation dialog. The card is only deleted if the user confirms.
        val context = this
        val primaryColorRes = ContextCompat.getColor(context, R.color.rusty_red)
        val walletCardRemoved = walletCardRemoveClickEvent.walletCard

        val alertDialogBuilder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        val view = View.inflate(context, R.layout.dialog_card_remove_confirmation, null)

        val titleTextView = view.findViewById<TextView>(R.id.confirmation_dialog_title)
        val messageTextView = view.findViewById<TextView>(R.id.confirmation_dialog_message)
        titleTextView.text = getString(R.string.remove_card)

        // The detected card type is only read in the credit card branch, where the first of its
        // aliases fills the message.
        val type = CreditCardUtil.CardType.getCardType(walletCardRemoveClickEvent.walletCard.paymentMethod)
        // type 1 is a credit card, anything else is treated as a gift card
        val message = when {
            walletCardRemoveClickEvent.type != 1 -> {
                getString(
                    R.string.remove_gift_card,
                    CreditCardUtil.getLastFourDigits(walletCardRemoveClickEvent.walletCard.accountNumber)
                )
            }
            else -> {
                getString(
                    R.string.remove_your_card, type.aliases[0],
                    CreditCardUtil.getLastFourDigits(walletCardRemoveClickEvent.walletCard.accountNumber)
                )
            }
        }

        // ViewUtility.setTextAndVisibility is given the message text together with the view, so
        // the message view's shown state follows that text.
        ViewUtility.setTextAndVisibility(message, messageTextView)
        alertDialogBuilder.setView(view)
            .setPositiveButton(R.string.remove) { _, _ ->
                val cardParamTypeValue = when {
                    walletCardRemoveClickEvent.type != 1 -> AnalyticsManager.PaymentParamValue.GIFT_CARD
                    else -> AnalyticsManager.PaymentParamValue.CREDIT_CARD
                }
                analyticsManager?.recordEventWithParam(
                    AnalyticsManager.Event.ACCOUNT_REMOVE_CARD,
                    AnalyticsManager.Param.CARD_TYPE,
                    cardParamTypeValue.toString()
                )
                // The token of the card captured when the event arrived is sent. The ViewModel
                // then reloads the wallet if the delete returns no errors.
                viewModel.deleteCardFromWallet(walletCardRemoved.tokenId)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->}

        // The button colors are set after show(), because AlertDialog only creates its buttons
        // when it is shown.
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(primaryColorRes)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(primaryColorRes)
    }

    private fun initViewPager() {
        // Tab titles first come from the adapter's getPageTitle via setupWithViewPager, and
        // initializeTabView then replaces them with custom views.
        val pagerAdapter = WalletPagerAdapter(this, supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabs.setupWithViewPager(viewPager)

        // Three paths lead to a tab choice. No extras, or extras without EXTRA_SELECTED_TAB,
        // select PAYMENT. Otherwise the stored int is used, for example 1 opens the gift card page
        // with its title at full alpha.
        intent.extras?.let {
            if (it.containsKey(EXTRA_SELECTED_TAB)) {
                val selectedTab = it.getInt(EXTRA_SELECTED_TAB, WalletPagerAdapter.TabType.PAYMENT)
                viewPager.currentItem = selectedTab
                initializeTabView(selectedTab)
            } else {
                initializeTabView(WalletPagerAdapter.TabType.PAYMENT)
            }
        } ?: run {
            initializeTabView(WalletPagerAdapter.TabType.PAYMENT)
        }
    }

    private fun initializeTabView(@WalletPagerAdapter.TabType.Type position: Int) {
        // The number of tabs comes from the adapter. Each index is looked up in TAB_TITLE, so the
        // page count must not exceed TAB_TITLE's size.
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)?.customView =
                getTabView(getString(TAB_TITLE[i]), i == position)
        }

        // The listener is added on every call, and initViewPager calls this method once.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // On each selection every tab's title is reset, so exactly one title shows
                // TAB_SELECTED_ALPHA. For example, selecting tab 1 sets tab 0 to 0.5 and tab 1 to
                // 1.
                for (i in 0 until tabs.tabCount) {
                    tabs.getTabAt(i)?.apply {
                        val tabPosition = this.position
                        customView?.apply {
                            findViewById<View>(R.id.title).alpha = if (tab.position == tabPosition) {
                                TAB_SELECTED_ALPHA
                            } else {
                                TAB_UNSELECTED_ALPHA
                            }
                        }
                    }
                }
            }
        })
    }

    private fun getTabView(text: String, selected: Boolean): View {
        // The view is inflated without a parent, because TabLayout attaches it as the tab's custom
        // view.
        val tabTitleView = View.inflate(this, R.layout.partial_wallet_tab, null)
        tabTitleView.findViewById<TextView>(R.id.title).apply {
            this.text = text
            this.alpha = if (selected) {
                TAB_SELECTED_ALPHA
            } else {
                TAB_UNSELECTED_ALPHA
            }
        }
        return tabTitleView
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The built-in title is hidden and the custom toolbarTitle is filled instead. Both happen
        // only when an action bar exists.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            toolbarTitle.text = getString(R.string.payment_and_gift_card)
        }
        tabs.visibility = View.VISIBLE
    }
}
