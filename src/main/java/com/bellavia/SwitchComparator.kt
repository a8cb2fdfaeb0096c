/*
 * Bundles many unrelated orderings into one Comparator, chosen by the integer given at
 * construction. compare casts both arguments to the type its selector expects and returns a
 * negative, zero or positive result in the usual Comparator sense. If an argument has the wrong
 * type for the selector, a ClassCastException is thrown. The selectors cover focus-target tree
 * order, bounds-based edge orders, layout-node ordering, and sort keys for app items, files,
 * strings and views. The companion holds shared instances for selectors 0 to 4; any other selector
 * is used by constructing the comparator with that number.
 */
package com.bellavia

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.leaderboards.SummerCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.domain.model.wallet.Card
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import java.io.File

/**
 * switching picks the branch of compare. Any value outside 0 to 28 falls through to the
 * BuilderItemSection ordering.
 */
class SwitchComparator(@JvmField val switching: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (switching) {

            0 -> {
                val focusA = a as OrderItemSource
                val focusB = b as OrderItemSource
                when {
                    // Focus items sort before non-focus items, and two non-focus items compare as
                    // equal.
                    !focusA.isFocusItem -> if (focusB.isFocusItem) 1 else 0
                    !focusB.isFocusItem -> -1
                    else -> {
                        val aParents = ArrayDeque<LayoutNode>()
                        val bParents = ArrayDeque<LayoutNode>()

                        var nodeA: LayoutNode? = focusA.nodeOf()
                        var nodeB: LayoutNode? = focusB.nodeOf()

                        // The same node compares equal, so the ancestor chains are never built.
                        if (nodeA == nodeB) {
                            0
                        } else {
                            while (nodeA != null) {
                                aParents += nodeA
                                nodeA = nodeA.parent
                            }

                            while (nodeB != null) {
                                bParents += nodeB
                                nodeB = nodeB.parent
                            }

                            // Last element is the root
                            var indexA = aParents.lastIndex
                            var indexB = bParents.lastIndex

                            // Walks down from both roots for as long as the chains share the same
                            // node, which leaves each index on the first node where the chains
                            // diverge.
                            while (indexA >= 0 && indexB >= 0 && aParents[indexA] == bParents[indexB]) {
                                indexA--
                                indexB--
                            }

                            // The first ancestors that differ below the common ancestor decide the order
                            if (indexA < 0 || indexB < 0) {
                                // Reached when one chain is used up, meaning one node is an
                                // ancestor of the other. For example, with chains [x, r] and [y,
                                // x, r], the indices go 1,2 then 0,1 then -1,0.
                                throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
                            }
                            // If the two chains have different roots, the loop above stops at once
                            // and the roots themselves are compared.
                            aParents[indexA].t() compareTo bParents[indexB].t()
                        }
                    }
                }
            }

            // Left edge first, then top, then the remaining two edges
            1 -> {
                val boundsA = (a as LayoutNodeWrapper).bounds()
                val boundsB = (b as LayoutNodeWrapper).bounds()

                var result = boundsA.left compareTo boundsB.left
                if (result == 0) {
                    result = boundsA.top compareTo boundsB.top
                    if (result == 0) {
                        result = boundsA.d compareTo boundsB.d
                        if (result == 0) {
                            result = boundsA.c compareTo boundsB.c
                        }
                    }
                }
                // The result is 0 only when all four bound values match.
                result
            }

            2 -> {
                val targetA = a as LayoutNode
                val targetB = b as LayoutNode
                val result = targetB.C compareTo targetA.C
                // Orders by descending C, so larger values come first. Ties fall back to ascending
                // identity hash, so distinct nodes rarely compare equal.
                if (result == 0) targetA.hashCode() compareTo targetB.hashCode() else result
            }

            3 -> {
                val boundsA = (a as LayoutNodeWrapper).bounds()
                val boundsB = (b as LayoutNodeWrapper).bounds()

                // Mirrored horizontally: the c edge and the left edge are compared in reverse
                var result = boundsB.c compareTo boundsA.c
                if (result == 0) {
                    result = boundsA.top compareTo boundsB.top
                    if (result == 0) {
                        result = boundsA.d compareTo boundsB.d
                        if (result == 0) {
                            // The left edges are reversed as well, so equal-c bounds put the
                            // larger left edge first.
                            result = boundsB.left compareTo boundsA.left
                        }
                    }
                }
                result
            }

            4 -> {
                val wrappedA = a as Pair<*, *>
                val wrappedB = b as Pair<*, *>
                val result = (wrappedA.first as Rect).top compareTo (wrappedB.first as Rect).top
                // Only the Rect in each pair's first slot is read. It is ordered by top, then by
                // d, and the second slot is ignored.
                if (result == 0) (wrappedA.first as Rect).d compareTo (wrappedB.first as Rect).d else result
            }

            // Only index 0 of each array is compared. For example, [3, ...] against [7, ...] gives
            // -4.
            5 -> (a as IntArray)[0] - (b as IntArray)[0]
            6 -> compareValues((a as IndexedRange).start, (b as IndexedRange).start)
            7 -> compareValues((a as IndexedRange).start, (b as IndexedRange).start)
            8 -> compareValues((a as NonFoodMenuItem).sortOrder, (b as NonFoodMenuItem).sortOrder)
            9 -> compareValues((a as DisplayMeal).mealName, (b as DisplayMeal).mealName)
            10 -> compareValues((a as DisplayMeal).mealName, (b as DisplayMeal).mealName)
            // Shorter arrays sort first, and the contents are never examined.
            11 -> (a as ByteArray).size - (b as ByteArray).size
            12 -> compareValues((a as Card).cardType.sort, (b as Card).cardType.sort)
            13 -> {
                val signature1 = a as String
                val signature2 = b as String
                // The first four characters are not compared
                for (i in 4 until minOf(signature1.length, signature2.length)) {
                    val char1 = signature1[i]
                    val char2 = signature2[i]
                    if (char1 != char2) {
                        return if (char1 < char2) -1 else 1
                    }
                }
                // When all compared characters match, the shorter string sorts first. For example,
                // "abcdXY" against "wxyzXYZ" gives -1.
                if (signature1.length == signature2.length) 0
                else if (signature1.length > signature2.length) 1
                else -1
            }

            14 -> compareValues((a as RewardsExchangeOffersType).sortOrder, (b as RewardsExchangeOffersType).sortOrder)
            15 -> {
                val elevationA = ViewElevationCompat.getElevation(a as View)
                val elevationB = ViewElevationCompat.getElevation(b as View)
                // Higher elevation first
                if (elevationA > elevationB) -1 else if (elevationA < elevationB) 1 else 0
            }

            16 -> {
                val targetA = a as LayoutNode
                val targetB = b as LayoutNode
                // This is the ascending counterpart of selector 2, using the same identity-hash
                // tie-break.
                val result = targetA.C compareTo targetB.C
                if (result == 0) targetA.hashCode() compareTo targetB.hashCode() else result
            }

            // Lower rank sorts first.
            17 -> (a as RankedItem).rank - (b as RankedItem).rank
            // Older files sort first. compareValues orders the longs returned by lastModified.
            18 -> compareValues((a as File).lastModified(), (b as File).lastModified())
            19 -> (a as SortKey).compareTo(b as SortKey)
            // compareValues puts a null second value before any non-null one.
            20 -> compareValues(
                (a as Pair<*, *>).second as Comparable<*>?,
                (b as Pair<*, *>).second as Comparable<*>?
            )

            21 -> {
                val first = a as ListEntry
                val second = b as ListEntry
                when {
                    (first.recyclerView == null) != (second.recyclerView == null) ->
                        if (first.recyclerView == null) 1 else -1

                    first.isVisible != second.isVisible -> when {
                        first.isVisible -> -1
                        else -> 1
                    }

                    else -> if (first.rank != second.rank) second.rank - first.rank else first.index - second.index
                }
            }

            // The arguments are swapped, so the most recently placed orders come first.
            22 -> compareValues((b as OrderEntity).order.placedAt, (a as OrderEntity).order.placedAt)
            23 -> {
                val firstVisibility = a as DescriptorVisibility
                val secondVisibility = b as DescriptorVisibility
                // A null from b is treated as equal visibility.
                DescriptorVisibilities.b(firstVisibility, secondVisibility) ?: 0
            }

            24 -> {
                val priority = a as Priority
                val otherPriority = b as Priority
                priority.level.compareTo(otherPriority.level)
            }

            25 -> compareValues((a as SummerCampaign).month, (b as SummerCampaign).month)
            // This uses natural ordering, so both arguments must be mutually comparable.
            26 -> (a as Comparable<Any>) compareTo b as Comparable<Any>

            27 -> (a as Comparable<Any?>) compareTo b as Comparable<Any>

            28 -> compareValues((a as ContentGroupRestrictions).sortOrder, (b as ContentGroupRestrictions).sortOrder)
            else -> compareValues((a as BuilderItemSection).sortOrder, (b as BuilderItemSection).sortOrder)
        }
    }

    companion object {
        /**
         * Shared instance for selector 0, the focus-target tree order.
         */
        @JvmField
        val FOCUS_TARGET_ORDER = SwitchComparator(0)

        /**
         * Shared instance for selector 1, the edge-based bounds order.
         */
        @JvmField
        val LEFT_TOP_ORDER = SwitchComparator(1)

        /**
         * Shared instance for selector 2, which orders layout nodes by descending C.
         */
        @JvmField
        val LAYOUT_NODE_DESCENDING = SwitchComparator(2)

        /**
         * Shared instance for selector 3, the mirrored bounds order.
         */
        @JvmField
        val MIRRORED_BOUNDS_ORDER = SwitchComparator(3)

        /**
         * Shared instance for selector 4, which orders pairs by the Rect in their first slot.
         */
        @JvmField
        val RECT_PAIR_ORDER = SwitchComparator(4)
    }
}
