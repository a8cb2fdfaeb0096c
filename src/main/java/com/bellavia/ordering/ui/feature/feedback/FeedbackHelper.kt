/*
 * Runs the in-app feedback flow for a ParentBaseActivity as a lifecycle observer and as the
 * FeedbackView of an activity-scoped FeedbackHelperViewModel. A bus event or a direct call asks
 * the view model to check its criteria, which calls back showFeedbackDialog. The experience
 * dialog's answer then opens either the rate-app dialog or the comments dialog, and a submission
 * shows the thank-you dialog. Every callback first requires the lifecycle to be at least RESUMED,
 * records an analytics event, and then changes fragments.
 */
package com.bellavia.ordering.ui.feature.feedback

import android.content.Context
import android.os.Handler

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.manager.AnalyticsManager.Event
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.feedback.FeedbackAlarmBroadcastEvent
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.base.ParentBaseActivity
import com.bellavia.ordering.util.ActivityUtils

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class FeedbackHelper(val context: Context,
    val lifeCycle: Lifecycle) : LifecycleObserver, FeedbackView {

    /**
     * Filled by requestComponent.inject in onCreate; reading it before then throws, because it is
     * lateinit.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: FeedbackHelperViewModel

    var analyticsManager: AnalyticsManager? = null

    /**
     * Each access casts the constructor context, so the helper must be built with a
     * ParentBaseActivity.
     */
    private val activity get() = context as ParentBaseActivity
    private val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    /**
     * Injection has to come before the ViewModelProviders call because viewModelFactory is read
     * there. Attaching this helper as the view is how checkFeedbackShowCriteria reaches
     * showFeedbackDialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        val applicationComponent = activity.application as BaseApplication
        val requestComponent = applicationComponent.managerComponent
        requestComponent.inject(this)
        analyticsManager = requestComponent.analyticsManager

        viewModel = ViewModelProviders
            .of(activity, viewModelFactory)
            .get(FeedbackHelperViewModel::class.java)
        viewModel.attachView(this)
    }

    /**
     * Registration lasts from start to stop, so FeedbackAlarmBroadcastEvent is received only while
     * the activity is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Bus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Bus.unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clears every view model in the activity's store, not only this one. It is skipped during
        // a configuration change so view models survive the recreation.
        if (!activity.isChangingConfigurations) {
            activity.viewModelStore.clear()
        }
    }

    override fun onNeverMindClicked() {
    }

    /**
     * Does nothing unless the activity is at least resumed. A positive answer opens the rate-app
     * dialog and a negative answer opens the comments dialog.
     */
    override fun onFeedbackExperienceSelected(isPositive: Boolean) {
        if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (isPositive) {
                analyticsManager?.record(Event.RATING_SMILE_CLICK)
                FeedbackRateAppFragment.createInstance().show(fragmentManager, FeedbackRateAppFragment.TAG)
            }
            else {
                analyticsManager?.record(Event.RATING_FROWN_CLICK)
                FeedbackCommentsFragment.createInstance().show(fragmentManager, FeedbackCommentsFragment.TAG)
            }
        }
    }

    override fun onNotNowClicked() {
        if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            analyticsManager?.record(Event.RATING_NOT_NOW_CLICK)
        }
    }

    override fun onFeedbackSubmitted(events: List<Event>) {
        if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Extra events are recorded before RATING_FEEDBACK_SUBMITTED, so a list [A, B] is
            // recorded as A, B, then submitted.
            if (events.isNotEmpty()) {
                // track any additional events sent along with the thank you
                events.forEach { event ->
                    analyticsManager?.record(event)
                }
            }
            analyticsManager?.record(Event.RATING_FEEDBACK_SUBMITTED)
            val thankYouFragment = FeedbackThankYouFragment.createInstance()
            fragmentManager.beginTransaction().add(thankYouFragment, FeedbackThankYouFragment.TAG).commitAllowingStateLoss()
        }
    }

    override fun rateAppClicked() {
        if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            analyticsManager?.record(Event.RATING_RATE_APP_STORE_CLICK)
            // Builds the store intent and starts an activity with it.
            ActivityUtils.getPlayStoreIntent(context)?.let { context.startActivity(it) }
        }

    }

    /**
     * The RESUMED check happens when the block is posted. The posted block records the event and
     * adds the fragment without checking again.
     */
    override fun showFeedbackDialog() {
        if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Defers showing the dialog to a later pass of the main loop
            Handler().post {
                analyticsManager?.record(Event.RATING_SCREEN_SHOWN)
                // Added with commitAllowingStateLoss, as the thank-you dialog is, so a state save
                // before this block runs does not throw.
                fragmentManager.beginTransaction().add(FeedbackExperienceFragment.createInstance(), FeedbackExperienceFragment.TAG).commitAllowingStateLoss()
            }
        }
    }

    override fun showErrors(errors: List<Error>) {}

    /**
     * The event's contents are unused; receiving it only triggers the same check as a direct call.
     */
    @Subscribe
    fun initializeFeedbackFlow(customEvent: FeedbackAlarmBroadcastEvent) {
        initializeFeedbackFlow()
    }

    /**
     * Starts the chain: the view model check, then showFeedbackDialog when there is no current
     * order, then the experience dialog.
     */
    fun initializeFeedbackFlow() {
        if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.checkFeedbackShowCriteria()
        }
    }
}
