/*
 * Wraps one object in value and selects a role through kind, which each constructor fixes. Most
 * methods ignore kind: they cast value to the type their role needs, so calling a method on a
 * wrapper built for another role throws ClassCastException. Roles include fallback-treatment
 * lookup, an impression cache that layers an in-memory LRU over persistent storage under a
 * read-write lock, and a state holder updated by compare-and-set. Other roles are a cache folder
 * for text files, a rewindable stream, event filtering and listener dispatch, hash-based sampling,
 * cipher lookup across providers, and reflective window-layout listener registration. Only the
 * segment-selection callbacks and toString branch on kind.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsFragment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.widget.TextView

import androidx.compose.ui.node.LayoutNode

import com.bellavia.ordering.ui.fragment.fac.tabs.FindRestaurantTabFragment
import com.bellavia.ordering.ui.fragment.orderstatus.foodprint.FoodprintFragment
import com.fullstory.FS
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheDao
import io.split.android.client.storage.db.impressions.observer.ImpressionsObserverCacheEntity

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import com.datadog.android.api.InternalLogger as SdkLogger

/**
 * Multi-purpose wrapper: [kind] selects the behaviour and [value] holds the wrapped object.
 */
open class TaggedWrapper : StreamRewinder, CredentialCallback, SegmentControlListener, EngineFactory,
    SnapshotFactory, LoaderFactory, EventProcessor, ComponentProvider, OnFailureListener, ItemSampler,
    AnalyticsEventLogger {

    /**
     * Read only by onRightSegmentSelected, onLeftSegmentSelected and toString. Everywhere else,
     * behaviour follows the runtime type of value.
     */
    @JvmField
    val kind: Int

    /**
     * Assigned by the constructors; the shown methods only read it.
     */
    @JvmField
    var value: Any?

    constructor(value: Any?, kind: Int) {
        // The caller picks both kind and value. The segment callbacks rely on this to pair kind 17
        // or 18 with the matching fragment.
        this.kind = kind
        this.value = value
    }

    /**
     * cacheAndGetTime casts value to this ImpressionCache.
     */
    constructor(cache: PersistentImpressionCacheStorage) {
        kind = 26
        value = ImpressionCache(cache)
    }

    constructor(config: FallbackTreatmentsConfig) {
        kind = 15
        // Fails fast with NullPointerException when a Java caller passes null.
        Objects.requireNonNull(config)
        value = config
    }

    constructor(hashFunction: HashFunction, rateProvider: RateProvider?) {
        // rateProvider is not stored; sample reads its rate from getSampleRate instead.
        kind = 7
        value = hashFunction
    }

    constructor(stream: InputStream, pool: BytePool) {
        kind = 27
        val buffered = BufferedStream(stream, pool)
        value = buffered
        // The mark is placed before anything is read, so rewindAndGet's reset returns to the start
        // of the stream.
        buffered.mark(5242880)
    }

    constructor(file: File) {
        kind = 16
        // readFile and writeFile resolve every name inside this subfolder. A failed mkdir is only
        // logged, so later writes then fail with FileNotFoundException.
        val folder = File(file, "localhost")
        value = folder
        if (!folder.exists() && !folder.mkdir()) {
            SplitLogger.error("There was a problem creating Split cache folder")
        }
    }

    constructor(context: Context) {
        kind = 28
        value = ContextAdapter(context, 4)
    }

    constructor(loader: ClassLoader) {
        // getConsumerClass and registerLayoutListener load classes through this loader.
        kind = 1
        value = loader
    }

    constructor(config: ConfigSource?, runner: TaskRunner?, store: StateStore, relay: EventRelay?, sink: MetricsSink?) {
        kind = 13
        // Only store is null-checked, and none of the arguments is kept.
        value = AtomicBoolean(true)
        Objects.requireNonNull(store)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds missing from this list fall into the connection-pool branch.
        when (kind) {
            5 -> value = MutableStateFlow(UninitializedState.INSTANCE)
            6 -> value = SortedNodeSet(LayoutNodeComparators.DEPTH)
            19 -> value = null
            21 -> value = FrameMetricsTracker(1)
            24 -> value = ComponentRegistry(this)
            25 -> value = KeyedCache(5, false)
            29 -> value = StringBuilder()
            else -> value = ConnectionPoolImpl(TaskScheduler.INSTANCE)
        }
    }

    constructor(context: Context, listener: GestureListener) {
        kind = 23
        value = GestureDetector(context, listener, null)
    }

    constructor(view: TextView) {
        kind = 9
        value = TextViewHelper(view)
    }

    /**
     * If byFlag has a non-null entry for the flag, the label gains a prefix: label "killed"
     * becomes "fallback - killed", while a null label stays null. Otherwise the label passes
     * through unchanged.
     */
    fun resolve(flagName: String?, label: String?): FallbackTreatment {
        val byFlag = (value as FallbackTreatmentsConfig).byFlag
        if (byFlag != null && byFlag[flagName] != null) {
            val fallbackLabel = if (label == null) null else "fallback - $label"
            return FallbackTreatment(fallbackLabel)
        }
        return FallbackTreatment(label)
    }

    /**
     * Records the impression time and returns the earliest time seen before for the same impression, if any.
     */
    fun cacheAndGetTime(impression: KeyImpression): Long? {
        val time = impression.time
        val observer = value as ImpressionCache
        val impressionKey = convertImpressionToKey(impression)
        // The hash of the key string is the lookup key for both the memory cache and persistent
        // storage.
        val hash: Long = ImpressionHasher.hash64(impressionKey.length, 0, impressionKey)
        val cache = observer.cache as ImpressionLruCache
        val storage = observer.storage as PersistentImpressionCacheStorage
        val lock = observer.lock as ReentrantReadWriteLock

        // Under the shared read lock, a cache exception is logged and treated as a miss. The outer
        // catch releases the lock before rethrowing anything else, such as an Error.
        lock.readLock().lock()
        var previousTime: Long? = try {
            try {
                cache.get(hash)
            } catch (e: Exception) {
                ImpressionCache.logError("Error while getting value from cache", e)
                null
            }
        } catch (e: Throwable) {
            lock.readLock().unlock()
            throw e
        }
        lock.readLock().unlock()

        // After a miss, the write lock is taken and the cache checked again, because another
        // thread may have filled the entry between releasing the read lock and acquiring the write
        // lock.
        if (previousTime == null) {
            lock.writeLock().lock()
            try {
                previousTime = try {
                    cache.get(hash)
                } catch (e: Exception) {
                    ImpressionCache.logError("Error while getting value from cache", e)
                    null
                }
                if (previousTime == null) {
                    // Fall back to persistent storage and warm the cache with what it holds
                    previousTime = try {
                        val entity: ImpressionsObserverCacheEntity? =
                            ((storage as RoomImpressionCacheStorage).dao as ImpressionsObserverCacheDao).get(hash)
                        entity?.time
                    } catch (e: Exception) {
                        ImpressionCache.logError("Error while getting value from persistent storage", e)
                        null
                    }
                    if (previousTime != null) {
                        try {
                            cache.put(hash, previousTime)
                        } catch (e: Exception) {
                            ImpressionCache.logError("Error while putting value in cache", e)
                        }
                    }
                }
            } finally {
                lock.writeLock().unlock()
            }
        }

        // The current time is recorded even on a hit. The persistent write is only queued in
        // pendingWrites, not written through the DAO here.
        lock.writeLock().lock()
        try {
            try {
                cache.put(hash, time)
            } catch (e: Exception) {
                ImpressionCache.logError("Error while putting value in cache", e)
            }
            try {
                ((storage as RoomImpressionCacheStorage).pendingWrites as ConcurrentHashMap<Long, Long>).put(hash, time)
            } catch (e: Exception) {
                ImpressionCache.logError("Error while putting value in persistent storage", e)
            }
        } finally {
            lock.writeLock().unlock()
        }

        // Returns null on a first sighting, otherwise the smaller of the two times: previous 1000
        // and current 1500 give 1000, while previous 1500 and current 1000 give 1000.
        return previousTime?.let { minOf(it, time) }
    }

    /**
     * Builds a key such as "u1:flagA:on:default:42". A null text field becomes UNKNOWN and a null
     * change number becomes 0.
     */
    private fun convertImpressionToKey(value: KeyImpression): String {
        return buildString {
            append(value.keyName ?: "UNKNOWN")
            append(":")
            append(value.featureName ?: "UNKNOWN")
            append(":")
            append(value.treatment ?: "UNKNOWN")
            append(":")
            append(value.label ?: "UNKNOWN")
            append(":")
            append(value.changeNumber ?: 0L)
        }
    }

    /**
     * Loops until compareAndSet succeeds, recomputing whenever another thread changed the state in
     * between. An error or uninitialized state accepts any new state. A data state is replaced
     * only by a strictly higher version: current v3 with new v2 keeps v3. A final state is never
     * replaced, and a pending state throws.
     */
    fun setState(newState: StoreState) {
        val state = value as MutableStateHolder
        do {
            val current = state.value as StoreState
            val updated: StoreState = when {
                current is ReadErrorState || current == UninitializedState.INSTANCE -> newState
                current is DataState -> if (newState.version > current.version) newState else current
                current is FinalState -> current
                current is PendingState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!state.compareAndSet(current, updated))
    }

    @Throws(ClassNotFoundException::class)
    fun getConsumerClass(): Class<*> {
        // Loads the class by name through the wrapped loader each time it is called, throwing
        // ClassNotFoundException when the loader lacks it.
        return (value as ClassLoader).loadClass("java.util.function.Consumer")
    }

    /**
     * Overwrites any existing file and encodes with the platform default charset. Open and write
     * errors are logged and rethrown, while a failure to close is only logged.
     */
    @Throws(IOException::class)
    fun writeFile(fileName: String, `val`: String) {
        val cacheFile = File(value as File, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(cacheFile)
            fos.write(`val`.toByteArray())
        } catch (ex: FileNotFoundException) {
            SplitLogger.logThrowable(ex, "Failed to write content")
            throw ex
        } catch (x: IOException) {
            SplitLogger.logThrowable(x, "Failed to write content")
            throw x
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    SplitLogger.logThrowable(e, "Failed to stop file")
                }

            }
        }
    }

    /**
     * Resumes with the error only when canResume is true; otherwise the error is dropped.
     */
    override fun onError(e: Any) {
        val error = e as RequestException
        val continuation = value as PendingContinuation
        if (continuation.canResume()) {
            continuation.resumeWith(Result.failure<Any?>(error))
        }
    }

    /**
     * The registry argument is not used; the loader is built from the wrapped cache.
     */
    override fun build(registry: ComponentRegistry): DataLoader {
        return CachedDataLoader(value as KeyedCache)
    }

    override fun cleanup() {
        (value as BufferedStream).release()
    }

    /**
     * Returns false without notifying anyone when there is no filter or the filter rejects the
     * event. Each listener's exception is logged, and dispatch moves on to the next container.
     * lastProcessedEvent is set only after every container has been checked.
     */
    override fun process(event: Any): Boolean {
        val hubEvent = event as HubEvent
        val container = value as ExtensionContainer
        val filter = container.eventFilter
        if (filter != null && filter.accepts(hubEvent)) {
            for (listenerContainer in container.listenerContainers as ConcurrentLinkedQueue<ListenerContainer>) {
                val source = listenerContainer.eventSource
                val type = listenerContainer.eventType
                // Response events only reach wildcard listeners
                val notify = if (hubEvent.responseId != null) {
                    type == "com.adobe.eventType._wildcard_" && source == "com.adobe.eventSource._wildcard_"
                } else {
                    // Type and source are compared case-insensitively. The wildcard pair must
                    // match exactly.
                    type.equals(hubEvent.type, ignoreCase = true) && source.equals(hubEvent.source, ignoreCase = true)
                            || type == "com.adobe.eventType._wildcard_" && source == "com.adobe.eventSource._wildcard_"
                }
                if (notify) {
                    try {
                        listenerContainer.listener.hear(hubEvent)
                    } catch (e: Exception) {
                        MobileLog.warning(
                            "MobileCore", "ExtensionListenerContainer",
                            "Exception thrown for EventId " + hubEvent.id + ". " + e
                        )
                    }
                }
            }
            container.lastProcessedEvent = hubEvent
            return true
        }
        return false
    }

    fun onOwnerCreated(owner: ScopeOwner) {}

    /**
     * Returns the same stream object, repositioned at the mark set in the constructor.
     */
    override fun rewindAndGet(): Any {
        val stream = value as BufferedStream
        stream.reset()
        return stream
    }

    /**
     * For rates strictly between 0 and 100, an item passes when its scrambled hash falls below
     * that share of the ULong range. At rate 25, the threshold is about a quarter of
     * ULong.MAX_VALUE.
     */
    override fun sample(item: Any): Boolean {
        val rate = getSampleRate()
        if (rate >= 100.0f) {
            return true
        }
        if (rate <= 0.0f) {
            return false
        }
        // The ULong product wraps modulo 2^64, so this never overflows into an error.
        val hash = ((value as HashFunction).invoke(item) as ULong) * 1111111111111111111UL
        val threshold = (ULong.MAX_VALUE.toDouble() * rate / 100.0f).toULong()
        return hash < threshold
    }

    /**
     * Kind 17 moves the pager to page 1 and reports the tab only from the second right selection
     * on, since the flag is set after the check. Kind 18 delegates to a new listener, and any
     * other kind posts action 13. binding!! throws if the fragment's binding is null.
     */
    override fun onRightSegmentSelected() {
        when (kind) {
            17 -> {
                val fragment = value as FindRestaurantTabFragment
                val binding = fragment.binding!!
                (binding as FindRestaurantTabBinding).viewPager.setCurrentItem(1)
                if (fragment.hasSwitchedTabs) {
                    fragment.getTabViewModel().onTabSelected(3)
                }
                fragment.hasSwitchedTabs = true
            }
            18 -> DevButtonsSegmentListener(value as ButtonsFragment).onRightSegmentSelected()
            else -> (value as FoodprintFragment).getFoodprintViewModel().actions.post(FoodprintAction(13))
        }
    }

    /**
     * The component must be provided; requireProvided checks it before it is returned.
     */
    override fun get(): Any {
        val component = (value as ComponentRegistry).instance as RegistryComponent
        NullChecks.requireProvided(component)
        return component
    }

    /**
     * Each of the seven parts is cast to its expected type, so a mismatched part throws before any
     * Snapshot is built.
     */
    override fun buildSnapshot(): Any {
        val parts = value as SnapshotParts
        return Snapshot(
            parts.firstProvider as ValueProvider,
            parts.secondProvider as ValueProvider,
            parts.thirdProvider as ValueProvider,
            parts.fourthProvider as ValueProvider,
            parts.firstLazyValue as LazyValue,
            parts.secondLazyValue as LazyValue,
            parts.timeSource as TimeSource
        )
    }

    /**
     * Unlike the right-hand case, kind 17 reports the tab on every left selection. Any kind other
     * than 17 or 18 posts action 14.
     */
    override fun onLeftSegmentSelected() {
        when (kind) {
            17 -> {
                val fragment = value as FindRestaurantTabFragment
                val binding = fragment.binding!!
                (binding as FindRestaurantTabBinding).viewPager.setCurrentItem(0)
                fragment.getTabViewModel().onTabSelected(3)
            }
            18 -> DevButtonsSegmentListener(value as ButtonsFragment).onLeftSegmentSelected()
            else -> (value as FoodprintFragment).getFoodprintViewModel().actions.post(FoodprintAction(14))
        }
    }

    /**
     * Rejects unattached nodes before insertion. The set orders nodes by depth.
     */
    fun add(node: LayoutNode) {
        if (!node.isAttached) {
            ComposeChecks.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (value as SortedNodeSet).add(node)
    }

    /**
     * Appends one "key=value" line; nulls print as "null". For kind 29, toString returns the
     * accumulated text.
     */
    fun appendKeyValue(fieldValue: Any?, key: String?) {
        (value as StringBuilder).append("$key=$fieldValue").append("\n")
    }

    /**
     * Creates a proxy that implements the loaded Consumer type, then registers it on the target by
     * reflection together with the activity. The returned subscription holds the remove method,
     * the target and this same proxy instance, so the exact listener that was added can be removed
     * later.
     */
    fun registerLayoutListener(target: Any, clazz: KClass<*>, activity: Activity, callback: LayoutCallback): ListenerSubscription {
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = ConsumerHandler(clazz, callback)
        val proxy = Proxy.newProxyInstance(value as ClassLoader, arrayOf(getConsumerClass()), handler)
        args[1] = proxy
        target.javaClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, getConsumerClass())
            .invoke(target, *args)
        val method: Method = target.javaClass.getMethod("removeWindowLayoutInfoListener", getConsumerClass())
        return ListenerSubscription(method, target, proxy)
    }

    /**
     * Forwards the bundle under a fixed origin and event name.
     */
    override fun logEvent(bundle: Bundle) {
        (value as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    fun getResult(): CallResult? {
        return null
    }

    /**
     * Reads the current state without any loop. setState is the only writer shown.
     */
    fun getState(): StoreState {
        return (value as MutableStateHolder).value as StoreState
    }

    /**
     * Resumes unconditionally, with the exception wrapped. onError and onResult check canResume
     * first.
     */
    override fun onFailure(it: Exception) {
        val continuation = value as Continuation<Any?>
        continuation.resumeWith(Result.failure(TaskFailureException(it)))
    }

    /**
     * Resumes with the result only when canResume is true.
     */
    override fun onResult(result: Any) {
        val requestResult = result as RequestResult
        val continuation = value as PendingContinuation
        if (continuation.canResume()) {
            continuation.resumeWith(Result.success<Any?>(requestResult))
        }
    }

    fun getScopeHandle(): ScopeHandle {
        return value as ScopeHandle
    }

    /**
     * The configured rate is fixed at 100, so this always yields 100.
     */
    fun getSampleRate(): Float {
        var rate = 100.0f
        val configured = 100.0f
        // Negative values warn and give 0, values above 100 warn and leave the rate at 100, and
        // anything in 0 to 100 is used as given.
        if (configured < 0.0f) {
            SdkLogging.logDefault(SdkLogger.UNBOUND, SdkLogLevel.WARN, SdkLogTarget.USER, SampleRateWarning(0, configured), null, 56)
            rate = 0.0f
        } else if (configured > 100.0f) {
            SdkLogging.logDefault(SdkLogger.UNBOUND, SdkLogLevel.WARN, SdkLogTarget.USER, SampleRateWarning(1, configured), null, 56)
        } else {
            rate = configured
        }
        return rate
    }

    fun getInstallationId(): UUID {
        return InstallationIds.DEFAULT
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * Synchronizing on the controller handles concurrent crashes one at a time. The debug line is
     * written only when the tag is loggable at level 3, which is Log.DEBUG.
     */
    fun handleUncaughtException(settings: SettingsProvider, thread: Thread, e: Throwable) {
        val controller = value as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                FS.log_d("FirebaseCrashlytics", message, null)
            }
            ThreadAsserts.verify()
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.common as SerialWorker
            val crashTask = CrashHandlingTask(controller, currentTimeMillis, e, thread, settings)
            // Chain the crash handling after the work already queued on the serial worker
            val task: Task<*> = synchronized(worker.lock) {
                // Replacing the tail under the worker's lock makes the next queued task chain
                // after this crash task.
                val next = worker.tail.continueWithTask(worker.executor, TaskContinuation(crashTask, 24))
                worker.tail = next
                next
            }
            try {
                // Blocks the crashing thread until the chained task finishes. Timeouts and other
                // failures are logged, not rethrown.
                TaskAwait.await(task)
            } catch (e1: TimeoutException) {
                FS.log_e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e1: Exception) {
                FS.log_e("FirebaseCrashlytics", "Error handling uncaught exception", e1)
            }
        }
    }

    /**
     * Only kinds 6 and 29 describe their wrapped value; other kinds use the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> (value as SortedNodeSet).toString()
            29 -> (value as StringBuilder).toString()
            else -> super.toString()
        }
    }

    /**
     * A missing file returns null rather than throwing. Reads go in 1024-byte chunks, each decoded
     * with the default charset. Read errors are logged and rethrown, and a failure to close is
     * only logged.
     */
    @Throws(IOException::class)
    fun readFile(fileName: String): String? {
        val cacheFile = File(value as File, fileName)
        val fileInput: FileInputStream
        try {
            fileInput = FileInputStream(cacheFile)
        } catch (ex: FileNotFoundException) {
            SplitLogger.debug(ex.message)
            return null
        }

        val text = StringBuilder()
        val data = ByteArray(1024)
        try {
            while (true) {
                val read = fileInput.read(data)
                if (read != -1) {
                    val t = String(data, 0, read)
                    text.append(t)
                } else break
            }
        } catch (exc: IOException) {
            SplitLogger.logThrowable(exc, "Can't read file")
            throw exc
        } finally {
            try {
                fileInput.close()
            } catch (e: IOException) {
                SplitLogger.logThrowable(e, "Failed to stop file")
            }
        }

        return text.toString()
    }

    @Throws(GeneralSecurityException::class)
    override fun getCipherInstance(s: String): Any {
        // Providers are tried in this order, and any name not installed is skipped.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()

        for (i in providerNames.indices) {
            Security.getProvider(providerNames[i])?.let {
                providers.add(it)
            }
        }

        var savedException: Exception? = null

        // Returns the first successful instance. The first failure is kept as the cause, and if no
        // provider is installed the final exception has a null cause.
        for (provider in providers) {
            try {
                return (value as EngineWrapper).getInstance(s, provider)
            } catch (e: Exception) {
                if (savedException == null) {
                    savedException = e
                }
            }
        }

        throw GeneralSecurityException("No good Provider found.", savedException)
    }

    fun onOwnerDestroyed(owner: ScopeOwner) {}

    /**
     * Removes only the first weak reference pointing to this exact activity, and the break stops
     * iteration right after the removal. The frame-metrics listener is removed from the window
     * whether or not a reference was found.
     */
    fun removeActivity(activity: Activity) {
        val tracker = value as FrameMetricsTracker
        val activities = tracker.activities as ArrayList<WeakReference<Activity>>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() === activity) {
                activities.remove(reference)
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(tracker.listener as FrameMetricsListener)
    }

    /**
     * Applies the same attachment check as add, then returns whatever the set's remove reports.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            ComposeChecks.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (value as SortedNodeSet).remove(node)
    }

    fun hasEntry(name: String): Boolean {
        return false
    }
}
