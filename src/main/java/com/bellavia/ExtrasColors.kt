/*
 * Gathers many unrelated small behaviours in one class whose integer kind changes only the results
 * of parse and toString; all other members act the same for every instance. Instance methods cover
 * byte copying, context-based window bounds, packed scale factors, JSON reading, key pair
 * generators and a cipher-suite registry shared with the companion. The companion adds preset
 * biases, per-kind shared instances, and static theme, padding and configuration helpers.
 */
package com.bellavia

import com.bumptech.glide.load.Key as CacheKey
import com.bumptech.glide.load.engine.cache.DiskCache.Writer as EvalContext

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Magnifier
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.unit.Density as ScreenDensity

open class ExtrasColors(val kind: Int) :
    ByteRangeCopier,
    TouchVelocityProvider,
    KeyPairGeneratorFactory,
    WindowBoundsCalculator,
    LifecycleDispatcher,
    MagnifierFactory,
    ScaleComputer,
    SuccessContinuation<Void?, Boolean>,
    CacheStore,
    JsonValueParser
{
    // Always reports no file, and put below stores nothing, so every lookup misses.
    override fun getCacheFile(cacheKey: CacheKey?): File? = null

    // Returns a new array of bytes[offset until offset + length]: offset 2 and length 3 over five
    // bytes gives the last three. An overrunning range throws IndexOutOfBoundsException.
    override fun copyRange(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun dispatchStart(lifecycleOwner: LifecycleAware) {
        lifecycleOwner.onStart()
    }

    // Unwraps ContextWrappers until an Activity or InputMethodService appears. Hitting a
    // non-wrapper resets to the caller's context, which is how an Application, itself wrapping a
    // plain base, reaches the second branch. Activities get their window bounds, input method
    // services and applications get the whole real display, and other contexts, such as a plain
    // Service, throw.
    override fun computeContextBounds(context: Context, densityCompatHelper: DensityHelper): WindowBoundsInfo {
        var baseContext = context
        while (true) {
            if (baseContext !is ContextWrapper) {
                // Nothing more specific found: fall back to the given context
                baseContext = context
                break
            }
            if (baseContext is Activity || baseContext is InputMethodService) {
                break
            }

            baseContext = baseContext.baseContext ?: break
        }
        if (baseContext is Activity) {
            return computeActivityBounds(baseContext, densityCompatHelper)
        }
        if (baseContext is InputMethodService || baseContext is Application) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getRealSize(size)
            val rect = android.graphics.Rect(0, 0, size.x, size.y)
            val metrics = densityCompatHelper.densityOf(context)
            return WindowBoundsInfo(rect, metrics)
        } else {
            throw IllegalArgumentException("Must provide a UiContext or Application Context")
        }
    }

    // Each Long packs two floats, the first component in the high 32 bits and the second in the
    // low 32; the larger ratio dst/src is returned in both halves. Source 100x50 and destination
    // 200x200 give ratios 2 and 4, so 4 is packed twice. The low half is masked so a negative
    // factor's sign extension can't overwrite the high half.
    override fun computeScale(srcSize: Long, dstSize: Long): Long {
        val scale = Math.max(
            java.lang.Float.intBitsToFloat((dstSize shr 32).toInt()) / java.lang.Float.intBitsToFloat((srcSize shr 32).toInt()),
            java.lang.Float.intBitsToFloat((dstSize and 0xFFFFFFFFL).toInt()) / java.lang.Float.intBitsToFloat((srcSize and 0xFFFFFFFFL).toInt())
        )
        // Same factor packed into both halves
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    override fun isActive(): Boolean = false

    override fun createMagnifier(view: View, density: ScreenDensity): CallbackOne =
        CallbackOne(Magnifier(view), 11)

    override fun onEvent(event: Event) {}

    override fun onUpdate(arg: UpdateSignal) {}

    override fun dispatchFinish(lifecycleOwner: LifecycleAware) {}

    override fun put(key: CacheKey?, value: EvalContext?) {
    }

    override fun computeActivityBounds(activity: Activity, densityCompatHelper: DensityHelper): WindowBoundsInfo {
        val rect = WindowBoundsCompat.getInstance().currentBounds(activity)
        val bounds = BoundsRect(rect)
        val density = densityCompatHelper.densityOf(activity)
        return WindowBoundsInfo(bounds, density)
    }

    // Kind 6 reads a float, scales it and rounds to the nearest Int, so 1.4 at scale 2 gives 3.
    // Other kinds read a point, bare or wrapped in an array, as percentages: [50, 25] at scale 2
    // becomes (1.0, 0.5).
    @Throws(JsonReadException::class)
    override fun parse(reader: JsonValueReader, scale: Float): Any {
        when (kind) {
            6 -> {
                return Math.round(JsonValues.readFloat(reader) * scale)
            }

            else -> {
                val isArray = reader.peek() == JsonValueToken.BEGIN_ARRAY
                if (isArray) reader.beginArray()
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                // Skips elements past the first two so endArray can close the array; for a bare
                // point it skips the rest of whatever container the reader is in.
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                if (isArray) reader.endArray()
                return PointValue(x / 100.0f * scale, y / 100.0f * scale)
            }
        }
    }

    // Ignores the result and hands back a task already complete with true, so the chain resolves
    // as soon as the prior task succeeds.
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun toString(): String {
        when (kind) {
            11 -> {
                return "Start"
            }

            else -> {
                return super.toString()
            }
        }
    }

    // A null provider uses the default provider search; a given provider must itself support the
    // algorithm, or NoSuchAlgorithmException is thrown.
    @Throws(NoSuchAlgorithmException::class)
    override fun getKeyPairGenerator(
        algorithm: String?,
        provider: Provider?
    ): KeyPairGenerator? {
        return if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(
            algorithm,
            provider
        )
    }

    // Under the shared map's lock, returns the suite for the exact name. Failing that, it returns
    // one found under the name with its TLS_ or SSL_ prefix swapped, and otherwise a new suite
    // with the requested name. The result is then mapped under the requested name: asking for
    // TLS_FOO when only SSL_FOO exists returns SSL_FOO's instance and maps TLS_FOO to it.
    @Synchronized
    fun forJavaName(javaName: String): TlsCipherSuite {
        val instances = TlsCipherSuite.instancesByJavaName
        return synchronized(instances) {
        val result = instances[javaName] as TlsCipherSuite?
        if (result != null) {
            return result
        }

        // Avoid creating duplicate instances for aliases of the same suite.
        val normalizedJavaName = when {
            // Only the first four characters are checked, case-sensitively, and the remaining name
            // gets the other prefix prepended.
            javaName.startsWith("TLS_", false) -> {
                "SSL_${javaName.substring(4)}"
            }

            javaName.startsWith("SSL_", false) -> {
                "TLS_${javaName.substring(4)}"
            }

            else -> {
                javaName
            }
        }

        val secondTry = instances[normalizedJavaName] as TlsCipherSuite?
        val newInstance = secondTry ?: TlsCipherSuite(javaName)
        instances[javaName] = newInstance
        return newInstance
        }
    }

    // Maps 7 to 6 and any other value to 3.
    fun mapCode(value: Int): Int {
        if (value == 7) {
            return 6
        }
        return 3
    }

    companion object {
        @JvmField
        var holder: LazyHolder? = null

        /**
         * Across these nine, the first argument goes -1, 0, 1 as the name goes start, center, end,
         * and the second does likewise for top, center, bottom.
         */
        @JvmField val topStart = AlignmentBias(-1.0f, -1.0f)
        @JvmField val topCenter = AlignmentBias(0.0f, -1.0f)
        @JvmField val topEnd = AlignmentBias(1.0f, -1.0f)
        @JvmField val centerStart = AlignmentBias(-1.0f, 0.0f)
        @JvmField val center = AlignmentBias(0.0f, 0.0f)
        @JvmField val centerEnd = AlignmentBias(1.0f, 0.0f)
        @JvmField val bottomStart = AlignmentBias(-1.0f, 1.0f)
        @JvmField val bottomCenter = AlignmentBias(0.0f, 1.0f)
        @JvmField val bottomEnd = AlignmentBias(1.0f, 1.0f)
        @JvmField val top = VerticalBias(-1.0f)
        @JvmField val centerVertically = VerticalBias(0.0f)
        @JvmField val bottom = VerticalBias(1.0f)
        @JvmField val start = HorizontalBias(-1.0f)
        @JvmField val centerHorizontally = HorizontalBias(0.0f)
        @JvmField val end = HorizontalBias(1.0f)
        /**
         * Shared instances per kind; apart from integerParser (6) and startEntry (11), whose kinds
         * change parse and toString, they differ only in the kind value they hold.
         */
        @JvmField val kind2 = ExtrasColors(2)
        @JvmField val kind3 = ExtrasColors(3)
        @JvmField val kind4 = ExtrasColors(4)
        @JvmField val unspecifiedRect = Rect(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
        @JvmField val integerParser = ExtrasColors(6)
        @JvmField val kind8 = ExtrasColors(8)
        @JvmField val kind9 = ExtrasColors(9)
        @JvmField val kind10 = ExtrasColors(10)
        @JvmField val startEntry = ExtrasColors(11)
        @JvmField val marker6 = IndexMarker(6)
        @JvmField val marker7 = IndexMarker(7)
        @JvmField val kind13 = ExtrasColors(13)

        /**
         * Unlike forJavaName, always makes a new suite and overwrites any mapping for the name. It
         * holds the same map lock, so the two never interleave their updates.
         */
        @JvmStatic
        fun register(owner: ExtrasColors, javaName: String): TlsCipherSuite {
            val suite = TlsCipherSuite(javaName)
            synchronized(TlsCipherSuite.instancesByJavaName) { TlsCipherSuite.instancesByJavaName[javaName] = suite }
            return suite
        }

        /**
         * The size is rounded to whole pixels, with any non-zero size kept at least 1 px.
         */
        @JvmStatic
        fun dimensionPixelSize(group: ViewGroup, resId: Int): Int {
            val context = group.context
            return context.resources.getDimensionPixelSize(resId)
        }

        /**
         * Does nothing for a null view or attribute; a resolved 0, which also results from an
         * undefined attribute, leaves the current text color.
         */
        @JvmStatic
        fun applyTextColorAttr(view: TextView?, context: Context, colorAttr: Int?) {
            if (view != null && colorAttr != null) {
                val color = resolveColor(context, colorAttr = colorAttr)
                if (color != 0) {
                    view.setTextColor(color)
                }
            }
        }

        // Theme attribute wins over the color resource; fallback is used when the attribute resolves to 0
        @JvmStatic
        fun resolveColor(
            context: Context,
            colorRes: Int? = null,
            colorAttr: Int? = null,
            fallback: (() -> Int)? = null,
        ): Int {
            // Once an attribute is given, colorRes is ignored, and 0 with no fallback is returned
            // as is.
            if (colorAttr != null) {
                val array = context.theme.obtainStyledAttributes(intArrayOf(colorAttr))
                try {
                    val color = array.getColor(0, 0)
                    if (color != 0 || fallback == null) {
                        return color
                    }
                    return fallback()
                } finally {
                    array.recycle()
                }
            }
            // Without either argument this asks for resource id 0, which throws
            // Resources.NotFoundException.
            return context.getColor(colorRes ?: 0)
        }

        @JvmStatic
        fun themeDrawable(context: Context, drawableAttr: Int?): Drawable? {
            val array = context.theme.obtainStyledAttributes(intArrayOf(drawableAttr!!))
            try {
                return array.getDrawable(0)
            } finally {
                array.recycle()
            }
        }

        /**
         * A missing client or preferences turns each flag into false and each string into unknown.
         * Any Exception is logged by kind and replaced by an empty JSONObject, so none escape to
         * callers.
         */
        @JvmStatic
        fun serializeConfiguration(): JSONObject {
            val fallbackConfig: JSONObject
            try {
                val config = JSONObject()
                config.put(
                    "expectDelayedSessionInitialization",
                    DeepLinkClient.getInstance()?.prefs?.getBool("bnc_delayed_session_init_used") ?: false
                )
                config.put("testMode", DeepLinkSettings.testMode)
                config.put(
                    "instantDeepLinkingEnabled",
                    DeepLinkClient.getInstance()?.prefs?.getBool("bnc_instant_deep_linking_enabled") ?: false
                )
                config.put(
                    "deferInitForPluginRuntime",
                    DeepLinkClient.getInstance()?.prefs?.getBool("bnc_defer_init_for_plugin_runtime") ?: false
                )
                val keySource = DeepLinkClient.getInstance()?.prefs?.getString("bnc_branch_key_source")
                config.put("branch_key_source", keySource ?: "unknown")
                // Re-reads the same key-source preference and is true only when it equals that
                // exact literal; null or any other value gives false.
                val fallbackSource = DeepLinkClient.getInstance()?.prefs?.getString("bnc_branch_key_source")
                config.put("branch_key_fallback_used", (fallbackSource ?: "unknown") == "branchKey")
                return config
            } catch (e: NullPointerException) {
                DeepLinkLogger.log("Error serializing configuration - null reference: " + e.message)
                fallbackConfig = JSONObject()
            } catch (e: JSONException) {
                DeepLinkLogger.log("Error serializing configuration - JSON error: " + e.message)
                fallbackConfig = JSONObject()
            } catch (e: Exception) {
                DeepLinkLogger.log("Error serializing configuration - unexpected error: " + e.message)
                fallbackConfig = JSONObject()
            }
            return fallbackConfig
        }

        /**
         * Omitted sides default to the current padding: with 4 on all sides, passing top = 8 calls
         * setPadding(4, 8, 4, 4). A null view, or one whose padding already matches, gets no call.
         */
        @JvmStatic
        fun updatePadding(
            view: View?,
            left: Int = view?.paddingLeft ?: 0,
            top: Int = view?.paddingTop ?: 0,
            right: Int = view?.paddingRight ?: 0,
            bottom: Int = view?.paddingBottom ?: 0,
        ) {
            if ((view == null || left != view.paddingLeft || top != view.paddingTop || right != view.paddingRight
                    || bottom != view.paddingBottom) && view != null) {
                view.setPadding(left, top, right, bottom)
            }
        }
    }
}
