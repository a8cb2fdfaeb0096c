/*
 * Shows the loyalty bonuses screen in one of three states that BonusesViewModel picks: guest,
 * signed in but not enrolled, or enrolled. onCreate sets the layout, toolbar, empty adapter and
 * click listeners in that order, and each onResume asks the view model to load again. The view
 * model answers through the BonusesView methods. The guest and not-enrolled states fill the list
 * with three fixed preview bonuses and show the join area with extra bottom padding. The enrolled
 * state shows the fetched challenges and hides that area. Every show method returns early while
 * the activity is finishing or before initRecyclerView has created the adapter.
 */
package com.bellavia.ordering.ui.feature.account.bonus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.loyalty.Challenge
import com.bellavia.ordering.ui.adapter.BonusesAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.login.LoginActivity
import com.bellavia.ordering.ui.feature.signup.SignUpActivity
import com.bellavia.ordering.ui.view.LinkTextView
import com.bellavia.ordering.ui.view.StickyFooterItemDecoration
import com.bellavia.ordering.util.ErrorUtil

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

/**
 * Bonuses from [BonusesViewModel] are displayed here
 */
class BonusesActivity : BaseViewModelActivity<BonusesView>(), BonusesView, View.OnClickListener {

    /**
     * Filled by managerComponent.inject in initializeViewModel, and it must be set before
     * ViewModelProviders uses it on the next line there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only in initializeViewModel; onResume and onClick read it, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BonusesViewModel
    /**
     * Stays null until initRecyclerView runs, and the show methods treat null as a signal to skip
     * rendering.
     */
    private var bonusesAdapter: BonusesAdapter? = null
    /**
     * Each lookup runs on first access and caches its result, so no view may be touched before
     * setContentView; an earlier access would cache null.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val bonusesLoadingIndicator by lazy { findViewById<View>(R.id.bonusesLoadingIndicator) }
    private val headerContainer by lazy { findViewById<View>(R.id.headerContainer) }
    private val bonusTitle by lazy { findViewById<TextView>(R.id.bonusTitle) }
    private val bonusSubTitle by lazy { findViewById<TextView>(R.id.bonusSubTitle) }
    private val bonusesRecyclerView by lazy { findViewById<RecyclerView>(R.id.bonusesRecyclerView) }
    private val bonusEmptyContainer by lazy { findViewById<View>(R.id.bonusEmptyContainer) }
    private val notEnrolledContainer by lazy { findViewById<View>(R.id.notEnrolledContainer) }
    private val joinNowContainer by lazy { findViewById<View>(R.id.joinNowContainer) }
    private val signUpView by lazy { findViewById<View>(R.id.signUpView) }
    private val joinNowView by lazy { findViewById<View>(R.id.joinNowView) }
    private val haveAnAccountView by lazy { findViewById<View>(R.id.haveAnAccountView) }
    private val loyaltySignupFooter by lazy { findViewById<LinkTextView>(R.id.loyaltySignupFooter) }

    companion object {
        /**
         * Carries no extras because the screen works out its state from the view model alone.
         */
        fun createIntent(context: Context) = Intent(context, BonusesActivity::class.java)
    }

    /**
     * Injection must come first so the factory exists; ViewModelProviders then returns the
     * instance kept for this activity across configuration changes.
     */
    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<BonusesView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BonusesViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the three setup calls, because they resolve the lazy
        // views.
        setContentView(R.layout.activity_bonuses)
        setupToolbar()
        initRecyclerView()
        setOnClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the screen pick up a new login or enrollment after
        // returning from sign-up or login.
        viewModel.getBonuses()
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        // Results arrive asynchronously and may land after finish(), so updates are skipped once
        // the activity is closing.
        if (!isFinishing) {
            bonusesLoadingIndicator.visibility = if (toShow) View.VISIBLE else View.GONE
        }
    }

    override fun showGuestBonuses() {

        if (isFinishing || bonusesAdapter == null) return

        // The preview list replaces whatever list was shown before.
        bonusesAdapter?.setBonuses(getPreviewBonuses(), false)
        notEnrolledContainer.visibility = View.VISIBLE
        joinNowContainer.visibility = View.VISIBLE
        haveAnAccountView.visibility = View.VISIBLE
        loyaltySignupFooter.visibility = View.GONE
        // Bottom padding keeps the last list item clear of the join area.
        setBonusRecyclerViewPadding(true)
        // Guests get sign-up and have-an-account entries and no join-now button.
        signUpView.visibility = View.VISIBLE
        joinNowView.visibility = View.GONE
        bonusTitle.text = getString(R.string.score_chipotle_rewards_faster)
        headerContainer.visibility = View.VISIBLE
        bonusSubTitle.text = getString(R.string.with_bonuses_like_these)
    }

    /**
     * A signed-in user who is not enrolled sees join-now in place of sign-up and login, and also
     * the footer with its policy links.
     */
    override fun showNotEnrolledBonuses() {

        if (isFinishing || bonusesAdapter == null) return

        bonusesAdapter?.setBonuses(getPreviewBonuses(), false)
        notEnrolledContainer.visibility = View.VISIBLE
        joinNowContainer.visibility = View.VISIBLE
        setBonusRecyclerViewPadding(true)
        haveAnAccountView.visibility = View.GONE
        signUpView.visibility = View.GONE
        joinNowView.visibility = View.VISIBLE
        headerContainer.visibility = View.VISIBLE
        bonusTitle.text = getString(R.string.score_chipotle_rewards_faster)
        bonusSubTitle.text = getString(R.string.with_bonuses_like_these)
        loyaltySignupFooter.visibility = View.VISIBLE
        // The links are set again on each call, so repeated loads rebuild the same two links.
        showLoyaltyFooter()
    }

    override fun showEnrolledBonuses(bonuses: List<Challenge>) {

        if (isFinishing || bonusesAdapter == null) return

        bonusesAdapter?.setBonuses(bonuses, true)
        // The StickyFooterItemDecoration is added only once, so repeated loads (each
        // onResume) do not stack decorations on the same list.
        if (bonusesRecyclerView.itemDecorationCount == 0) {
            bonusesRecyclerView.addItemDecoration(StickyFooterItemDecoration())
        }
        // An empty challenge list swaps the header for the empty-state container.
        if (bonuses.isEmpty()) {
            headerContainer.visibility = View.GONE
            bonusEmptyContainer.visibility = View.VISIBLE
        } else {
            bonusEmptyContainer.visibility = View.GONE
            headerContainer.visibility = View.VISIBLE
            bonusTitle.text = getString(R.string.here_are_a_few_ways_to_scorer)
            bonusSubTitle.text = getString(R.string.more_chipotle_rewards)
        }
        notEnrolledContainer.visibility = View.GONE
        joinNowContainer.visibility = View.GONE
        // Passing false clears any bottom padding set by a previous guest or not-enrolled render.
        setBonusRecyclerViewPadding(false)
    }

    /**
     * The errors can be null, which is what the view model's onError paths pass.
     */
    override fun showErrors(errors: List<Error>?) {
        if (!isFinishing) {
            ErrorUtil.showErrors(this, layoutInflater, errors)
        }
    }

    /*
     * Widget Events
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes this screen and returns to whatever is below it on the back stack.
        return if (item?.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onClick(v: View?) {
        // The ids here must match the three views wired in setOnClickListeners; any other id is
        // ignored.
        when (v?.id) {
            // Enrollment reloads the bonuses itself when it succeeds.
            R.id.joinNowView -> viewModel.enrollInLoyalty()
            R.id.signUpView -> startActivity(SignUpActivity.createIntent(this))
            R.id.haveAnAccountView -> startActivity(LoginActivity.createIntent(this))
        }
    }

    /*
     * Private Methods
     */
    private fun setOnClickListeners() {
        signUpView.setOnClickListener(this)
        haveAnAccountView.setOnClickListener(this)
        joinNowView.setOnClickListener(this)
    }

    /**
     * Builds a new three-item list from string resources on each call, with no network access.
     */
    private fun getPreviewBonuses(): List<Challenge> {
        return listOf(
                Challenge(
                        getString(R.string.bonus_1_title),
                        getString(R.string.bonus_1_body)),
                Challenge(
                        getString(R.string.bonus_2_title),
                        getString(R.string.bonus_2_body)),
                Challenge(
                        getString(R.string.bonus_3_title),
                        getString(R.string.bonus_3_body)))
    }

    /**
     * Adds bottom padding when true; false resets padding to zero.
     */
    private fun setBonusRecyclerViewPadding(isGradientContainerShown: Boolean) {
        // The dimension is truncated by toInt, so 72.5px becomes 72; the left, top and right
        // padding are always set to zero.
        if (isGradientContainerShown) {
            bonusesRecyclerView.setPadding(0, 0, 0, resources.getDimension(R.dimen.bonus_recycler_view_padding).toInt())
        } else {
            bonusesRecyclerView.setPadding(0, 0, 0, 0)
        }
    }

    private fun showLoyaltyFooter() {
        loyaltySignupFooter.setLinks(
                LinkTextView.LinkText(getString(R.string.privacy_policy), getString(R.string.url_privacy_policy)),
                LinkTextView.LinkText(getString(R.string.terms_and_conditions), getString(R.string.url_terms_conditions)))
    }

    private fun initRecyclerView() {
        // Starts empty so the list can render before the view model delivers data.
        bonusesAdapter = BonusesAdapter(this, ArrayList(), false)
        bonusesRecyclerView.layoutManager = LinearLayoutManager(this)
        bonusesRecyclerView.adapter = bonusesAdapter
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The action bar title is hidden because toolbarTitle shows it instead.
            this.setDisplayShowTitleEnabled(false)
            toolbarTitle.text = getString(R.string.bonuses)
        }
    }
}
