/*
 * Puts the reward from the launch intent into a one-page QR pager and asks the view model for gift
 * card info. When the view model answers through showUseGiftCard, the number is stored and the
 * use-gift-card control is shown. Tapping that control replaces this screen with
 * GiftQRCodeActivity for the stored number.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.RewardsQRCodePagerAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import javax.inject.Inject

/**
 * Shows one reward's QR code card (the rewards list's "scan" action), in the rewards scan screen's
 * layout; when the wallet holds a gift card, "use gift card" opens its code, as on the scan screen.
 */
class RewardQRCodeActivity : BaseViewModelActivity<RewardsQRCodeView>(), RewardsQRCodeView {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: RewardsQRCodeViewModel
    /**
     * Empty until showUseGiftCard stores the wallet's number. The click handler passes whatever is
     * stored at the moment of the tap.
     */
    private var giftCardNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_scan)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_cancel_white)
        }
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.chipotle_rewards)

        val adapter = RewardsQRCodePagerAdapter(supportFragmentManager, 0)
        findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        // Only the third list is filled, with this single reward. If the intent holds no reward,
        // the pager gets nothing.
        intent.getParcelableExtra<Reward>(EXTRA_REWARD)?.let {
            adapter.populateQRCodeCardList(null, null, listOf(it))
        }
        findViewById<View>(R.id.useGiftCard).setOnClickListener {
            // finish comes first so that going back from the gift card screen does not return
            // here. The new activity still starts.
            finish()
            startActivity(GiftQRCodeActivity.createIntent(this, giftCardNumber))
        }
        // viewModel is lateinit and is set only in initializeViewModel, so that must have run by
        // now or this line throws.
        viewModel.getGiftCardInfo()
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<RewardsQRCodeView> {
        managerComponent.inject(this)
        // ViewModelProviders returns the same view model across configuration changes of this
        // activity; the injected factory builds it the first time.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(RewardsQRCodeViewModel::class.java)
        return viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showUseGiftCard(giftCardNumber: String) {
        this.giftCardNumber = giftCardNumber
        findViewById<View>(R.id.useGiftCard).visibility = View.VISIBLE
    }

    override fun showErrors(errors: MutableList<Error>?) {
    }

    companion object {
        private const val EXTRA_REWARD = "extra_reward"

        fun createIntent(context: Context, reward: Reward): Intent =
            Intent(context, RewardQRCodeActivity::class.java).putExtra(EXTRA_REWARD, reward)
    }
}
