/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on how the holder was
 * built: an open file channel and its lock for cross-process exclusion, a factory and a per-class
 * cache, a lock and a list of expiring entries, a connectivity manager, a span builder with its
 * tracer, and other pairings. Each constructor fills the slots for one such use. Each method casts
 * the slots to the types it expects without checking, so it works only on a holder built for that
 * pairing; any other pairing fails with ClassCastException. The file-lock path runs
 * acquireFileLock, which returns a holder or null, and then releaseLock on that holder. The
 * expiring-entry methods share the list in secondary and guard it with the ReentrantLock in
 * primary.
 */
package com.bellavia

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.media.AudioFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.cardview.widget.CardView
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleSearchEditText
import com.fullstory.FS
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.datepicker.MaterialCalendar
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.functions.Function3
import kotlin.reflect.KClass
import kotlin.reflect.KType
import okhttp3.Request
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import org.koin.core.parameter.ParametersHolder

class CrossProcessLockHolder :
    vec,
    ija,
    sl9,
    gkd,
    uza,
    db3,
    SuccessContinuation<Boolean, Void?>,
    il3,
    mx8,
    d34,
    j34 {
    /**
     * First slot; its runtime type is set by the constructor or by the caller, and every method
     * that reads it casts it unchecked.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, cast unchecked like primary; getOffloadSupport also writes it to cache a
     * computed flag.
     */
    @JvmField
    var secondary: Any? = null

    constructor()

    /**
     * acquireFileLock uses this constructor to store the channel in primary and its lock in
     * secondary, which is the layout releaseLock reads.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Gives the same layout as the two-argument constructor with the parameters in reverse order;
     * swapped is never read and only selects this overload.
     */
    constructor(secondary: Any?, primary: Any?, swapped: Boolean) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Copies map into a new HashMap, or starts an empty one when map is null, so later changes to
     * the caller's map do not reach this holder; handler is not stored.
     */
    constructor(stream: InputStream?, handler: ti?, map: Map<*, *>?) {
        primary = stream
        secondary = if (map == null) {
            HashMap<Any?, Any?>()
        } else {
            HashMap<Any?, Any?>(map)
        }
    }

    /**
     * Only kinds 12 and 15 get special contents; every other value, including 0 and negative
     * numbers, gets two empty ConcurrentHashMaps.
     */
    constructor(kind: Int) {
        when (kind) {
            12 -> {
                primary = pe7(bd5())
                secondary = pe7(oc5(9) as g69)
            }
            15 -> {
                // The counter starts at Int.MIN_VALUE, and publish adds one to it each time it is
                // called on this holder.
                val state = s44.g(Pair(Int.MIN_VALUE, null))
                primary = state
                secondary = d0(state, 1)
            }
            else -> {
                primary = ConcurrentHashMap<Any, Any>()
                secondary = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 29 stores only the application context and leaves secondary null, giving null primary
     * for a null context; every other kind dereferences context with !!, so a null context throws
     * there.
     */
    constructor(context: Context?, kind: Int) {
        when (kind) {
            29 -> primary = context?.applicationContext
            else -> {
                // Reads the styled attributes for the style resolved by gv7.X, using ryb.t as the
                // attribute list; getResourceId returns the fallback 0 for an index whose
                // attribute is unset.
                val attributes = context!!.obtainStyledAttributes(
                    gv7.X(
                        context,
                        R.attr.materialCalendarStyle,
                        MaterialCalendar::class.java.canonicalName
                    ).data,
                    ryb.t
                )
                // Several d0c.x results are discarded; only the results for indexes 9 and 10 are
                // kept, in primary and secondary.
                val dateTextAppearanceId = attributes.getResourceId(4, 0)
                d0c.x(context, dateTextAppearanceId)
                val daySelectedStyleId = attributes.getResourceId(2, 0)
                d0c.x(context, daySelectedStyleId)
                val dayStyleId = attributes.getResourceId(3, 0)
                d0c.x(context, dayStyleId)
                d0c.x(context, attributes.getResourceId(5, 0))
                val daySelectedColor = rv7.t(context, attributes, 7)
                val yearTextAppearanceId = attributes.getResourceId(9, 0)
                primary = d0c.x(context, yearTextAppearanceId)
                val yearSelectedStyleId = attributes.getResourceId(8, 0)
                d0c.x(context, yearSelectedStyleId)
                val currentYearStyleId = attributes.getResourceId(10, 0)
                secondary = d0c.x(context, currentYearStyleId)
                Paint().color = daySelectedColor.defaultColor
                // The TypedArray must not be read after recycle, so this has to stay after the
                // last getResourceId call.
                attributes.recycle()
            }
        }
    }

    /**
     * Pairs a one-argument factory with an empty cache keyed by Java class; b reads this layout.
     */
    constructor(factory: (KClass<*>) -> z48?) {
        primary = factory
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Pairs a two-argument factory with an empty cache; a reads this layout and keys a second
     * level by argument types.
     */
    constructor(factory: (KClass<*>, List<KType>) -> z48?) {
        primary = factory
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Releases the lock, then closes its channel. Only IOException is caught and logged, so
     * calling this on a holder not built by acquireFileLock throws ClassCastException to the
     * caller.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            FS.log_e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Looks for an instance of context.d in a fixed order and returns the first non-null hit:
     * injected parameters, the registry for this scope's qualifier, the top of the scope's
     * parameter stack, the scope source, the archetype's registry entry, and, when
     * searchLinkedScopes is true, each reachable linked scope. Returns null when no step finds
     * one.
     */
    @Throws(iw::class)
    fun resolveInstance(scope: ccd, context: p5d, searchLinkedScopes: Boolean): Any? {
        val scopeQualifier = scope.a
        val registry = (primary as v34).e as nc7
        val parameters = context.f as ParametersHolder?
        val qualifier = context.e as zub?
        val debugTag = context.g as String
        val clazz = context.d as KClass<*>
        val logger = context.b as fy3
        val injected: Any?
        if (parameters != null && !parameters.a.isEmpty()) {
            logger.A("|- ? $debugTag look in injected parameters")
            injected = parameters.b(clazz)
        } else {
            injected = null
        }
        if (injected != null) {
            return injected
        }
        // isRoot is read once here; it gates the source, archetype and linked-scope steps below.
        val isRoot = scope.c
        var instance: Any? = registry.u(qualifier, clazz, scopeQualifier, context)
        if (instance != null) {
            return instance
        }
        val stackHolder = scope.i
        // A missing holder, or a get that returns null, counts as an empty stack and skips this
        // step.
        val stack = if (stackHolder != null) stackHolder.get() as ArrayDeque<*>? else null
        instance = if (stack != null && !stack.isEmpty()) {
            logger.A("|- ? $debugTag look in stack parameters")
            (stack.j() as ParametersHolder?)?.b(clazz)
        } else {
            null
        }
        if (instance != null) {
            return instance
        }
        if (!isRoot) {
            val source = scope.g
            // The scope source is returned only for requests without a qualifier whose class it is
            // an instance of; any qualifier skips this step.
            if (source != null && clazz.isInstance(source) && qualifier == null) {
                logger.A("|- ? $debugTag look at scope source")
                instance = if (clazz.isInstance(scope.g)) scope.g else null
            }
        }
        if (instance != null) {
            return instance
        }
        // Runs only for non-root scopes whose qualifier is a tef, and takes the archetype from the
        // scope in context.c rather than from scope.
        val archetypeInstance: Any? = if (!isRoot && scopeQualifier is tef) {
            logger.A("|- ? $debugTag look at scope archetype")
            val archetype = (context.c as ccd).d
            if (archetype != null) registry.u(qualifier, clazz, archetype, context) else null
        } else {
            null
        }
        if (archetypeInstance != null) {
            return archetypeInstance
        }
        // A root scope with searchLinkedScopes true skips the linked search and returns null.
        if (searchLinkedScopes) {
            if (!isRoot) {
                logger.A("|- ? $debugTag look in other scopes")
                val linkedScopes = scope.f
                var scopesToSearch: Collection<ccd> = linkedScopes
                // Zero linked scopes means nothing is searched, one is searched directly, and two
                // or more are first expanded to every transitively linked scope.
                if (linkedScopes.size > 1) {
                    // Walk the whole graph of linked scopes once each
                    val visited = LinkedHashSet<ccd>()
                    // Depth-first walk that takes from the end of pending. The seed scopes land in
                    // visited too; visited keeps each scope once in first-visit order, and cycles
                    // end because a scope already visited is skipped.
                    val pending = ArrayDeque<ccd>(jk2.G0(linkedScopes))
                    while (!pending.isEmpty()) {
                        val current = pending.removeLast()
                        if (!visited.add(current)) {
                            continue
                        }
                        for (linked in current.f) {
                            if (!visited.contains(linked)) {
                                pending.addLast(linked)
                            }
                        }
                    }
                    scopesToSearch = visited
                }
                for (linked in scopesToSearch) {
                    logger.A("|- ? $debugTag look in scope '${linked.b}'")
                    // Recursion passes false so a linked scope does not walk its own links again,
                    // since the expanded set already contains them.
                    val found = resolveInstance(
                        linked,
                        if (!linked.c) {
                            p5d(context.b as fy3, linked, context.d as KClass<*>, context.e as zub?, context.f as ParametersHolder?)
                        } else {
                            context
                        },
                        false
                    )
                    if (found != null) {
                        return found
                    }
                }
            }
        } else {
            // With searchLinkedScopes false, including every recursive call above, a non-empty
            // list in secondary makes this throw what av9.h builds instead of returning null.
            val iterator = (secondary as ArrayList<*>).iterator()
            if (iterator.hasNext()) {
                throw av9.h(iterator)
            }
        }
        return null
    }

    /**
     * Replaces the state with a Pair of the previous counter plus one and data. Starting from the
     * kind-15 value Pair(Int.MIN_VALUE, null), the first call stores Pair(Int.MIN_VALUE + 1,
     * data); past Int.MAX_VALUE the Int addition wraps to Int.MIN_VALUE.
     */
    fun publish(data: Any) {
        val state = primary as g9e
        val next = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, data)
        state.k(null, next)
    }

    /**
     * Stores the raw padding in cardView.d, then passes each side plus the matching side of
     * cardView.c to CardView.a; with left 8 and c.left 4 the left value passed is 12.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding = cardView.c
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * Injects only when context is an l34 whose span context is a ww3. Any other k34 logs a
     * user-facing error and leaves the builder unchanged, and a non-ww3 span context returns
     * silently. The injector is the primary of the inner holder in secondary.
     */
    override fun E(context: k34, builder: Request.Builder, function: Function3<*, *, *, *>) {
        if (context !is l34) {
            kv6.O(primary as InternalLogger, LogLevel.ERROR, LogTarget.USER, k0(this, context), null, 56)
            return
        }
        val propagation = secondary as CrossProcessLockHolder
        val spanContext = context.a
        val setter = rj(function)
        if (spanContext !is ww3) {
            return
        }
        spanContext.a.i()
        (propagation.primary as mb7).a(spanContext, builder, setter)
    }

    /**
     * Tries three forms in order: a 't' prefix followed by a number that eee.b0 reads, taken as
     * epoch milliseconds, so "t1000" gives Date(1000L); then i44.a; then the DateFormat held in
     * secondary. A 't' value that eee.b0 rejects falls through to the other two.
     */
    @Throws(ParseException::class)
    fun parseDate(value: String): Date {
        if (value.length > 0 && value[0] == 't') {
            val millis = eee.b0(value.substring(1))
            if (millis != null) {
                return Date(millis.toLong())
            }
        }
        return try {
            i44.a(value)
        } catch (exception: IllegalArgumentException) {
            // Only an IllegalArgumentException from i44.a reaches this fallback. The format is
            // fetched from secondary on every call, a ParseException from it propagates, and a
            // null result becomes an IllegalArgumentException.
            val localFormat = (secondary as ws).get()!!
            (localFormat as DateFormat).parse(value) ?: throw IllegalArgumentException(
                "cannot parse date $value"
            )
        }
    }

    /**
     * Two-level memo: the outer map, keyed by Java class, holds a tza whose map is keyed by the
     * wrapped type list. Results are cached as Result, failures from runCatching included, so a
     * throwing factory is not retried for the same class and types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun a(kClass: KClass<*>, types: ArrayList<KType>): Result<z48?> {
        val cache = secondary as ConcurrentHashMap<Class<*>, Any>
        val key = kClass.java
        var entry = cache[key]
        if (entry == null) {
            entry = tza()
            // putIfAbsent makes concurrent callers settle on the first stored tza; a thread that
            // loses the race drops its own.
            val previous = cache.putIfAbsent(key, entry)
            if (previous != null) {
                entry = previous
            }
        }
        val typeCache = (entry as tza).a as ConcurrentHashMap<Any, Result<z48?>>
        // Each KType is wrapped in c58 before use as a key, so cache hits depend on c58's equality
        // and on list order.
        val wrappedTypes = types.map { c58(it) }
        var result = typeCache[wrappedTypes]
        if (result == null) {
            // Under contention the factory may run more than once, but putIfAbsent makes every
            // caller return the first stored result.
            val computed = runCatching {
                (primary as (KClass<*>, List<KType>) -> z48?).invoke(kClass, types)
            }
            result = typeCache.putIfAbsent(wrappedTypes, computed)
            if (result == null) {
                result = computed
            }
        }
        return result
    }

    /**
     * Memoizes one factory result per Java class inside a gv1, so a null result is cached too and
     * the factory is not called again for that class. An exception from the factory propagates and
     * nothing is cached.
     */
    @Suppress("UNCHECKED_CAST")
    override fun b(kClass: KClass<*>): z48? {
        val cache = secondary as ConcurrentHashMap<Class<*>, Any>
        val key = kClass.java
        var entry = cache[key]
        if (entry == null) {
            entry = gv1((primary as (KClass<*>) -> z48?).invoke(kClass))
            val previous = cache.putIfAbsent(key, entry)
            if (previous != null) {
                entry = previous
            }
        }
        return (entry as gv1).a
    }

    /**
     * Builds an x14 snapshot from the core in primary, adding, for each requested feature name,
     * the context map looked up through secondary. Features whose map is empty are left out, and
     * an empty set gives an empty map.
     */
    override fun c(withFeatureContexts: Set<String>): x14 {
        val core = primary as fm3
        return x14(
            core.E,
            core.t,
            core.u,
            core.y,
            core.p.p(),
            core.p.C(),
            core.z,
            core.v,
            core.w,
            wx7.u(core.l),
            rob(core.x),
            core.j.k(),
            pl4(
                core.q.l(),
                core.q.h(),
                core.q.d(),
                core.q.f(),
                core.q.c(),
                core.q.m(),
                core.q.j(),
                core.q.e(),
                core.q.a(),
                core.q.g(),
                av8(core.q.b(), core.q.k(), core.q.i())
            ),
            core.n.k(),
            core.m.p(),
            core.F,
            LinkedHashMap<String, Map<String, Any?>>().also { featureContexts ->
                for (feature in withFeatureContexts) {
                    val featureContext = ((secondary as rj).b as a24).B(feature)
                    if (!featureContext.isEmpty()) {
                        featureContexts[feature] = featureContext
                    }
                }
            }
        )
    }

    /**
     * Runs b on the edit text before forwarding the new value to the ija held in secondary.
     */
    override fun d(newValue: String) {
        (primary as ChipotleSearchEditText).b()
        (secondary as ija).d(newValue)
    }

    override fun e(): Boolean {
        return true
    }

    override fun g(message: String, vararg args: Any?) {
        (primary as p5d).J(LogLevel.WARN, LogTarget.USER, s(this, message, args, 10), null, false, null)
    }

    /**
     * Registers the callback in secondary for default-network changes. The platform throws if the
     * same callback is already registered, so this runs once per callback.
     */
    override fun h() {
        (primary as ConnectivityManager).registerDefaultNetworkCallback(secondary as eb3)
    }

    override fun i(options: lma): a25 {
        return a25.TRANSFORMED
    }

    /**
     * Each entry gets a deadline 600000 ms, ten minutes, after creation, computed before the lock
     * is taken. Under the lock, ik2.A0 is applied with a g80 built from the current time on every
     * call, before the add.
     */
    @Suppress("UNCHECKED_CAST")
    fun addExpiringEntry(value: gv0) {
        val entries = secondary as ArrayList<wv1>
        val entry = wv1(value, System.currentTimeMillis() + 600000L)
        val lock = primary as ReentrantLock
        // primary's lock also guards drainExpiringValues, so an add and a drain on the same holder
        // never interleave.
        lock.lock()
        try {
            val now = System.currentTimeMillis()
            ik2.A0(entries, g80(now, 2))
            entries.add(entry)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Creates an empty file named by primary in the directory from secondary. createNewFile
     * returns false without error when the file exists, so repeated calls leave one marker; an
     * IOException is logged, not rethrown.
     */
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val fileStore = secondary as gq5
            File(fileStore.c as File, markerName).createNewFile()
        } catch (e: IOException) {
            FS.log_e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Checks only that a default network exists, not whether it has internet access.
     */
    override fun n(): Boolean {
        return (primary as ConnectivityManager).activeNetwork != null
    }

    /**
     * Stores the name on the mp2 builder in primary and returns this so calls can chain before
     * start.
     */
    override fun o(name: String): j34 {
        (primary as mp2).g = name
        return this
    }

    /**
     * Only an l34 context sets the parent; other contexts are ignored, and this is still returned
     * for chaining.
     */
    override fun p(context: k34): j34 {
        if (context is l34) {
            (primary as mp2).d = context.a
        }
        return this
    }

    fun logDebugMaintainer(value: Any?, message: String) {
        (primary as p5d).J(LogLevel.DEBUG, LogTarget.MAINTAINER, c24(this, message, value, 0), null, false, null)
    }

    /**
     * Extracts a context from the request using the extractor in the inner holder's secondary. A
     * hit is wrapped in l34, the only type E and p act on, and a miss returns null.
     */
    override fun r(request: Request): k34? {
        val propagation = secondary as CrossProcessLockHolder
        val extracted = (propagation.secondary as lb7).a(request, pq3(9))
        return if (extracted != null) {
            l34(extracted)
        } else {
            null
        }
    }

    /**
     * Builds the span described by the mp2 builder in primary. It picks trace and parent ids from
     * the parent context, reuses or creates a trace collector, merges four tag sources, registers
     * the span with its collector and wraps it with secondary.
     */
    @Suppress("UNCHECKED_CAST")
    override fun start(): h34 {
        val spanBuilder = primary as mp2
        val parent = spanBuilder.d as dv?
        if (parent is soe) {
            val links = parent.c ?: emptyList()
            if (!links.isEmpty()) {
                if (spanBuilder.f == null) {
                    spanBuilder.f = ArrayList<Any?>()
                }
                (spanBuilder.f as ArrayList<Any?>).addAll(links)
            }
        }
        // The span id comes from the tracer's generator before the parent context is examined.
        val spanId = (spanBuilder.h as fn3).P.b()
        val parentContext = spanBuilder.d as dv?
        if (parentContext == null) {
            (spanBuilder.h as fn3).r.c.get() as fcd
        }
        val traceId: xw3
        val parentId: Long
        val propagationState: rua
        val iastData: Any?
        val traceCollector: g6b
        val ciVisibilityData: Any?
        val parentTags: Map<*, *>?
        val samplingPriority: Int
        val tracerTags: Map<*, *>?
        val appSecData: Any?
        val baggage: Map<*, *>?
        val parentServiceName: String?
        val origin: CharSequence?
        if (parentContext is ww3) {
            // A ww3 parent joins its existing trace and collector, fills the builder's service
            // name only when none is set, and takes sampling priority -128.
            traceId = parentContext.c
            parentId = parentContext.d
            baggage = parentContext.b
            traceCollector = parentContext.a
            parentServiceName = parentContext.k
            if (spanBuilder.e == null) {
                spanBuilder.e = parentServiceName
            }
            appSecData = parentContext.a(scc.APPSEC)
            iastData = parentContext.a(scc.IAST)
            ciVisibilityData = parentContext.a(scc.CI_VISIBILITY)
            propagationState = (spanBuilder.h as fn3).Y.o(null, null, null)
            parentTags = null
            samplingPriority = -128
            tracerTags = null
            origin = null
        } else {
            val collectorStartTime: Long
            // An ih5 parent supplies ids, priority, collector start time and propagation state.
            // Another non-null parent supplies ids and priority, with a fresh trace id when its
            // trace id is xw3.a. No parent gives a fresh trace id, parent id 0 and priority -128.
            if (parentContext is ih5) {
                traceId = parentContext.h
                parentId = parentContext.i
                samplingPriority = parentContext.e
                collectorStartTime = parentContext.j
                propagationState = parentContext.k
            } else if (parentContext != null) {
                traceId = if (parentContext.e() === xw3.a) (spanBuilder.h as fn3).P.a() else parentContext.e()
                parentId = parentContext.d()
                samplingPriority = parentContext.q()
                propagationState = (spanBuilder.h as fn3).Y.o(null, null, null)
                collectorStartTime = 0L
            } else {
                traceId = (spanBuilder.h as fn3).P.a()
                propagationState = (spanBuilder.h as fn3).Y.o(null, null, null)
                parentId = 0L
                samplingPriority = -128
                collectorStartTime = 0L
            }
            val propagationTags: cn3?
            if (parentContext is soe) {
                // Only a soe parent provides propagation tags, parent tags, origin and baggage;
                // otherwise origin comes from the builder and the others stay null.
                propagationTags = parentContext.f
                parentTags = parentContext.b
                origin = parentContext.a
                baggage = parentContext.d
            } else {
                origin = spanBuilder.g as String?
                parentTags = null
                baggage = null
                propagationTags = null
            }
            val tracer = spanBuilder.h as fn3
            tracerTags = tracer.y
            val collectorFactory = tracer.Q
            // Every span whose parent is not a ww3 gets a new collector for its trace.
            traceCollector = g6b(
                collectorFactory.c as fn3,
                traceId,
                collectorFactory.d as l6b,
                collectorFactory.e as r5,
                propagationTags,
                collectorFactory.b
            )
            // The start time is written only when it is positive, and compareAndSet from 0 sets it
            // only if nothing has set it yet.
            if (collectorStartTime > 0L) {
                g6b.U.compareAndSet(traceCollector, 0L, collectorStartTime)
            }
            appSecData = null
            ciVisibilityData = null
            parentServiceName = null
            iastData = null
        }
        if (parentContext != null && parentContext.k() != null) {
            parentContext.k()
        }
        // When the tracer's e flag is false, the builder's service name is replaced by the
        // collector's root-span service name, or by null, and the next step then falls back to the
        // tracer's i.
        if (!(spanBuilder.h as fn3).e) {
            val rootSpan = traceCollector.v
            spanBuilder.e = if (rootSpan != null) rootSpan.c.k else null
        }
        if (spanBuilder.e == null) {
            spanBuilder.e = (spanBuilder.h as fn3).i
        }
        val builderTags = spanBuilder.c as LinkedHashMap<*, *>?
        val builderTagCount = builderTags?.size ?: 0
        // Sized for the four tag maps merged below. With 3 entries in tracer C, 2 builder tags and
        // no parent or tracer tags, the capacity is 5.
        val tagCapacity = (spanBuilder.h as fn3).C.size + builderTagCount +
            (parentTags?.size ?: 0) + (tracerTags?.size ?: 0)
        val tracer = spanBuilder.h as fn3
        val spanContext = ww3(
            traceId,
            spanId,
            parentId,
            parentServiceName,
            spanBuilder.e as String?,
            "okhttp.request",
            samplingPriority,
            origin,
            baggage,
            tagCapacity,
            traceCollector,
            appSecData,
            iastData,
            ciVisibilityData,
            tracer.S,
            propagationState,
            tracer.U
        )
        // Tags are applied in this order: tracer C, builder tags, parent tags, tracer y tags.
        spanContext.J((spanBuilder.h as fn3).C)
        spanContext.J(spanBuilder.c as LinkedHashMap<*, *>?)
        spanContext.J(parentTags)
        spanContext.J(tracerTags)
        val span = vw3(spanContext, spanBuilder.f as ArrayList<*>?, (spanBuilder.b as fn3).Z)
        val writer = traceCollector.c
        val rootSpanUpdater = g6b.T
        // Becomes the root span unless another span already claimed it
        while (!rootSpanUpdater.compareAndSet(traceCollector, null, span) && rootSpanUpdater.get(traceCollector) == null) {
        }
        g6b.M.incrementAndGet(traceCollector)
        // When the writer's b check passes, the span is queued at the head of g, and only the
        // caller that flips Q from 0 to 1 records its e in R and hands the collector to the
        // writer, so the hand-off happens once per collector.
        if (writer.b()) {
            traceCollector.g.addFirst(span)
            if (g6b.Q.compareAndSet(traceCollector, 0, 1)) {
                g6b.R.set(traceCollector, span.e)
                writer.a(traceCollector)
            }
        }
        // If this span became its collector's root, it is passed to the tracer's i, and a warning
        // is logged when the root is null after that call.
        if (span.c.a.v == span) {
            (spanBuilder.b as fn3).i(span)
            if (span.c.a.v == null) {
                val spanLogger = span.a
                (spanLogger.primary as p5d).J(
                    LogLevel.WARN,
                    LogTarget.USER,
                    c24(spanLogger, "Span {} has no associated local root span", span, 1),
                    null,
                    false,
                    null
                )
            }
        }
        return i34(span, secondary as p27)
    }

    /**
     * Returns zv0.d unless the API level is 29 or higher, the sample rate is known, the encoding
     * exists and is allowed on this API level, and a channel mask can be built; otherwise it asks
     * the platform through y70.j on API 31 and up, or zk3.u on 29 and 30.
     */
    fun getOffloadSupport(format: androidx.media3.common.b, audioAttributes: lv0): zv0 {
        val sampleRate = format.G
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 29 && sampleRate != -1) {
            val context = primary as Context?
            val cached = secondary as Boolean?
            val variableRateSupported: Boolean
            // The variable-rate result is cached in secondary after the first call, as false when
            // there is no context, so the audio parameters are queried at most once per holder.
            if (cached != null) {
                variableRateSupported = cached
            } else {
                if (context != null) {
                    val parameters = xv0.v(context).getParameters("offloadVariableRateSupported")
                    // Only the exact reply offloadVariableRateSupported=1 counts as supported;
                    // null or any other reply counts as unsupported.
                    secondary = parameters != null && parameters == "offloadVariableRateSupported=1"
                } else {
                    secondary = false
                }
                variableRateSupported = secondary as Boolean
            }
            // format.n must be non-null on this path, or !! throws.
            val mimeType = format.n!!
            val encoding = sm9.c(mimeType, format.k)
            // An encoding of 0, or one needing a newer API level than this device, gives zv0.d.
            if (encoding != 0 && sdkInt >= muf.o(encoding)) {
                val channelMask = muf.p(format.F)
                if (channelMask == 0) {
                    return zv0.d
                }
                val audioFormat: AudioFormat
                // AudioFormat.Builder rejects invalid combinations with IllegalArgumentException,
                // which maps to zv0.d instead of propagating.
                try {
                    audioFormat = AudioFormat.Builder()
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelMask)
                        .setEncoding(encoding)
                        .build()
                } catch (e: IllegalArgumentException) {
                    return zv0.d
                }
                if (sdkInt >= 31) {
                    return y70.j(audioFormat, audioAttributes.a(), variableRateSupported)
                }
                return zk3.u(audioFormat, audioAttributes.a(), variableRateSupported)
            }
            return zv0.d
        }
        return zv0.d
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(sendReports: Boolean): Task<Void?> {
        val controller = secondary as hp3
        if (!sendReports) {
            // In android.util.Log, level 2 is VERBOSE and level 3 is DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                FS.log_v(
                    "FirebaseCrashlytics",
                    "Deleting cached crash reports...",
                    null
                )
            }
            val fileStore = controller.g
            // Results of delete are ignored, so a file that cannot be deleted stays in place
            // without an error.
            for (file in gq5.q((fileStore.c as File).listFiles(hp3.r))) {
                (file as File).delete()
            }
            val reportsStore = (controller.m.b as sq3).b
            sq3.a(gq5.q((reportsStore.e as File).listFiles()))
            sq3.a(gq5.q((reportsStore.f as File).listFiles()))
            sq3.a(gq5.q((reportsStore.g as File).listFiles()))
            controller.q.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d(
                "FirebaseCrashlytics",
                "Sending cached crash reports...",
                null
            )
        }
        val dataCollection = controller.b
        if (!sendReports) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (dataCollection.h as TaskCompletionSource<Any?>).trySetResult(null)
        return (primary as Task<Any?>).onSuccessTask(
            controller.e.b as uq3,
            v6a(this, 28) as SuccessContinuation<Any?, Void?>
        )
    }

    /**
     * The resource must hold a BitmapDrawable, or the cast throws. Its bitmap is paired with the
     * fk1 in primary and encoded by the tj1 in secondary.
     */
    override fun u(data: Any, file: File, options: lma): Boolean {
        val resource = data as pec<*>
        return (secondary as tj1).u(
            gk1((resource.get() as BitmapDrawable).bitmap, primary as fk1),
            file,
            options
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun drainExpiringValues(): ArrayList<gv0> {
        val entries = secondary as ArrayList<wv1>
        val lock = primary as ReentrantLock
        lock.lock()
        val values: ArrayList<gv0>
        try {
            val now = System.currentTimeMillis()
            ik2.A0(entries, g80(now, 2))
            values = ArrayList(entries.size)
            for (entry in entries) {
                values.add(entry.a)
            }
        } finally {
            lock.unlock()
        }
        return values
    }

    /**
     * Reports the first matching transport, checked in the order wifi, ethernet, cellular, so a
     * network with both wifi and cellular reports wifi. No active network or no capabilities gives
     * none, and any other transport, such as Bluetooth, gives unknown.
     */
    override fun w(): String {
        val connectivityManager = primary as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities =
            if (activeNetwork != null) connectivityManager.getNetworkCapabilities(
                activeNetwork
            ) else null
        if (networkCapabilities == null) return "none"
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi"
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet"
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "cellular"
        return "unknown"
    }

    /**
     * Routes by the params' _o value: exactly clx goes to the vl0 in primary, anything else, a
     * missing _o included, goes to the ti in secondary. A message without a name is only logged, a
     * missing params bundle becomes an empty one, and a null handler means nothing is called.
     */
    fun onAnalyticsMessage(i: Int, bundle: Bundle) {
        val string = "Analytics listener received message. ID: $i, Extras: $bundle"
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            FS.log_v(
                "FirebaseCrashlytics",
                string,
                null
            )
        }
        val eventName = bundle.getString("name")
        if (eventName != null) {
            val params = bundle.getBundle("params") ?: Bundle()
            val handler: o40? = if ("clx" == params.getString("_o")) {
                primary as vl0?
            } else {
                secondary as ti?
            }
            handler?.s(params, eventName)
        }
    }

    /**
     * Status 0 passes the typeface to the callback, and any other status passes the status code;
     * both go through executor.execute.
     */
    fun notifyTypefaceResult(result: e46) {
        val executor = secondary as vs0
        val callback = primary as ixd
        val status = result.b
        if (status == 0) {
            val typeface = result.a
            executor.execute(vq0(6, callback, typeface))
            return
        }
        executor.execute(bx1(callback, status, 0))
    }

    companion object {
        @JvmStatic
        fun acquireFileLock(context: Context): CrossProcessLockHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return CrossProcessLockHolder(channel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            FS.log_e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun joinWithColon(first: String?, second: String?): String {
            return "$first: $second"
        }

        @JvmStatic
        fun parseStackFrames(stackTrace: List<Map<String, Any?>>): b7e {
            val frames = ArrayList<a7e>(stackTrace.size)
            for (frame in stackTrace) {
                val stackFrame = a7e()
                stackFrame.a = frame["method"] as? String
                stackFrame.b = frame["file"] as? String
                stackFrame.c = py7.b(frame["lineNumber"])
                stackFrame.d = frame["inProject"] as? Boolean
                stackFrame.f = frame["columnNumber"] as? Number
                stackFrame.g = py7.b(frame["frameAddress"])
                stackFrame.h = py7.b(frame["symbolAddress"])
                stackFrame.i = py7.b(frame["loadAddress"])
                stackFrame.j = frame["codeIdentifier"] as? String
                stackFrame.k = frame["isPC"] as? Boolean
                @Suppress("UNCHECKED_CAST")
                stackFrame.e = frame["code"] as? Map<String, Any?>
                val type = frame["type"] as? String
                // type is converted only when it is a String; otherwise the field is null.
                stackFrame.r = if (type != null) o95.a(type) else null
                frames.add(stackFrame)
            }
            return b7e(frames)
        }

        @JvmStatic
        fun formatTemplate(prefix: String, template: String, vararg args: Any?): String {
            val pattern = template.replace("{}", "%s")
            return String.format(Locale.US, "$prefix: $pattern", *args)
        }

        @JvmStatic
        fun parseHexLong(hex: String): Long? {
            if (hex.length == 16) {
                try {
                    // Split so the top byte does not overflow a signed parse
                    val high = hex.substring(0, 2).toLong(16) shl 56
                    return hex.substring(2).toLong(16) or high
                } catch (e: NumberFormatException) {
                    return null
                }
            }
            return null
        }
    }
}
