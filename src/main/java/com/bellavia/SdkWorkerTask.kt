/*
 * Runs one of eleven numbered background jobs, or a default job, from a single Runnable. The
 * integer msgType picks the job: blob upload, WebView setup, reading a JSON config file, event
 * delivery, request-response delivery, app-bar fling animation, impressions cache persistence,
 * device-create and device-status requests, retry back-off, or running a callable and posting its
 * result; any other value runs rollout cache validation. Each constructor fixes msgType and fills
 * the untyped slots msgObj1, msgObj2 and msgInfo. run() casts those slots to the types its branch
 * expects, so a slot of the wrong type throws ClassCastException when the task runs, not when it
 * is built. Branches 5, 7 and 8 pass this same task onward, so its slots must stay valid after
 * run() returns.
 */
package com.bellavia

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fullstory.FS
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import io.split.android.client.storage.db.SplitRoomDatabase
import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheDao
import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheEntity
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min
import kotlin.math.pow
import org.json.JSONException
import org.json.JSONObject
import com.adobe.marketing.mobile.services.Log as AdobeLogger

/**
 * Every branch of run() ends in a return, so one run performs one job. Only branch 5 schedules
 * this task again, and branches 7 and 8 pass it to a network callback.
 */
class SdkWorkerTask : Runnable {

    /**
     * Read-only after construction and used as the switch key in both run() and buildRequest().
     * The fixed-type constructors set 6, 7, 10 or 11; the two general constructors take any value
     * from the caller.
     */
    @JvmField
    val msgType: Int
    /**
     * Holds the callback, holder, lock or handler for the branch. For example, branch 0 expects a
     * BlobUploadCallback, 6 a WeakReference, 7 and 8 an ErrorCallback, 10 a Handler and the
     * default branch a ReentrantLock.
     */
    @JvmField
    var msgInfo: Any? = null
    /**
     * First input of the branch. For example, a BlobRequest for 0, a Context for 1, a file path
     * for 2, or the orgId string for 7 and 8.
     */
    @JvmField
    var msgObj1: Any? = null
    /**
     * Second input of the branch. For example, the upload bytes for 0, the HTML for 1, the
     * clientId string for 7 and 8, or the cache DAO for 6.
     */
    @JvmField
    var msgObj2: Any? = null

    /**
     * General constructor whose arguments run in the order type, info, obj1, obj2. The Boolean is
     * accepted but not stored in any field.
     */
    constructor(
        msgType: Int,
        msgInfo: Any?,
        msgObj1: Any?,
        msgObj2: Any?,
        type: Boolean
    ) {
        this.msgType = msgType
        this.msgInfo = msgInfo
        this.msgObj1 = msgObj1
        this.msgObj2 = msgObj2
    }

    /**
     * Same fields as the constructor above, but in a different order: obj1, obj2, info, and then
     * the type last. Callers must match this order or the slots end up swapped.
     */
    constructor(
        msgObj1: Any?,
        msgObj2: Any?,
        msgInfo: Any?,
        flag: Int
    ) {
        this.msgType = flag
        this.msgObj1 = msgObj1
        this.msgObj2 = msgObj2
        this.msgInfo = msgInfo
    }

    /**
     * Selects branch 10 and leaves every slot null. msgObj1, msgObj2 and msgInfo must be assigned
     * before run(), because branch 10 casts all three.
     */
    constructor() {
        msgType = 10
    }

    /**
     * Selects branch 6. The holder is wrapped in a WeakReference so this task does not keep it
     * alive; run() checks get() before touching it.
     */
    constructor(
        map: ConcurrentHashMap<Long, Long>?,
        cache: ImpressionsObserverCacheDao?,
        holder: ViewModelHolder2?
    ) {
        msgType = 6
        msgObj1 = map
        msgObj2 = cache
        msgInfo = WeakReference(holder)
    }

    /**
     * Selects branch 7 (device create). key becomes the orgId field of the body, and callback is
     * told when the request cannot be built.
     */
    constructor(
        key: String?,
        clientId: String?,
        callback: ErrorCallback?
    ) {
        msgType = 7
        msgObj1 = key
        msgObj2 = clientId
        msgInfo = callback
    }

    /**
     * Branch 7 builds the create body with orgId, deviceName from Build.MODEL, and clientId. Every
     * other msgType builds the status body, which has orgId and clientId only. Both are JSON POSTs
     * with the same headers and timeouts. A slot that is not a String or null makes the cast
     * throw; branches 7 and 8 catch that throw.
     */
    fun buildRequest(): BarcodeGenerator =
        when (msgType) {
            7 -> {
                val headers = mapOf(
                    "Accept" to "application/json",
                    "Content-Type" to "application/json"
                )
                val body = mapOf(
                    "orgId" to msgObj1 as String?,
                    "deviceName" to Build.MODEL,
                    "clientId" to msgObj2 as String?
                )
                // Kotlin's toByteArray() without arguments encodes as UTF-8, which matches the
                // JSON content type.
                val requestBody = JSONObject(body).toString().toByteArray()
                BarcodeGenerator(
                    "https://device.griffon.adobe.com/device/create",
                    HttpMethod.POST,
                    requestBody,
                    headers,
                    TimeoutConstants.CONNECT_TIMEOUT_MS,
                    TimeoutConstants.READ_TIMEOUT_MS
                )
            }
            else -> {
                val jsonPayload = JSONObject(
                    mapOf(
                        "orgId" to msgObj1 as String?,
                        "clientId" to msgObj2 as String?
                    )
                ).toString().toByteArray()
                val headers = mapOf(
                    "Accept" to "application/json",
                    "Content-Type" to "application/json"
                )
                BarcodeGenerator(
                    "https://device.griffon.adobe.com/device/status",
                    HttpMethod.POST,
                    jsonPayload,
                    headers,
                    TimeoutConstants.CONNECT_TIMEOUT_MS,
                    TimeoutConstants.READ_TIMEOUT_MS
                )
            }
        }

    /**
     * Dispatches on msgType. Most branches cast their slots first, so a mismatched slot throws
     * before any work is done. In branch 0 the slot casts sit outside the try, so they are not
     * caught there.
     */
    override fun run() {
        when (msgType) {
            // Uploads a byte array as a blob and reports either the returned id or an error
            // through the callback.
            0 -> {
                val params = msgObj2 as ByteArray
                val uploadContext = msgObj1 as BlobRequest
                val callback = msgInfo as BlobUploadCallback
                val environment: BlobEnvironment?
                var env: String

                try {
                    environment = uploadContext.environment
                    val allowedPatterns = BlobEndpoints.allowedPatterns
                    env = ""
                    // A null or PROD environment leaves the host with no suffix. Any other
                    // environment adds "-" plus its stringValue(); for example, "qa" gives the
                    // host prefix blob-qa.
                    if (environment != null && environment !== BlobEnvironment.PROD) {
                        env = "-" + environment.stringValue()
                    }
                    val baseURL = "https://blob${env}.griffon.adobe.com"
                    val sessionId = uploadContext.validationSessionId
                    // Starts empty and serves as the query fallback. It is later reused to hold
                    // the error text or the id from the response.
                    var session = ""
                    // A null or empty validationSessionId is still sent, with an empty value.
                    val uri = Uri.Builder()
                        .encodedPath(baseURL)
                        .appendPath("api")
                        .appendPath("FileUpload")
                        .appendQueryParameter(
                            "validationSessionId",
                            if (!(sessionId == null || sessionId.isEmpty())) sessionId else session
                        ).build()

                    val urlPath = URL(uri.toString())
                    val urlConnection = FS.urlconnection_wrapInstance(urlPath.openConnection()) as HttpURLConnection
                    urlConnection.setDoInput(true)
                    urlConnection.setDoOutput(true)
                    urlConnection.setUseCaches(false)
                    urlConnection.setRequestMethod("POST")
                    urlConnection.setRequestProperty(
                        "Content-Type",
                        "application/octet-stream"
                    )
                    urlConnection.setRequestProperty("File-Content-Type", "image/jpeg")
                    // The length is the exact byte count of the payload; for a 2048-byte image it
                    // is "2048".
                    urlConnection.setRequestProperty("Content-Length", "" + params.size)
                    urlConnection.setRequestProperty("Accept", "application/json")

                    // The inner finally closes the stream and disconnects even when a read throws.
                    // The exception then reaches the outer catches only after that cleanup.
                    val dos = DataOutputStream(urlConnection.getOutputStream())
                    val response = StringBuilder()
                    try {
                        dos.write(params)
                        // The code and message are read but not used. For error statuses,
                        // getInputStream() throws an IOException, which is reported by the
                        // IOException catch.
                        urlConnection.getResponseCode()
                        urlConnection.getResponseMessage()

                        val inputStream = InputStreamReader(urlConnection.getInputStream())
                        val reader = BufferedReader(inputStream)

                        try {
                            while (true) {
                                val line: String = reader.readLine() ?: break
                                response.append(line)
                            }
                        } finally {
                            reader.close()
                        }

                        dos.flush()
                    } finally {
                        dos.close()
                        urlConnection.disconnect()
                    }

                    // The whole response must be a single JSON object; any other text raises
                    // JSONException and is reported as a failure.
                    val resultJson = JSONObject(response.toString())
                    // A non-empty error goes straight to callback.report. An empty error string
                    // falls through to the id check.
                    if (resultJson.has("error")) {
                        session = resultJson.getString("error")
                        if (!session.isEmpty()) {
                            callback.report("Error occurred when posting blob, error - $session")
                            return
                        }
                    }

                    // An id that is present but empty counts as a failure; a non-empty id is
                    // reported as success with that id.
                    if (resultJson.has("id")) {
                        session = resultJson.getString("id")
                        if (session.isEmpty()) {
                            LazyFactory.reportFailure(
                                callback,
                                "Uploading Blob failed, Invalid BlobId returned from the fileStorage server"
                            )
                            return
                        } else {
                            LazyFactory.reportSuccess(callback, session)
                            return
                        }
                    }
                    // A response with neither an error nor an id is reported as a failure.
                    LazyFactory.reportFailure(
                        callback,
                        "Uploading Blob failed, response contained neither an error nor an id"
                    )
                    return
                } catch (e: JSONException) {
                    LazyFactory.reportFailure(
                        callback,
                        "Uploading Blob failed, Json exception while parsing response, Error - $e"
                    )
                } catch (e: MalformedURLException) {
                    // MalformedURLException is a subclass of IOException, so its catch must come
                    // before the IOException catch to keep its own message.
                    LazyFactory.reportFailure(
                        callback,
                        String.format("Uploading Blob failed, MalformedURLException %s", e)
                    )
                } catch (e: IOException) {
                    LazyFactory.reportFailure(
                        callback,
                        String.format("Uploading Blob failed, IOException %s", e)
                    )
                } catch (e: Exception) {
                    LazyFactory.reportFailure(
                        callback,
                        String.format("Uploading Blob failed with Exception : %s", e)
                    )
                }
                return
            }
            // Creates a WebView on the given Context, stores it in the holder, configures it and
            // loads the HTML. WebView calls need the UI thread; any exception is only logged, so
            // the holder may keep a partly set-up view.
            1 -> {
                val webHolder = msgInfo as WebViewHolder
                try {
                    val context = msgObj1 as Context
                    webHolder.webView = WebView(context)
                    webHolder.webView.getSettings().setJavaScriptEnabled(true)
                    webHolder.webView.setVerticalScrollBarEnabled(false)
                    webHolder.webView.setHorizontalScrollBarEnabled(false)
                    // A color value of 0 is fully transparent, so the content behind the WebView
                    // shows through.
                    webHolder.webView.setBackgroundColor(0)
                    FS.setWebViewClient(webHolder.webView, webHolder.client)
                    webHolder.webView.getSettings().setDefaultTextEncodingName("UTF-8")
                    val webView = webHolder.webView
                    val html = msgObj2 as String?
                    FS.trackWebView(webView)
                    // Using the asset folder as the base URL makes relative links in the HTML
                    // resolve to files bundled in the app.
                    webView.loadDataWithBaseURL(
                        "file:///android_asset/",
                        html,
                        "text/html",
                        "UTF-8",
                        null
                    )
                } catch (e: Exception) {
                    AdobeLogger.error(
                        "Assurance",
                        "AssuranceFullScreenTakeover",
                        concat2("Unable to create webview: ", e.localizedMessage)
                    )
                }
                return
            }
            // Reads the file at msgObj1, joins its lines without newlines, trims the text and
            // parses it as one JSON object. It then applies that object to the BranchSdk and
            // Application held in the other slots.
            2 -> {
                try {
                    val jsonStr = StringBuilder()
                    val filePath = msgObj1 as String
                    val file = File(filePath)
                    val bufferedReader = BufferedReader(FileReader(file))

                    try {
                        while (true) {
                            val line: String = bufferedReader.readLine() ?: break
                            jsonStr.append(line)
                        }
                    } finally {
                        bufferedReader.close()
                    }
                    val json = JSONObject(jsonStr.toString().trim())

                    if (!TextUtils.isEmpty(json.toString())) {
                        val branchSdk = msgObj2 as BranchSdk
                        val app = msgInfo as Application
                        ContextDrawableHelper.applyConfig(json, branchSdk, app)
                    } else {
                        throw FileNotFoundException()
                    }
                    return
                } catch (e: FileNotFoundException) {
                    AppLogger.log(e.message)
                } catch (e: IOException) {
                    AppLogger.log(e.message)
                } catch (e: JSONException) {
                    AppLogger.log(e.message)
                }
                return
            }
            // Delivers one event through the configured delivery strategy. An UNDELIVERED result
            // saves the payload to disk for later sending; a FAILURE result is only logged.
            3 -> {
                val report = msgInfo as DeliveryDelegate
                val cb = msgObj1 as UiEvent2
                val aLocalProjectConfig = msgObj2 as CrashLogger
                val logger = report.logger

                logger.debug("DeliveryDelegate#deliverPayloadInternal() - attempting event delivery")
                val scheduler = report.deliveryConfig
                val errorsApi = cb
                // The owner resolved for this event decides which configuration the strategy
                // delivers with.
                val configuration = scheduler.resolveOwner(errorsApi)
                val state = scheduler.deliveryStrategy.deliver(errorsApi, configuration)

                when (state) {
                    DeliveryResult.DELIVERED ->
                        logger.info("Sent 1 new event to Bugsnag")
                    DeliveryResult.UNDELIVERED -> {
                        logger.warn("Could not send event(s) to Bugsnag, saving to disk to send later")
                        report.saveToDisk(aLocalProjectConfig, false)
                    }
                    DeliveryResult.FAILURE ->
                        logger.warn("Problem sending event to Bugsnag")
                    else -> {}
                }

                return
            }
            // Hands a finished response to its request. A canceled request is only finished, and
            // afterJob does not run for it.
            4 -> {
                val request = msgObj1 as RequestHandle
                val response = msgObj2 as ResponseWrapper
                val afterJob = msgInfo as Runnable?

                if (request.isCanceled) {
                    request.finish("canceled-at-delivery")
                } else {
                    // Data is delivered when error is null; otherwise only the error is delivered.
                    if (response.error == null) {
                        request.deliverResponse(response.data)
                    } else {
                        request.deliverError(response.error)
                    }
                    // An intermediate response marks the request but leaves it open so a later
                    // response can finish it. afterJob runs in both cases.
                    if (response.intermediate) {
                        request.addMarker("intermediate-response")
                    } else {
                        request.finish("done")
                    }
                    afterJob?.run()
                }
                return
            }
            // Advances one frame of a fling on a CoordinatorLayout child. A null child or a null
            // scroller ends the animation without reposting.
            5 -> {
                val coordinator = msgObj1 as CoordinatorLayout
                val behavior = msgInfo as ScrollBehavior
                val child = msgObj2 as View?

                if (child == null) {
                    return
                } else {
                    val scroller: OverScroller? = behavior.scroller
                    if (scroller != null) {
                        // While computeScrollOffset() reports more motion, the offset follows
                        // currY and this task is posted for the next animation frame. That repeats
                        // until the scroller finishes.
                        if (scroller.computeScrollOffset()) {
                            // If not finished keep offsetting
                            behavior.updateOffset(coordinator, child, scroller.currY)
                            child.postOnAnimation(this)
                        } else {
                            (behavior as AppBarLayout.BaseBehavior<AppBarLayout>).G(coordinator, child as AppBarLayout)
                            val abl = child
                            if (abl.r) {
                                val got = abl.h(AppBarLayout.BaseBehavior.D(coordinator))
                                abl.g(got)
                            }
                        }
                    }
                    return
                }
            }
            // Writes each map entry as a cache entity stamped with the current time, inserts them
            // in one batch, then clears the map.
            6 -> {
                val map = msgObj1 as MutableMap<Long, Long>?
                val cache = msgObj2 as ImpressionsObserverCacheDao
                val model = (msgInfo as WeakReference<ViewModelHolder2>)

                try {
                    if (map != null) {
                        val entities: MutableList<ImpressionsObserverCacheEntity> = ArrayList()

                        try {
                            for ((key, value) in map.entries) {
                                // A failure building one entity is logged and skips only that
                                // entry.
                                try {
                                    entities.add(
                                        ImpressionsObserverCacheEntity(
                                            key,
                                            value,
                                            System.currentTimeMillis()
                                        )
                                    )
                                } catch (e: Exception) {
                                    Logger5.warn("Error while creating observer cache entity")
                                }
                            }
                            if (!entities.isEmpty()) {
                                cache.insert(entities)
                            }
                            // If insert throws, clear is skipped and the entries stay in the map.
                            map.clear()
                        } catch (e: Exception) {
                            Logger5.warn("Error while persisting elements in observer cache: " + e.localizedMessage)
                        }
                    }
                } catch (e: Exception) {
                    Logger5.warn("Error while persisting observer cache: " + e.localizedMessage)
                } finally {
                    // Runs whether persisting succeeded or failed. If the holder is still alive,
                    // the flag is reset only when it is currently true.
                    if (model.get() != null) {
                        Logger5.info("Impressions observer cache persisted")
                        (model.get()!!.viewModel.persistFlag as AtomicBoolean).compareAndSet(true, false)
                    }
                }
                return
            }
            // Builds the device-create request and sends it, with this task wrapped in a
            // NetworkHandler as the response callback.
            7 -> {
                var request: BarcodeGenerator? = null
                try {
                    request = buildRequest()
                } catch (e: Exception) {
                    AdobeLogger.trace(
                        "Assurance",
                        "QuickConnectDeviceCreator",
                        "Exception attempting to build request. ${e.message}"
                    )
                }

                // A null request means buildRequest() threw. The callback gets the
                // create-malformed error and nothing is sent.
                if (request == null) {
                    val callback = msgInfo as ErrorCallback
                    callback.onError(
                        ErrorState(QuickConnectError.CREATE_DEVICE_REQUEST_MALFORMED)
                    )
                    return
                }
                (ServiceProvider.getInstance().networkService as NetworkHandler).execute(
                    request,
                    NetworkHandler(this)
                )
                return
            }
            // Same flow as branch 7, but for the device-status request. The response goes to a
            // TokenCallback, and a build failure is reported as the status-malformed error.
            8 -> {
                var request: BarcodeGenerator? = null
                try {
                    request = buildRequest()
                } catch (e: Exception) {
                    AdobeLogger.trace(
                        "Assurance",
                        "QuickConnectDeviceStatusChecker",
                        "Exception attempting to build request. ${e.message}"
                    )
                }

                if (request == null) {
                    val callback = msgInfo as ErrorCallback
                    callback.onError(
                        ErrorState(QuickConnectError.STATUS_CHECK_REQUEST_MALFORMED)
                    )
                    return
                }
                (ServiceProvider.getInstance().networkService as NetworkHandler).execute(
                    request,
                    TokenCallback(this)
                )
                return
            }
            // Records the report, resets the counter, then blocks this thread for a back-off
            // delay.
            9 -> {
                val scheduler = msgInfo as RetryScheduler
                val report = msgObj1 as CrashReport
                val task = msgObj2 as TaskCompletionSource<CrashReport?>

                scheduler.record(report, task)
                (scheduler.counterHolder.counter as AtomicInteger).set(0)

                val delaySec = 60000.0 / scheduler.baseDelay
                // Despite its name, delaySec is in milliseconds. The delay is 60000 / baseDelay
                // times multiplier raised to retryCount, capped at 3,600,000 ms (one hour). For
                // example, baseDelay 60, multiplier 2 and retryCount 3 give 1000 × 8 = 8000 ms,
                // logged as "8.00".
                val delay = min(3600000.0, delaySec * scheduler.multiplier.pow(scheduler.retryCount().toDouble()))
                val message = "Delay for: " +
                    String.format(Locale.US, "%.2f", delay / 1000.0) +
                    " s for report: " + report.reportId

                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    FS.log_d("FirebaseCrashlytics", message, null)
                }

                try {
                    // An interrupt ends the wait early, and the exception is not rethrown.
                    Thread.sleep(delay.toLong())
                } catch (_: InterruptedException) { }
                return
            }
            // Calls the callable on the current thread, then posts a TaskRunnable to the Handler
            // so the dispatcher gets the result on the Handler's thread.
            10 -> {
                var result: Any? = null
                try {
                    val runnable = msgObj1 as BackgroundCallable
                    // Any exception from call() leaves result null, and that null is still posted.
                    result = runnable.call()
                } catch (e: Exception) {
                }
                val dispatcher = msgObj2 as CallbackDispatcher<Any?>
                val binder = msgInfo as Handler
                binder.post(TaskRunnable(13, dispatcher, result))
                return
            }
            else -> {
                // Default branch, selected by the last constructor (type 11) or by any unmatched
                // msgType. It takes the lock, then validates the cache and migrates encryption, in
                // that order.
                Logger5.info("Running SDK initializer")
                val lock = msgInfo as ReentrantLock
                lock.lock()
                val rolloutCacheManager = msgObj1 as RolloutCacheManager
                val cacheValidationTask = msgObj2 as CacheValidationTask

                try {
                    Logger5.info("Rollout cache manager: Validating cache")
                    rolloutCacheManager.execute()
                    Logger5.info("Rollout cache manager: Migrating encryption")
                    (rolloutCacheManager.cacheMigrator as CacheMigrator).execute()
                    Logger5.info("Rollout cache manager: Validation finished")
                    // The validation task is completed with success or failure so the next step
                    // can act on the outcome.
                    cacheValidationTask.complete(
                        IncludedLayouts.success(TaskType.GENERIC_TASK)
                    )
                } catch (e: Exception) {
                    Logger5.warn("Error occurred validating cache: ${e.message}")
                    cacheValidationTask.complete(
                        IncludedLayouts.failure(TaskType.GENERIC_TASK)
                    )
                }

                return
            }
        }
    }

    /**
     * Selects the default branch. It builds a RolloutCacheManager around a CacheMigrator for the
     * key and database, and a CacheValidationTask over the split, segment and sync stores.
     */
    constructor(
        key: String?,
        cacheInfoStorage: CacheInfoStorage,
        storageContainer: StorageContainer,
        db: SplitRoomDatabase,
        management: MetricsCollector,
        splits: CacheStore,
        rbs: CacheTaskFactory,
        segments: CacheTaskFactory,
        traffic: StoreFactory,
        syncHelper: HealthMonitor,
        splitsFetchedTime: CacheWriter,
        sdkLock: ReentrantLock
    ) {
        msgType = 11
        msgObj1 = RolloutCacheManager(
            cacheInfoStorage,
            traffic,
            CacheMigrator(key, db, management)
        )
        // The validation task gets the same sdkLock that is stored in msgInfo, so run() locks the
        // same object the task holds.
        msgObj2 = CacheValidationTask(splits, rbs, segments, syncHelper, splitsFetchedTime, sdkLock)
        msgInfo = sdkLock
    }

}
