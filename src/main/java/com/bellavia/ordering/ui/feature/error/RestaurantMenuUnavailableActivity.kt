/*
 * Shows the screen for a restaurant menu that could not be loaded, with a "try again" action and
 * an optional rewards scan button. The activity builds its ViewModel through the injected factory,
 * asks it whether to show the scan button, and receives the answer through the view callbacks.
 * Tapping "try again" tells the ViewModel to refresh the menu and closes the screen. The ViewModel
 * may also close it once a good menu arrives, so every view callback first checks that the
 * activity is not already finishing.
 */
package com.bellavia.ordering.ui.feature.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.ViewUtility

import javax.inject.Inject

class RestaurantMenuUnavailableActivity : BaseViewModelActivity<RestaurantMenuUnavailableView>(),
    RestaurantMenuUnavailableView {
    /**
     * Supplied by managerComponent.inject(this) in initializeViewModel; it must be set before the
     * provider lookup there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Only assigned in initializeViewModel, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RestaurantMenuUnavailableViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restaurant_menu_unavailable)
        val tryAgain = findViewById<LinearLayout>(R.id.tryAgain)
        tryAgain.visibility = View.VISIBLE
        setupToolbar()
        // Needs viewModel to be set by initializeViewModel during super.onCreate, or the lateinit
        // read throws.
        viewModel.showScanFAB()
        // Runs after setContentView, because both listeners look up views from the inflated
        // layout.
        setOnClickListeners()
    }

    /**
     * Injection has to come before the lookup so that viewModelFactory is set. Going through
     * ViewModelProviders keeps the same ViewModel instance across configuration changes.
     */
    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<RestaurantMenuUnavailableView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get<RestaurantMenuUnavailableViewModel>(RestaurantMenuUnavailableViewModel::class.java)
        return viewModel
    }

    override fun displayScanFAB(toShow: Boolean, rewardsCount: Int) {
        // Skips the update while the activity is closing, so a late callback from the ViewModel
        // does not touch views that are being torn down.
        if (!isFinishing) {
            val scanFab = findViewById<FrameLayout>(R.id.scanFab)
            scanFab.visibility = if (toShow) View.VISIBLE else View.GONE
            ViewUtility.setCountAndVisibility(
                findViewById<TextView>(R.id.rewardsItemsCount),
                rewardsCount
            )
        }
    }

    override fun dismissView() {
        // Both the try-again tap and the ViewModel's menu observer can call this, and the guard
        // stops a second finish() call.
        if (!isFinishing) {
            finish()
        }

    }

    override fun showErrors(errors: List<com.bellavia.ordering.network.model.Error>) {
        if (!isFinishing) {
            ErrorUtil.showErrors(this, layoutInflater, errors)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            // The screen shows no up arrow and no title, and any text in the custom toolbar title
            // view is blanked too.
            supportActionBar.setDisplayHomeAsUpEnabled(false)
            supportActionBar.setDisplayShowTitleEnabled(false)
            val textTitle = findViewById<TextView>(R.id.toolbarTitle)
            textTitle.text = ""
        }
    }

    private fun setOnClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(
            findViewById<FrameLayout>(R.id.scanFab),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(RewardsScanActivity.createIntent(this@RestaurantMenuUnavailableActivity))
                }
            }
        )

        InstrumentationCallbacks.setOnClickListenerCalled(
            findViewById<LinearLayout>(R.id.tryAgain),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The screen closes right after the refresh request, without waiting for its
                    // result.
                    viewModel.refreshMenu()
                    dismissView()
                }
            }
        )
    }

    companion object {

        fun createIntent(context: Context): Intent {
            val intent =
                Intent(context, RestaurantMenuUnavailableActivity::class.java)
            // If an instance of this activity is already in the task, the activities above it are
            // cleared rather than another copy being stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
