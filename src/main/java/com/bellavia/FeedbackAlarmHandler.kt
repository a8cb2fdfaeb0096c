/*
 * Reacts to a feedback alarm for one order, given by the "order_id" extra. When the
 * feedback-enabled lookup fails, nothing happens. Otherwise the order status screen is refreshed
 * if shown, and the home screen selects the order when the home tab is active and the order
 * exists. A feedback notification follows only if feedback is enabled, the cache is fresh, no
 * feedback screen is visible, the order is ratable and unrated, and the user preference allows it.
 */
package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.IsActiveOrderRatedUseCaseData

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bellavia.ordering.ChipotleApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.notifications.FeedbackAlarmBroadcastReceiver
import com.bellavia.ordering.ui.base.BaseActivity
import com.bellavia.ordering.ui.fragment.feedback.FeedbackFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FeedbackAlarmHandler(
    private val receiver: FeedbackAlarmBroadcastReceiver,
    private val intent: Intent,
    private val context: Context
) {

    suspend fun handle() {
        // The lazy dependency is cast to the use case type; a failed call returns before any
        // screen is touched.
        val feedbackStatusResult = (receiver.feedbackRepo.value as ProfileCheckAction).execute(Unit)
        if (feedbackStatusResult !is ApiSuccess<*>) {
            return
        }
        val feedbackEnabled = feedbackStatusResult.data as Boolean
        // A missing extra becomes "" and is still passed to every lookup below.
        val orderId = intent.getStringExtra("order_id")
            ?: ""
        val orderStatusFragment = currentFragment() as? OrderStatusFragment
        if (orderStatusFragment != null) {
            val orderStatusViewModel = orderStatusFragment.viewModel
            orderStatusViewModel.viewModelScope.launch(block = OrderStatusUpdateLambda(orderStatusViewModel, orderId, null))
        }
        val topLevelHomeFragment = currentFragment() as? TopLevelHomeFragment
        if (topLevelHomeFragment != null) {
            // The home tab is read from the current bottom navigation state (its TabState).
            val isHomeTab =
                topLevelHomeFragment.viewModel.uiState.value
                    .selectedTab == BottomNavTab.HOME
            // A failed existence check counts as false, so the home screen is left alone.
            val containsOrder = ResponseUtils.getOrDefault(
                (receiver.lazyAnalyticsTracker.value as OrderExistenceChecker)
                    .execute(orderId),
                false
            ) as Boolean
            if (isHomeTab && containsOrder) {
                topLevelHomeFragment.homeViewModel
                    .selectCategoryEvent
                    .post(orderId)
            }
        }
        // The fragment is looked up again, the screen may have changed while suspended
        val feedbackFragment = currentFragment() as? FeedbackFragment
        val feedbackVisible = feedbackFragment != null && feedbackFragment.isVisible
        val orderRepo = receiver.settingsStore.value as OrderManager
        val needsRefresh = orderRepo.isCacheStale()
        // Any one of these conditions suppresses the notification; the rated-status lookup below
        // is then never made.
        if (!feedbackEnabled || needsRefresh || feedbackVisible) {
            return
        }
        val feedbackTimestamp = receiver.alarmManager.value as Router
        val orderRepository = feedbackTimestamp.execute(orderId)
        // If the rated-status lookup fails, no notification is shown.
        if (orderRepository is ApiSuccess<*>) {
            val feedbackStatus = orderRepository.data as IsActiveOrderRatedUseCaseData
            val preferenceStore = receiver.orderRepo.value as PreferenceStore
            val sharedPreferences = preferenceStore.prefs
            // With no stored preference, notifications default to shown.
            val showFeedbackNotifications = sharedPreferences.getBoolean("show_feedback_notifications", true)
            if (feedbackStatus.isRatable && !feedbackStatus.isRated && showFeedbackNotifications) {
                // The extra is read again with the same "" fallback, so it matches orderId.
                val orderIdExtra = intent.getStringExtra("order_id")
                FeedbackAlarmHelper.showFeedbackNotification(context, orderIdExtra ?: "", R.id.topLevelHomeFragment)
            }
            return
        }
        return
    }

    // Topmost fragment inside the navigation host of the current activity
    private fun currentFragment(): Fragment? =
        ((context.applicationContext as? ChipotleApplication)
            ?.currentActivity() as? BaseActivity)
            ?.supportFragmentManager
            ?.findFragmentById(R.id.fg_nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.let {
                // Only the first child fragment counts as current; with no children the result is
                // null and every check above is skipped.
                it.firstOrNull() as Fragment?
            }
}
