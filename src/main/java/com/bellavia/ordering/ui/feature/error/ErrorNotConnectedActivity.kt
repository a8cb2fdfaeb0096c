/*
 * Shows a fixed no-connection error using the same activity_error layout as ErrorActivity, with
 * the heading and subheading taken from string resources instead of intent extras.
 * initializeViewModel supplies an ErrorNotConnectedViewModel, typed as BaseErrorViewModel.
 * onCreate always requests the scan button from it, and the results come back through
 * displayScanFAB and showErrors.
 */
package com.bellavia.ordering.ui.feature.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.ViewUtility

import javax.inject.Inject

class ErrorNotConnectedActivity : BaseViewModelActivity<BaseErrorView>(), BaseErrorView {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * lateinit: must be assigned by initializeViewModel before onCreate calls showScanFAB after
     * super.onCreate.
     */
    private lateinit var viewModel: BaseErrorViewModel<BaseErrorView>

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ErrorNotConnectedActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        setupToolbar()
        initViews()
        // Requested unconditionally, since this screen has no unauthorized case.
        viewModel.showScanFAB()
        setOnClickListeners()
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseErrorViewModel<BaseErrorView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ErrorNotConnectedViewModel::class.java)

        return viewModel
    }

    override fun displayScanFAB(toShow: Boolean, rewardsCount: Int) {
        // Skips view updates once the activity is finishing.
        if (isFinishing) {
            return
        }

        findViewById<FrameLayout>(R.id.scanFab).run {
            visibility = if (toShow) View.VISIBLE else View.GONE
        }

        ViewUtility.setCountAndVisibility(findViewById<TextView>(R.id.rewardsItemsCount), rewardsCount)
    }

    override fun showErrors(errors: List<Error>?) {
        if (isFinishing) {
            return
        }

        ErrorUtil.showErrors(this, layoutInflater, errors)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.run {
            // No up button is shown and this class has no onOptionsItemSelected override, so the
            // toolbar offers no way out of this screen.
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)

            val toolbarTitle = findViewById<TextView>(R.id.toolbarTitle)
            toolbarTitle.text = ""
        }
    }

    private fun initViews() {
        findViewById<TextView>(R.id.errorHeading).run {
            setText(R.string.error_no_connection_heading)
        }

        findViewById<TextView>(R.id.errorSubheading).run {
            setText(R.string.error_no_connection_subheading)
        }
    }

    private fun setOnClickListeners() {
        // Starts the scan screen without finishing, so this error screen stays on the back stack
        // beneath it.
        findViewById<FrameLayout>(R.id.scanFab).setOnClickListener { view: View ->
            startActivity(RewardsScanActivity.createIntent(this))
        }
    }
}
