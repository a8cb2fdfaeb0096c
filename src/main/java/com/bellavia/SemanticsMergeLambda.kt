/*
 * One two-argument function type holds several unrelated behaviours, picked by kind; the companion
 * keeps a shared instance for each kind from 0 to 18. Most kinds are merge rules for Compose
 * semantics properties: they keep the first value, concatenate lists, fill a labeled action from
 * either side, or throw for properties that must not be merged. The rest compare nodes by
 * traversal index, build a tracer from an SDK core, feed request headers to a callback, and save
 * web view state into a map.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.os.Bundle
import android.webkit.WebView

import androidx.compose.runtime.saveable.SaverScope as StateSaverScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties

import java.util.Locale
import java.util.TreeMap

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import okhttp3.Request
import com.google.accompanist.web.WebViewState as WebContentState
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import com.datadog.android.api.SdkCore

class SemanticsMergeLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {

    /**
     * Each branch first casts both arguments to the types its kind expects, so a wrong argument
     * type fails with ClassCastException even where the value is never used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 4 keep the first Unit value and ignore the second.
            0 -> {
                p1 as Unit?
                p2 as Unit?
                return p1
            }

            1 -> {
                p1 as Unit?
                p2 as Unit?
                return p1
            }

            // Kinds 2, 3 and 5 throw whenever they are called, so any merge of these properties
            // fails.
            2 -> {
                p1 as Unit?
                p2 as Unit?
                throw IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.")
            }

            3 -> {
                p1 as Unit?
                p2 as Unit?
                throw IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.")
            }

            4 -> {
                p1 as Unit?
                p2 as Unit?
                return p1
            }

            5 -> {
                p1 as String?
                p2 as String?
                throw IllegalStateException("merge function called on unmergeable property PaneTitle.")
            }

            // Role merge keeps the first value; a null second value fails the non-null cast.
            6 -> {
                p1 as Role?
                p2 as Role
                return p1
            }

            7 -> {
                p1 as SemanticsValue?
                p2 as SemanticsValue?
                return p1
            }

            8 -> {
                p1 as String?
                p2 as String?
                return p1
            }

            // When the first list exists, the result is a new copy with the second appended, e.g.
            // [a] and [b, c] give [a, b, c] and both inputs stay unchanged; a null first list
            // returns the second as is.
            9 -> {
                val a = p1 as List<Any?>?
                val b = p2 as List<Any?>?
                return if (a != null) {
                    a.toMutableList()
                        .apply { addAll(b!!) }
                } else {
                    b
                }
            }

            // Keeps the first value; the second only has to be a Number.
            10 -> {
                p1 as Float?
                (p2 as Number).toFloat()
                return p1
            }

            11 -> {
                p1 as String?
                p2 as String?
                return p1
            }

            // Keeps the first value; a null second value fails the non-null cast.
            12 -> {
                p1 as Boolean?
                p2 as Boolean
                return p1
            }

            // Label and action are picked separately: each comes from the first value when set,
            // otherwise from the second, so a first value with a label but no action borrows the
            // second's action.
            13 -> {
                p1 as LabeledAction<*>?
                p2 as LabeledAction<*>?
                val label = p1?.label ?: p2!!.label
                val action = p1?.action ?: p2!!.action
                return LabeledAction(label, action)
            }

            14 -> {
                // Keeps the first non-null argument.
                return p1 ?: p2
            }

            // Comparator on traversal index, where a missing index counts as 0: indexes 2 and
            // unset give compareTo(2, 0) = 1, so the unset node sorts first.
            15 -> {
                p1 as SemanticsEntry
                p2 as SemanticsEntry
                val defaultValue = 0f
                val a = p1.config.a.d(SemanticsProperties.TraversalIndex) ?: defaultValue
                val b = p2.config.a.d(SemanticsProperties.TraversalIndex) ?: defaultValue
                return (a as Number).toFloat().compareTo((b as Number).toFloat())
            }

            // Returns 0 for any item and context.
            16 -> {
                p1 as LayoutItem
                p2 as LayoutContext
                return 0
            }

            // Builds a tracer for the given core, then applies the passed set as its tracing
            // header types.
            17 -> {
                val sdkCore = p1 as SdkCore
                val data = p2 as Set<*>
                // Cores that are not full SDK cores get an inert builder.
                val builder = if (sdkCore !is SdkCore) {
                    FallbackTracerBuilder(13)
                } else {
                    val logger = sdkCore.logger

                    // An error is logged either way: to the user target when the tracing feature
                    // is missing, otherwise to the maintainer target.
                    if (sdkCore.getFeature("tracing")?.unwrap<Any>() == null) {
                        logger.log(LogLevel3.ERROR, LogTarget.USER, TracingLogMessages.featureNotEnabled)
                    } else {
                        logger.log(LogLevel3.ERROR, LogTarget.MAINTAINER, TracingLogMessages.maintainerNotice)
                    }

                    val serviceName = sdkCore.name
                    val context = sdkCore.logger

                    val settings = TracerSettings()
                    settings.strategy = SettingsStrategy(1)
                    settings.configure(TracingLambdas.defaultSettings)
                    settings.logger = context
                    settings.strategy = SettingsStrategy(1)

                    val tracerBuilder = TracerBuilder()
                    tracerBuilder.sdkCore = sdkCore
                    tracerBuilder.serviceName = serviceName
                    tracerBuilder.settings = settings
                    tracerBuilder.tags = LinkedHashMap()
                    // DATADOG and TRACECONTEXT are the starting header types before
                    // withTracingHeaderTypes is applied with the passed set.
                    tracerBuilder.headerTypes = arrayOf(TraceHeaderType.DATADOG, TraceHeaderType.TRACECONTEXT).toSet()
                    tracerBuilder
                }
                return builder.withTracingHeaderTypes(data).toTracerBuilder().build()
            }

            // Calls the callback once per header name, with the values of repeated headers joined
            // by semicolons.
            18 -> {
                val request = p1 as Request
                val classifier = p2 as Function2<String, String, Any?>
                val headers = request.headers
                // Header values grouped by lower-case name, in name order.
                val treeMap = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
                val size = headers.size

                for (index in 0 until size) {
                    val key = headers.name(index).lowercase(Locale.US)
                    treeMap.getOrPut(key) { ArrayList<String>(2) }.add(headers.value(index))
                }

                // toMap keeps the tree's order, so the callback receives names alphabetically.
                treeMap.map { Pair(it.key, it.value.joinToString(";")) }.toMap()
                    .forEach { (key, value) ->
                        classifier.invoke(key, value)
                    }
                return Unit
            }

            else -> {
                // Web content saver: the web view's state goes into a fresh Bundle, which stays
                // empty when there is no web view, stored with the page title and the last loaded
                // URL under fixed keys.
                p1 as StateSaverScope
                p2 as WebContentState
                val a = Bundle()
                p2.webView?.saveState(a)
                return mapOf(
                    Pair("pagetitle", p2.pageTitle),
                    Pair("lastloaded", p2.lastLoadedUrl),
                    Pair("bundle", a)
                )
            }
        }
    }

    /**
     * Shared instances for kinds 0 to 18, each with arity 2; none of them reaches the else branch.
     */
    companion object {
        @JvmField
        val unitMergeFirst = SemanticsMergeLambda(2, 0)
        @JvmField
        val unitMergeSecond = SemanticsMergeLambda(2, 1)
        @JvmField
        val dialogMerge = SemanticsMergeLambda(2, 2)
        @JvmField
        val popupMerge = SemanticsMergeLambda(2, 3)
        @JvmField
        val unitMergeThird = SemanticsMergeLambda(2, 4)
        @JvmField
        val paneTitleMerge = SemanticsMergeLambda(2, 5)
        @JvmField
        val roleMerge = SemanticsMergeLambda(2, 6)
        @JvmField
        val stateMerge = SemanticsMergeLambda(2, 7)
        @JvmField
        val stringMerge = SemanticsMergeLambda(2, 8)
        @JvmField
        val listMerge = SemanticsMergeLambda(2, 9)
        @JvmField
        val floatMerge = SemanticsMergeLambda(2, 10)
        @JvmField
        val stringMergeTwo = SemanticsMergeLambda(2, 11)
        @JvmField
        val booleanMerge = SemanticsMergeLambda(2, 12)
        @JvmField
        val toggleMerge = SemanticsMergeLambda(2, 13)
        @JvmField
        val nullableMerge = SemanticsMergeLambda(2, 14)
        @JvmField
        val floatCompare = SemanticsMergeLambda(2, 15)
        @JvmField
        val layoutMerge = SemanticsMergeLambda(2, 16)
        @JvmField
        val tracingMerge = SemanticsMergeLambda(2, 17)
        @JvmField
        val headersMerge = SemanticsMergeLambda(2, 18)
    }
}
