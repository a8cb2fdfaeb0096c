/*
 * Shows a paged list of loyalty point activity under a header built from the current points and
 * threshold passed in the launching Intent. onCreate inflates the layout and wires the toolbar,
 * retry button and RecyclerView. It then gives the two Intent values to PointsHistoryViewModel and
 * asks it for the first page. The view model calls back through the PointsHistoryView methods,
 * which switch between the loading, error and list containers and hand the accumulated rows to
 * PointsHistoryAdapter. The isLoading flag is shared with the inner scroll listener: it is set
 * when a further page is requested and cleared when a page arrives, and it decides whether
 * showPointsActivity removes the loading footer.
 */
package com.bellavia.ordering.ui.feature.account.pointshistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.loyalty.PointActivityItem
import com.bellavia.ordering.ui.adapter.PointsHistoryAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.view.PaginationScrollListener
import com.bellavia.ordering.ui.view.StickyHeaderItemDecoration

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

class PointsHistoryActivity : BaseViewModelActivity<PointsHistoryView>(), PointsHistoryView {

    // The views of activity_points_history (formerly reached through kotlinx.android.synthetic)
    private val loadingIndicatorContainer: View get() = findViewById(R.id.loadingIndicatorContainer)
    /**
     * Each getter calls findViewById on every access, so the view is looked up again each time,
     * and the getters return views only after setContentView has run in onCreate.
     */
    private val pointsHistoryRecyclerView: RecyclerView get() = findViewById(R.id.pointsHistoryRecyclerView)
    private val errorContainer: View get() = findViewById(R.id.errorContainer)
    private val apiErrorContainer: View get() = findViewById(R.id.apiErrorContainer)
    private val loyaltyPointsStatus: View get() = findViewById(R.id.loyaltyPointsStatus)
    private val tryAgain: Button get() = findViewById(R.id.tryAgain)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)
    companion object {

        // These extras keys are used by createIntent and by the two getters below, which fall back
        // to 0 when a key is absent.
        private const val ARG_CURRENT_POINTS = "arg_current_points"
        private const val ARG_THRESHOLD = "arg_threshold"

        fun createIntent(context: Context, currentPoints: Int, threshold: Int): Intent {
            val intent = Intent(context, PointsHistoryActivity::class.java)
            intent.apply {
                putExtra(ARG_CURRENT_POINTS, currentPoints)
                putExtra(ARG_THRESHOLD, threshold)
            }
            return intent
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PointsHistoryViewModel
    private lateinit var adapter: PointsHistoryAdapter
    private var isPaginationEnabled: Boolean = false
    /**
     * This is true from the moment the scroll listener asks for another page until
     * showPointsActivity delivers it, and it is the value the listener reports from isLoading().
     */
    private var isLoading: Boolean = false
    private var paginationPointsHistoryScrollListener: PointsHistoryScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_points_history)
        setupToolbar()
        setClickListeners()
        initPointsHistoryRecyclerView()

        // viewModel is lateinit and is read here after super.onCreate, so initializeViewModel must
        // have assigned it by now or the access throws UninitializedPropertyAccessException.
        // setPointsHeader inserts at index 0, so the header row leads the list.
        viewModel.setPointsHeader(getCurrentPointsFromIntent(), getPointsThresholdFromIntent())

        // Passing true marks an initial load, which shows the full-screen indicator and turns an
        // empty result into an empty-state row.
        viewModel.getPointsActivity(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (paginationPointsHistoryScrollListener != null) {
            paginationPointsHistoryScrollListener = null
        }
    }

    /**
     * The injection must come first because viewModelFactory is read on the next line.
     * ViewModelProviders scopes the view model to this activity, so its accumulated list and
     * paging cursor outlive a recreation of the activity.
     */
    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<PointsHistoryView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(PointsHistoryViewModel::class.java)
        return viewModel
    }

    override fun showLoadingIndicator(toShowLoading: Boolean) {
        // View updates are skipped once the activity is finishing, because view model callbacks
        // can still arrive after finish().
        if (!isFinishing) {
            loadingIndicatorContainer.visibility = if (toShowLoading) View.VISIBLE else View.GONE
        }
    }

    override fun showPointsActivity(pointsActivitiesList: List<PointActivityItem>) {
        if (!isFinishing) {
            // If a page request is pending, the footer row added by loadMoreItems is removed
            // before the new list is set. On an initial or retry load, the decoration at index 0
            // is removed instead; after initPointsHistoryRecyclerView, that is the sticky header
            // decoration.
            if (isLoading) {
                adapter.removeLoadingFooter()
            } else {
                pointsHistoryRecyclerView.removeItemDecorationAt(0)
            }
            // A divider decoration is added on each call when the Intent's current points are
            // above zero: 120 points adds one, 0 adds none.
            if (getCurrentPointsFromIntent() > 0) {
                pointsHistoryRecyclerView.addItemDecoration(
                    DividerItemDecoration(
                        this,
                        DividerItemDecoration.VERTICAL
                    )
                )
            }
            errorContainer.visibility = View.GONE
            tryAgain.visibility = View.GONE
            pointsHistoryRecyclerView.visibility = View.VISIBLE
            // Clearing isLoading here lets the scroll listener ask for the next page.
            changeLoadingState(false)
            // The view model passes its whole accumulated list, header included, not just the
            // newest page.
            adapter.setPointsHistory(pointsActivitiesList)
        }
    }

    override fun showErrors(errors: List<Error>?) {
        // The error list itself is not displayed; any error, including onError's null, switches to
        // the error layout and hides both the list and the points status.
        if (!isFinishing) {
            errorContainer.visibility = View.VISIBLE
            apiErrorContainer.visibility = View.VISIBLE
            tryAgain.visibility = View.VISIBLE
            loyaltyPointsStatus.visibility = View.GONE
            pointsHistoryRecyclerView.visibility = View.GONE
        }
    }

    override fun hideLoadingFooter() {
        if (!isFinishing) {
            adapter.removeLoadingFooter()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // Respond to the action bar's Up/Home button
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setClickListeners() {
        // Retry hides the error views and repeats an initial-style request, continuing from
        // whatever lastProcessDate and lastEventId the view model last stored.
        tryAgain.setOnClickListener {
            errorContainer.visibility = View.GONE
            tryAgain.visibility = View.GONE
            viewModel.getPointsActivity(true)
        }
    }

    private fun initPointsHistoryRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        adapter = PointsHistoryAdapter()
        pointsHistoryRecyclerView.layoutManager = layoutManager
        /*Sets sticky header*/
        val itemDecoration = StickyHeaderItemDecoration(adapter as StickyHeaderItemDecoration.StickyHeaderInterface)
        pointsHistoryRecyclerView.addItemDecoration(itemDecoration)
        /*Gives pagination effect*/
        if (isPaginationEnabled) {
            paginationPointsHistoryScrollListener = PointsHistoryScrollListener(layoutManager)
            pointsHistoryRecyclerView.addOnScrollListener(paginationPointsHistoryScrollListener!!)
        }
        /*Sets adapter*/
        pointsHistoryRecyclerView.adapter = adapter
    }

    /**
     * This returns 0 when the Intent, its extras or the key is missing, so a launch made without
     * createIntent shows a zero-point header and adds no divider.
     */
    private fun getCurrentPointsFromIntent(): Int {
        return if (intent == null
            || intent.extras == null
            || !intent.extras!!.containsKey(ARG_CURRENT_POINTS)
        ) {
            0
        } else intent.extras!!.getInt(ARG_CURRENT_POINTS)
    }

    private fun getPointsThresholdFromIntent(): Int {
        return if (intent == null
            || intent.extras == null
            || !intent.extras!!.containsKey(ARG_THRESHOLD)
        ) {
            0
        } else intent.extras!!.getInt(ARG_THRESHOLD)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        // The built-in action bar title is hidden and the text goes into the layout's own
        // toolbarTitle view. The Up button shows a cancel icon and finishes the activity in
        // onOptionsItemSelected.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeAsUpIndicator(R.drawable.ic_cancel_brown)
            toolbarTitle.text = getString(R.string.point_history)
        }
    }

    private fun changeLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    private inner class PointsHistoryScrollListener(layoutManager: LinearLayoutManager) :
        PaginationScrollListener(layoutManager) {

        /**
         * The listener marks loading first. Then, only while the view model has not reached the
         * last page, it appends a footer row and requests the next page with toShowLoading false,
         * which skips the full-screen indicator and uses the footer-only error path.
         */
        override fun loadMoreItems() {
            changeLoadingState(true)
            if (!viewModel.isLastPage) {
                adapter.addLoadingFooter()
                viewModel.getPointsActivity(false)
            }
        }

        override fun isLastPage(): Boolean {
            return viewModel.isLastPage
        }

        override fun isLoading(): Boolean {
            return this@PointsHistoryActivity.isLoading
        }
    }

}
