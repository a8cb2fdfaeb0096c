/*
 * Bundles many unrelated one-argument functions into one class. The variant fixed at construction
 * picks a branch of invoke, and the companion keeps one shared instance for each variant from 0 to
 * 29. Branches cast their input to the type they need, so a mismatched argument throws
 * ClassCastException. Some branches do real work, such as trimming strings, adjusting dialog
 * overscroll, querying files, parsing rule JSON or flushing a layout node's pending entries.
 * Others only check the input type and return a constant.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import android.view.View
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import com.afollestad.materialdialogs.internal.main.DialogScrollView
import java.io.File
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.ui.unit.IntSize as PackedIntSize

/**
 * arity is passed straight to Lambda; every companion instance uses 1.
 */
class SwitchLambda(arity: Int, @JvmField val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Any variant not matched below, including 29, compiles the input string as a regex Pattern on
     * each call.
     */
    override fun invoke(input: Any?): Any? = when (variant) {
        // If the string ends with ':', keeps the part before lastCharIndex; any other string comes
        // back unchanged.
        0 -> (input as String).let { if (endsWithChar(it, ':')) it.substring(0, lastCharIndex(it)) else it }
        // Caps length at 200: a 250-char string yields its first 200 chars, and a 150-char string
        // is returned as is.
        1 -> (input as String).let { if (it.length > 200) it.substring(0, 200) else it }
        2 -> (input as DialogRecyclerView).let {
            it.invalidateDividers()
            // Overscroll is turned on only when the list has children, has been measured and at
            // least one of u0() or v0() is false; an empty or unmeasured list gets
            // OVER_SCROLL_NEVER.
            it.overScrollMode = if (it.childCount != 0 && it.measuredHeight != 0 && (!it.u0() || !it.v0())) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
            Unit
        }
        3 -> (input as DialogScrollView).let {
            it.invalidateDividers()
            // Turns on overscroll only when the first child is taller than the view, so its
            // content can scroll; getChildAt(0) is reached only after childCount has been checked
            // as non-zero.
            it.overScrollMode = if (it.childCount != 0 && it.measuredHeight != 0 && it.getChildAt(0).measuredHeight > it.height) View.OVER_SCROLL_IF_CONTENT_SCROLLS else View.OVER_SCROLL_NEVER
            Unit
        }
        4 -> convertValue(input)
        // Splits the packed value into its two parts; branch 6 does the reverse with packFloats.
        5 -> (input as PackedOffset).packedValue.let { Offset2(PackedOffset.unpackFirst(it), PackedOffset.unpackSecond(it)) }
        6 -> (input as Offset2).let { PackedOffset(ErrorMessageFactory.packFloats(it.first, it.second)) }
        7 -> (input as PairLike).let { androidx.compose.animation.core.spring<Any?>() }
        8 -> (input as PackedIntSize).let {
            val zero = 0L
            // Both halves are zero, so the result is a packed 0 by 0 size; branch 10 gives the
            // same.
            PackedIntSize(zero and 0xFFFFFFFFL or (zero shl 32))
        }
        // The cast to Number only checks the type; the result is 0 for any input, as in branch 11.
        9 -> (input as Number).toInt().let { 0 }
        10 -> (input as PackedIntSize).let {
            val zero = 0L
            PackedIntSize(zero and 0xFFFFFFFFL or (zero shl 32))
        }
        11 -> (input as Number).toInt().let { 0 }
        12 -> (input as PairLike).let { ColorSchemeTokens.defaultValue }
        13 -> (input as UiEvent2).let { Unit }
        // File branches return the java.io.File result directly: a Boolean from delete, exists,
        // isDirectory and mkdirs, a Long from length, and an array that may be null from
        // listFiles.
        14 -> (input as File).delete()
        15 -> (input as File).exists()
        16 -> (input as File).isDirectory()
        17 -> (input as File).length()
        18 -> (input as File).listFiles()
        19 -> (input as File).mkdirs()
        // Like branches 13, 21 and 22, this one only checks the input type by casting and returns
        // Unit.
        20 -> (input as Listener3).let { Unit }
        21 -> (input as Listener3).let { Unit }
        22 -> (input as DrawScope).let { Unit }
        23 -> {
            (input as DrawScope).drawRect(ColorTokens3.fillColor)
            Unit
        }
        24 -> input
        // Input that is not a JSONObject, null included, raises JSONException with the received
        // value in its message.
        25 -> jsonObjectToMap(input as? JSONObject ?: throw JSONException("Unsupported [rule.condition.historical.events] JSON format: $input "))
        // Input that is not a JSONObject, or that lacks a required field, ends in a plain
        // Exception from the elvis after this branch; each missing field is logged first.
        26 -> (input as? JSONObject)?.let {
            // optString returns an empty string for a missing key, and the isEmpty checks below
            // treat that as absent.
            val uuid = it.optString("id")
            val typeName = it.optString("type")
            val detailMap = it.optJSONObject("detail")?.let { jsonObj -> jsonObjectToMap(jsonObj) }
            ConstantValue(uuid, typeName, detailMap, 8)
        }?.let {
            val detailMap = it.detail
            val type = it.id
            val id = it.type1
            when {
                id.isEmpty() -> {
                    CoreLogger.debug("MobileCore", "JSONConsequence", "Unable to find required field \"id\" in rules consequence.")
                    null
                }
                type.isEmpty() -> {
                    CoreLogger.debug("MobileCore", "JSONConsequence", "Unable to find required field \"type\" in rules consequence.")
                    null
                }
                // Checked after id and type, so when several fields are missing only the first
                // failure is logged.
                !detailMap.isNullOrEmpty() -> RuleConsequence(id, type, detailMap)
                else -> {
                    CoreLogger.debug("MobileCore", "JSONConsequence", "Unable to find required field \"detail\" in rules consequence.")
                    null
                }
            }
        } ?: throw Exception()

        // Returns true for any number.
        27 -> (input as Number).toInt().let { true }
        28 -> {
            val holder = input as LayoutNodeHolder
            // Nothing happens unless the holder is attached and node.k is false.
            if (holder.isAttached()) {
                val node = holder.layoutNode
                if (!node.k) {
                    val function = holder.owner.callback()
                    val pending = node.v
                    // With no callback, every occupied pending entry goes to node.J0 and the set
                    // is then cleared. With a callback, q0 runs, the callback is stored in node.g
                    // and pending is left untouched.
                    if (function == null) {
                        if (pending != null) {
                            val elements = pending.elements
                            val metadata = pending.metadata
                            // Each metadata Long packs 8 one-byte slot states; starting at size -
                            // 2 leaves the last word out of the scan.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080: skip groups with no occupied slot
                                    if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // count is 8 before lastIndex and 7 at lastIndex: (group -
                                        // lastIndex).inv() ushr 31 is 0 while group is smaller and
                                        // 1 when they are equal.
                                        val count = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            // a metadata byte below 0x80 marks an occupied slot
                                            if ((slots and 0xFFL) < 128L) {
                                                // The element index is group times 8 plus slot, so
                                                // group 2, slot 3 reads elements[19].
                                                node.J0(elements[(group shl 3) + slot] as NodeEntry)
                                            }
                                            // Moves the next slot's byte into the low 8 bits for
                                            // the check above.
                                            slots = slots shr 8
                                        }
                                        // Only the group at lastIndex has fewer than 8 slots, so
                                        // the scan ends after it.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break
                                    }
                                    group++
                                }
                            }
                            // Cleared only after every occupied entry has been handed to J0.
                            pending.clear()
                        }
                    } else {
                        node.q0(holder, 9223372034707292159L, 0L)
                        node.g = function
                    }
                }
            }
            Unit
        }
        else -> Pattern.compile(input as String)
    }

    /**
     * Holds one shared arity-1 instance per variant; each instance's number must match the invoke
     * branch it is meant to reach.
     */
    companion object {
        @JvmField
        val truncateAtColon = SwitchLambda(1, 0)

        @JvmField
        val truncateTo200Chars = SwitchLambda(1, 1)

        @JvmField
        val updateRecyclerOverScroll = SwitchLambda(1, 2)

        @JvmField
        val updateScrollOverScroll = SwitchLambda(1, 3)

        @JvmField
        val valueConverter = SwitchLambda(1, 4)

        @JvmField
        val packedToOffset = SwitchLambda(1, 5)

        @JvmField
        val offsetToPacked = SwitchLambda(1, 6)

        @JvmField
        val defaultSpec = SwitchLambda(1, 7)

        @JvmField
        val zeroIntSize = SwitchLambda(1, 8)

        @JvmField
        val zeroForIndex = SwitchLambda(1, 9)

        @JvmField
        val zeroIntSizeSecond = SwitchLambda(1, 10)

        @JvmField
        val zeroForIndexSecond = SwitchLambda(1, 11)

        @JvmField
        val defaultTokens = SwitchLambda(1, 12)

        @JvmField
        val ignoreUiEvent = SwitchLambda(1, 13)

        @JvmField
        val deleteFile = SwitchLambda(1, 14)

        @JvmField
        val fileExists = SwitchLambda(1, 15)

        @JvmField
        val fileIsDirectory = SwitchLambda(1, 16)

        @JvmField
        val fileLength = SwitchLambda(1, 17)

        @JvmField
        val listFiles = SwitchLambda(1, 18)

        @JvmField
        val makeDirs = SwitchLambda(1, 19)

        @JvmField
        val ignoreListener = SwitchLambda(1, 20)

        @JvmField
        val ignoreListenerSecond = SwitchLambda(1, 21)

        @JvmField
        val emptyDraw = SwitchLambda(1, 22)

        @JvmField
        val drawFill = SwitchLambda(1, 23)

        @JvmField
        val identity = SwitchLambda(1, 24)

        @JvmField
        val parseHistoricalEvent = SwitchLambda(1, 25)

        @JvmField
        val parseConsequence = SwitchLambda(1, 26)

        @JvmField
        val alwaysTrue = SwitchLambda(1, 27)

        @JvmField
        val updateNodeCallback = SwitchLambda(1, 28)

        /**
         * Variant 29 has no branch of its own and falls through to the Pattern.compile default.
         */
        @JvmField
        val compilePattern = SwitchLambda(1, 29)
    }
}
