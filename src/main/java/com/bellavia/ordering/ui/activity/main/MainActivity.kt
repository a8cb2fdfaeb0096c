/*
 * MainActivity is the single host screen: it shapes its display configuration, wires toolbar,
 * insets, navigation and event collectors, and routes incoming intents to order, scan-tab or
 * FlyBuy handling. A shared view model, built with the connectivity state at first access,
 * receives navigation, network and order commands through coroutines on its own scope. Resources
 * registered in onCreate (the network callback and the session interceptor's activity reference)
 * are released in onDestroy. Branch sessions start in onStart and are re-initialised in
 * onNewIntent after the new intent replaces the old one, so handleIntent always reads the latest
 * intent.
 */
package com.bellavia.ordering.ui.activity.main

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withStarted
import com.bellavia.MainInsetsHandler
import com.bellavia.ActivityMainBinding
import com.bellavia.AppToolbar
import com.bellavia.BranchReferralListener
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bellavia.BranchConfig
import com.bellavia.OrderLinkDirections
import com.bellavia.OrderLinkNavigation
import com.bellavia.DialogContentObserver
import com.bellavia.EventBus
import com.bellavia.NavigationBarInsetsHandler
import com.bellavia.IndexedCoroutine
import com.bellavia.collectNavigationEvents
import com.bellavia.launchEventFlowsStarted
import com.bellavia.launchEventFlowsStartedKind1
import com.bellavia.launchEventFlowsStartedKind2
import com.bellavia.launchRewardsFlows
import com.bellavia.MainActivityHandlers
import com.bellavia.DependencyResolver
import com.bellavia.MinVersionObserver
import com.bellavia.NetworkCallbackHandler
import com.bellavia.NetworkStatusCoroutine
import com.bellavia.TabNavigation
import com.bellavia.SessionExpiryInterceptor
import com.bellavia.UiResultEvent
import com.bellavia.UiEventContent
import com.bellavia.UiEventFailure
import com.bellavia.UiEventSuccess
import com.bellavia.ViewInsetsUtils
import com.bellavia.ViewScopeHelper
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingActivity
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.widget.LoyaltyRewardsWidget
import com.google.firebase.messaging.FirebaseMessaging
import io.branch.referral.Branch as BranchSdk
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

class MainActivity : BaseViewBindingActivity<MinVersionObserver, ActivityMainBinding>() {

    /**
     * The parameter lambda runs when the view model is first created, so the connectivity state at
     * that moment is what the model receives.
     */
    private val viewModelDelegate = viewModel<MinVersionObserver> { parametersOf(isNetworkAvailable()) }
    private val injectedLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 0))
    private val sessionExpiryInterceptorLazy = inject<SessionExpiryInterceptor>()
    private val connectivityManagerLazy = inject<ConnectivityManager>()
    private val injectedServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 3))
    val viewScopeHelper: ViewScopeHelper get() = injectedServiceLazy.value as ViewScopeHelper
    private val manager = inject<BranchConfig>()
    val ketchNavigator = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 5))
    private val injectedProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 6))
    /**
     * Distinguishes the resume that follows onCreate from later resumes; see onResume.
     */
    private var firstResume: Boolean = true
    private val branchReferralListener: BranchReferralListener = BranchReferralListener(this, 21)
    private val toolbarLazy = lazy { AppToolbar(this, 2) }
    private val networkCallback: NetworkCallbackHandler = NetworkCallbackHandler(this, 1)

    /**
     * Goes through the connectivity manager's active network info: true only when a network exists
     * and is connected or connecting, false when there is no active network.
     */
    fun isNetworkAvailable(): Boolean {
        val activeNetworkInfo = (connectivityManagerLazy.value as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Only success and failure events are drawn; any other event returns without touching the
     * compose view.
     */
    fun renderUiEvent(event: UiResultEvent<*>) {
        if (event !is UiEventSuccess && event !is UiEventFailure) {
            return
        }
        val view = binding!!.composeView
        // The composition is released when the view tree's lifecycle is destroyed, and each call's
        // setContent replaces the previously shown event.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            UiEventContent(this, event)
        }
    }

    /**
     * A null context or configuration passes through unchanged to the superclass.
     */
    override fun attachBaseContext(newBase: Context?) {
        var context = newBase
        val configuration: Configuration? = context?.resources?.configuration
        if (context != null && configuration != null) {
            // Cap the font scale and derive the density from the physical dpi.
            val fontScale = configuration.fontScale
            // For example a system font scale of 1.5 becomes 1.3, while 1.0 stays 1.0.
            configuration.fontScale = if (fontScale > 1.3f) 1.3f else fontScale
            val displayMetrics = context.resources.displayMetrics
            // Example: xdpi 401.2 and ydpi 402.4 average to 401.8, which rounds to 402.
            configuration.densityDpi = ((displayMetrics.xdpi + displayMetrics.ydpi) / 2).roundToInt()
            val configurationContext: Context? = context.createConfigurationContext(configuration)
            if (configurationContext != null) {
                val configuredMetrics = configurationContext.resources.displayMetrics
                // The new context's metrics get the same averaged density, so code reading
                // displayMetrics agrees with the configuration.
                configuredMetrics.densityDpi =
                    ((configuredMetrics.xdpi + configuredMetrics.ydpi) / 2).roundToInt()
                context = configurationContext
            }
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        val activityWindow = window
        val decorView = window.decorView
        // The compat controller picks the insets implementation for the running API level
        WindowInsetsControllerCompat(activityWindow, decorView).isAppearanceLightStatusBars = true
        lifecycleScope.launch { collectNavigationEvents(this@MainActivity) }

        setSupportActionBar(getToolbarBinding().toolbar)
        ViewInsetsUtils.setInsetsListener(binding!!.toolbarLayout.root, MainInsetsHandler(this, 27))
        ViewInsetsUtils.setInsetsListener(binding!!.root, NavigationBarInsetsHandler(22))
        lifecycleScope.launch { launchEventFlowsStartedKind2(this@MainActivity) }

        // Runs before the view model gets its nav controller, so intent routing here calls
        // getNavigationController directly.
        handleIntent()

        (sessionExpiryInterceptorLazy.value as SessionExpiryInterceptor).activity = this
        viewModel.navController = getNavigationController()
        lifecycle.addObserver(viewModel)
        lifecycleScope.launch { launchRewardsFlows(this@MainActivity) }

        // Both observers use this activity as lifecycle owner, so they only receive values while
        // it is started.
        viewModel.throttle.observe(this, DialogContentObserver(MainActivityHandlers(this, 0), 1))
        viewModel.dialogEvents.observe(this, DialogContentObserver(MainActivityHandlers(this, 1), 1))

        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()
        (connectivityManagerLazy.value as ConnectivityManager).registerNetworkCallback(networkRequest, networkCallback)

        // The token arrives asynchronously and only success is handled; a failure is not reported
        // here.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener(BranchReferralListener(MainActivityHandlers(this, 2), 22))

        // Ask the loyalty widgets to refresh.
        val intent = Intent(this, LoyaltyRewardsWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

        val widgetManager = AppWidgetManager.getInstance(this)
        // When no widget of this class is placed, the array is empty and the broadcast still goes
        // out with it.
        val ids = widgetManager.getAppWidgetIds(
            ComponentName(this, LoyaltyRewardsWidget::class.java)
        )

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(intent)

        lifecycleScope.launch { launchEventFlowsStartedKind1(this@MainActivity) }
        lifecycleScope.launch { launchEventFlowsStarted(this@MainActivity) }
    }

    override fun onDestroy() {
        (connectivityManagerLazy.value as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        (sessionExpiryInterceptorLazy.value as SessionExpiryInterceptor).activity = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // handleIntent reads the activity's intent property, so the new intent must be set first
        // or the old one would be routed again.
        setIntent(intent)
        handleIntent()

        if ((manager.value as BranchConfig).isEnabled()) {
            try {
                val data: Uri? = this.intent?.data
                // Re-initialise the Branch session for the new intent.
                BranchSdk.sessionBuilder(this).withCallback(branchReferralListener).withData(data).reInit()
            } catch (e: Exception) {
                // Failures are logged and swallowed so a bad link never stops the activity.
                LogEvent.e("Ketch", "Initializing Branch failed on onStart: ${e.message.orEmpty()}")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val model = viewModel
        // ChipotleSuspendLambda2 case 7's body: it reads the version source and does nothing more.
        model.viewModelScope.launch { model.versionInfoSource.javaClass }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // getBundle yields null when the key is absent, leaving the controller without saved
        // state.
        getNavigationController()
            .restoreState(savedInstanceState.getBundle("android-support-nav:fragment:navControllerState"))
    }

    override fun onResume() {
        super.onResume()

        // Skipped on the first resume after onCreate; from the second resume on (e.g. returning
        // from background) connectivity is rechecked and the home fragment is told it may fetch
        // announcements.
        if (firstResume.not()) {
            refreshNetworkState()
            supportFragmentManager.setFragmentResult(
                "request_key_home_fragment",
                bundleOf("result_can_fetch_announcement" to true)
            )
        }

        val model = viewModel
        // ChipotleSuspendLambda2 case 7's body: it reads the version source and does nothing more.
        model.viewModelScope.launch { model.versionInfoSource.javaClass }
        // Cleared after the check above so only the very first resume is skipped.
        firstResume = false
    }

    override fun onStart() {
        super.onStart()
        // Uses the intent current at start; later intents go through reInit in onNewIntent.
        if ((manager.value as BranchConfig).isEnabled()) {
            try {
                val data: Uri? = intent?.data
                BranchSdk.sessionBuilder(this).withCallback(branchReferralListener).withData(data).init()
            } catch (e: Exception) {
                LogEvent.e("Ketch", "Initializing Branch failed on onStart: ${e.message.orEmpty()}")
            }
        }
    }

    override fun getToolbarBinding(): AppToolbar = toolbarLazy.value as AppToolbar

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Connectivity is sampled here on the calling thread and the result is handed to a coroutine
     * on the view model's scope.
     */
    fun refreshNetworkState() {
        val model = viewModel
        val connected = isNetworkAvailable()
        model.viewModelScope.launch(block = NetworkStatusCoroutine(connected, model))
    }

    /**
     * Handles at most one route, in priority order: an orderId extra, then the nav_scan_fab extra,
     * then an id inside the link's $original_url, then a FlyBuy notification.
     */
    fun handleIntent() {
        val originalUrl = intent?.data
            ?.getQueryParameter("\$original_url")
            .orEmpty()

        // The id is nested one level deep: if $original_url holds a URL whose query is id=42,
        // orderId is 42.
        val orderId = Uri.parse(originalUrl).getQueryParameter("id")
        val orderBundleId = intent?.extras?.getString("orderId")

        if (orderBundleId != null) {
            val model = viewModel
            // The non-null assertion relies on the same extra having been found non-null above.
            val safeOrderId = intent.extras?.getString("orderId")!!
            model.viewModelScope.launch(block = IndexedCoroutine(24, model, safeOrderId, null))
            return
        }

        val scanIntent = intent
        if (scanIntent != null) {
            val extras = scanIntent.extras
            // getBoolean defaults to false, so an intent without this extra skips the scan route.
            if (extras != null && extras.getBoolean("nav_scan_fab")) {
                supportFragmentManager.setFragmentResult(
                    "request_key_top_level_home",
                    bundleOf("nav_scan_fab" to true)
                )
                // As for an order link below: on a cold start the bus's collectors start at STARTED.
                lifecycleScope.launch { withStarted { TabNavigation.navigateToBottomTab(viewModel, BottomNavTab.SCAN) } }
                return
            }
        }

        if (orderId != null) {
            getNavigationController().navigate(OrderLinkDirections.directionsFor(orderId))
            // The bus's collector starts at STARTED, so on a cold start the command waits for it.
            lifecycleScope.launch { withStarted { EventBus.dispatch(viewModel, OrderLinkNavigation(orderId)) } }
            return
        }

        if (intent != null) {
            // Reached only when none of the routes above matched; the returned map is logged at
            // debug level, including when it is null.
            val data: Map<String, String>? = FlyBuyCore.handleNotification(intent)
            LogEvent.d(message = data.toString())
        }
    }

    override val viewModel: MinVersionObserver
        get() = viewModelDelegate.value as MinVersionObserver
}
