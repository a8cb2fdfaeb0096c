/*
 * Turns an AnnotatedString into clickable link text. init rewrites every annotation range through
 * a mapper before building text. Render then composes a Box with click handling for each non-empty
 * range, and when that range's annotation has styles it also sets up effects driven by its
 * interaction flags. clampToText trims a range to the part of the text that was actually laid out.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package com.bellavia

import androidx.compose.ui.text.TextLayoutResult as DrawState
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import kotlin.math.min

class AnnotatedLinkText(annotatedString: AnnotatedString) {
    companion object {
        // Cuts the range off at the end of the last laid-out line; a range starting past that point is dropped.
        @JvmStatic
        fun clampToText(lg: LinkRangeEntry, oye: DrawState): LinkRangeEntry? {
            val layout = oye.layout
            val lastIndex = layout.lineEnd(layout.lineCount - 1, false)

            // For example, if the last line ends at offset 50, range 40..70 becomes 40..50 and
            // range 55..60 returns null. lineEnd is asked with visibleEnd false, so trailing
            // whitespace on that line counts toward the end.
            return if (lg.start < lastIndex) {
                val endClamped = min(lg.end, lastIndex)

                lg.copy(end = endClamped)
            } else {
                null
            }
        }
    }

    val selectedAnnotation = androidx.compose.runtime.mutableStateOf(null)
    var text: AnnotatedString

    init {
        val mapper = LinkTextLambdas(13)
        val builder = AnnotatedTextBuilder(annotatedString)
        val ranges = builder.ranges
        // The replacements for every range are collected first because ranges is cleared only
        // after the loop. Clearing it earlier would leave the loop nothing to read.
        val flattened = ArrayList<Any?>(ranges.size)
        for (i in 0 until ranges.size) {
            // One range may map to zero or more LinkRangeEntry items. Each is copied back into a
            // MutableRangeEntry with the same tag, bounds and item.
            val mapped = mapper.invoke((ranges[i] as MutableRangeEntry).toRange(Int.MIN_VALUE)) as List<*>
            val converted = ArrayList<Any?>(mapped.size)
            for (i1 in 0 until mapped.size) {
                val lg = mapped[i1] as LinkRangeEntry
                converted.add(MutableRangeEntry(lg.tag, lg.start, lg.end, lg.item))
            }
            CollectionExtensions.addAll(flattened, converted)
        }
        ranges.clear()
        ranges.addAll(flattened)

        // text is built after the swap, so it reflects the rewritten ranges, not the ones passed
        // in.
        text = builder.build()
    }

    val linkStates = SnapshotStateList<Any?>()

    @Composable
    fun Render() {
        val oc = AppLocals.linkHandler.current
        val list = text.a(text.text.length)

        // Each entry gets its own Box. Entries whose start equals their end are skipped, so a
        // zero-length annotation gets no clickable area.
        list.forEachIndexed { _, lg ->
            val item = (lg as LinkRangeEntry).start
            val a = lg.item

            if (item != lg.end) {
                // This remembered interaction source feeds both the modifier chain and
                // combinedClickable, and LinkGestureState reads it too. Clicks on the Box
                // therefore reach the flags read below.
                val gu = remember { InteractionSourceState() }
                val pdd = LinkLambda(9, this, lg)

                val modifier = ActionComposable.withLayer(Modifier, pdd)
                val o1 = remember { LinkTextLambdas(14) }

                val modifier2 = ModifierCompanion2.withInteractionSource(
                    ClickableModifiers.withProperties(modifier, false, o1).then(
                        ModifierNode2(
                            LongTaskSpan(
                                24,
                                this,
                                lg
                            )
                        )
                    ),
                    gu,
                )

                val modifier3 = ResultUnwrapper.withIcon(modifier2, ModifierCompanion2.linkIcon)
                // The link handler from the composition local is one of the keys, so a new handler
                // produces a new click action.
                val onClick =
                    remember(this, lg, oc) { LinkClickAction(this, lg, oc) }

                BoxContent.Box(modifier3.combinedClickable(interactionSource = gu, indication = null, enabled = true, onClickLabel = null, role = null, onLongClickLabel = null, onLongClick = null, onDoubleClick = null, onClick = onClick))

                val ym = a as LinkAnnotationBase
                val styles = ym.styles
                // Style effects are set up only when at least one of the four style slots is
                // non-null.
                if (styles != null && (styles.first != null || styles.second != null || styles.third != null || styles.fourth != null)) {
                    val bn = remember { LinkGestureState(gu) }

                    val a2 = Unit
                    val o4 = remember { ReadyDelayCoroutine(bn, null, 10) }
                    ScanFabListComponents.keyedLaunch(a2, o4)

                    val b2 = bn.flags
                    val b3 = bn.flags
                    // All three booleans come from the same flags value: bit 2 sets b4, bit 1 sets
                    // b5 and bit 4 sets b6. For example, flags 6 gives b4 true, b5 false and b6
                    // true.
                    val b4 = (b2.intValue() and 2) != 0
                    val b5 = (b3.intValue() and 1) != 0
                    val b6 = (b3.intValue() and 4) != 0

                    // These three flags and four option values become the key array that
                    // applyStyles passes to keyedEffect along with the callback.
                    val os = arrayOf<Any?>(
                        b4,
                        b5,
                        b6,
                        ym.options?.first,
                        ym.options?.second,
                        ym.options?.third,
                        ym.options?.fourth
                    )

                    val o5 = remember(this, lg) {
                        LinkLambda(this, lg, bn, 8)
                    }

                    applyStyles(os, o5)
                }
            }
        }
    }

    @Composable
    fun applyStyles(os: Array<Any?>, function: Function1<*, *>) {
        // The callback is placed at the front of the key array, so it is compared together with
        // the flag and option values.
        val os2 = arrayOf<Any?>(function, *os)
        val o = remember(this, function) {
            ChangeListener(
                this,
                function,
                1
            )
        }
        ScanFabListComponents.keyedEffect(os2, o)
    }
}
