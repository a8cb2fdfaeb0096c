/*
 * Bundles unrelated helpers into one class: disk-cache editors, bean accessor naming, text-track
 * output wrapping, timer control, a field-list string builder, Glide registry creation, messaging
 * auto-init lookup, SDK resume and network monitoring. Each constructor fixes kind and stores its
 * collaborators in the four generic fields. Each method casts those fields back to the types its
 * own constructor stored, so a method only makes sense on a holder built by the matching
 * constructor. Editor methods lock on the cache kept in extra and treat enabled as a closed flag.
 * The timer pair locks on extra and treats enabled as a started flag.
 */
package com.bellavia

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.opengl.Matrix
import android.os.Bundle
import android.os.Looper
import android.os.Trace
import android.util.SparseArray
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import okio.Sink
import okio.Timeout
import kotlinx.coroutines.SupervisorJob

/**
 * Shared holder whose [kind] selects which role it plays; the meaning of
 * [owner], [payload], [extra] and [enabled] depends on that role.
 */
open class StateHolder2 : ValueSupplier<Any>, DispatcherHolder {
    /**
     * Set once by a constructor, either to a constant or to the caller's value in the kind-only
     * and name-and-kind constructors. toString and abort read it directly.
     */
    @JvmField
    val kind: Int
    /**
     * Read-only after construction. Examples: the cache entry for editors, the "get" prefix for
     * naming, the Glide instance, the timer name.
     */
    @JvmField
    val owner: Any?
    @JvmField
    var payload: Any? = null
    /**
     * Often the lock or main collaborator. It is the cache for editors (methods synchronize on
     * it), the per-id text writers for kind 15, the tail node of the field list, and the lock
     * object for timers.
     */
    @JvmField
    var extra: Any? = null
    /**
     * Meaning depends on the role: closed flag for editors, acronym rule for naming, recursion
     * guard in get, started flag for timers, non-text-track-seen for kind 15, and flag-loaded for
     * messaging auto-init.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Kind 18 serves resume(). extra receives a NetworkCallbackHandler bound to this instance,
     * which startNetworkMonitoring registers.
     */
    constructor(holder: ClientHolder) {
        kind = 18
        owner = holder
        extra = NetworkCallbackHandler(this, 5)
    }

    /**
     * Kind 9 only stores the button data; toString prints it.
     */
    constructor(buttonId: String?, isForeground: Boolean, remoteInput: Bundle?, description: String?) {
        kind = 9
        owner = buttonId
        enabled = isForeground
        payload = remoteInput
        extra = description
    }

    /**
     * Kind 1 is the accessor naming strategy. owner, payload and extra hold the regular-getter,
     * is-getter and mutator prefixes. enabled comes from USE_STD_BEAN_NAMING and selects
     * decapitalizeAcronym over decapitalizeAll.
     */
    constructor(settings: MapperSettings, mutatorPrefix: String?) {
        kind = 1
        enabled = MapperOption.USE_STD_BEAN_NAMING.enabledIn(settings.features)
        extra = mutatorPrefix
        owner = "get"
        payload = "is"
    }

    /**
     * owner and payload both start as the same snapshot of source, and extra is an empty
     * copy-on-write list. The SupervisorJob keeps one failing child from cancelling the scope that
     * runs ListenerUpdateTask.
     */
    constructor(source: StateSource) {
        kind = 12
        val listenerDispatcher = DispatcherConfig.instance.listenerDispatcher
        val scope = ScopeFactory.create(listenerDispatcher + SupervisorJob())
        owner = StateSources.snapshot(source)
        payload = owner
        extra = CopyOnWriteArrayList<Any?>()
        scope.launchJob(block = ListenerUpdateTask(5, this, source, null))
    }

    /**
     * Kind 7 gets a lock object, two empty lists and enabled true. Any other kind gets two
     * 16-float arrays, the 4x4 matrix size buildRotationMatrix writes, and an 8-slot
     * TimestampedQueue.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                owner = Any()
                payload = ArrayList<Any?>()
                extra = ArrayList<Any?>()
                enabled = true
            }
            else -> {
                owner = FloatArray(16)
                payload = FloatArray(16)
                extra = TimestampedQueue(8, 0.toByte())
            }
        }
    }

    /**
     * Kind 15 wraps a track-output delegate. extra starts as an empty id-to-writer map that
     * getTrackOutput fills for type 3.
     */
    constructor(delegate: DispatcherHolder, parserFactory: CaptionParserFactory) {
        kind = 15
        owner = delegate
        payload = parserFactory
        extra = SparseArray<Any?>()
    }

    /**
     * Kind 10 only stores the four arguments.
     */
    constructor(scope: OperationScope, request: OperationRequest, callback: OperationCallback, flag: Boolean) {
        kind = 10
        owner = scope
        payload = request
        extra = callback
        enabled = flag
    }

    /**
     * owner keeps the application context rather than the given one. The receiver in payload gets
     * a handler on the callback looper, and extra gets one on the event looper.
     */
    constructor(context: Context, eventLooper: Looper, callbackLooper: Looper, listener: NoisyAudioListener, clock: HandlerClock) {
        kind = 0
        owner = context.applicationContext
        extra = clock.createHandler(eventLooper, null)
        payload = NoisyAudioReceiver(this, clock.createHandler(callbackLooper, null), listener)
    }

    /**
     * Kind 13 is a supplier: get() builds the Glide registry from these three fields.
     */
    constructor(glide: Glide, modules: List<*>?, appModule: AppModuleConfig?) {
        kind = 13
        owner = glide
        payload = modules
        extra = appModule
    }

    /**
     * Kind 16 is a named timer whose extra is the lock object. Any other kind becomes the
     * field-list builder. payload keeps the empty head node, extra starts at that same node as the
     * tail, and appends link after the tail. enabled false means null values are printed.
     */
    constructor(name: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                owner = name
                extra = Any()
            }
            else -> {
                val head = ConfigRoot(20)
                payload = head
                extra = head
                enabled = false
                owner = name
            }
        }
    }

    /**
     * Same callback-handler setup as kind 18; startNetworkMonitoring can register it.
     */
    constructor(settings: ConnectionSettings, target: ConnectionTarget) {
        kind = 14
        extra = NetworkCallbackHandler(this, 4)
        payload = settings
        owner = target
    }

    /**
     * The key map gets 8192 slots for internal stores and 1024 otherwise. It is wrapped unmarked
     * in an AtomicMarkableReference, beside an empty AtomicReference.
     */
    constructor(store: MetadataStore, isInternal: Boolean) {
        kind = 17
        extra = store
        payload = AtomicReference<Any?>(null)
        enabled = isInternal
        val keys = BoundedKeyMap(if (isInternal) 8192 else 1024)
        owner = AtomicMarkableReference(keys, false)
    }

    /**
     * Kind 11 stores its collaborators and starts with enabled true.
     */
    constructor(source: ContentSource, loader: ContentLoader, listener: ContentListener) {
        kind = 11
        owner = source
        payload = loader
        extra = listener
        enabled = true
    }

    /**
     * Kind 4 edits an LruDiskCache entry. payload holds two written-flags, one per value index,
     * which getCleanFile sets.
     */
    constructor(cache: LruDiskCache, entry: LruDiskCacheEntry) {
        kind = 4
        extra = cache
        owner = entry
        payload = BooleanArray(2)
    }

    /**
     * Kind 5 starts with enabled false, so the first initAutoInitEnabled call loads the flag.
     */
    constructor(messaging: FirebaseMessaging, registry: ListenerRegistry) {
        kind = 5
        extra = messaging
        owner = registry
    }

    /**
     * Written-flags exist only for entries that are not yet readable, one per cache value. With a
     * readable entry payload is null and getDirtyFile skips the marking.
     */
    constructor(cache: AppConfig2, entry: CacheEntry) {
        kind = 2
        extra = cache
        owner = entry
        payload = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Same as kind 2, but with a fixed two flags.
     */
    constructor(cache: DiskLruCache2, entry: DiskCacheEntry) {
        kind = 3
        extra = cache
        owner = entry
        payload = if (entry.readable) null else BooleanArray(2)
    }

    /**
     * Forwards to the delegate first. If any non-text track has been requested (enabled, set in
     * getTrackOutput), it then marks every wrapped text writer to ignore parse errors.
     */
    override fun markDirty() {
        val textOutputs = this.extra as SparseArray<*>
        (this.owner as DispatcherHolder).markDirty()
        if (this.enabled) {
            for (i in 0 until textOutputs.size()) {
                (textOutputs.valueAt(i) as TextTrackWriter).ignoreParseErrors = true
            }
        }
    }

    override fun getTrackOutput(id: Int, type: Int): TrackWriter {
        @Suppress("UNCHECKED_CAST")
        val textOutputs = extra as SparseArray<Any?>
        val delegate = owner as DispatcherHolder
        // Every type other than 3 goes straight to the delegate and records that in enabled.
        if (type != 3) {
            enabled = true
            return delegate.getTrackOutput(id, type)
        }
        // Tracks of type 3 are wrapped once per id and reused.
        val existing = textOutputs.get(id) as TextTrackWriter?
        if (existing != null) {
            return existing
        }
        // On the first request for an id, the delegate's output is wrapped with the parser factory
        // from payload. The delegate is therefore asked for each text id only once.
        val created = TextTrackWriter(delegate.getTrackOutput(id, type), payload as CaptionParserFactory)
        textOutputs.put(id, created)
        return created
    }

    /**
     * Forwards unchanged to the delegate in owner.
     */
    override fun setListener(seekMap: SeekMapping) {
        (owner as DispatcherHolder).setListener(seekMap)
    }

    fun resume() {
        val client = (owner as ClientHolder).client as SdkClient
        // The state is checked while holding the lock on client. Inside the lock, the state moves
        // to RESUME before prepare runs and the config is reloaded.
        synchronized(client) {
            // Only a state outside DONE, RESUME, START and INIT is resumed. A repeated call after
            // success finds RESUME and does nothing.
            if (client.stateHolder.current !in arrayOf(SdkState.DONE, SdkState.RESUME, SdkState.START, SdkState.INIT)) {
                client.updateState(StateEvent(SdkState.RESUME, 0))
                client.prepare()
                val config = client.localConfig
                val loader = client.configLoader
                val instanceId = client.instanceId
                // The config is loaded from environment, instance id and the current local config,
                // then applied together with that local config.
                client.applyConfig(config, loader.loadConfig(client.environment, instanceId, config))
            }
        }
    }

    /**
     * Keeps a status holder in payload only for this call. It registers the callback handler from
     * extra, works out the current connectivity, pushes it to the holder, and finally clears
     * payload.
     */
    fun startNetworkMonitoring(context: Context) {
        val statusHolder = NetworkStatusObserverHolder()
        payload = statusHolder
        statusHolder.addObserver(NetworkStatusObserver(this))
        val request = NetworkRequest.Builder().addCapability(12).addTransportType(1)
            .addTransportType(0).build()
        val manager = context.getSystemService("connectivity") as ConnectivityManager

        // A failed registration is caught rather than thrown. enabled ends true on failure and
        // false on success.
        runCatching {
            manager.registerNetworkCallback(request, extra as NetworkCallbackHandler)
            enabled = false
        }.onFailure {
            it.localizedMessage
            enabled = true
        }

        val activeManager = context.getSystemService("connectivity") as ConnectivityManager
        // connected is false with no active network or no capabilities, true when any of the three
        // checked transports is present, and true when reading throws. The first check also
        // creates the shared StartupTracker and records check_network.
        val connected: Boolean = try {
            val activeNetwork = activeManager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = activeManager.getNetworkCapabilities(activeNetwork)
                if (StartupTracker.instance == null) {
                    StartupTracker.instance = StartupTracker(IoDispatchers.shared, TrackerStore(0))
                }
                val tracker = StartupTracker.instance!!
                tracker.track(StartupPhase.INITIALISATION, "check_network")
                capabilities != null && (capabilities.hasTransport(1) ||
                    capabilities.hasTransport(0) || capabilities.hasTransport(4))
            } else {
                false
            }
        } catch (e: Exception) {
            e.localizedMessage
            // Assume online when the state cannot be read.
            true
        }

        connected.toString()
        if (connected) {
            (payload as NetworkStatusObserverHolder?)?.setOnline(true)
        } else {
            (payload as NetworkStatusObserverHolder?)?.setOnline(false)
        }
        // After the initial state is pushed, this holder no longer references the status holder;
        // only the observer added above keeps this instance.
        payload = null
    }

    /**
     * Kind 2 hands the abort to AppConfig2. Every other kind is treated as a DiskLruCache2 editor.
     */
    @Throws(IOException::class)
    fun abort() {
        if (this.kind == 2) {
            AppConfig2.abort(extra as AppConfig2, this, false)
            return
        }

        val cache = extra as DiskLruCache2
        synchronized(cache) {
            // The first abort or commit closes the editor, and a second one throws. The cache only
            // aborts the edit while this is still the entry's current editor.
            if (this.enabled) {
                throw IllegalStateException("Check failed.".toString())
            } else {
                if ((this.owner as DiskCacheEntry).currentEditor == this) {
                    cache.commitOrAbort(this, false)
                }

                this.enabled = true
            }
        }
    }

    /**
     * Goes through addField, so the node is pinned and always printed.
     */
    fun addLongField(value: Long, name: String?) {
        addField(name, value.toString())
    }

    /**
     * Appends a plain node at the tail. toString skips it when its value is null and enabled is
     * true.
     */
    fun appendNode(value: Any?, name: String?) {
        val node = ConfigRoot(20)
        (this.extra as ConfigRoot).next = node
        extra = node
        node.value = value
        node.name = name
    }

    fun addBooleanField(name: String?, value: Boolean) {
        addField(name, "${value}")
    }

    /**
     * enabled guards against re-entry while the registry is being built. The finally block clears
     * it and closes the trace section even when creation throws.
     */
    override fun get(): Any {
        if (enabled) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection(TraceTags.limitLength("Glide registry"))
        enabled = true
        try {
            @Suppress("UNCHECKED_CAST")
            return RegistryBuilder.create(owner as Glide, payload as List<Nothing>, extra as AppModuleConfig)
        } finally {
            enabled = false
            Trace.endSection()
        }
    }

    /**
     * A PinnedConfigRoot is printed even when its value is null.
     */
    fun addField(name: String?, value: String?) {
        val node: ConfigRoot = PinnedConfigRoot(20)
        (this.extra as ConfigRoot).next = node
        extra = node
        node.value = value
        node.name = name
    }

    /**
     * Runs under the lock in extra, shared with scheduleTimer. It cancels the Timer in payload if
     * there is one and logs any exception instead of throwing. It then clears enabled so a later
     * scheduleTimer can start again.
     */
    fun cancelTimer() {
        synchronized(this.extra!!) {
            try {
                (this.payload as Timer?)?.cancel()
                AnalyticsLogger.logDebug(
                    "Analytics",
                    "TimerState",
                    "%s timer was canceled",
                    this.owner as String?
                )
            } catch (e: Exception) {
                AnalyticsLogger.logWarning(
                    "Analytics",
                    "TimerState",
                    "Error cancelling %s timer, failed with error: (%s)",
                    this.owner as String?,
                    e
                )
            }
            this.enabled = false
        }
    }

    /**
     * Same checks as abort, but asks the cache to commit. A second call throws.
     */
    @Throws(IOException::class)
    fun commit() {
        val cache = this.extra as DiskLruCache2
        synchronized(cache) {
            if (this.enabled) {
                throw IllegalStateException("Check failed.".toString())
            } else {
                if ((this.owner as DiskCacheEntry).currentEditor == this) {
                    cache.commitOrAbort(this, true)
                }

                this.enabled = true
            }
        }
    }

    /**
     * LruDiskCache variant where the caller picks commit or abort. Once finished, every later call
     * throws "editor is closed".
     */
    fun finishEdit(success: Boolean) {
        val cache = extra as LruDiskCache
        synchronized(cache) {
            if (this.enabled) {
                throw IllegalStateException("editor is closed")
            } else {
                if ((this.owner as LruDiskCacheEntry).currentEditor == this) {
                    LruDiskCache.complete(cache, this, success)
                }

                this.enabled = true
            }
        }
    }

    /**
     * Does not take the cache lock. If this is still the current editor, a closed cache aborts the
     * edit at once; otherwise the entry is only marked zombie.
     */
    @Throws(IOException::class)
    fun discardEdit() {
        val entry = this.owner as DiskCacheEntry
        if (entry.currentEditor == this) {
            val cache = this.extra as DiskLruCache2
            if (cache.closed) {
                cache.commitOrAbort(this, false)
                return
            }
            entry.zombie = true
        }
    }

    /**
     * Marks the index as written and returns that dirty file. If the file is missing, a sink is
     * opened and closed so an empty file exists. An index past the two flags throws.
     */
    fun getCleanFile(index: Int): FilePath {
        val cache = extra as LruDiskCache
        synchronized(cache) {
            if (this.enabled) {
                throw IllegalStateException("editor is closed")
            } else {
                (this.payload as BooleanArray)[index] = true
                val file = (this.owner as LruDiskCacheEntry).dirtyFiles[index]
                val fileSystem = cache.fileSystem
                // Make sure the file exists before handing it out.
                if (!fileSystem.exists(file)) {
                    IoUtils.closeQuietly(fileSystem.sink(file))
                }
                return file
            }
        }
    }

    /**
     * Applies only to Boolean or boolean return types and always strips two characters, the length
     * of "is". Example: "isURL" yields "URL" with the acronym rule and "url" without it.
     */
    fun nameForIsGetter(accessor: AnnotatedAccessor, name: String): String? {
        val prefix = payload as String?
        if (prefix != null) {
            val returnType = accessor.method.returnType
            if ((returnType == Boolean::class.javaObjectType || returnType == Boolean::class.javaPrimitiveType) &&
                name.startsWith(prefix)
            ) {
                return if (enabled) decapitalizeAcronym(2, name) else decapitalizeAll(2, name)
            }
        }
        return null
    }

    /**
     * Example: prefix "set" turns "setName" into "name". A null prefix or a non-matching name
     * gives null.
     */
    fun nameForMutator(name: String): String? {
        val prefix = extra as String?
        if (prefix != null && name.startsWith(prefix)) {
            return if (enabled) decapitalizeAcronym(prefix.length, name) else decapitalizeAll(prefix.length, name)
        }
        return null
    }

    /**
     * Example: "getName" gives "name". A name of exactly "get" gives null, because nothing follows
     * the prefix.
     */
    fun nameForRegularGetter(accessor: AnnotatedAccessor, name: String): String? {
        val method = accessor.method
        val prefix = owner as String?
        if (prefix != null && name.startsWith(prefix)) {
            // Proxy callbacks and Groovy meta classes are not treated as properties.
            if ("getCallbacks" == name) {
                val returnType = method.returnType
                if (returnType.isArray) {
                    val componentName = returnType.componentType.name
                    if (componentName.contains(".cglib") && (componentName.startsWith("net.sf.cglib") ||
                            componentName.startsWith("org.hibernate.repackage.cglib") ||
                            componentName.startsWith("org.springframework.cglib"))
                    ) {
                        return null
                    }
                }
            } else if ("getMetaClass" == name && method.returnType.name.startsWith("groovy.lang")) {
                return null
            }
            return if (enabled) decapitalizeAcronym(prefix.length, name) else decapitalizeAll(prefix.length, name)
        }
        return null
    }

    /**
     * Kind 2 single-file variant. It throws unless this is the entry's current editor, marks value
     * 0 written for unreadable entries, and creates the cache directory before returning the file.
     */
    fun getDirtyFile(): File {
        val cache = extra as AppConfig2
        synchronized(cache) {
            val entry = owner as CacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (payload as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            (extra as AppConfig2).directory.mkdirs()
            return file
        }
    }

    /**
     * Loads the flag at most once per holder. When no explicit flag exists, a listener is
     * registered on the registry's executor.
     */
    @Synchronized
    fun initAutoInitEnabled() {
        if (!enabled) {
            payload = readAutoInitFlag()
            if (payload == null) {
                val listenerRegistry = owner as ExecutorListenerRegistry
                listenerRegistry.addListener(
                    listenerRegistry.executor, ErrorSuppressingSink(
                        27
                    )
                )
            }
            enabled = true
        }
    }

    /**
     * An explicit auto_init preference or manifest value wins. Otherwise the app's data-collection
     * setting decides.
     */
    val isAutoInitEnabled: Boolean
        @Synchronized get() {
            initAutoInitEnabled()
            val isAutoInitFlagEnabled = payload as Boolean?
            return (isAutoInitFlagEnabled
                ?: (extra as FirebaseMessaging).firebaseApp.isDataCollectionEnabled())
        }

    /**
     * Example for kind 8 with owner "Foo" and enabled false: appendNode(null, "a") then
     * addField("b", "1") prints "Foo{a=null, b=1}". With enabled true it prints "Foo{b=1}". Other
     * kinds fall back to the default text.
     */
    override fun toString(): String {
        when (this.kind) {
            8 -> {
                val omitNullValues = enabled
                val builder = StringBuilder(32)
                builder.append(owner as String?)
                builder.append('{')
                var node = (payload as ConfigRoot).next as ConfigRoot?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    if (node is PinnedConfigRoot || value != null || !omitNullValues) {
                        builder.append(separator)
                        val name = node.name as String?
                        if (name != null) {
                            builder.append(name)
                            builder.append('=')
                        }
                        if (value != null && value.javaClass.isArray) {
                            // An int array [1, 2] becomes "[[1, 2]]" here; dropping the first and
                            // last characters appends "[1, 2]".
                            val text = Arrays.deepToString(arrayOf<Any?>(value))
                            builder.append(text, 1, text.length - 1)
                        } else {
                            builder.append(value)
                        }
                        separator = ", "
                    }
                    node = node.next as ConfigRoot?
                }
                return builder.append('}').toString()
            }
            9 -> {
                return "NotificationActionButtonInfo{buttonId='${owner}', isForeground=${enabled}, remoteInput=${payload}, description='${extra}'}"
            }
            else -> return super.toString()
        }
    }

    /**
     * Returns a sink that discards the data when this is no longer the current editor, or when the
     * file cannot be opened even after creating its parent. Otherwise the file sink is wrapped
     * with a failure handler bound to the cache and this editor.
     */
    @Throws(IOException::class)
    fun newSink(index: Int): Sink {
        val cache = this.extra as DiskLruCache2
        synchronized(cache) {
            if (this.enabled) {
                throw IllegalStateException("Check failed.".toString())
            }
            val entry = this.owner as DiskCacheEntry
            if (entry.currentEditor != this) {
                return DiscardingSink()
            }
            if (!entry.readable) {
                (payload as BooleanArray)[index] = true
            }

            val file = entry.dirtyFiles[index]
            val fileSink: StreamSink = try {
                try {
                    StreamSink(FileOutputStream(file, false), Timeout())
                } catch (e: FileNotFoundException) {
                    // The parent directory may be missing; create it and retry once.
                    file.parentFile.mkdirs()
                    StreamSink(FileOutputStream(file, false), Timeout())
                }
            } catch (e: FileNotFoundException) {
                return DiscardingSink()
            }
            return ErrorHandlingSink(fileSink, SinkFailureHandler(12, cache, this))
        }
    }

    /**
     * Lookup order: the auto_init preference, then the firebase_messaging_auto_init_enabled
     * manifest metadata. Null means neither is set or the package was not found.
     */
    fun readAutoInitFlag(): Boolean? {
        val firebaseApp = (extra as FirebaseMessaging).firebaseApp
        firebaseApp.checkActive()
        val applicationContext: Context = firebaseApp.appContext
        val sharedPreferences = applicationContext.getSharedPreferences(
            "com.google.firebase.messaging",
            0
        )
        return if (sharedPreferences.contains("auto_init")) {
            sharedPreferences.getBoolean("auto_init", false)
        } else try {
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Posts at most one QueueTask per true-to-false change of enabled; repeated calls do nothing.
     */
    fun unsubscribe() {
        val handler = extra as MessageQueueHandler
        if (enabled) {
            handler.post(QueueTask(this, 9))
            enabled = false
        }
    }

    /**
     * Under the lock in extra, only the first call until cancelTimer starts a Timer named by
     * owner. enabled is set before the timer is created, and a failed creation is only logged.
     */
    fun scheduleTimer(timeout: Long, callback: TimeoutCallback) {
        synchronized(extra!!) {
            if (!enabled) {
                enabled = true
                try {
                    val timer = Timer(owner as String?)
                    payload = timer
                    timer.schedule(TimeoutTask(this, callback), timeout)
                    AnalyticsLogger.logDebug(
                        "Analytics",
                        "TimerState",
                        "%s timer scheduled having timeout %s ms",
                        owner as String?,
                        timeout
                    )
                } catch (e: Exception) {
                    AnalyticsLogger.logWarning(
                        "Analytics",
                        "TimerState",
                        "Error creating %s timer, failed with error: (%s)",
                        owner as String?,
                        e
                    )
                }
            } else {
                AnalyticsLogger.logVerbose("Analytics", "TimerState", "Timer has already started.")
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildRotationMatrix(target: FloatArray, rotation: FloatArray) {
            Matrix.setIdentityM(target, 0)
            val m10 = rotation[10]
            val m8 = rotation[8]
            val length = Math.sqrt((m8 * m8 + m10 * m10).toDouble()).toFloat()
            val cos = rotation[10] / length
            target[0] = cos
            val sin = rotation[8]
            target[2] = sin / length
            target[8] = -sin / length
            target[10] = cos
        }

        /** Lower-cases the first letter, or the first two when they form an acronym's start. */
        @JvmStatic
        fun decapitalizeAcronym(start: Int, name: String): String? {
            val length = name.length
            // A name that is only the prefix yields null.
            if (length == start) {
                return null
            }
            val first = name[start]
            val lower = Character.toLowerCase(first)
            if (first == lower) {
                return name.substring(start)
            }
            val next = start + 1
            // Example: "getURL" from index 3 has 'U' followed by upper-case 'R', so "URL" is
            // returned unchanged; "getName" becomes "name".
            if (next < length && Character.isUpperCase(name[next])) {
                return name.substring(start)
            }
            return StringBuilder(length - start).append(lower).append(name, next, length).toString()
        }

        /** Lower-cases the leading run of upper-case letters. */
        @JvmStatic
        fun decapitalizeAll(start: Int, name: String): String? {
            val length = name.length
            if (length == start) {
                return null
            }
            val first = name[start]
            val lower = Character.toLowerCase(first)
            if (first == lower) {
                return name.substring(start)
            }
            val builder = StringBuilder(length - start)
            builder.append(lower)
            var i = start
            // Lower-cases characters until the first one that is already lower case, then copies
            // the rest. Example: "getURLPath" from index 3 gives "urlpath", and "getURL" gives
            // "url".
            while (++i < length) {
                val current = name[i]
                val currentLower = Character.toLowerCase(current)
                if (current == currentLower) {
                    builder.append(name, i, length)
                    break
                }
                builder.append(currentLower)
            }
            return builder.toString()
        }
    }
}
