/*
 * Turns each value from an upstream flow into a downstream value, using one conversion picked by
 * the integer kind given at construction. On each emit, the value is cast to the type that kind
 * expects and reduced to a flag, wrapper, image size, Result or failure, then forwarded to the
 * wrapped collector. Some kinds forward nothing for null or unusable input. Both fields are
 * immutable, so an instance always applies the same conversion. The file-level suppression lets
 * this code reach declarations that Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.geometry.Size as FontSizeSpec

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.database.entity.OrderWrapperEntity
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Meal
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Forwards each value to [collector] after mapping it; [kind] selects the mapping.
 */
class MappingCollector(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    // The middle argument is accepted but not used.
    constructor(collector: FlowCollector<Any?>, ignored: Any?, kind: Int) : this(collector, kind)

    /**
     * Runs in the collecting coroutine, so output keeps upstream order. A value of the wrong type
     * for the kind throws ClassCastException, and any unlisted kind, negatives included, falls to
     * the accounts branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                collector.emit(ListLoaded(value as List<*>))
            }
            1 -> {
                collector.emit((value as ToggleState).enabled)
            }
            2 -> {
                collector.emit((value as ToggleState).status)
            }
            3 -> {
                collector.emit((value as AppSettings).isEnabled())
            }
            4 -> {
                collector.emit((value as AppSettings).isVisible())
            }
            5 -> {
                collector.emit((value as AppSettings).isAvailable())
            }
            6 -> {
                collector.emit((value as AppSettings).isActive())
            }
            7 -> {
                collector.emit((value as AppSettings).isRequired())
            }
            8 -> {
                collector.emit((value as AppSettings).isSupported())
            }
            9 -> {
                collector.emit((value as AppSettings).isAllowed())
            }
            10 -> {
                collector.emit((value as AppSettings).isSelected())
            }
            11 -> {
                collector.emit((value as AppSettings).isReady())
            }
            12 -> {
                collector.emit((value as AppSettings).amount())
            }
            // These three kinds behave the same: a null string is dropped, and any other string,
            // empty included, passes through unchanged.
            13, 14, 15 -> {
                val string = value as String?
                if (string != null) {
                    collector.emit(string)
                }
            }
            16 -> {
                val packed = (value as FontSizeSpec).packedValue
                var size: ImageSize? = null
                // 9205357640488583168L is the packed "unspecified" size
                if (packed == 9205357640488583168L) {
                    size = ImageSize.EMPTY
                } else if (FontSizeSpec(packed).width >= 0.5f && FontSizeSpec(packed).height >= 0.5f) {
                    val width = FontSizeSpec(packed).width
                    // An infinite or NaN side is left unset instead of rounded, because roundToInt
                    // clamps infinity and throws on NaN.
                    val widthLimit = if (!width.isInfinite() && !width.isNaN()) {
                        FixedSizeLimit(FontSizeSpec(packed).width.roundToInt())
                    } else {
                        SizeLimits.UNSET
                    }
                    val height = FontSizeSpec(packed).height
                    val heightLimit = if (!height.isInfinite() && !height.isNaN()) {
                        FixedSizeLimit(FontSizeSpec(packed).height.roundToInt())
                    } else {
                        SizeLimits.UNSET
                    }
                    size = ImageSize(widthLimit, heightLimit)
                }
                if (size != null) {
                    collector.emit(size)
                }
            }
            17 -> {
                // The boolean is always wrapped as a success, so false does not become a failure.
                collector.emit(Results.success(value as Boolean))
            }
            18 -> {
                val state = value as PagingState
                val events = state.eventSource.events as EventFlow
                // The paging events are wrapped twice, each layer bound to the same state. The
                // outer flow is sent with the original page data's UI and hint handlers.
                val started = TransformedFlow(events, CachedEventAction(state, null, 10))
                val completed = WrappedFlow(started, CompletionAction(state, null))
                val data = state.pagingData
                collector.emit(PageDataStream(completed, data.uiHandler, data.hintHandler, CachedEventProvider(state, 7)))
            }
            19 -> {
                // Only the pair's second component is forwarded, and a null second component
                // produces no emission.
                val second = (value as Pair<*, *>).second
                if (second != null) {
                    collector.emit(second)
                }
            }
            20 -> {
                val packed = (value as PackedConstraints).packedValue
                var size: ImageSize? = null
                // Decode the packed maximum width and height; skip when either of them is zero
                val focus = (3L and packed).toInt()
                // The low two bits of packed pick a shift that moves where the width and height
                // fields begin. A side counts as zero when its extracted field equals one, and a
                // zero side suppresses the emission.
                val shift = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
                val widthIsZero = ((((1 shl (18 - shift)) - 1) and (packed shr (shift + 46)).toInt()) - 1) == 0
                val heightIsZero = (((packed shr 33).toInt() and ((1 shl (shift + 13)) - 1)) - 1) == 0
                if (!widthIsZero && !heightIsZero) {
                    // An unbounded side becomes an unset limit, so only finite maxima turn into
                    // fixed limits.
                    val widthLimit = if (PackedConstraints.hasBoundedWidth(packed)) {
                        FixedSizeLimit(PackedConstraints.maxWidth(packed))
                    } else {
                        SizeLimits.UNSET
                    }
                    val heightLimit = if (PackedConstraints.hasBoundedHeight(packed)) {
                        FixedSizeLimit(PackedConstraints.maxHeight(packed))
                    } else {
                        SizeLimits.UNSET
                    }
                    size = ImageSize(widthLimit, heightLimit)
                }
                if (size != null) {
                    collector.emit(size)
                }
            }
            21 -> {
                // Kind 21 forwards any non-null held value, kind 22 only values whose holder is
                // final, and kind 23 the non-null holder itself.
                val holder = value as ValueHolder?
                val held = holder?.value
                if (held != null) {
                    collector.emit(held)
                }
            }
            22 -> {
                val holder = value as ValueHolder?
                val held = if (holder != null && holder.isFinal) holder.value else null
                if (held != null) {
                    collector.emit(held)
                }
            }
            23 -> {
                val holder = value as ValueHolder?
                if (holder != null) {
                    collector.emit(holder)
                }
            }
            24 -> {
                val entity = value as OrderEntity?
                var discount: Discount? = null
                // The forced unwraps below depend on hasOrder confirming a non-null entity and
                // order. Only the first discount is used, and an empty list gives a success
                // holding null.
                if (OrderEntityUtils.hasOrder(entity)) {
                    discount = entity!!.order!!.discounts.firstOrNull() as Discount?
                }
                collector.emit(Results.success(DiscountResult(discount)))
            }
            25 -> {
                val entity = value as OrderEntity?
                val result = if (OrderEntityUtils.hasOrder(entity)) {
                    // The success pairs the order with the group-order flag. Without an order, the
                    // same missing failure as kind 26 is sent.
                    Results.success(Pair(entity!!.order, entity.isGroupOrderParticipant))
                } else {
                    Failures.failure(Failures.errorFor(Dimension.MISSING))
                }
                collector.emit(result)
            }
            26 -> {
                val entity = value as OrderEntity?
                val result = if (OrderEntityUtils.hasOrder(entity)) {
                    val meals: List<Meal> = entity?.order?.meals ?: emptyList()
                    // Meals whose id equals the current upsell id are not counted. For example,
                    // three meals with one upsell yield 2.
                    Results.success(meals.count { it.mealId != entity?.currentUpsellMealId })
                } else {
                    Failures.failure(Failures.errorFor(Dimension.MISSING))
                }
                collector.emit(result)
            }
            27 -> {
                collector.emit(OrderHistoryFlow.map(0, value))
            }
            28 -> {
                // A read failure rethrows its stored error into the collector's coroutine. Only a
                // data state emits, and the other listed states end the flow with an
                // IllegalStateException.
                when (val state = value as DataStoreState?) {
                    is ReadFailure -> throw state.error
                    is DataState -> collector.emit(state.value)
                    is UninitializedState, is FinalState, is PendingState ->
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // This branch handles every kind not matched above, so such values must be account
                // data.
                collector.emit((value as AccountsData).snapshot())
            }
        }
    }
}
