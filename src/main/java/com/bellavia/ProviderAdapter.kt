/*
 * Adapts one object to many unrelated interfaces by storing it in delegate and casting it to
 * whatever each method needs, so the chosen constructor decides which methods can work. Those
 * methods are animation specs, a decay fling, a pager step, WebView provider boundaries, wallet
 * page selection, indexed lookup and feature flag parsing. A method whose cast does not match
 * delegate throws instead of returning. The logging methods ignore delegate and fan out over
 * InternalSession.loggers. setTag expects each of those loggers to hold the ThreadLocal<String>
 * made by the kind 8 constructor.
 */
package com.bellavia

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.wallet.WalletFragment
import com.fullstory.FS
import io.split.android.client.dtos.Split
import io.split.android.client.dtos.Status
import java.io.File
import java.io.IOException
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

class ProviderAdapter : VectorSpec, ApproachAnimator, ViewCommand, BoundaryFactory, PageSelector,
    EntryLookup, TabCallback, SwipeCallback, FeatureProvider {

    /**
     * The only state; each constructor sets it once, but as a public JvmField it can be replaced
     * from outside.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Needed by parse, which reads delegate as this filter.
     */
    constructor(conditionFilter: SplitConditionFilter) {
        delegate = conditionFilter
    }

    constructor(config: WrapperConfig) {
        delegate = ConfigWrapper(DefaultSource.instance, config)
    }

    /**
     * On API 30 and up the helper's view field is also assigned after construction; older releases
     * get the legacy helper instead.
     */
    constructor(view: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            val helper = ViewHelperApi30(view)
            helper.view = view
            delegate = helper
        } else {
            delegate = ViewHelperLegacy(view)
        }
    }

    /**
     * delegate becomes the app id preferences. The marker file lives in noBackupFilesDir, so a
     * missing marker next to non-empty prefs is read as a restore and the prefs are wiped.
     */
    constructor(context: Context) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        delegate = sharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // Once the marker exists, later constructions skip the check entirely.
        if (!file.exists()) {
            try {
                // If createNewFile returns false, the prefs are left untouched.
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    // The clear uses commit, so it finishes before the constructor returns; both
                    // prefs accesses lock on this.
                    if (!empty) {
                        FS.log_i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
                // that tag and is otherwise dropped.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    FS.log_d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Kind 8 makes the ThreadLocal<String> that setTag writes through; every other value gives
     * SizedState(26).
     */
    constructor(kind: Int) {
        delegate = when (kind) {
            8 -> ThreadLocal<String>()
            else -> SizedState(26)
        }
    }

    /**
     * delegate stays null, so only methods that never read it can be used.
     */
    constructor()

    /**
     * The cast serves as the check: it throws when delegate is not a SpecHolder, and otherwise the
     * result is always false.
     */
    override fun isInfinite(): Boolean {
        // The wrapped spec must be present; it never runs infinitely.
        delegate as SpecHolder
        return false
    }

    override suspend fun approach(
        scope: FlingScope,
        offset: Float,
        velocity: Float,
        onStep: (Float) -> Unit,
    ): FlingOutcome {
        // The target takes its size from offset and its sign from velocity: offset -120f with
        // velocity 800f gives 120f. The decay itself comes from delegate as DecaySpec.
        val state = AnimationStates.create(0.0f, velocity, 28)
        val distance = Math.abs(offset)
        return DecayRunner.animate(
            scope,
            Math.signum(velocity) * distance,
            offset,
            state,
            delegate as DecaySpec,
            onStep
        )
    }

    /**
     * Requires the view to be a ViewPager2 and delegate a SpecHolder whose target is also a
     * ViewPager2; it reports true even when input is disabled and nothing is done.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = delegate as SpecHolder
        // The index comes from the passed pager, not from target: item 3 gives 2, and item 0 gives
        // -1 with no clamping here.
        val index = pager.currentItem - 1
        val target = holder.target as ViewPager2
        if (target.isUserInputEnabled) {
            target.d(index, true)
        }
        return true
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        // Each boundary getter wraps the raw object from the factory in the requested interface
        // through BoundaryInterfaceReflectionUtil.castToSuppLibClass.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Feature names are plain strings, so unlike the other boundary getters they are returned
     * without the reflection wrap.
     */
    override fun getSupportedFeatures(): Array<out String?>? {
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Runs a CoroutineTaskLambda built from this adapter, the request and its config on
     * DispatcherSource.dispatcher, and returns its untyped result.
     */
    suspend fun launchRequest(
        request: ApiRequest,
        requestName: RequestConfig
    ): Any? {
        return ContextRunner.runWith(
            DispatcherSource.dispatcher,
            CoroutineTaskLambda(this, request, requestName, null, 11)
        )
    }

    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface? {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    // Each logging method forwards to every registered logger.
    fun logNotice(message: String?, vararg args: Any?) {
        // With no registered loggers, this and each sibling method return without output.
        for (logNotice in InternalSession.loggers) {
            logNotice.logNotice(message, *args)
        }
    }

    fun logCritical(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (logCritical in InternalSession.loggers) {
            logCritical.logCritical(throwable, message, *args)
        }
    }

    fun logWtf(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (logWtf in InternalSession.loggers) {
            logWtf.logWtf(throwable, message, *args)
        }
    }

    fun logVerbose(message: String?, vararg args: Any?) {
        for (logVerbose in InternalSession.loggers) {
            logVerbose.logVerbose(message, *args)
        }
    }

    fun logInfo(message: String?, vararg args: Any?) {
        for (logInfo in InternalSession.loggers) {
            logInfo.logInfo(message, *args)
        }
    }

    fun logDebug(message: String?, vararg args: Any?) {
        for (logDebug in InternalSession.loggers) {
            logDebug.logDebug(message, *args)
        }
    }

    fun logWarning(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (logWarning in InternalSession.loggers) {
            logWarning.logWarning(throwable, message, *args)
        }
    }

    fun logError(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (logError in InternalSession.loggers) {
            logError.logError(throwable, message, *args)
        }
    }

    fun logFatal(fatalThrowable: Throwable?, message: String?, vararg args: Any?) {
        for (logFatal in InternalSession.loggers) {
            logFatal.logFatal(fatalThrowable, message, *args)
        }
    }

    fun logAssert(assertThrowable: Throwable?, message: String?, vararg args: Any?) {
        for (logAssert in InternalSession.loggers) {
            logAssert.logAssert(assertThrowable, message, *args)
        }
    }

    fun logTrace(message: String?, vararg args: Any?) {
        for (logTrace in InternalSession.loggers) {
            logTrace.logTrace(message, *args)
        }
    }

    /**
     * Requires every logger's delegate to be a ThreadLocal<String>; the tag is set only for the
     * calling thread, and other threads keep their own value.
     */
    fun setTag(tag: String) {
        for (logEvent in InternalSession.loggers) {
            @Suppress("UNCHECKED_CAST")
            (logEvent.delegate as ThreadLocal<String>).set(tag)
        }
    }

    /**
     * Needs delegate to be a WalletFragment whose binding is non-null, else the !! throws; page
     * index 0 here, 1 in selectSecondPage.
     */
    override fun selectFirstPage() {
        val fragment = delegate as WalletFragment
        (fragment.binding!! as WalletBinding).viewPager.currentItem = 0
    }

    override fun selectSecondPage() {
        val fragment = delegate as WalletFragment
        (fragment.binding!! as WalletBinding).viewPager.currentItem = 1
    }

    /**
     * An index outside the delegate array throws ArrayIndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): IndexedEntry {
        return (delegate as Array<IndexedEntryImpl>)[index]
    }

    fun logEvent(eventName: String?, vararg args: Any?) {
        for (logError in InternalSession.loggers) {
            logError.logEvent(eventName, *args)
        }
    }

    /**
     * Returns null when split is null, not ACTIVE, or when filterConditions returns null. The
     * message handed to the filter names the flag and its count, e.g. "Dropping feature flag
     * name=promo due to large number of conditions (120)".
     */
    fun parse(split: Split?, key: String?): ParsedFlag? {
        if (split != null && split.status == Status.ACTIVE) {
            val conditionFilter = delegate as SplitConditionFilter
            val conditions = split.conditions
            val list = conditionFilter.filterConditions(
                key,
                "Dropping feature flag name=" + split.name + " due to large number of conditions (" +
                    split.conditions.size + ")",
                conditions
            )
            // Every other field is copied from the split as is, and the prerequisites are put into
            // a new ArrayList.
            if (list != null) {
                return ParsedFlag(
                    split.name, split.seed, split.killed, split.defaultTreatment, list,
                    split.trafficTypeName, split.changeNumber, split.trafficAllocation, split.trafficAllocationSeed,
                    split.algo, split.configurations, split.sets, split.impressionsDisabled,
                    ArrayList(split.getPrerequisites())
                )
            }
        }
        return null
    }

    /**
     * This method and the three after it pass their arguments unchanged to delegate as SpecHolder
     * and return its result.
     */
    override fun valueAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (delegate as SpecHolder).valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (delegate as SpecHolder).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (delegate as SpecHolder).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (delegate as SpecHolder).velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }
}
