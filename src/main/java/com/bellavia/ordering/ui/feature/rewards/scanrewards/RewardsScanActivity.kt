/*
 * Shows a swipeable pager of reward code cards with a page indicator, a swipe hint that hides on
 * the last page, and a button for using a gift card. onCreate builds the toolbar and the pager,
 * then asks RewardsScanViewModel for profile and gift card data. The view model answers through
 * showScanData, showUseGiftCard and showProgressIndicator. The card height is computed once from
 * the screen size and handed to the pager adapter. Tapping the gift card button closes this screen
 * and opens GiftQRCodeActivity with the stored card number.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.RewardsQRCodePagerAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.view.PepperProgressView
import com.bellavia.ordering.util.CollectionUtils
import com.bellavia.ordering.util.ToastUtil
import com.bellavia.ordering.util.ViewUtility

import javax.inject.Inject

import com.google.android.material.tabs.TabLayout

class RewardsScanActivity : BaseViewModelActivity<RewardsScanView>(),
    RewardsScanView,
    ViewPager.OnPageChangeListener {

    /**
     * Filled by managerComponent.inject in initializeViewModel and then used to obtain the view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Must be assigned by initializeViewModel before onCreate calls into it, or the lateinit
     * access throws.
     */
    private lateinit var viewModel: RewardsScanViewModel
    private lateinit var adapter: RewardsQRCodePagerAdapter
    /**
     * Horizontal pager padding in pixels; it is read from resources in onCreate before
     * initViewPager uses it.
     */
    private var cardPadding = 0
    /**
     * Stays empty until showUseGiftCard stores a number; the click handler passes on whatever is
     * stored at that moment.
     */
    private var giftCardNumber: String = ""
    /**
     * These getters call findViewById on every access, so they only work after setContentView.
     */
    private val viewpager: ViewPager get() = findViewById(R.id.viewpager)
    private val swipeForRewardsView: View get() = findViewById(R.id.swipeForRewardsView)
    private val toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)
    private val pageIndicator: TabLayout get() = findViewById(R.id.pageIndicator)
    private val useGiftCard: TextView get() = findViewById(R.id.useGiftCard)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_scan)
        cardPadding = resources.getDimension(R.dimen.qr_code_pager_padding).toInt()
        setupToolbar()
        // The adapter has to exist before the view model can deliver data, because showScanData
        // writes into it.
        initViewPager()
        viewModel.getProfileInfo()
        viewModel.getGiftCardInfo()
        onClickListener()
    }

    override fun onResume() {
        super.onResume()
        ViewUtility.applyScanScreenSettings(this)
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<RewardsScanView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(RewardsScanViewModel::class.java)
        return viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes this screen instead of navigating to a parent screen.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixelsL: Int
    ) {
        // No-op.
    }

    override fun onPageSelected(position: Int) {
        showSwipeForRewards()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No-op.
    }

    override fun showUseGiftCard(giftCardNumber: String) {
        this.giftCardNumber = giftCardNumber
        findViewById<TextView>(R.id.useGiftCard).visibility = View.VISIBLE
    }

    override fun showScanData(
        memberId: String?,
        memberName: String?,
        rewardList: List<Reward>
    ) {
        adapter.populateQRCodeCardList(memberId, memberName, rewardList)
        findViewById<ViewPager>(R.id.viewpager).visibility = View.VISIBLE
        // Without a member id, a list of one entry or fewer counts as no rewards; with a member
        // id, only an empty list does. For example, no member id and one reward hides the
        // indicator, while a member id and one reward shows the swipe hint.
        val noAccount = memberId.isNullOrEmpty()
        val noRewards = (noAccount && CollectionUtils.length(rewardList) <= 1) ||
            (!noAccount && CollectionUtils.length(rewardList) == 0)
        if (noRewards) {
            findViewById<LinearLayout>(R.id.indicatorLayout).visibility = View.GONE
        } else {
            showSwipeForRewards()
        }
        // The points toast needs both a member id and a non-empty member name.
        if (!noAccount) {
            if (!memberName.isNullOrEmpty()) {
                ToastUtil.showToast(
                    this,
                    layoutInflater,
                    findViewById(android.R.id.content),
                    getString(R.string.points_desc)
                )
            }
        }
    }

    override fun showProgressIndicator(shouldShow: Boolean) {
        val visibility = if (shouldShow) View.VISIBLE else View.GONE
        findViewById<PepperProgressView>(R.id.loadingIndicator).visibility = visibility
    }

    override fun showErrors(errors: List<Error>) {
    }

    override fun canCheckConnectivity(): Boolean = false

    private fun showSwipeForRewards() {
        // Returns early while the pager has no adapter. With 3 pages lastItem is 2, so the hint
        // hides only on index 2. INVISIBLE keeps the hint's space, so the layout does not shift.
        val itemCount = viewpager?.adapter?.count ?: return
        viewpager?.run {
            val lastItem = itemCount - 1
            val lastPageSelected = currentItem == lastItem
            swipeForRewardsView.visibility = if (lastPageSelected) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The action bar's own title is hidden and the text goes into the custom toolbarTitle
        // view; the home icon becomes a cancel drawable.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_cancel_white)
            toolbarTitle.text = getString(R.string.chipotle_rewards)
        }
    }

    private fun initViewPager() {
        val fm = supportFragmentManager
        val fragmentHeight = getDesiredFragmentHeightPx()
        adapter = RewardsQRCodePagerAdapter(fm, fragmentHeight)
        viewpager.adapter = adapter
        viewpager.addOnPageChangeListener(this)
        // Neighbouring pages can draw into the side padding only because clipToPadding is off.
        viewpager.clipToPadding = false
        viewpager.setPadding(cardPadding, 0, cardPadding, 0) // Allow peek on sides.
        // With autoRefresh set to true, the indicator rebuilds its tabs whenever the adapter's
        // data changes, so pages added by showScanData get dots.
        pageIndicator.setupWithViewPager(viewpager, true)
    }

    private fun onClickListener() {
        InstrumentationCallbacks.setOnClickListenerCalled(
            useGiftCard,
            object : View.OnClickListener {

                override fun onClick(v: View?) {
                    // finish runs first so that this screen leaves the back stack; startActivity
                    // still launches the gift code screen afterwards.
                    finish()
                    startActivity(GiftQRCodeActivity.createIntent(this@RewardsScanActivity, giftCardNumber))
                }
            }
        )
    }

    /**
     * Adjust height of card fragment for small screens.
     */
    private fun getDesiredFragmentHeightPx(): Int {
        // Reads the screen height in pixels and converts it to dp to choose between the two card
        // sizes.
        val display = windowManager.defaultDisplay
        val displaySize = Point()
        display.getSize(displaySize)
        val screenHeightPx = displaySize.y
        val defaultCardHeight = ViewUtility.convertDpToPixel(BIG_SCREEN_CARD_HEIGHT_DP, this)
        val screenHeightDp = ViewUtility.convertPixelsToDp(screenHeightPx.toFloat(), this)
        // Example at density 2: a 1200 px screen is 600 dp, which is at most 640, so the card gets
        // 1200 - 640 = 560 px. A 1600 px screen is 800 dp, so the card gets the fixed 300 dp,
        // which is 600 px.
        return if (screenHeightDp <= SMALL_SCREEN_HEIGHT_THRESHOLD_DP) {
            // Shrink card so that the returned desired height accounts for extra space at top/bottom.
            val desiredCardHeight = screenHeightPx -
                ViewUtility.convertDpToPixel(SMALL_SCREEN_OTHER_VIEW_SPACING_DP, this)
            desiredCardHeight.toInt()
        } else {
            defaultCardHeight.toInt()
        }
    }

    companion object {

        private const val BIG_SCREEN_CARD_HEIGHT_DP = 300
        private const val SMALL_SCREEN_HEIGHT_THRESHOLD_DP =
            640
        /**
         * Space in dp subtracted from the screen height on small screens to leave room for the
         * other views.
         */
        private const val SMALL_SCREEN_OTHER_VIEW_SPACING_DP = 320

        fun createIntent(context: Context): Intent {
            return Intent(context, RewardsScanActivity::class.java)
        }
    }
}
