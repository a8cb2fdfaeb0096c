/*
 * Packs many unrelated one-argument functions into one Function1 whose behaviour is fixed by
 * caseIndex at construction. invoke casts its argument to the type that case expects and throws
 * ClassCastException for any other type. The companion holds shared instances for cases 0 to 23,
 * and the PrefixFilter constructor yields case 24. Every index above 26 or below 0 builds a
 * WebViewState from a map. Case 7 changes FS window-callback state and case 22 writes a cache into
 * the span.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package com.bellavia

import android.os.Bundle
import android.view.MotionEvent
import android.webkit.WebView
import com.fullstory.FS
import com.google.accompanist.web.WebContent.NavigatorOnly as NavigatorOnlyContent
import com.google.accompanist.web.WebViewState as WebPageState
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.internal.Lambda
import kotlin.text.Regex
import androidx.paging.LoadType
import androidx.compose.ui.unit.IntSize as PackedIntSize

class MixedFunctionLambda(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Selects case 24; the filter argument is not read, since case 24 reads
     * PrefixFilter.excludedPrefixes directly.
     */
    constructor(filter: PrefixFilter) : this(1, 24)

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Returns the state of the first REFRESH entry, or null when there is none.
            0 -> (p1 as LoadStateTracker).entries.firstOrNull { it.loadType == LoadType.REFRESH }?.state
            1 -> {
                val e = p1 as Throwable
                // toString on a null message yields the text "null", so this case never returns
                // null.
                e.message.toString()
            }
            // Removes every whitespace character, so "a b\tc" becomes "abc".
            2 -> Regex("\\s").replace(p1 as String, "")
            3 -> {
                val s = p1 as String
                // Matching is case-sensitive, and either property text alone gives true.
                s.contains("ro.debuggable=[1]", false) || s.contains("ro.secure=[0]", false)
            }
            4 -> {
                // Cases that only cast and return Unit still throw ClassCastException on an
                // argument of another type.
                p1 as ResultEvent
                Unit
            }
            5 -> {
                val r = p1 as WeakReference<*>
                r.get() == null
            }
            6 -> ListItemWrapper(p1 as ListItem)
            7 -> {
                detachActivityListener(p1 as ActivityComponents)
                Unit
            }
            8 -> (p1 as DisplayItem).content
            9 -> (p1 as DisplayItem).source.value()
            // toInt truncates, so 4.9 is compared as 4.
            10 -> (p1 as Number).toInt() >= Limits.minimum
            11 -> {
                p1 as ListItem
                Unit
            }
            // toByte keeps the low 8 bits, and a negative byte prints unsigned: 300 becomes 44,
            // printed "2c", and 255 becomes -1, printed "ff".
            12 -> String.format(Locale.US, "%02x", (p1 as Number).toByte())
            13 -> {
                p1 as LayoutConstraint
                Float.MAX_VALUE
            }
            14 -> {
                p1 as List<*>
                Unit
            }
            15 -> {
                (p1 as IntHolder).value
                Unit
            }
            16 -> {
                p1 as List<*>
                Unit
            }
            17 -> {
                (p1 as IntHolder).value
                Unit
            }
            18 -> "at ${p1 as StackTraceElement}"
            19 -> {
                p1 as WebView
                Unit
            }
            // obtain returns a new event copied from the input, so the input can be recycled
            // without affecting the copy.
            20 -> MotionEvent.obtain(p1 as MotionEvent)
            21 -> {
                p1 as UiEvent
                Unit
            }
            22 -> {
                val span = p1 as PerformanceSpan
                var key = span.cachedKey
                // The key is built only when the span has none cached; later calls return the
                // stored key even if the span's fields change.
                if (key == null) {
                    // Each part is its ordinal followed by its text with every char XOR 9; parts are joined by "w".
                    val parts = mapOf<Any?, SpanKeyPart>(
                        span.label to SpanKeyPart.LABEL,
                        span.durationMs to SpanKeyPart.DURATION_MS,
                        null to SpanKeyPart.METADATA
                    )
                    // Each map entry becomes one part, and the METADATA entry, keyed by null,
                    // yields an empty part that the filter drops. With XOR 9, char code 48 becomes
                    // 57, so a duration of 0 is written as its ordinal followed by "9".
                    key = parts.map { (value, part) ->
                        when (part) {
                            SpanKeyPart.LABEL, SpanKeyPart.DURATION_MS ->
                                "${part.ordinal}" + String(value.toString().toCharArray().map { Char(it.code xor 9) }.toCharArray())
                            SpanKeyPart.METADATA ->
                                if (value != null) {
                                    "${part.ordinal}" + String(Gson().toJson(value as SpanMetadata).toCharArray().map { Char(it.code xor 9) }.toCharArray())
                                } else {
                                    ""
                                }
                        }
                    }.filter { it.isNotEmpty() }.joinToString("w")
                    span.cachedKey = key
                }
                key
            }
            23 -> (p1 as PerformanceTrace).buildKey()
            24 -> {
                val s = p1 as String
                var excluded = false
                val colonIndex = s.indexOf(':')
                if (colonIndex > 0) {
                    // Only a colon after at least one character counts: "abc:x" tests the prefix
                    // "abc", while ":x" and "abc" are never excluded.
                    excluded = PrefixFilter.excludedPrefixes.contains(s.substring(0, colonIndex))
                }
                if (excluded) null else s
            }
            // Keeps only the low 32 bits of the packed value.
            25 -> PackedIntSize((0L shl 32) or (((p1 as PackedIntSize).packedValue and 4294967295L).toInt().toLong() and 4294967295L))
            // IntSize keeps width in the high half, so the width becomes 0 and the height is kept:
            // width 100 and height 50 give IntSize(0, 50).
            26 -> PackedIntSize((0L shl 32) or (((p1 as PackedIntSize).packedValue and 4294967295L).toInt().toLong() and 4294967295L))
            else -> {
                // Missing map keys leave the field null, and a value of the wrong type throws
                // ClassCastException.
                val map = p1 as Map<*, *>
                WebPageState(NavigatorOnlyContent).apply {
                    pageTitle = map["pagetitle"] as String?
                    lastLoadedUrl = map["lastloaded"] as String?
                    viewState = map["bundle"] as Bundle?
                }
            }
        }
    }

    /**
     * Removes components from the listeners of the activity's wrapper and undoes the wrapper once
     * none is left. The tracker is notified in every case, even when the activity has no wrapper.
     */
    private fun detachActivityListener(components: ActivityComponents) {
        val tracker = components.tracker
        val registry = tracker.callbackRegistry as WindowCallbackRegistry
        val activity = components.activity
        val wrappers = registry.wrappers as WeakHashMap<Any?, Any?>
        val wrapper = wrappers[activity] as WindowCallbackWrapper?
        wrapper?.let {
            val listeners = it.listeners.observers as CopyOnWriteArraySet<Any?>
            listeners.remove(components)
            if (listeners.size == 0) {
                val window = activity.window
                val callback = FS.getWindowCallback(window)
                // The delegate is restored only while the window's callback is still one of the
                // registry's wrappers, so a callback installed by other code stays in place.
                if (callback is WindowCallbackWrapper && wrappers.values.contains(callback)) {
                    FS.setWindowCallback(window, callback.delegate)
                }
                wrappers.remove(activity)
            }
        }
        tracker.onListenerRemoved(activity, components.payload)
    }

    companion object {
        /**
         * Shared instances for cases 0 to 23; cases 25, 26 and the map case need the primary
         * constructor.
         */
        @JvmField val refreshState = MixedFunctionLambda(1, 0)
        @JvmField val errorMessage = MixedFunctionLambda(1, 1)
        @JvmField val stripWhitespace = MixedFunctionLambda(1, 2)
        @JvmField val insecureBuildProperty = MixedFunctionLambda(1, 3)
        @JvmField val ignoreResultEvent = MixedFunctionLambda(1, 4)
        @JvmField val referenceCleared = MixedFunctionLambda(1, 5)
        @JvmField val wrapItem = MixedFunctionLambda(1, 6)
        @JvmField val removeListener = MixedFunctionLambda(1, 7)
        @JvmField val displayContent = MixedFunctionLambda(1, 8)
        @JvmField val displaySourceValue = MixedFunctionLambda(1, 9)
        @JvmField val meetsMinimum = MixedFunctionLambda(1, 10)
        @JvmField val ignoreItem = MixedFunctionLambda(1, 11)
        @JvmField val byteToHex = MixedFunctionLambda(1, 12)
        @JvmField val maxFloat = MixedFunctionLambda(1, 13)
        @JvmField val ignoreList = MixedFunctionLambda(1, 14)
        @JvmField val ignoreIntHolder = MixedFunctionLambda(1, 15)
        @JvmField val ignoreOtherList = MixedFunctionLambda(1, 16)
        @JvmField val ignoreOtherIntHolder = MixedFunctionLambda(1, 17)
        @JvmField val stackFrameLine = MixedFunctionLambda(1, 18)
        @JvmField val ignoreWebView = MixedFunctionLambda(1, 19)
        @JvmField val copyMotionEvent = MixedFunctionLambda(1, 20)
        @JvmField val ignoreUiEvent = MixedFunctionLambda(1, 21)
        @JvmField val spanKey = MixedFunctionLambda(1, 22)
        @JvmField val traceKey = MixedFunctionLambda(1, 23)
    }
}
