/*
 * Packs many unrelated callbacks into one class: each constructor sets `kind` and `payload`, and
 * each method casts `payload` to the one type it needs and delegates to it. So a method called on
 * a holder built for a different role fails with a ClassCastException. Only `get()` and the Int
 * constructor branch on `kind`. The DASH manifest callbacks read and update shared fields of a
 * DashStreamSource; `onManifestLoaded` decides whether a loaded manifest replaces the current one
 * and how its clock offset is then resolved. The host-rule methods expect a LinkedHashMap keyed by
 * host.
 */
package com.bellavia

import androidx.compose.animation.core.AnimationState
import android.content.Context
import android.graphics.Bitmap

import androidx.work.impl.WorkDatabase

import coil.memory.MemoryCache

import com.google.android.gms.tasks.OnSuccessListener

import io.split.android.client.storage.db.GeneralInfoDao

import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.NoSuchPaddingException

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import okhttp3.HttpUrl

class DelegatingHolder : LoaderCallback, StrongBitmapCache, FlingAnimator, ResultFactory, TextEncryptor, ObservableMatcher, ProvisionFactory, InstanceProvider, InstanceFactory, EditorActionCallback, AutocompleteHandler, OnSuccessListener<Any?>, RewardsListener, KetchListener {

    /**
     * Chosen by the constructor; `get()` and the Int constructor read it, and no other method
     * does.
     */
    val kind: Int
    /**
     * The delegate, whose type depends on the constructor used; the (Int, Boolean) constructor
     * leaves it null.
     */
    var payload: Any? = null

    constructor(i: Int, z: Boolean) {
        this.kind = i
    }

    constructor(o: Any?, i: Int) {
        this.kind = i
        this.payload = o
    }

    constructor(s: String) {
        this.kind = 11
        this.payload = SemverValue.parse(s)
    }

    /**
     * Kind 21 stores a 16-byte table in `payload`; any other kind gets an empty ConcurrentHashMap
     * with initial capacity 16.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            21 -> {
                payload = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102)
                // reverse lookup of hex digit values; the table is built but not kept
                val bs = ByteArray(128)
                // Every byte value that is not in the table keeps -1.
                for (i2 in 0 until 128) {
                    bs[i2] = -1
                }
                val b = payload as ByteArray
                // Each table byte maps back to its index, so every table value must be below 128
                // or the write goes out of bounds.
                for (i1 in b.indices) {
                    bs[b[i1].toInt()] = i1.toByte()
                }
                // The uppercase letters A to F take the same values as their lowercase forms.
                bs['A'.code] = bs['a'.code]
                bs['B'.code] = bs['b'.code]
                bs['C'.code] = bs['c'.code]
                bs['D'.code] = bs['d'.code]
                bs['E'.code] = bs['e'.code]
                bs['F'.code] = bs['f'.code]
            }
            else -> {
                payload = ConcurrentHashMap<Any, Any>(16)
            }
        }
    }

    /**
     * Copies the map with every key lowercased in Locale.US. Keys that differ only in case
     * collapse to one entry holding the later value, and a non-String key throws
     * ClassCastException.
     */
    constructor(map: Map<*, *>) {
        this.kind = 2
        val iterable = map.entries
        val i = MapUtils.mapCapacity(IterableUtils.countOrDefault(iterable, 10))
        // Whatever mapCapacity returns for a small map is raised to 16, so even a 1-entry map gets
        // capacity 16.
        val i3 = if (i < 16) 16 else i
        val map1 = LinkedHashMap<Any?, Any?>(i3)
        for (element in iterable) {
            val key = element.key as String
            val c = Locale.US
            val mo = StringConcat.lowerCase(c, "US", key, c, "toLowerCase(...)")
            map1[mo] = element.value
        }
        this.payload = map1
    }

    constructor(b: GeneralInfoDao, cipher: DataCipher) {
        this.kind = 19
        this.payload = java.util.Objects.requireNonNull(b)
    }

    constructor(b: WorkDatabase) {
        this.kind = 23
        this.payload = b
    }

    override fun onCode(i: Int) {}

    /**
     * Stores the bitmap in the payload cache together with the byte size that
     * NotifierHelper.byteSize reports for it.
     */
    override fun cacheBitmap(key: MemoryCache.Key, bitmap: Bitmap, map: Map<*, *>) {
        (payload as ClickCallback2).putEntry(key, bitmap, map, NotifierHelper.byteSize(bitmap))
    }

    /**
     * Serializes `o` into an in-memory string using the JsonSettings payload's format,
     * HTML-escaping, lenient and null-writing options; the emitter is finished and flushed before
     * the writer's text is returned.
     */
    fun toJson(o: Any?): String {
        val writer = StringWriter()
        try {
            val b = payload as JsonSettings
            val l = JsonEmitter(writer, b.format, b.escapeHtml, b.lenient, b.writeNulls)
            l.write(o)
            l.finishDocument()
            l.out.flush()
        } catch (e: IOException) {
            // a failed write returns whatever was written so far
        }
        return writer.toString()
    }

    /**
     * Returns a state that is already true when the BreakIteratorWrapper instance reports load
     * state 1. Otherwise it returns a false mutableStateOf, after registering a LoadStateCallback
     * that holds that state and this holder.
     */
    fun createFuture(): ComposeState {
        val i = BreakIteratorWrapper.getInstance()
        if (i.loadState() == 1) {
            return ConstantBoolState(true)
        }
        val mv = androidx.compose.runtime.mutableStateOf(false)
        i.registerCallback(LoadStateCallback(mv, this))
        return mv
    }

    /**
     * Runs a decay animation from value 0 with initial velocity `f1`, using the AnimationSpec3
     * payload. COROUTINE_SUSPENDED is passed through unchanged so the caller suspends; any other
     * result is cast to AnimationOutcome.
     */
    override fun animateTo(add1: AnimationScope, f: Float, f1: Float, function: Function1<Any?, Any?>, tzd1: AnimationContinuation): Any? {
        val res = DecayAnimator.animate(add1, f, AnimationState(0f, f1), payload as AnimationSpec3, function, tzd1)
        return if (res === COROUTINE_SUSPENDED) res else res as AnimationOutcome
    }

    /**
     * Looks up rules for the URL's host in three steps: an exact key, then the first key in
     * insertion order that the host ends with after a dot, then the "*" key, else an empty set.
     * Example: host a.b.c with no exact key and a key b.c returns that key's set, but a key c
     * inserted earlier would win instead.
     */
    fun findRulesFor(url: HttpUrl): Set<String> {
        val d1 = url.host
        @Suppress("UNCHECKED_CAST")
        val map = payload as LinkedHashMap<String, Set<String>>
        val arrayList = map[d1]
        if (arrayList == null) {
            var mapEntry: Map.Entry<String, Set<String>>? = null
            val iterator = map.entries.iterator()
            while (true) {
                val next: Map.Entry<String, Set<String>>?
                if (iterator.hasNext()) {
                    val nextElement = iterator.next()
                    if (!d1.endsWith("." + nextElement.key, false)) continue
                    next = nextElement
                } else {
                    next = null
                }
                mapEntry = next
                break
            }
            val set = mapEntry?.value
            if (set == null) {
                return map["*"] ?: emptySet()
            }
            return set
        } else {
            return arrayList
        }
    }

    override fun getCachedValue(key: MemoryCache.Key): CachedBitmap? {
        return null
    }

    /**
     * Builds the provided value by `kind`: 12 gives the package name of the Context from the
     * payload provider, 15 gives the InstanceIdKey held by a CacheHolder payload, and any other
     * kind gives event metadata for the payload's app.
     */
    override fun get(): Any {
        when (kind) {
            12 -> {
                val w0 = (payload as InstanceProvider).get() as Context
                val valueAs = w0.packageName
                // A null package name throws instead of being returned.
                if (valueAs != null) return valueAs
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            15 -> {
                val c = (payload as CacheHolder).value
                val ti1: InstanceIdKey = c as InstanceIdKey
                val valueAs = ti1
                OrderExtensions.requireNonNullProvision(valueAs)
                return valueAs
            }
            else -> {
                val b = (payload as ListenerDelegate).app as FirebaseAppHolder
                val valueAs = SessionEventFactory.buildEventMetadata(b)
                return valueAs
            }
        }
    }

    /**
     * Pairs the payload's store and context into a ConsentResult; either cast throws if the fields
     * hold other types.
     */
    override fun buildResult(): Any {
        val b = payload as CharPattern
        val g = b.store as LibraryConsentStore
        val j = b.context as EvalContext
        return ConsentResult(g, j)
    }

    /**
     * Reports the canceled manifest load to the DashStreamSource with the time `l`.
     */
    override fun onLoadCanceled(ot: LoadTask, l: Long, l2: Long, z: Boolean) {
        val w0b1 = ot as ManifestLoadTask
        (payload as DashStreamSource).onManifestLoadCanceled(w0b1, l)
    }

    /**
     * A URL that UrlBuilder rejects with IllegalArgumentException counts as not allowed; otherwise
     * matchesHost decides.
     */
    fun isUrlAllowed(url: String): Boolean {
        val httpUrl = try {
            val vc = UrlBuilder()
            vc.parse(null, url)
            vc.build()
        } catch (e: IllegalArgumentException) { null }
        return if (httpUrl == null) false else matchesHost(httpUrl)
    }

    /**
     * Any "*" key allows every host. Otherwise a key must match the host exactly or as a
     * dot-separated suffix, so key b.c allows b.c and a.b.c but not ab.c. An empty map allows
     * nothing.
     */
    fun matchesHost(url: HttpUrl): Boolean {
        val d1 = url.host
        val iterable = (payload as LinkedHashMap<*, *>).keys
        if (iterable is Collection<*> && iterable.isEmpty()) {
            return false
        }
        for (element in iterable) {
            if (element == "*") return true
            if (d1 == element || d1.endsWith("." + element, false)) return true
        }
        return false
    }

    /**
     * True only when `s` is a String that parses to a version equal to the payload's. Null input,
     * a null payload, a non-String or an unparseable string give false. Once both sides parse, the
     * comparison is logged whatever its result.
     */
    override fun matches(s: Any?, map: Map<*, *>, wf: EvalContext): Boolean {
        val b = payload as SemverValue?
        if (s == null || b == null || s !is String) return false
        val actualPattern = SemverValue.parse(s) ?: return false
        val equals = actualPattern == b
        ClickCallback2.logDebug("${actualPattern.version} == ${b.version} | Result: $equals")
        return equals
    }

    /**
     * Prefers the first autocomplete prediction: its full text replaces the query, a search runs
     * by place id, and searchSubmitted fires. Without a place, a non-empty typed query is searched
     * as plain text instead, and an empty query starts no search. CLOSE_SEARCH is sent in every
     * case.
     */
    override fun onAutocompleteResult() {
        val addressViewModel = payload as AddressViewModel
        val mutableStateFlow = addressViewModel.state
        val mutableSharedFlow = addressViewModel.searchSubmitted

        val list = (mutableStateFlow.value as FindRestaurantState).searchState.predictions.firstOrNull()
        val predictionResult = list as? PlacePrediction
        val autocompleteResult = predictionResult?.place

        if (autocompleteResult != null) {
            val fullText = autocompleteResult.fullText
            mutableStateFlow.value = (mutableStateFlow.value as FindRestaurantState).withSearchQuery(fullText)
            addressViewModel.search(autocompleteResult.id, fullText, true)
            mutableSharedFlow.tryEmit(Unit)
        } else {
            val c = (mutableStateFlow.value as FindRestaurantState).searchState.query
            if (c.length > 0) {
                addressViewModel.search(c, null, false)
                mutableSharedFlow.tryEmit(Unit)
            }
        }
        addressViewModel.events.send(AddressEvent.CLOSE_SEARCH)
    }

    override fun onSuccess(o: Any?) {
        (payload as Function1<Any?, Any?>).invoke(o)
    }

    /**
     * When `i` is 0 the event is built from the data spec alone; any other value adds the data
     * source's last URI, headers and bytes loaded.
     */
    override fun onLoadStarted(ot: LoadTask, l: Long, l2: Long, i: Int) {
        val w0b1 = ot as ManifestLoadTask
        val b = payload as DashStreamSource
        val bt: LoadEvent
        if (i == 0) {
            val a = LoadEvent.idCounter
            bt = LoadEvent(w0b1.dataSpec, l)
        } else {
            val a = LoadEvent.idCounter
            val xVar = w0b1.dataSource
            bt = LoadEvent(w0b1.dataSpec, xVar.lastUri, xVar.lastHeaders, l, xVar.bytesLoaded)
        }
        b.eventDispatcher.loadStarted(bt, w0b1.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, i)
    }

    override fun onManifestLoaded(ot: LoadTask, l: Long, l2: Long) {
        val w0b1 = ot as ManifestLoadTask
        val b = payload as DashStreamSource
        val a = LoadEvent.idCounter
        val xVar = w0b1.dataSource
        val bt = LoadEvent(w0b1.dataSpec, xVar.lastUri, xVar.lastHeaders, l, xVar.bytesLoaded)
        b.eventDispatcher.loadCompleted(bt, w0b1.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        // `f` is the newly loaded manifest; `size` counts the current manifest's periods and is 0
        // when none is loaded yet.
        val f = w0b1.result as DashManifestData
        val xx = b.manifest
        val size = if (xx == null) 0 else xx.periods.size
        val b3 = f.period(0).startMs
        // `i` counts current periods that start before the new manifest's first period; for
        // example, current startMs 0, 10000 and 20000 with a new first startMs of 20000 give i =
        // 2.
        var i = 0
        while (i < size && b.manifest.period(i).startMs < b3) { i++ }
        if (f.dynamic) {
            // stays true when the loaded manifest cannot replace the current one
            var rejected = true
            // The manifest is out of sync when more current periods remain than it holds.
            // Otherwise it is accepted only if lastPublishTimeUs is -9223372036854775807, or if
            // its publish time, scaled from ms to µs by 1000, is later; acceptance resets the
            // stale counter.
            if (size - i > f.periods.size) {
                Analytics.warn("DashMediaSource", "Loaded out of sync manifest")
            } else {
                val l3 = b.lastPublishTimeUs
                if (l3 == -9223372036854775807L || f.publishTimeMs * 1000L > l3) {
                    b.staleReloadAttempts = 0
                    rejected = false
                } else {
                    Analytics.warn("DashMediaSource", "Loaded stale dynamic manifest: " + f.publishTimeMs + ", " + b.lastPublishTimeUs)
                }
            }
            if (rejected) {
                // The post-increment compares the old count, and each retry waits 1000 ms longer,
                // up to 5000. With a minimum retry count of 3, retries wait 0, 1000 and 2000 ms,
                // and the fourth rejection sets fatalError. Both paths return before the manifest
                // is stored.
                if (b.staleReloadAttempts++ < b.errorPolicy.minimumRetryCount(w0b1.type)) {
                    val l4 = Math.min((b.staleReloadAttempts - 1) * 1000, 5000)
                    b.handler.postDelayed(b.refreshRunnable, l4.toLong())
                    return
                } else {
                    b.fatalError = ManifestStaleException()
                    return
                }
            }
        }

        // Past this point the manifest is accepted: a static manifest clears loadPending, and
        // loadStartMs becomes l - l2.
        b.manifest = f
        b.loadPending = f.dynamic and b.loadPending
        b.loadStartMs = l - l2
        b.loadEndMs = l

        // firstPeriodId advances by the `i` periods dropped from the front. Under manifestLock,
        // the manifest URI changes only when this load used it: the manifest's own location wins,
        // otherwise the data source's last URI, which must be non-null.
        b.firstPeriodId += i
        synchronized(b.manifestLock) {
            if (w0b1.dataSpec.uri == b.manifestUri) {
                val l33 = b.manifest.location
                b.manifestUri = l33 ?: UriChecks.checkNotNull(w0b1.dataSource.lastUri)
            }
        }

        val xx2 = b.manifest
        // Static manifests, or a timeOffsetMs other than -9223372036854775807, are processed at
        // once. Dynamic ones first resolve a clock offset by UTC timing scheme: no timing or an
        // NTP scheme loads an NTP offset, direct schemes parse the value, HTTP schemes resolve it
        // with a parser, and any other scheme reports a timing error.
        if (!xx2.dynamic || b.timeOffsetMs != -9223372036854775807L) {
            b.processManifest(true)
            return
        }

        val xy = xx2.utcTiming
        if (xy == null) {
            b.loadNtpOffset()
            return
        }
        val b4 = xy.scheme
        if (b4 == "urn:mpeg:dash:utc:direct:2014" || b4 == "urn:mpeg:dash:utc:direct:2012") {
            try {
                // Example: a parsed time of 100500 with loadEndMs 100000 gives an offset of 500.
                b.timeOffsetMs = ArrayBinarySearch.parseDateTime(xy.value) - b.loadEndMs
                b.processManifest(true)
                return
            } catch (n0b1: ParserException) {
                b.onTimingError(n0b1)
                return
            }
        } else if (b4 == "urn:mpeg:dash:utc:http-iso:2014" || b4 == "urn:mpeg:dash:utc:http-iso:2012") {
            b.resolveHttpTiming(xy, IsoTimestampParser())
            return
        } else if (b4 == "urn:mpeg:dash:utc:http-xsdate:2014" || b4 == "urn:mpeg:dash:utc:http-xsdate:2012") {
            b.resolveHttpTiming(xy, MultiRoleHelper(24))
            return
        } else if (b4 == "urn:mpeg:dash:utc:ntp:2014" || b4 == "urn:mpeg:dash:utc:ntp:2012") {
            b.loadNtpOffset()
            return
        } else {
            b.onTimingError(IOException("Unsupported UTC timing scheme"))
        }
    }

    /**
     * Only some errors get a retry delay: those that are not ParserException,
     * FileNotFoundException, IoFailureException or UnexpectedLoadException, and whose cause chain
     * holds no SourceException with reason 2008. The delay is min((i - 1) * 1000, 5000) ms, e.g.
     * 2000 for i = 3. Any other error leaves l3 at its initial value and returns
     * RequestScope.FATAL.
     */
    override fun onLoadError(ot: LoadTask, l: Long, l2: Long, e: IOException, i: Int): RetryAction {
        var th: Throwable? = e
        val w0b1 = ot as ManifestLoadTask
        val b = payload as DashStreamSource
        val a = LoadEvent.idCounter
        val xVar = w0b1.dataSource
        val bt = LoadEvent(w0b1.dataSpec, xVar.lastUri, xVar.lastHeaders, l, xVar.bytesLoaded)
        val c1 = w0b1.type
        var l3 = -9223372036854775807L
        val isParserOrIo = e is ParserException ||
                e is FileNotFoundException ||
                e is IoFailureException ||
                e is UnexpectedLoadException
        if (!isParserOrIo) {
            var hasIpServer = false
            while (th != null) {
                if (th is SourceException && th.reason == 2008) { hasIpServer = true; break }
                th = th.cause
            }
            if (!hasIpServer) {
                l3 = Math.min((i - 1) * 1000, 5000).toLong()
            }
        }
        val ry = if (l3 == -9223372036854775807L) RequestScope.FATAL else RetryAction(0, 3, l3)
        // The flag passed to loadError is false only when the returned action's type is 0 or 1.
        val z = !(ry.type == 0 || ry.type == 1)
        b.eventDispatcher.loadError(bt, c1, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, e, z)
        return ry
    }

    /**
     * Encrypts `s` with the ValueCipher payload, passing null as its second argument.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun encryptValue(s: String): Any? {
        return (payload as ValueCipher).encrypt(s, null)
    }
}
