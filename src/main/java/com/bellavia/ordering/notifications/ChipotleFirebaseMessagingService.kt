/*
 * Receives Firebase pushes and token refreshes, sending anything that is not an order update to
 * Airship and handling order updates itself. A message counts as an order update only when it has
 * a non-empty order_id and a delivery_status that parses to something other than UNKNOWN. Such
 * messages go to a coroutine that checks a setting, may post a local notification deep-linking to
 * the order, and may then notify the home screen if it is showing. Dependencies come lazily from
 * the global Koin container, and a process lifecycle observer is attached from onCreate until
 * onDestroy.
 */
package com.bellavia.ordering.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import com.bellavia.AnalyticsTracker4
import androidx.lifecycle.ProcessLifecycleOwner
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import kotlinx.coroutines.Job
import com.bellavia.DeliveryStatus
import org.koin.core.context.GlobalContext
import androidx.navigation.NavDeepLinkBuilder
import com.bellavia.OrderRepository6
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationCompat.BigTextStyle
import com.bellavia.OrderExistenceChecker
import com.bellavia.Network3
import com.bellavia.ProfileCheckAction
import com.bellavia.ResponseUtils
import kotlinx.coroutines.CoroutineDispatcher
import com.bellavia.ServiceLifecycleObserver
import com.bellavia.ServiceMarker
import com.bellavia.PreferencesStore
import com.bellavia.ordering.ChipotleApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.base.BaseActivity
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch

class ChipotleFirebaseMessagingService : FirebaseMessagingService(), ServiceMarker {

    /**
     * Each dependency is looked up in the global Koin container on the first read of value, so the
     * container must already be started by then; SYNCHRONIZED makes concurrent first reads share
     * one resolved instance.
     */
    private val orderStatusRepo: Lazy<Network3> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(Network3::class) }
    private val settingsStore: Lazy<ProfileCheckAction> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(ProfileCheckAction::class) }
    private val lazyScope: Lazy<CoroutineDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(CoroutineDispatcher::class) }
    private val lazyOrderRepository: Lazy<OrderExistenceChecker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(OrderExistenceChecker::class) }
    private val preferencesStore: Lazy<PreferencesStore> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(PreferencesStore::class) }
    private val analyticsTracker: Lazy<AnalyticsTracker4> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(AnalyticsTracker4::class) }
    private val lazyPreferencesRepository: Lazy<OrderRepository6> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalContext.get().get(OrderRepository6::class) }

    /**
     * Unlike the other dependencies, the dispatcher is resolved while the service is being
     * constructed, so the container must be running before the service is created; the new Job
     * gives this scope its own parent.
     */
    private val scope = CoroutineScope(
        lazyScope.value + Job()
    )

    /**
     * Read by handleDeliveryStatus; while false, the foreground home-screen step is skipped
     * entirely.
     */
    var isVisible = false

    private val connectivityListener = ServiceLifecycleObserver(this)

    override fun onMessageReceived(message: RemoteMessage) {
        // Every message's data map goes to applyOptions first, including messages that are then
        // handed to Airship.
        lazyPreferencesRepository.value.applyOptions(message.data)
        val orderId = message.data["order_id"]
        // UNKNOWN is passed as the default, and a result of UNKNOWN sends the message down the
        // Airship branch.
        val status = DeliveryStatus.Companion.parseStatus(
            message.data["delivery_status"],
            DeliveryStatus.UNKNOWN
        )
        // For example, a push with no order_id, or with order_id set to "", is processed
        // synchronously by Airship and then dropped here.
        if (orderId.isNullOrEmpty() || status == DeliveryStatus.UNKNOWN) {
            AirshipFirebaseIntegration.processMessageSync(
                applicationContext,
                message
            )
            return
        }
        // The order path runs on the injected dispatcher, and onMessageReceived returns before
        // that work finishes.
        scope.launch(
            block = { handleDeliveryStatus(this@ChipotleFirebaseMessagingService, status, orderId, message) }
        )
    }

    override fun onNewToken(token: String) {
        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
        // Airship receives the new token first; the same token is then stored through
        // setCouponCode.
        lazyPreferencesRepository.value.setCouponCode(token)
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(connectivityListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(connectivityListener)
    }

    /**
     * Chooses the tap target by looking the order up: if data comes back, a navigation deep link
     * opens orderStatusFragment with orderId as its argument; if not, a plain MainActivity intent
     * carries orderId as an extra.
     */
    suspend fun showOrderNotification(orderId: String, message: RemoteMessage) {
        val orderResource = orderStatusRepo.value.execute(orderId)
        val orderDetails = ResponseUtils.getOrNull(orderResource)
        val pendingIntent: PendingIntent = if (orderDetails != null) {
            // Deep link straight into the order status screen
            val ctx = applicationContext
            val opts = NavDeepLinkBuilder(ctx)
            opts.setComponentName(ComponentName(ctx, MainActivity::class.java))
            opts.setGraph(R.navigation.nav_graph_main)
            opts.setDestination(R.id.orderStatusFragment)
            val extras = bundleOf(Pair("orderId", orderId))
            // setArguments also puts the bundle under the navigation deep-link extras key so the
            // destination receives the order id as its arguments.
            opts.setArguments(extras)
            opts.createPendingIntent()
        } else {
            val fallbackIntent = Intent(applicationContext, MainActivity::class.java).also {
                it.putExtras(bundleOf(Pair("orderId", orderId)))
            }
            // The request code is fixed at 2000, and FLAG_ONE_SHOT lets the intent fire once; API
            // 31 and later require an explicit mutability flag, which is FLAG_MUTABLE here.
            PendingIntent.getActivity(
                applicationContext,
                2000,
                fallbackIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
            )
        }
        // The text comes from the Airship alert key in the data map, or is empty if that key is
        // missing.
        val body = message.data["com.urbanairship.push.ALERT"] ?: ""
        val notificationBuilder = NotificationBuilder(applicationContext, "default")
        notificationBuilder.setContentText(body)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSmallIcon(R.drawable.ic_pepper_primary)
        notificationBuilder.setStyle(BigTextStyle())
        // Using the order id as the group key stacks notifications for the same order together.
        notificationBuilder.setGroup(orderId)
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        notificationBuilder.setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()
        val nm = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel id matches the builder's "default"; on API 26 and later the channel must
        // exist before notify, and creating it again does not reset an importance the user has
        // changed.
        nm.createNotificationChannel(
            NotificationChannel("default", "Sample Grill", NotificationManager.IMPORTANCE_DEFAULT)
        )
        // The id is random in 0 to 999, so notifications usually add up rather than replace each
        // other; a repeated id replaces the earlier notification.
        nm.notify(Random().nextInt(1000), notification)
    }

    companion object {

        private suspend fun handleDeliveryStatus(
            service: ChipotleFirebaseMessagingService,
            deliveryStatus: DeliveryStatus?,
            orderId: String,
            message: RemoteMessage
        ) {
            // Nothing is shown or refreshed unless this setting is on
            val flagValue = service.settingsStore.value.execute(Unit)
            // A failed or empty setting result counts as false, so nothing at all happens for that
            // push.
            val showNotifications = ResponseUtils.getOrDefault(flagValue, false)
            if (showNotifications != true) {
                return
            }
            // Only ordinals 6 to 9 post a notification; a null status becomes -1 and matches
            // nothing, and in every case execution continues to the home-screen step.
            when (deliveryStatus?.ordinal ?: -1) {
                6, 7, 8, 9 -> service.showOrderNotification(orderId, message)
            }

            // Only while the app is in the foreground: the home screen currently on display, if any
            val home = if (service.isVisible) {
                (
                        service.applicationContext as? ChipotleApplication)?.let { app ->
                    app.currentActivity()
                }?.let { activity ->
                    (activity as? BaseActivity)?.supportFragmentManager?.findFragmentById(R.id.fg_nav_host_fragment)
                        ?.childFragmentManager?.fragments
                }?.let { fragments ->
                    fragments.firstOrNull()
                } as? TopLevelHomeFragment
            } else null
            // home is null when the service is not visible, the application is not
            // ChipotleApplication, no current activity exists, that activity is not a
            // BaseActivity, or the nav host's first child fragment is not a TopLevelHomeFragment.
            if (home == null) return

            val onHomeTab =
                (home.viewModel.uiState.value.selectedTab == BottomNavTab.HOME)
            val result = service.lazyOrderRepository.value.execute(orderId)
            // A failed order check counts as false, so the event is posted only on a positive
            // answer while the home tab is selected.
            val isActiveOrderId = ResponseUtils.getOrDefault(result, false)
            if (onHomeTab && isActiveOrderId) {
                home.homeViewModel.selectCategoryEvent.post(orderId)
            }
        }
    }
}
