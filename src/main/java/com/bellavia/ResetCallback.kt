/*
 * Bundles several unrelated callback roles in one class: each constructor sets kind and stores in
 * target the object its role works on, and each method casts target to the type it needs. The
 * roles include cleaning TLS certificate chains with the platform trust manager, mapping paths
 * through wildcard rules, parsing and caching animation streams, and choosing error-report
 * endpoints. Others transform a drawing canvas, write protobuf fields, dispatch window insets and
 * send cached crash reports once settings arrive. Only onAction, onReset and onApplyWindowInsets
 * switch on kind; calling a method on an instance built for another role fails at the cast.
 */
package com.bellavia

import android.content.Context
import android.net.http.X509TrustManagerExtensions
import android.preference.PreferenceManager
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsFragment
import com.fullstory.FS
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ResetCallback : ResetHandler, ValueMapper, SegmentControlListener, TimedDispatcher,
    SuccessContinuation<Any?, Any?>, InstanceProvider {

    /**
     * Read only by onAction, onReset and onApplyWindowInsets: 18 and 24 select their first
     * branches, and any other value selects the second.
     */
    val kind: Int
    /**
     * Every method casts this to a non-null type, so a null target or one of the wrong type makes
     * the call throw.
     */
    var target: Any? = null

    /**
     * Callers must pair kind with a target of the type that kind's methods cast to, for example
     * kind 18 with a ButtonsFragment for onAction.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The AppViewBinding cast happens here, so a source of another type fails construction rather
     * than a later call.
     */
    constructor(source: BindingSource, flags: Int) {
        kind = 4
        target = source as AppViewBinding
    }

    /**
     * The config wraps apiKey and is read by resolveEndpoints and setDisplayMessage.
     */
    constructor(apiKey: String) {
        kind = 25
        target = ErrorReportingConfig(apiKey)
    }

    /**
     * Checks output before storing it, then sets output.wrapper to this instance; writeGroup later
     * hands that wrapper to the schema.
     */
    constructor(output: ProtoOutputStream) {
        kind = 23
        ProtoPreconditions.checkNotNull(output, "output")
        target = output
        output.wrapper = this
    }

    /**
     * parseStream writes its temporary files through this cache and renames them in the cache
     * directory.
     */
    constructor(cache: AnimationFileCache, patterns: PathPatterns?) {
        kind = 0
        target = cache
    }

    constructor(flag: Boolean) {
        kind = 11
        target = AtomicBoolean(flag)
    }

    /**
     * Only core becomes target; observer and service are checked but not kept, so a null in any of
     * the three throws NullPointerException.
     */
    constructor(core: CoreDependency?, observer: ObserverDependency?, service: ServiceDependency?) {
        kind = 12
        Objects.requireNonNull(core)
        target = core
        Objects.requireNonNull(observer)
        Objects.requireNonNull(service)
    }

    /**
     * Kind 3 leaves target null, 13 stores an empty CopyOnWriteArrayList, 20 stores trust-manager
     * extensions, and every other kind stores a composite message-info factory.
     */
    constructor(kind: Int) {
        this.kind = kind
        var manager: X509TrustManager? = null
        var index = 0
        when (kind) {
            3 -> {}
            13 -> target = CopyOnWriteArrayList<Any?>()
            20 -> {
                run {
                    val factory: TrustManagerFactory
                    // Initialising with a null KeyStore makes the factory use the platform's
                    // default trust store; if the algorithm or key store fails, the error is
                    // logged and manager stays null.
                    try {
                        factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                        factory.init(null as KeyStore?)
                    } catch (e: NoSuchAlgorithmException) {
                        TlsLogger.logError("Error getting default TrustManager: " + e.message)
                        return@run
                    } catch (e: KeyStoreException) {
                        TlsLogger.logError("Error getting default TrustManager: " + e.message)
                        return@run
                    }
                    val trustManagers = factory.trustManagers
                    val length = trustManagers.size
                    // Takes the first X509TrustManager in the factory's array; with none present a
                    // warning is logged and manager stays null, and in either null case that null
                    // is still what gets wrapped below.
                    while (true) {
                        if (index >= length) {
                            TlsLogger.logWarning("No X509TrustManager found")
                            break
                        }
                        val candidate = trustManagers[index]
                        if (candidate is X509TrustManager) {
                            manager = candidate
                            break
                        }
                        index++
                    }
                }
                target = X509TrustManagerExtensions(manager)
            }
            else -> {
                // Prefer the descriptor-based factory when it is on the classpath.
                var source: MessageInfoSource
                try {
                    source = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoSource
                } catch (e: Exception) {
                    // Any exception selects the fallback factory: the class may be absent, the
                    // method may fail, or the result may not be a MessageInfoSource.
                    source = FALLBACK_INFO_FACTORY
                }
                // The composite gets the shared builtin factory followed by the chosen one, in
                // that order.
                val sources = arrayOf<MessageInfoSource>(BuiltinInfoFactory.SHARED, source)
                val composite = CompositeInfoFactory()
                composite.factories = sources
                val charset: Charset = ProtoCharsets.UTF_8
                target = composite
            }
        }
    }

    /**
     * Throws IllegalArgumentException when keysetName is null and NullPointerException when
     * context is null; only the keyset is kept as target.
     */
    constructor(options: KeysetStoreOptions) {
        kind = 1
        val context = options.context as Context?
        val keysetName = options.keysetName as String?
        val prefFileName = options.prefFileName as String?
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        val applicationContext = context!!.applicationContext
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit()
        }
        target = options.keyset as KeysetSource?
    }

    /**
     * Needs the kind-20 target. Entries that fail the X509Certificate cast are logged and dropped,
     * while null entries pass the nullable cast and stay. The list is then checked against host
     * with auth type "RSA", and the chain the platform returns is the result. A null chain or a
     * CertificateException yields an empty list.
     */
    fun cleanCertificateChain(host: String?, chain: Array<Certificate?>?): List<X509Certificate?> {
        if (chain == null) {
            return Collections.emptyList()
        }
        try {
            val list = ArrayList<X509Certificate?>()
            for (certificate in chain) {
                try {
                    list.add(certificate as X509Certificate?)
                } catch (e: ClassCastException) {
                    TlsLogger.logDebug("Ignored non-X.509 certificate in chain cleaning")
                }
            }
            return (target as X509TrustManagerExtensions)
                .checkServerTrusted(list.toTypedArray(), "RSA", host)
        } catch (e: CertificateException) {
            return Collections.emptyList()
        }
    }

    // Returns the value of the first rule whose pattern matches the path; "*" matches within a
    // segment, "**" across segments, and a rule value of "*" maps the path to itself.
    override fun apply(o: Any?): Any? {
        val path = o as String?
        for (entry in (target as PathRuleSet).rules.entries) {
            val key = entry.key as String
            // A rule is tried only when path is non-null and both strings agree on a leading "/";
            // a null path therefore matches nothing and the result is null.
            if (path != null && path.startsWith("/") == key.startsWith("/")) {
                val patternParts = PathPatterns.splitSegments(key)
                val pathParts = PathPatterns.splitSegments(path)
                // These indexes bound the still-unmatched window of each segment list; matching
                // trims the window from the front, then from the back, then resolves the middle
                // between "**" segments.
                var patternEnd = patternParts.size - 1
                var pathEnd = pathParts.size - 1
                var patternStart = 0
                var pathStart = 0
                // Leaving this loop through break@matching, or through a plain break not inside a
                // nested loop, rejects this rule and moves on to the next entry.
                matching@ while (true) {
                    // Front pass: segments are compared pairwise from the start until the pattern
                    // reaches "**" or either list runs out; any mismatch rejects the rule.
                    if (patternStart <= patternEnd && pathStart <= pathEnd) {
                        val part = patternParts[patternStart]
                        if ("**" != part) {
                            if (!PathPatterns.matchesSegment(part, pathParts[pathStart])) {
                                break
                            }
                            patternStart++
                            pathStart++
                            continue
                        }
                    }
                    // Path segments remain: if the pattern is used up they cannot be matched;
                    // otherwise the front pass stopped with the pattern on a "**".
                    if (pathStart <= pathEnd) {
                        if (patternStart > patternEnd) {
                            break
                        }
                        // Back pass: matching segments are trimmed from the end the same way,
                        // stopping at the last "**".
                        while (patternStart <= patternEnd && pathStart <= pathEnd) {
                            val part = patternParts[patternEnd]
                            if (part == "**") {
                                break
                            }
                            if (!PathPatterns.matchesSegment(part, pathParts[pathEnd])) {
                                break@matching
                            }
                            patternEnd--
                            pathEnd--
                        }
                        // All path segments are consumed, so whatever pattern is left must be "**"
                        // only.
                        if (pathStart > pathEnd) {
                            while (patternStart <= patternEnd) {
                                if (patternParts[patternStart] != "**") {
                                    break@matching
                                }
                                patternStart++
                            }
                        } else {
                            // Here both patternStart and patternEnd point at "**", so the search
                            // below always finds a "**" no later than patternEnd. Each round takes
                            // the literal segments between two consecutive "**" and finds their
                            // leftmost run in the remaining path.
                            while (patternStart != patternEnd && pathStart <= pathEnd) {
                                val next = patternStart + 1
                                var nextDoubleStar = next
                                while (true) {
                                    if (nextDoubleStar > patternEnd) {
                                        nextDoubleStar = -1
                                        break
                                    }
                                    if (patternParts[nextDoubleStar] == "**") {
                                        break
                                    }
                                    nextDoubleStar++
                                }
                                // Adjacent "**" segments add nothing, so the first is simply
                                // skipped.
                                if (nextDoubleStar == next) {
                                    patternStart = next
                                } else {
                                    // Example: pattern [a, **, b, c, **, d] against path [a, x, b,
                                    // c, y, d]. The front and back passes leave pattern [**, b, c,
                                    // **] and path [x, b, c, y], so segmentLength is 2. Offset 0
                                    // fails on x and offset 1 matches b and c, so pathStart moves
                                    // to y and patternStart to the second "**".
                                    val segmentLength = nextDoubleStar - patternStart - 1
                                    val remaining = pathEnd - pathStart + 1
                                    var offset = 0
                                    var foundAt = -1
                                    search@ while (true) {
                                        // Offsets stop at remaining minus segmentLength, so a
                                        // candidate run always fits inside the unmatched path
                                        // window.
                                        if (offset > remaining - segmentLength) {
                                            break
                                        }
                                        for (k in 0 until segmentLength) {
                                            if (!PathPatterns.matchesSegment(
                                                    patternParts[patternStart + k + 1],
                                                    pathParts[pathStart + offset + k]
                                                )
                                            ) {
                                                offset++
                                                continue@search
                                            }
                                        }
                                        foundAt = pathStart + offset
                                        break
                                    }
                                    // No run of these segments exists in the remaining path, so
                                    // the rule is rejected.
                                    if (foundAt == -1) {
                                        break@matching
                                    }
                                    pathStart = foundAt + segmentLength
                                    patternStart = nextDoubleStar
                                }
                            }
                            // Leftover pattern segments, including the closing "**", must all be
                            // "**" for the rule to match.
                            while (patternStart <= patternEnd) {
                                if (patternParts[patternStart] != "**") {
                                    break@matching
                                }
                                patternStart++
                            }
                        }
                    } else if (patternStart > patternEnd) {
                        // Both lists are fully matched; the rule still fails if only one of key
                        // and path ends with "/".
                        if (key.endsWith("/") != path.endsWith("/")) {
                            break
                        }
                    } else if (patternStart != patternEnd || patternParts[patternStart] != "*" || !path.endsWith("/")) {
                        // The path is used up while the pattern is not: a single remaining "*" is
                        // accepted when the path ends with "/", and otherwise every leftover
                        // segment must be "**".
                        while (patternStart <= patternEnd) {
                            if (patternParts[patternStart] != "**") {
                                break@matching
                            }
                            patternStart++
                        }
                    }
                    // Reaching this point means this rule matched, so no later rule is tried.
                    if ("*" == entry.value) {
                        return path
                    }
                    return entry.value as String?
                }
            }
        }
        return null
    }

    /**
     * Needs the kind-0 target. A zip content type or a URL path before any "?" ending in ".lottie"
     * selects ZIP; a gzip type or a ".tgs" suffix selects gzip-compressed JSON; anything else,
     * including a null content type, is plain JSON. With a cacheKey, the stream is first copied to
     * a temporary file through the cache and parsed from that file with the URL passed on. Without
     * one, the stream is parsed directly with a null key.
     */
    @Throws(IOException::class)
    fun parseStream(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): ParseResult {
        val cache = target as AnimationFileCache
        var mimeType = contentType
        if (mimeType == null) {
            mimeType = "application/json"
        }
        val fileType: AnimationFileType
        val result: ParseResult
        if (!mimeType.contains("application/zip") && !mimeType.contains("application/x-zip")
            && !mimeType.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                AnimationLog.trace()
                fileType = AnimationFileType.JSON
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, fileType)
                    result = AnimationParsers.parseJson(FileInputStream(file.absolutePath), url)
                } else {
                    result = AnimationParsers.parseJson(stream, null)
                }
            } else {
                AnimationLog.trace()
                fileType = AnimationFileType.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, fileType)
                    result = AnimationParsers.parseJson(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = AnimationParsers.parseJson(GZIPInputStream(stream), null)
                }
            }
        } else {
            AnimationLog.trace()
            fileType = AnimationFileType.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, fileType)
                result = AnimationParsers.parseZip(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = AnimationParsers.parseZip(context, ZipInputStream(stream), null)
            }
        }
        // Only a cached, successfully parsed result gets its temporary file renamed by removing
        // ".temp" from the path; a failed rename is only logged and the result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = AnimationFileCache.cacheFileName(url, fileType, true)
            val tempFile = File(cache.cacheDir(), fileName)
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            AnimationLog.trace()
            if (!renamed) {
                AnimationLog.warn("Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Needs the kind-25 target. Endpoints set on the config take precedence; otherwise one of two
     * built-in notify and sessions host pairs is chosen by whether the API key starts with the
     * prefix tested below.
     */
    fun resolveEndpoints(): ReportEndpoints {
        val config = target as ErrorReportingConfig
        val endpoints = config.endpoints
        if (endpoints == null) {
            if (TextMatching.startsWith(config.apiKey, "00000", false)) {
                return ReportEndpoints("https://notify.insighthub.smartbear.com", "https://sessions.insighthub.smartbear.com")
            }
            return ReportEndpoints("https://notify.bugsnag.com", "https://sessions.bugsnag.com")
        }
        return endpoints
    }

    /**
     * The packed size holds the width's float bits in the high 32 bits and the height's in the low
     * 32. Example: 100 by 50 with left 10, right 5, top 0 and bottom 20 gives 85 by 30, which is
     * packed back and stored, and the canvas shifts by (10, 0).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = target as DrawingContext
        val canvas = context.canvas
        val width = Float.fromBits((context.packedSize() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.packedSize() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // The negated >= test also catches NaN, so a negative or NaN side is passed to
        // ArgumentErrors.raise.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            ArgumentErrors.raise("Width and height must be greater than or equal to zero")
        }
        context.updateSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Only logs a warning through the config's logger, with data spliced into the message after
     * "config.".
     */
    fun setDisplayMessage(data: String?) {
        (target as ErrorReportingConfig).logger.warn("Invalid null value supplied to config." + data + ", ignoring")
    }

    /**
     * A view with no parent is left as it is, but the listener receives state 0 either way.
     */
    fun collapse(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as ViewStateListener).onStateChanged(0)
    }

    /**
     * Kind 18 forces the ButtonsFragment's lazy view model and runs its action. Every other kind
     * treats target as a CheckoutFragment and moves its pager to page index 1, throwing
     * NullPointerException if the fragment has no current binding.
     */
    override fun onAction() {
        when (kind) {
            18 -> (((target as ButtonsFragment).viewModelLazy as Lazy<*>).value as ButtonsViewModel).handleAction()
            else -> {
                val fragment = target as CheckoutFragment
                val binding = fragment.currentBinding
                (binding!! as FragmentCheckoutBinding).checkoutPager.setCurrentItem(1)
            }
        }
    }

    /**
     * Builds a new EvalContext on every call from the fetcher's context, a WorkerPoolConfig of 4
     * and a fresh WorkJobScheduler; nothing is kept between calls.
     */
    override fun get(): Any? {
        val context = (target as ObjectFetcher).context as Context
        val poolConfig = WorkerPoolConfig(4)
        val scheduler = WorkJobScheduler()
        return EvalContext(context, poolConfig, scheduler, 8)
    }

    /**
     * The pivot packs x's float bits in the high 32 bits and y's in the low 32. Translating to the
     * pivot, rotating, then translating back turns the canvas about that point rather than the
     * origin; for pivot (10, 20) the canvas moves by (10, 20), rotates, then moves by (-10, -20).
     */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (target as DrawingContext).canvas
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.rotate(degrees)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    /**
     * Kind 18 runs the same view-model action as onAction; other kinds ask the CheckoutFragment's
     * view model to reload the checkout.
     */
    override fun onReset() {
        when (kind) {
            18 -> (((target as ButtonsFragment).viewModelLazy as Lazy<*>).value as ButtonsViewModel).handleAction()
            else -> (target as CheckoutFragment).checkoutViewModel().reloadCheckout()
        }
    }

    /**
     * Uses the same pivot packing and translate, apply, translate-back order as rotate, so the
     * scaling is centred on the pivot.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as DrawingContext).canvas
        val xBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(xBits)
        val yBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(yBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(xBits), -Float.fromBits(yBits))
    }

    fun translate(left: Float, top: Float) {
        (target as DrawingContext).canvas.translate(left, top)
    }

    fun writeBytes(fieldNumber: Int, value: ProtoBytes?) {
        (target as ProtoOutputStream).writeBytes(fieldNumber, value)
    }

    /**
     * Frames the message as a protobuf group: a start-group tag (wire type 3), then the body
     * written by the schema through output.wrapper, then an end-group tag (wire type 4) with the
     * same field number. A reader needs this order to find where the group ends.
     */
    fun writeGroup(fieldNumber: Int, message: Any?, schema: ProtoSchema) {
        val output = target as ProtoOutputStream
        val value = message as ProtoMessage?
        output.writeTag(fieldNumber, 3)
        schema.writeTo(value, output.wrapper)
        output.writeTag(fieldNumber, 4)
    }

    /**
     * Kind 24 treats target as a CollapsingToolbarLayout; every other kind treats it as a
     * CoordinatorLayout.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        when (kind) {
            24 -> {
                val layout = target as CollapsingToolbarLayout
                // c0 is set to the insets only when the layout fits system windows, and to null
                // otherwise. A layout pass is requested only when c0 changes, and the returned
                // insets have their system insets consumed in both cases.
                val newInsets: WindowInsetsSnapshot?
                if (layout.fitsSystemWindows) {
                    newInsets = insets
                } else {
                    newInsets = null
                }
                if (!Objects.equals(layout.c0, newInsets)) {
                    layout.c0 = newInsets
                    layout.requestLayout()
                }
                return insets.impl.consumeSystemInsets()
            }
            else -> {
                val impl = insets.impl
                val layout = target as CoordinatorLayout
                var result = insets
                // When insets equal layout.v, nothing below runs: the incoming insets are returned
                // as they are, with no child dispatch and no layout request.
                if (!Objects.equals(layout.v, insets)) {
                    layout.v = insets
                    val topInset = insets.topInset()
                    var index = 0
                    val willNotDraw = true
                    val drawStatusBar: Boolean
                    // layout.x becomes true only for a positive top inset, and willNotDraw is
                    // cleared when that holds or the layout has a background.
                    if (topInset > 0) {
                        drawStatusBar = true
                    } else {
                        drawStatusBar = false
                    }
                    layout.x = drawStatusBar
                    layout.setWillNotDraw(if (drawStatusBar || layout.background != null) false else willNotDraw)
                    // Children are visited in index order only while the insets are unconsumed;
                    // children without fitsSystemWindows or without a behavior are skipped.
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        while (index < childCount) {
                            val child = layout.getChildAt(index)
                            val animatorMap = ViewCompat.a
                            val behavior = (child.layoutParams as ChildLayoutParams).behavior
                            if (child.fitsSystemWindows && behavior != null) {
                                // The behavior gets the insets first; once it consumes them the
                                // remaining children get none.
                                result = behavior.onApplyWindowInsets(layout, child, result)
                                if (result.impl.isConsumed()) {
                                    break
                                }
                            }
                            index++
                        }
                    }
                    layout.requestLayout()
                }
                return result
            }
        }
    }

    /**
     * Needs a SettingsTaskContext target. Null settings log a warning and send nothing. Otherwise
     * reports are prepared, sent on the controller's background executor, and then
     * unsentReportsHandled is resolved, in that order. Both paths return an already completed task
     * with a null result.
     */
    override fun then(appSettings: Any?): Task<Any?> {
        val settings = appSettings as CrashSettings?
        val context = target as SettingsTaskContext
        if (settings == null) {
            FS.log_w(
                "FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult(null)
        }
        val controller = context.controller as CrashReportController
        val sameController = context.controller as CrashReportController
        CrashReportController.prepareReports(controller)
        sameController.reportSender.sendReports(null, sameController.backgroundWorker.executor as ReportExecutor)
        sameController.unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    companion object {
        @JvmField
        val SENTINEL = Any()

        /**
         * The default branch of the kind constructor uses this when the reflective factory lookup
         * fails.
         */
        @JvmField
        val FALLBACK_INFO_FACTORY = BuiltinInfoFactory(1)

        /**
         * Kind 3 leaves target null, so any method called on DEFAULT that casts target throws.
         */
        @JvmField
        val DEFAULT = ResetCallback(3)
    }
}
