/*
 * Keeps one application's domain data current and reports load states to registered listeners. The
 * constructor builds the retry policy, scheduler, network monitor and domain data store. In HIGH
 * mode it also creates the URL fetcher at once when the cache is empty or stale. initialise must
 * run first, because it sets localConfig and then runs a network check or, in LAZY mode, only
 * reports INIT. runNetworkCheck either hands stored data to processDomainData, which schedules a
 * refresh at token expiry and finishes the interrogation trace, or it reports NETWORKCHECK and
 * starts monitoring.
 */
package com.bellavia

import android.app.Application
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.view.Display
import android.view.WindowManager
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class DomainConfigLoader(
    application: Application,
    initMode: Priority3,
) {
    @JvmField var appId: String? = null
    lateinit var localConfig: Array<ServiceInfo2>
    @JvmField var urlFetcher: UrlFetcher? = null
    /**
     * runNetworkCheck sets this to 1 when nothing is stored, and finishInterrogation raises it by
     * one per retry, stopping at 5.
     */
    @JvmField var retryCount = 0
    /**
     * Makes the context swap in getOrCreateFetcher happen at most once per loader.
     */
    @JvmField var contextInitialised = false
    /**
     * Holds the data handed to the last scheduled refresh. cancelScheduled clears it, and LAZY
     * initialise reads it.
     */
    @JvmField var currentDomainData: DomainData? = null
    @JvmField var context: Context
    @JvmField val listeners: PathHandlerRegistry
    @JvmField val retryPolicy: BackoffPolicy
    @JvmField var state: SdkState
    @JvmField val initMode: Priority3
    @JvmField val scheduler: DomainScheduler
    @JvmField val networkChecker: MultiRoleHolder
    @JvmField val domainDataStore: EventChannel2
    @JvmField var activePolicy: BackoffPolicy

    init {
        context = application
        listeners = PathHandlerRegistry(4)
        // Retry policy built with 6 and a 20000 ms interval. activePolicy is derived from it
        // below.
        val policy = BackoffPolicy(6)
        policy.intervalMillis = 20000L
        retryPolicy = policy
        state = SdkState(NetworkCheckType.NETWORKCHECK, 0)
        this.initMode = initMode
        val stateCallback = StateMachineLambda(this)
        scheduler = DomainScheduler(LoaderTask(this, 1))
        networkChecker = MultiRoleHolder(stateCallback)
        val domainCache = EventChannel2(context, 25)
        domainDataStore = EventChannel2(26, domainCache, this)
        activePolicy = retryPolicy.nextBackoff()
        // The attempt counter is reset right after nextBackoff, so whatever that call did to it
        // doesn't carry over.
        retryPolicy.attempt = 0

        if (initMode == Priority3.HIGH) {
            // appId is still null during construction. Here only an empty cache or an expired
            // first entry can trigger early fetcher creation.
            val id = appId
            val cache = domainCache.domainDataCache
            if (cache.isEmpty() || EventChannel2.isExpired(cache[0]) || id != null && cache[0].appId != id) {
                getOrCreateFetcher()
            }
        }
    }

    /**
     * Records the state first, then walks the handlers in order. Only non-zero kinds react, and a
     * handler whose target is not a StateObserver makes the cast throw.
     */
    fun notifyState(state: SdkState) {
        this.state = state
        val handlers = listeners.handlers
        if (handlers.isNotEmpty()) {
            for (listener in handlers) {
                when (listener.kind) {
                    0 -> synchronized(listener) { }
                    else -> {
                        val observer = listener.target as StateObserver
                        // Only the state whose ordinal is 6 starts a SyncTask on the observer's
                        // controller scope. Every other state is ignored here.
                        when (state.state.ordinal) {
                            6 -> {
                                val controller = observer.controller as SyncController
                                controller.scope.launch(block = SyncTask(controller, null, 12))
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    fun updateUrl(url: String) {
        // A malformed URL returns quietly and leaves the fetcher untouched. No fetcher is created
        // in that case.
        val validUrl = try {
            URL(url)
        } catch (mue: MalformedURLException) {
            return
        }
        val fetcher = getOrCreateFetcher()
        val now = Calendar.getInstance().timeInMillis
        // Repeats are skipped when the same URL (case-insensitive) comes within 18000 ms. Example:
        // last fetch at 100000 and a call at 115000 gives 15000 and is skipped; a call at 120000
        // gives 20000 and fetches.
        val lastUrl = fetcher.lastUrl as String?
        if (lastUrl != null && lastUrl.equals(validUrl.toString(), ignoreCase = true) &&
            now - fetcher.lastFetchTime <= 18000L
        ) return
        // URL and time are recorded before fetch, so a repeat call during the fetch is already
        // throttled.
        fetcher.apply {
            this.lastUrl = validUrl.toString()
            lastFetchTime = now
            fetch(validUrl)
        }
    }

    fun setIdentifierIfValid(identifier: String?, config: String?) {
        // The timestamp is recorded even when the identifier is then rejected.
        ConfigErrorState.cachedId = System.currentTimeMillis()
        if (!identifier.isNullOrEmpty()) {
            val ctx = context
            val value = config ?: ""
            // A null config becomes "" and fails this test, so both values must be non-empty and
            // the identifier at least two characters long.
            if (identifier.length != 0 && value.length != 0 && identifier.length >= 2) {
                val prefix = identifier.substring(0, 2)
                // Only identifiers starting with "01" are kept as defaultVersion and passed, with
                // the config, to IdentifierTask. For example, "01ab" passes and "02ab" is ignored.
                if (prefix == "01") {
                    ConfigErrorState.defaultVersion = identifier
                    (CoroutineScope(ConfigLoader.dispatcher)).launch(block = IdentifierTask(5, value, ctx, null))
                }
            }
        }
    }

    fun initialise(identifier: String?, config: Array<ServiceInfo2>) {
        // An empty config returns before anything changes, including appId and localConfig.
        if (config.isEmpty()) return
        appId = identifier
        // Carries the new id to a fetcher created earlier, which got appId at construction.
        urlFetcher?.appId = identifier
        localConfig = config
        if (TraceSession.instance == null) {
            TraceSession.instance = TraceSession(Dispatchers.IO, TraceStore(0))
        }
        val session = TraceSession.instance!!
        // Closes the INITIALISATION trace if one is open. The end time is set only if still 0, and
        // the trace then moves to the completed list.
        val trace = session.activeTraces.remove(TraceType.INITIALISATION)
        if (trace != null) {
            if (trace.endTime == 0L) {
                trace.endTime = System.currentTimeMillis()
                trace.duration = trace.endTime - trace.startTime
            }
            session.completedTraces.add(trace)
        }
        // LAZY mode skips the network check. It cancels a pending refresh only when the current
        // data already has its token ready.
        if (initMode != Priority3.LAZY) {
            runNetworkCheck()
        } else {
            notifyState(SdkState(NetworkCheckType.INIT, 0))
            if (currentDomainData?.tokenReady == true) {
                cancelScheduled()
            }
        }
    }

    fun processDomainData(cacheConfigs: Array<ServiceInfo2>, data: DomainData?) {
        if (data != null && data.clientToken != null) {
            val token = data.clientToken!!
            // Delay until the token expires. Example: expiry 30000 ms from now schedules the
            // refresh in 30000 ms; an already passed expiry gives a negative delay, which the
            // executor runs without waiting.
            val nextRun = token.expiryTimestampInMilliseconds - Calendar.getInstance().timeInMillis
            scheduleDomainDataRefresh(data, nextRun, ExpiryTimeUnit.unit)
            finishInterrogation(this)
        } else if (cacheConfigs.isNotEmpty()) {
            // Without a token, and only when appId is known, a placeholder built from the first
            // config entry and an empty ClientToken is refreshed immediately. With no appId
            // nothing is scheduled.
            appId?.let { id ->
                val first = cacheConfigs[0]
                val tempToken = DomainData(first.domain, id, ClientToken(), first)
                scheduleDomainDataRefresh(tempToken, 0L, ExpiryTimeUnit.unit)
            }
        }
    }

    fun runNetworkCheck() {
        if (TraceSession.instance == null) {
            TraceSession.instance = TraceSession(Dispatchers.IO, TraceStore(0))
        }
        val session = TraceSession.instance!!
        TraceSession.chronicle(session, TraceType.INTERROGATION)
        // Needs localConfig from initialise; otherwise the lateinit read throws.
        val domainData = domainDataStore.loadDomainData(context, appId, localConfig)
        if (domainData != null) {
            processDomainData(localConfig, domainData)
        } else {
            notifyState(SdkState(NetworkCheckType.NETWORKCHECK, 0))
            networkChecker.startNetworkMonitoring(context)
            // Starts the retry count that finishInterrogation increments.
            retryCount = 1
        }
    }

    fun scheduleDomainDataRefresh(someDomainData: DomainData, delay: Long, tUnit: TimeUnit) {
        // Stored before locking, so currentDomainData reflects the newest request even while
        // another thread holds the scheduler.
        currentDomainData = someDomainData
        val scheduler = this.scheduler
        // Cancel, executor replacement and scheduling happen under the scheduler's lock, so two
        // callers can't both leave a pending future.
        synchronized(scheduler) {
            scheduler.cancel()
            // A shut-down executor rejects new tasks, so a fresh single-thread pool replaces it.
            if (scheduler.executor.isShutdown) {
                val service: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
                scheduler.executor = service
            }
            scheduler.future = scheduler.executor.schedule(scheduler.task, delay, tUnit)
            scheduler.isScheduled = true
        }
    }

    /**
     * Detaches everything the fetcher holds, drops its pending handler work and forgets it. The
     * next getOrCreateFetcher then builds a new one.
     */
    fun clearFetcher() {
        val fetcher = urlFetcher
        if (fetcher != null) {
            fetcher.task = null
            fetcher.callback = null
            fetcher.listener = null
            fetcher.view = null
            (fetcher.handler as Handler?)?.removeCallbacksAndMessages(null)
            fetcher.lastUrl = null
            fetcher.lastFetchTime = 0L
            FetcherSupport.release(fetcher)
            fetcher.handler = null
            urlFetcher = null
        }
    }

    fun cancelScheduled() {
        scheduler.cancel()
        currentDomainData = null
    }

    /**
     * Synchronized so concurrent callers share one fetcher and the context swap runs once.
     */
    @Synchronized
    fun getOrCreateFetcher(): UrlFetcher {
        if (urlFetcher == null) {
            if (!contextInitialised) {
                var safeContext = context
                // From API 30, the fetcher gets a display-bound window context instead of the
                // application context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val displayMgr = safeContext.getSystemService(DisplayManager::class.java)
                    val display = displayMgr.getDisplay(Display.DEFAULT_DISPLAY)
                    // On API 30 only, it tries an overlay window context. Any failure inside
                    // runCatching leaves the context as it was.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        runCatching {
                            (safeContext as Context).createDisplayContext(display!!)
                                .createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null)
                        }.onSuccess { win ->
                            safeContext = win
                        }
                    } else if (!safeContext.isUiContext) {
                        // On API 31 and up, a window context is created only when the context is
                        // not already a UI context.
                        safeContext = safeContext.createWindowContext(
                            display!!,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            null
                        )
                    }
                }
                context = safeContext
                contextInitialised = true
            }
            // The fetcher is built with the current appId and the possibly swapped context.
            urlFetcher = UrlFetcher(appId, context, WrappedDelegate(this), initMode)
        }
        return urlFetcher!!
    }

    companion object {
        /**
         * Runs under the loader's lock. It reports DONE, retries while monitoring is still active
         * and closes the INTERROGATION trace.
         */
        @JvmStatic
        fun finishInterrogation(loader: DomainConfigLoader) {
            val dispatcher = Dispatchers.IO
            synchronized(loader) {
                loader.notifyState(SdkState(NetworkCheckType.DONE, 0))
                if (loader.networkChecker.isMonitoringActive) {
                    var count = loader.retryCount
                    // retryCount starts at 1 from runNetworkCheck and goes 2, 3, 4, 5, so at most
                    // four RetryTasks are launched before the limit stops them.
                    if (count < 5) {
                        count++
                        loader.retryCount = count
                        (CoroutineScope(dispatcher)).launch(block = RetryTask(loader, null, 19))
                    }
                }
                if (TraceSession.instance == null) {
                    TraceSession.instance = TraceSession(dispatcher, TraceStore(0))
                }
                val session = TraceSession.instance!!
                val trace = session.activeTraces.remove(TraceType.INTERROGATION)
                if (trace != null) {
                    if (trace.endTime == 0L) {
                        trace.endTime = System.currentTimeMillis()
                        trace.duration = trace.endTime - trace.startTime
                    }
                    session.completedTraces.add(trace)
                }
            }
        }
    }
}
