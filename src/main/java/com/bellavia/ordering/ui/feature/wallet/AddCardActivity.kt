/*
 * Hosts a card-entry web form in a WebView, fills it with the payment gateway session's tokens,
 * and returns the outcome to the caller as an activity result. onCreate stores the wallet-flow
 * flag on the view model and requests the form data. loadPaymentMethodForm then builds the WebView
 * and, once the page has loaded, runs a bundled script formatted with the client and payment
 * tokens. The page calls back through the "Android" bridge: submitting shows the spinner, failure
 * shows an error, and success passes the token to the view model. The view model then ends the
 * screen through cardSaved or provideOneTimePaymentCard.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.util.CreditCardUtil
import com.bellavia.ordering.util.ToastUtil
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.WebViewInterface
import com.bellavia.ordering.util.WebViewUtil

import javax.inject.Inject

import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

import timber.log.Timber

/**
 * Activity for adding a credit card.
 */
class AddCardActivity : BaseViewModelActivity<AddCardView>(), AddCardView {
    /**
     * Each access calls findViewById again, so these getters only work after setContentView in
     * onCreate.
     */
    private val loadingIndicator: ProgressBar get() = findViewById(R.id.loadingIndicator)
    private val addCardLayout: FrameLayout get() = findViewById(R.id.addCardLayout)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)

    companion object {
        // Public key under which showWallet puts the saved account number in the result intent.
        const val ARG_ACCOUNT_NUMBER = "arg_account_number"
        // Public key for the parcelable WalletCard that provideOneTimePaymentCard returns.
        const val RESULT_WALLET_CARD = "data"
        const val REQUEST_ADD_ONE_TIME_PAYMENT = 401

        // The script's text is used as a String.format pattern that receives the client token
        // first and the payment token second.
        private const val PAYEEZY_JAVASCRIPT_FILENAME = "payeezy.js"
        // Prefixing the script with this scheme makes loadUrl run it inside the current page
        // instead of navigating away.
        private const val JAVASCRIPT_URL_SCHEME = "javascript:"

        private const val ARG_CARD_TYPE = "arg_card_type"
        private const val ARG_IS_ONE_TIME_PAYMENT = "arg_one_time_payment"
        // Both factory methods set this flag explicitly, and onCreate reads it with a default of
        // false.
        private const val ARG_FROM_WALLET = "arg_from_wallet"

        /**
         * Creates an intent for launching the add card activity outside the wallet flow.
         * @param context The current context.
         * @param cardType The card type for which this is being launched.
         * @param isOneTimePayment Whether this request is for a one-time payment.
         */
        fun createCardIntent(context: Context, cardType: CreditCardUtil.CardType, isOneTimePayment: Boolean): Intent {
            val intent = Intent(context, AddCardActivity::class.java)
            intent.putExtra(ARG_CARD_TYPE, cardType)
            intent.putExtra(ARG_IS_ONE_TIME_PAYMENT, isOneTimePayment)
            // Marks the launch as outside the wallet, and records the card type and the one-time
            // flag that isOneTimePayment reads later.
            intent.putExtra(ARG_FROM_WALLET, false)
            return intent
        }

        /**
         * Create an intent for launching the add card activity from the wallet flow.
         * @param context The current context.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AddCardActivity::class.java)
            // No one-time flag is set, so isOneTimePayment returns false and the toolbar shows the
            // add-card title.
            intent.putExtra(ARG_FROM_WALLET, true)
            return intent
        }
    }

    /**
     * Null until loadPaymentMethodForm runs, so onStop passes a null window token if the form
     * never loaded.
     */
    private var addCardWebView: WebView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in initializeViewModel, and onCreate reads it, so that assignment must come first.
     */
    private lateinit var viewModel: AddCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)
        setupToolbar()
        // The flag is put on the view model before the form data request starts.
        viewModel.addingFromWallet = intent.getBooleanExtra(ARG_FROM_WALLET, false)
        viewModel.getPaymentMethodFormData()
    }

    override fun onStop() {
        super.onStop()
        // Closes any keyboard the WebView form opened once the activity is no longer visible.
        UIUtil.closeKeyboard(this, addCardWebView?.windowToken)
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<AddCardView> {
        // Injection must run first so viewModelFactory is set before ViewModelProviders uses it.
        managerComponent.inject(this)
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(AddCardViewModel::class.java)
        return viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // A blank account number makes showWallet finish without calling setResult, so the
                // caller gets the default cancelled result.
                showWallet("")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Read from the launch intent on every call, with false when the extra is absent.
     */
    override fun isOneTimePayment(): Boolean = intent.getBooleanExtra(ARG_IS_ONE_TIME_PAYMENT, false)

    override fun showErrors(errors: List<Error>) {}

    /**
     * Returns the card with RESULT_OK under RESULT_WALLET_CARD and then closes the screen.
     */
    override fun provideOneTimePaymentCard(oneTimePaymentCard: WalletCard) {
        val bundle = Bundle()
        val returnIntent = Intent()
        bundle.putParcelable(RESULT_WALLET_CARD, oneTimePaymentCard)
        returnIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, returnIntent)

        finish()
    }

    override fun cardSaved(accountNumber: String) {
        showWallet(accountNumber)
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        loadingIndicator.visibility = if (toShow) View.VISIBLE else View.GONE
    }

    /**
     * Unlike showGenericError, this does not finish, so the user stays on the form and can try
     * again.
     */
    override fun showCardSaveProblemError() {
        ToastUtil.showFullScreenToast(
                this,
                layoutInflater,
                findViewById(android.R.id.content),
                getString(R.string.saving_card_error_title),
                getString(R.string.please_try_again)
        )
    }

    override fun showGenericError() {
        ToastUtil.showFullScreenToast(
                this,
                layoutInflater,
                findViewById(android.R.id.content),
                getString(R.string.error_4xx_heading),
                getString(R.string.please_try_again)
        )
        // The toast is shown before finish, so the generic error closes the screen.
        finish()
    }

    override fun loadPaymentMethodForm(paymentGatewaySession: GetGatewayProviderSessionResponse) {
        // A new WebView is built on each call and kept in the field so onStop can reach its window
        // token.
        val addCardWebView = WebView(this)
        this.addCardWebView = addCardWebView
        addCardWebView.settings.javaScriptEnabled = true
        addCardWebView.loadUrl("https://card-form.example/PayeezyForm.html")
        addCardWebView.webViewClient = object : WebViewClient() {
            // Runs after the form page finishes loading, so the script only runs once the page
            // exists; the tokens come from the captured paymentGatewaySession.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val javascript = WebViewUtil.loadJavascript(
                        applicationContext,
                        PAYEEZY_JAVASCRIPT_FILENAME
                )
                val evaluatedJavascript = String.format(
                        JAVASCRIPT_URL_SCHEME + javascript,
                        paymentGatewaySession.clientToken,
                        paymentGatewaySession.paymentToken
                )
                // Runs the formatted script in the loaded page.
                addCardWebView.loadUrl(evaluatedJavascript)
                showLoadingIndicator(false)
            }
        }

        // Exposes webViewInterface to page scripts as the object "Android"; scripts can call only
        // its @JavascriptInterface methods.
        addCardWebView.addJavascriptInterface(webViewInterface, "Android")
        // Passing true also clears the cache on disk, not just in memory.
        addCardWebView.clearCache(true)
        addCardLayout.addView(addCardWebView)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar) // Set toolbar item as ActionBar
        // Hides the built-in title and enables the Up arrow; the visible title goes into the
        // custom toolbarTitle view instead.
        supportActionBar?.apply {  // Remove toolbar title
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            // One-time payment launches get their own title, and all other launches get the
            // add-card title.
            toolbarTitle.text = if (isOneTimePayment())
                getString(R.string.one_time_payment_title)
            else
                getString(R.string.add_a_credit_card_title)
        }
    }

    private fun showWallet(accountNumber: String) {
        // isBlank treats "" and whitespace-only strings alike, so both finish with no result set.
        if (!accountNumber.isBlank()) {
            val returnIntent = Intent()
            returnIntent.putExtra(ARG_ACCOUNT_NUMBER, accountNumber)
            setResult(Activity.RESULT_OK, returnIntent)
        }
        finish()
    }

    /**
     * WebView calls bridge methods on a background thread, so UI changes go through runOnUiThread;
     * showTokenizeSuccess calls the view model directly from that thread.
     */
    private val webViewInterface = object : WebViewInterface() {
        @JavascriptInterface
        fun showTokenizeSuccess(token: String) {
            Timber.d("Card tokenization successful")
            viewModel.getPaymentToken(token)
        }

        @JavascriptInterface
        fun showTokenizeFailure(errorMessage: String) {
            Timber.d("Card tokenization failed - errorMessage: %s", errorMessage)
            runOnUiThread {
                showLoadingIndicator(false)
                showCardSaveProblemError()
            }
        }

        @JavascriptInterface
        fun submitSelected() {
            runOnUiThread {
                showLoadingIndicator(true)
            }
        }
    }
}
