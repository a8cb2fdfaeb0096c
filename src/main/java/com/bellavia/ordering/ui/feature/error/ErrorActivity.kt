/*
 * Shows a full-screen error built from intent extras: a heading, a subheading, and then either a
 * footer or, for unauthorized errors, login and continue-as-guest actions. Callers build the
 * intent with createIntent or createUnauthorizedIntent. onCreate reads the extras back through
 * getErrorStringExtra and isUnAuthError to fill the views and toggle them. The ErrorViewModel
 * obtained in initializeViewModel answers through the ErrorView callbacks, which show errors, a
 * loading indicator or the scan button with its reward count, or finish the screen on dismiss or
 * logout.
 */
package com.bellavia.ordering.ui.feature.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.home.MainActivity
import com.bellavia.ordering.ui.feature.login.LoginActivity
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity
import com.bellavia.ordering.ui.view.PepperProgressView
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.ViewUtility

import javax.inject.Inject

class ErrorActivity : BaseViewModelActivity<ErrorView>(), ErrorView {

    /**
     * Nullable because it is only assigned in onCreate, after setContentView; initViews reads it
     * with a safe call.
     */
    private var analyticsManager: AnalyticsManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * lateinit: assigned in initializeViewModel and read both in onCreate after super.onCreate and
     * in the guest click listener, so it must be set before either runs.
     */
    private lateinit var errorViewModel: ErrorViewModel

    companion object {
        /**
         * Each key is the class's simple name plus a suffix, for example
         * "ErrorActivity.EXTRA_ERROR_HEADING".
         */
        private val EXTRA_ERROR_HEADING = ErrorActivity::class.java.simpleName + ".EXTRA_ERROR_HEADING"
        private val EXTRA_ERROR_SUBHEADING = ErrorActivity::class.java.simpleName + ".EXTRA_ERROR_SUBHEADING"
        private val EXTRA_ERROR_FOOTER = ErrorActivity::class.java.simpleName + ".EXTRA_ERROR_FOOTER"
        private val EXTRA_ERROR_IS_UNAUTH = ErrorActivity::class.java.simpleName + ".EXTRA_ERROR_IS_UNAUTH"

        /**
         * Puts no EXTRA_ERROR_IS_UNAUTH, so isUnAuthError reads false and initViews shows the
         * footer text passed here.
         */
        fun createIntent(context: Context,
                         errorHeading: String,
                         errorSubheading: String,
                         errorFooter: String): Intent {
            return Intent(context, ErrorActivity::class.java).apply {
                putExtra(EXTRA_ERROR_HEADING, errorHeading)
                putExtra(EXTRA_ERROR_SUBHEADING, errorSubheading)
                putExtra(EXTRA_ERROR_FOOTER, errorFooter)
            }
        }

        /**
         * Puts no footer, because the unauthorized branch of initViews hides the footer and shows
         * the login and guest actions instead.
         */
        fun createUnauthorizedIntent(context: Context,
                                     errorHeading: String,
                                     errorSubheading: String): Intent {
            return Intent(context, ErrorActivity::class.java).apply {
                putExtra(EXTRA_ERROR_HEADING, errorHeading)
                putExtra(EXTRA_ERROR_SUBHEADING, errorSubheading)
                putExtra(EXTRA_ERROR_IS_UNAUTH, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        analyticsManager = (applicationContext as BaseApplication).managerComponent.analyticsManager

        setupToolbar()
        initViews()
        setOnClickListeners()

        // Only errors that are not unauthorized ask the view model for the scan button; for
        // unauthorized errors onCreate makes no scan-button request.
        if (!isUnAuthError()) {
            errorViewModel.showScanFAB()
        }
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<ErrorView> {
        // Injection must come first, since viewModelFactory is a lateinit filled by inject and is
        // used on the next line.
        managerComponent.inject(this)
        errorViewModel = ViewModelProviders.of(this, viewModelFactory).get(ErrorViewModel::class.java)

        return errorViewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the cancel icon set in setupToolbar; pressing it closes the screen,
            // and the return true below marks the event as handled.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun showErrors(errors: List<Error>?) {
        // Returns early once the activity is finishing, so results that arrive after finish touch
        // no views.
        if (isFinishing) {
            return
        }

        ErrorUtil.showErrors(this, layoutInflater, errors)
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isFinishing) {
            return
        }

        val loadingIndicatorView = findViewById<PepperProgressView>(R.id.loadingIndicator)
        // Safe call, because findViewById returns null when the layout has no view with this id.
        loadingIndicatorView?.visibility = if (toShow) View.VISIBLE else View.GONE
    }

    override fun dismissError() {
        finish()
    }

    override fun onLogout() {
        if (isFinishing) {
            return
        }

        // Opens the main screen and then finishes, so this error screen is not left on the back
        // stack behind it.
        startActivity(MainActivity.createIntent(this, true))
        finish()
    }

    override fun displayScanFAB(toShow: Boolean, rewardsCount: Int) {
        if (isFinishing) {
            return
        }

        findViewById<FrameLayout>(R.id.scanFab).run {
            visibility = if (toShow) View.VISIBLE else View.GONE
        }

        ViewUtility.setCountAndVisibility(findViewById<TextView>(R.id.rewardsItemsCount), rewardsCount)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            // The title display is turned off and the title text is cleared, so the toolbar shows
            // only the cancel icon.
            setHomeAsUpIndicator(R.drawable.ic_cancel_brown)

            val toolbarTitle = findViewById<TextView>(R.id.toolbarTitle)
            toolbarTitle.text = ""
        }
    }

    private fun initViews() {
        findViewById<TextView>(R.id.errorHeading).run {
            text = getErrorStringExtra(ErrorActivity.EXTRA_ERROR_HEADING)
        }

        findViewById<TextView>(R.id.errorSubheading).run {
            text = getErrorStringExtra(ErrorActivity.EXTRA_ERROR_SUBHEADING)
        }

        // Each branch sets the visibility of both views itself: unauthorized shows the action row
        // and hides the footer, and any other error does the reverse.
        if (isUnAuthError()) {
            findViewById<TextView>(R.id.errorFooter).run {
                visibility = View.GONE
            }

            findViewById<LinearLayout>(R.id.errorUnauthActions).run {
                visibility = View.VISIBLE
            }
            // Unauthorized errors also drop the "signed_in" analytics tag; this is skipped if
            // analyticsManager is null.
            analyticsManager?.removeTag("signed_in")
        } else {
            findViewById<LinearLayout>(R.id.errorUnauthActions).run {
                visibility = View.GONE
            }

            findViewById<TextView>(R.id.errorFooter).run {
                visibility = View.VISIBLE
                text = getErrorStringExtra(ErrorActivity.EXTRA_ERROR_FOOTER)
            }
        }
    }

    private fun setOnClickListeners() {
        // Login and scan both start the next screen and then finish this one. Guest hands off to
        // the view model and does not finish here.
        findViewById<Button>(R.id.errorLogin).setOnClickListener { view: View ->
            startActivity(LoginActivity.createIntent(this))
            finish()
        }

        findViewById<Button>(R.id.errorContinueAsGuest).setOnClickListener { view: View ->
            errorViewModel.continueAsGuest()
        }

        findViewById<FrameLayout>(R.id.scanFab).setOnClickListener { view: View ->
            startActivity(RewardsScanActivity.createIntent(this))
            finish()
        }
    }

    /**
     * Returns the extra stored under the key, or "" when the extras lack that key.
     */
    private fun getErrorStringExtra(errorExtraKey: String): String {
        return intent.extras?.getString(errorExtraKey, "").toString()
    }

    private fun isUnAuthError(): Boolean {
        // Yields false when there are no extras or when the flag is absent.
        return intent.extras?.getBoolean(ErrorActivity.EXTRA_ERROR_IS_UNAUTH, false) ?: false
    }
}
