/*
 * Drives the screen shown while online ordering is unavailable: the user can retry the status
 * check or leave for reward scanning. The button click calls
 * AppDisabledViewModel.checkOnlineStatus, which calls back into this activity through the
 * AppDisabledView methods to toggle the spinner, cycle the unavailable messages or report
 * availability. When ordering is available again, the activity fires the PendingIntent that
 * createIntent stored in its launch Intent. The viewModel must be assigned by initializeViewModel
 * before onCreate uses it, after super.onCreate returns. failureCounter is in-memory state that
 * picks which message set the next unavailable result shows.
 */
package com.bellavia.ordering.ui.feature.error

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.ViewUtility
import javax.inject.Inject

/**
 * Controller for Online Ordering Disabled screen
 *
 */
class AppDisabledActivity : BaseViewModelActivity<AppDisabledView>(), AppDisabledView {

    /**
     * Filled by managerComponent.inject in initializeViewModel and read right after, so it is set
     * before the ViewModelProviders lookup.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AppDisabledViewModel
    /**
     * Index of the message set the next displayStatusUnavailable call shows; it cycles 0, 1, 2, 0.
     * It is not saved in the Bundle, so a recreated activity starts again at 0.
     */
    private var failureCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_disabled)
        // Shows the first message set before any check has run, which advances the counter to 1,
        // so the first failed retry shows set two.
        displayStatusUnavailable()
        // Works out the scan FAB's visibility and badge from login state and rewards.
        viewModel.showScanFAB()
        setOnClickListeners()
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<AppDisabledView> {
        // Must come before viewModelFactory is read; otherwise the lateinit access throws
        // UninitializedPropertyAccessException.
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(AppDisabledViewModel::class.java)
        return viewModel
    }

    override fun showErrors(errors: List<Error>) {
        // Skips the error UI once the activity is finishing.
        if (!isFinishing) ErrorUtil.showErrors(this, layoutInflater, errors)
    }

    override fun displayStatusAvailable() {
        if (!isFinishing) {
            // Only an Intent built by createIntent carries this extra; without it, an available
            // status does nothing here.
            if (intent.hasExtra(RETURN_INTENT)) {
                val pendingIntent = intent.getParcelableExtra<PendingIntent>(RETURN_INTENT)
                try {
                    // Runs whatever action the caller packaged. If that PendingIntent was
                    // cancelled, the catch shows the generic unexpected-error screen instead.
                    pendingIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    startActivity(ErrorActivity.createIntent(this,
                            resources.getString(R.string.error_unexpected_heading),
                            resources.getString(R.string.error_unexpected_subheading),
                            ""))
                }
            }
        }
    }

    override fun displayStatusUnavailable() {
        if (!isFinishing) {
            // Example: the first call shows set one. The second shows set two. The third shows
            // title and subheading three with button text two. The fourth wraps back to set one.
            when (failureCounter) {
                0 -> {
                    (findViewById<View>(R.id.appDisabledTitle) as TextView).setText(R.string.app_disabled_title_one)
                    (findViewById<View>(R.id.appDisabledButton) as Button).setText(R.string.app_disabled_button_one)
                    (findViewById<View>(R.id.subHeading) as TextView).setText(R.string.app_disabled_subheading_one)
                }
                1 -> {
                    (findViewById<View>(R.id.appDisabledTitle) as TextView).setText(R.string.app_disabled_title_two)
                    (findViewById<View>(R.id.appDisabledButton) as Button).setText(R.string.app_disabled_button_two)
                    (findViewById<View>(R.id.subHeading) as TextView).setText(R.string.app_disabled_subheading_two)
                }
                2 -> {
                    (findViewById<View>(R.id.appDisabledTitle) as TextView).setText(R.string.app_disabled_title_three)
                    (findViewById<View>(R.id.appDisabledButton) as Button).setText(R.string.app_disabled_button_two)
                    (findViewById<View>(R.id.subHeading) as TextView).setText(R.string.app_disabled_subheading_three)
                }
            }
            // Wrapping after 2 keeps the counter within the three cases the when handles.
            failureCounter++
            if (failureCounter > 2) {
                failureCounter = 0
            }
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (!isFinishing) {
            val errorContainer = findViewById<View>(R.id.appDisabledContainer) as LinearLayout
            // Content and spinner always get opposite visibility, so only one of them is on
            // screen.
            errorContainer.visibility = if (toShow) View.GONE else View.VISIBLE
            val progressBar = findViewById<View>(R.id.loadingIndicatorContainer) as FrameLayout
            progressBar.visibility = if (toShow) View.VISIBLE else View.GONE
        }
    }

    override fun displayScanFAB(toShow: Boolean, rewardsCount: Int) {
        if (!isFinishing) {
            val scanFabView = findViewById<View>(R.id.scanFab) as FrameLayout
            scanFabView.visibility = if (toShow) View.VISIBLE else View.GONE
            val itemCountTextView = findViewById<View>(R.id.rewardsItemsCount) as TextView
            // Count display, including hiding the badge, is left to ViewUtility.
            ViewUtility.setCountAndVisibility(itemCountTextView, rewardsCount)
        }
    }

    private fun setOnClickListeners() {
        //retry checking online status
        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<View>(R.id.appDisabledButton) as Button, View.OnClickListener {
            // Re-runs the status check, which drives this screen through the spinner, unavailable
            // and available callbacks.
            viewModel.checkOnlineStatus()
        })

        InstrumentationCallbacks.setOnClickListenerCalled(findViewById<View>(R.id.scanFab) as FrameLayout, View.OnClickListener {
            startActivity(RewardsScanActivity.createIntent(this))
            // Finishing removes this screen from the back stack once scanning opens.
            finish()
        })
    }

    companion object {
        private const val RETURN_INTENT = "RETURN_INTENT"
        fun createIntent(context: Context, pendingIntent: PendingIntent): Intent {
            val intent = Intent(context, AppDisabledActivity::class.java)
            // Casting to Parcelable selects that putExtra overload; displayStatusAvailable reads
            // the extra back under the same key.
            intent.putExtra(RETURN_INTENT, pendingIntent as Parcelable)
            return intent
        }
    }
}
