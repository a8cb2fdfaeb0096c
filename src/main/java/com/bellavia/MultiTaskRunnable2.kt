/*
 * Runs one of many unrelated UI or background jobs chosen by an integer kind, with target and
 * payload holding whatever that job needs. run switches on kind, casts the two values and performs
 * the job, mostly logging failures instead of throwing. For kind 16, run goes through drainQueue.
 * drainQueue claims an OrderedExecutor under its queue lock, runs the queued tasks one at a time,
 * and keeps the current task in payload so toString can report it. Several branches hand work on
 * by posting to a Handler or starting a thread instead of finishing it inline.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.model.WorkSpec
import com.bellavia.ordering.ui.fragment.ourcommitment.OurCommitmentFragment
import com.fullstory.FS
import io.split.android.client.storage.db.GeneralInfoDao
import io.split.android.client.storage.db.GeneralInfoEntity
import io.split.android.client.storage.db.rbs.RuleBasedSegmentDao
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Scanner
import java.util.logging.Level
import kotlin.Unit
import androidx.work.Logger as LogTags
import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation
import androidx.work.Constraints as WorkConstraints

/**
 * target and payload are untyped, so a pair that does not match kind fails with ClassCastException
 * only when run is called, not at construction.
 */
class MultiTaskRunnable2(
    val kind: Int,
    val target: Any?,
    var payload: Any?
) : java.lang.Runnable {

    // Same as the primary constructor, but takes the payload before the target.
    constructor(kind: Int, payload: Any?, target: Any?, payloadFirst: Boolean) : this(
        kind,
        target,
        payload
    )

    /**
     * Kind 8: payload is the dao and target the storage, the reverse of this constructor's
     * parameter order.
     */
    constructor(dao: RuleBasedSegmentDao, storage: GeneralInfoStorage) : this(
        8,
        storage,
        dao
    )

    /**
     * Kind 16: worker over executor's queue; payload starts null and later holds the task being
     * run.
     */
    constructor(executor: OrderedExecutor) : this(
        16,
        executor,
        null
    )

    /**
     * Runs the queued tasks of the executor one after another until the queue is empty,
     * restoring the thread's interrupt flag if any task was interrupted.
     */
    fun drainQueue() {
        val executor = target as OrderedExecutor
        // started limits the RUNNING check and the run-count increment to the first pass, so later
        // iterations only poll.
        var started = false
        var interrupted = false
        try {
            while (true) {
                val queue = executor.queue
                synchronized(queue) {
                    if (!started) {
                        val state = executor.workerState
                        // Another worker already owns the queue, so this call returns without
                        // polling or changing the state.
                        if (state == WorkerState.RUNNING) {
                            return
                        }
                        // The count increment and the switch to RUNNING happen under the same
                        // queue lock as the check above, so two callers cannot both claim the
                        // queue.
                        executor.workerRunCount++
                        executor.workerState = WorkerState.RUNNING
                        started = true
                    }
                    // poll returns null on an empty queue; this, checked while still holding the
                    // lock, is the only normal exit, and resetting to IDLE lets a later call pass
                    // the RUNNING check again.
                    val next = executor.queue.poll() as Runnable?
                    payload = next
                    if (payload == null) {
                        executor.workerState = WorkerState.IDLE
                        return
                    }
                }
                // Thread.interrupted clears the flag before each task, so a task does not inherit
                // a leftover interrupt; the OR remembers it for the outer finally.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (ex: RuntimeException) {
                    // A RuntimeException from one task is logged at SEVERE and the loop goes on
                    // with the next task; an Error escapes to the kind-16 branch of run.
                    val logger = OrderedExecutor.logger
                    logger.log(
                        Level.SEVERE,
                        "Exception while executing runnable " +
                                (payload as Runnable).toString(),
                        ex
                    )
                } finally {
                    // Cleared after every task, even on failure, so toString reports the executor
                    // state between tasks.
                    payload = null
                }
            }
        } finally {
            // Restores any interrupt swallowed during the loop, whether the loop returned or
            // threw.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    override fun run() {
        // Each branch casts target and payload to what its kind needs; any kind without its own
        // branch falls to else.
        when (kind) {
            // Kind 3: payload is the takeover and target the root view group it is attached to.
            3 -> {
                val takeover = payload as FullScreenTakeover
                val rootView = target as ViewGroup
                takeover.rootViewGroup = rootView
                val configuration = rootView.resources.configuration
                val rotation = configuration.orientation
                var alreadyVisible = false
                // Example: visible with the same stored orientation as the current configuration,
                // logs an error; visible but rotated, or not visible, stores the new orientation
                // and shows it again.
                if (takeover.isVisible && takeover.orientation == rotation) {
                    alreadyVisible = true
                }
                if (!alreadyVisible) {
                    takeover.orientation = rotation
                    // Display is posted to the main looper, so it runs on the UI thread whichever
                    // thread runs this.
                    Handler(Looper.getMainLooper()).post(TakeoverRunnable(takeover, 1))
                } else {
                    AnalyticsLogger.logError("Assurance", "AssuranceFullScreenTakeover", "Failed to show fullscreen takeover in rootViewGroup because it is already visible.")
                }
            }

            // Kind 2: payload is a popup helper, target a presenter; the menu's prepare callback
            // runs first, when both exist.
            2 -> {
                val popup = payload as PopupHelper
                val presenter = target as androidx.appcompat.widget.c
                val menu = presenter.c
                if (menu != null) {
                    val callback = menu.callback
                    if (callback != null) {
                        callback.onPrepare(menu)
                    }
                }
                val menuViewRef = presenter.h
                val menuView = menuViewRef as View?
                if (menuView != null && menuView.getWindowToken() != null) {
                    // A popup that is already showing is stored without being shown again; one
                    // without an anchor view is neither shown nor stored.
                    if (!popup.isShowing()) {
                        val anchor = popup.anchorView
                        if (anchor != null) {
                            popup.showPopup(0, 0, false, false)
                            presenter.L = popup
                        }
                    } else {
                        presenter.L = popup
                    }
                }
                // Reset on every path, including when the view is missing or detached.
                presenter.P = null
            }

            // Kind 8: deletes all rule-based segment rows, then writes -1 under the key
            // rbsChangeNumber.
            8 -> {
                try {
                    val dao = payload as RuleBasedSegmentDao
                    val storage = target as GeneralInfoStorage
                    dao.deleteAll()
                    // storage must be a DaoGeneralInfoStorage; otherwise this cast throws, and the
                    // catch below logs and rethrows it like any other failure.
                    val generalInfoDao = (storage as DaoGeneralInfoStorage).dao as GeneralInfoDao
                    generalInfoDao.update(
                        GeneralInfoEntity(
                            "rbsChangeNumber",
                            -1L
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogging.logError(e, StringBuilder("Error clearing RBS: "))
                    // Rethrown after logging, so the caller still sees the failure.
                    throw e
                }
            }

            // Kind 9: logs a debug line, then hands the work spec in payload to the scheduler held
            // by target.
            9 -> {
                LogTags.get().debug(DelayedWorkScheduler.TAG, "Scheduling work ".plus((payload as WorkSpec).a))
                val scheduler = (target as DelayedWorkScheduler).scheduler
                val workSpec = payload as WorkSpec
                scheduler.schedule(workSpec)
            }

            // Kind 1: animates every change in the batch, then empties the batch and removes it
            // from the animator's mChangesList.
            1 -> {
                val animator = target as ListItemAnimator
                val list = payload as ArrayList<ItemChangeInfo>
                for (change in list) {
                    animator.animateChangeImpl(change)
                }
                list.clear()
                val mChanges = animator.mChangesList
                mChanges.remove(list)
            }

            // Kind 18: payload is a work spec id, target a dispatcher; the spec is read only while
            // the work is running.
            18 -> {
                val dispatcher = target as ForegroundWorkDispatcher
                val processor = dispatcher.workManager.processor
                val workSpecId = payload as String
                val lock = processor.lock
                // The spec is looked up under the processor lock, and that lock is released before
                // dispatcher.lock is taken, so the two are never held together here.
                val workSpec: WorkSpec? = synchronized(lock) {
                    val runningWork = processor.getRunningWork(workSpecId)
                    if (runningWork != null) {
                        runningWork.workSpec
                    } else {
                        null
                    }
                }
                // Work that is not running, or whose constraints equal NONE, is not tracked.
                if (workSpec != null && WorkConstraints.NONE != workSpec.constraints) {
                    synchronized(dispatcher.lock) {
                        // The spec and its listening job are stored under the same generational id
                        // inside one lock, so the two maps change together.
                        dispatcher.workSpecsById.put(WorkSpecIds.generationalId(workSpec), workSpec)
                        val job = ConstraintListening.listen(
                            dispatcher.constraintsTracker,
                            workSpec,
                            dispatcher.taskExecutor.dispatcher,
                            dispatcher
                        )
                        dispatcher.trackedJobs.put(WorkSpecIds.generationalId(workSpec), job)
                    }
                }
            }

            // Kind 15: resumes the continuation in target with Unit, calling resumeUndispatched
            // with payload as the HandlerDispatcher.
            15 -> {
                val dispatcher = payload
                val continuation = target as ResumableContinuation
                continuation.resumeUndispatched(dispatcher as HandlerDispatcher, Unit)
            }

            // Kind 16: an Error escaping drainQueue would leave the state at RUNNING, so it is
            // reset to IDLE under the queue lock before rethrowing; otherwise no later drain could
            // pass the RUNNING check.
            16 -> {
                try {
                    drainQueue()
                } catch (e: Error) {
                    synchronized((target as OrderedExecutor).queue) {
                        (target as OrderedExecutor).workerState = WorkerState.IDLE
                    }
                    throw e
                }
            }

            // Kind 17: runs target, then asks the queue in payload to schedule its next task under
            // its lock; the finally keeps the chain going even when the task throws.
            17 -> {
                val task = target as Runnable
                try {
                    task.run()
                } finally {
                    val taskQueue = payload as SerialTaskQueue
                    val lock = taskQueue.lock
                    synchronized(lock) {
                        val queue = payload as SerialTaskQueue
                        queue.scheduleNext()
                    }
                }
            }

            // Kind 0: loads the pin dialog HTML through the class loader, builds a takeover with
            // it, and posts its display to the main looper of the session's context.
            0 -> {
                val session = (target as PinCodeEntryUrlProvider).session as ExecutorHolder?
                val provider = payload as PinCodeEntryUrlProvider
                try {
                    val cls = MultiTaskRunnable2::class.java
                    val classLoader = cls.classLoader
                    if (classLoader != null) {
                        var message: String
                        val inputStream = classLoader.getResourceAsStream("assets/PinDialog.html")
                        // The \A delimiter makes next() return the whole stream as one token; a
                        // missing resource or an empty stream leaves content null.
                        val scanner = inputStream?.let { Scanner(it).useDelimiter("\\A") }
                        val content = if (scanner != null && scanner.hasNext()) scanner.next() else null
                        inputStream?.close()
                        // Missing or empty HTML is logged and nothing is shown.
                        if (content.isNullOrEmpty()) {
                            message = "Unable to load ui for pin dialog, assets might be unavailable."
                            AnalyticsLogger.logError("Assurance", "AssurancePinCodeEntryURLProvider", message)
                        } else {
                            // Both the provider's own session and the session read from target
                            // must be non-null before anything is built.
                            if (provider.session != null && session != null) {
                                // The context comes from a weak reference and is null once
                                // collected; the Handler below asserts it with !!.
                                val context = (session.contextRef as WeakReference<Context>).get()
                                provider.fullScreenTakeover = FullScreenTakeover(context, content, provider)
                                val attemptMessage =
                                    "Attempting to display the PinCode Screen."
                                AnalyticsLogger.logVerbose(
                                    "Assurance",
                                    "AssurancePinCodeEntryURLProvider",
                                    attemptMessage
                                )
                                val handler = Handler(
                                    (session.contextRef as WeakReference<Context>).get()!!.mainLooper
                                )
                                // Posts an OwnerRunnable with kind 6 wrapping this object to the
                                // context's main looper.
                                handler.post(OwnerRunnable(this, 6))
                            } else {
                                message =
                                    "Unable to show PinDialog, parent session is null."
                                AnalyticsLogger.logError(
                                    "Assurance",
                                    "AssurancePinCodeEntryURLProvider",
                                    message
                                )
                            }
                        }
                    } else {
                        AnalyticsLogger.logError(
                            "Assurance",
                            "AssurancePinCodeEntryURLProvider",
                            "Pin code entry unable to get class loader."
                        )
                    }
                } catch (ex: IOException) {
                    val builder = StringBuilder("Unable to read assets/PinDialog.html: ")
                    val localizedMessage = ex.localizedMessage
                    val errorMessage = builder.append(localizedMessage).toString()
                    AnalyticsLogger.logError(
                        "Assurance",
                        "AssurancePinCodeEntryURLProvider",
                        errorMessage
                    )
                }
            }

            // Kind 4: captures the activity's root view through its drawing cache, compresses it
            // as JPEG at quality 100, and uploads the bytes if a session exists.
            4 -> {
                val activity = payload as Activity
                val request = target as ScreenshotRequest
                val window = activity.window
                val decorView = window.decorView
                val rootView = decorView.rootView
                // Drawing cache is turned on only long enough to copy the bitmap, then turned off
                // again.
                rootView.isDrawingCacheEnabled = true
                val drawingCache = rootView.drawingCache
                val bitmap = Bitmap.createBitmap(drawingCache)
                rootView.isDrawingCacheEnabled = false
                val byteStream = ByteArrayOutputStream()
                val compressFormat = Bitmap.CompressFormat.JPEG
                bitmap.compress(compressFormat, 100, byteStream)
                val plugin = request.plugin as ScreenshotPlugin
                // Without a session the screenshot is logged as unsendable and discarded.
                if (plugin.session == null) {
                    val errorMessage = "Unable to send screenshot, Assurance session instance unavailable"
                    AnalyticsLogger.logError("Assurance", "AssurancePluginScreenshot", errorMessage)
                } else {
                    val byteArray = byteStream.toByteArray()
                    val session = plugin.session
                    val callback = BlobUploadCallback(plugin, 11)
                    if (byteArray == null) {
                        val blobMessage = "Sending Blob failed, blobData is null"
                        // Errors on the upload path go to callback through LazyFactory.reportError
                        // instead of being logged directly.
                        LazyFactory.reportError(callback, blobMessage)
                    } else {
                        if (session == null) {
                            val firstMessage = "Unable to upload blob, assurance session instance unavailable"
                            LazyFactory.reportError(callback, firstMessage)
                            val secondMessage = "Unable to upload blob, assurance session instance unavailable"
                            LazyFactory.reportError(callback, secondMessage)
                        } else {
                            // Upload runs on a newly started thread, with callback passed in for
                            // the outcome.
                            val uploadThread = Thread(SdkWorkerTask(session, byteArray, callback, 0))
                            uploadThread.start()
                        }
                    }
                }
            }

            // Kind 5: blocks the calling thread until the socket is ready, then posts a kind-10
            // follow-up to the socket's handler.
            5 -> {
                val socket = target as WebViewSocket
                val handler = socket.handler
                try {
                    // Only when no WebView exists is a loader posted and jsLoadSemaphore awaited;
                    // connectSemaphore is awaited in both cases.
                    if (socket.webView == null) {
                        val socketRef = WeakReference(socket)
                        val loader = TaskRunnable(4, target, socketRef, false)
                        handler.post(loader)
                        val jsLoadSemaphore = socket.jsLoadSemaphore
                        jsLoadSemaphore.acquire()
                    }
                    val connectSemaphore = socket.connectSemaphore
                    connectSemaphore.acquire()
                } catch (ex: InterruptedException) {
                    val builder = StringBuilder("Socket unable to wait for JS semaphore: ")
                    val localizedMessage = ex.localizedMessage
                    val errorMessage = builder.append(localizedMessage).toString()
                    AnalyticsLogger.logError("Assurance", "AssuranceWebViewSocket", errorMessage)
                    Thread.currentThread().interrupt()
                    return
                }
                val followUp = OwnerRunnable(this, 10)
                handler.post(followUp)
            }

            // Kind 6: applies a finished diff only if its generation is still the newest
            // scheduled; otherwise the result is dropped. Example: generations 3 and 4 scheduled,
            // result for 3 arrives, max is 4, nothing changes.
            6 -> {
                val task = target as DiffTask
                val differ = task.differ as ListDiffer
                val maxGeneration = differ.mMaxScheduledGeneration
                val generation = task.generation
                if (maxGeneration == generation) {
                    val newList = task.newList
                    val diffResult = payload as ListDiffResult
                    val commitCallback = task.commitCallback as Runnable?
                    val previousList = differ.mReadOnlyList
                    differ.mList = newList
                    differ.mReadOnlyList =
                        Collections.unmodifiableList(newList)
                    val updateCallback = differ.mUpdateCallback
                    // Updates are dispatched after mList and mReadOnlyList already point at the
                    // new list.
                    diffResult.dispatchUpdatesTo(updateCallback)
                    differ.notifyListeners(previousList, commitCallback)
                }
            }

            // Kind 12: optionally installs a StrictMode policy that kills the process on network
            // use, then runs payload.
            12 -> {
                val threadFactory = target as StrictThreadFactory
                if (threadFactory.preventNetworkOperations) {
                    val builder = StrictMode.ThreadPolicy.Builder()
                    val networkBuilder = builder.detectNetwork()
                    val deathBuilder = networkBuilder.penaltyDeath()
                    val policy = deathBuilder.build()
                    // The policy applies to the current thread, so it stays in force for later
                    // work on that same thread.
                    StrictMode.setThreadPolicy(policy)
                }
                try {
                    (payload as Runnable).run()
                } catch (t: Throwable) {
                    // Any Throwable from the task is swallowed and logged only when the tag allows
                    // level 6, Log.ERROR.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        FS.log_e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }

            // Kind 10: under the request lock and then the job's monitor, reports the job's
            // exception to the request only if it is still registered with the DIRECT executor.
            10 -> {
                val request = payload as LoadRequest
                // Throws if the request was recycled, before any lock is taken.
                request.stateVerifier.throwIfRecycled()
                val requestLock = request.requestLock
                synchronized(requestLock) {
                    synchronized(target as LoadJob) {
                        val callbacks = (target as LoadJob).callbacks
                        val callbackRequest = payload as LoadRequest
                        val listContains = (callbacks.list as ArrayList<*>)
                            .contains(CallbackAndExecutor(callbackRequest, DirectExecutors.DIRECT))
                        if (listContains) {
                            val job = target as LoadJob
                            val failedRequest = payload as LoadRequest
                            try {
                                failedRequest.onLoadFailed(job.exception, 5)
                            } catch (t: Throwable) {
                                // A throwable from the failure handler is wrapped in
                                // LoadCallbackException; the decrement below is then skipped
                                // because the exception leaves both locks.
                                throw LoadCallbackException(t)
                            }
                        }
                        (target as LoadJob).decrementPendingCallbacks()
                    }
                }
            }

            // Kind 11: marks the first draw as done globally and on the listener in target,
            // detaches the draw listener held in payload from the view, and clears the pending
            // views.
            11 -> {
                val tracker = StartupTracker.getInstance()
                ThreadChecks.assertMainThread()
                tracker.firstDrawDone.set(true)
                val listener = target as FirstDrawListener
                listener.state.drawn = true
                val view = listener.view
                val registeredListener = payload as FirstDrawListener
                view.viewTreeObserver.removeOnDrawListener(registeredListener)
                (listener.state.pendingViews as MutableSet<*>).clear()
            }

            // Kind 7: an interrupt during put drops the item and sets the thread's interrupt flag
            // again.
            7 -> {
                try {
                    val queueHolder = target as BlockingQueueHolder
                    val item = payload as QueuedItem
                    val queue = queueHolder.queue
                    queue.put(item)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }

            // Kind 14: replaces the fragment adapter's items with target and refreshes the whole
            // list.
            14 -> {
                val adapter = (payload as OurCommitmentFragment).adapter
                val commitments = target as List<Nothing>
                adapter.items = commitments
                adapter.notifyDataSetChanged()
            }

            // Kind 13: sends an internal event through the configured delivery, if one exists; any
            // exception is logged as a warning instead of thrown.
            13 -> {
                val event = payload as InternalEvent
                val reporter = target as InternalReporter
                val logger = reporter.logger
                try {
                    val sendingMessage = "InternalReportDelegate - sending internal event"
                    logger.debug(sendingMessage)
                    val config = reporter.config
                    val delivery = config.delivery
                    val deliveryRequest = config.deliveryRequestFor(event)
                    if (delivery != null) {
                        // The headers map is changed in place: an internal-error marker is added
                        // and the API key header removed before sending.
                        val headers = deliveryRequest.headers as MutableMap<String, String>
                        headers.put("Bugsnag-Internal-Error", "bugsnag-android")
                        headers.remove("Bugsnag-Api-Key")
                        // Arguments are the endpoint, the event payload, its encoding and the
                        // edited headers.
                        delivery.b(
                            deliveryRequest.endpoint as String,
                            event.toPayload(),
                            EventEncoding.encode(event),
                            headers
                        )
                    }
                } catch (e: Exception) {
                    logger.warn("Failed to report internal event to Bugsnag", e)
                }
            }

            else -> {
                // Every remaining kind notifies the listener in payload with target as the value.
                val listener = payload as ValueListener
                listener.onValue(target as ValueHolder)
            }
        }
    }

    /**
     * Only kind 16 has its own form: the running task while payload holds one, otherwise the
     * executor's state.
     */
    override fun toString(): String {
        when (kind) {
            16 -> {
                val running = payload as Runnable?
                if (running != null) {
                    val message = "SequentialExecutorWorker{running=".plus(running).plus("}")
                    return message
                } else {
                    val state = (target as OrderedExecutor).workerState
                    val statePrefix = "SequentialExecutorWorker{state="
                    return statePrefix.plus(state).plus("}")
                }
            }

            else -> return super.toString()
        }
    }
}
