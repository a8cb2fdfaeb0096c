/*
 * Packs two callbacks into one class, chosen by a type code that the secondary constructors set.
 * Type 0 comes from the placement constructor: invoke takes a placement scope and places each
 * placeable in a box using the stored measure scope, box size refs and measure policy. Type 1
 * comes from the order-list constructor: invoke takes a lazy list scope and adds one item per
 * order, with keys from ItemKeyFactory and content from ViewAllOrdersItemLambda. Each type stores
 * its objects in the same five untyped slots and casts them back in invoke.
 */
package com.bellavia

import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment
import kotlin.jvm.internal.Ref

/**
 * The slots first to fifth mean different things per type, and invoke casts them back by position,
 * so reordering arguments in either secondary constructor breaks those casts.
 */
class ViewAllOrdersListLambda private constructor(
    private val type: Int,
    private val items: List<*>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : Function1<Any?, Unit> {
    /**
     * Sets type 1: orders go to items, and the fragment and four handlers fill slots first to
     * fifth in that order.
     */
    constructor(
        orders: List<*>,
        fragment: ViewAllOrdersFragment,
        clickHandler: Function1<*, *>,
        actionHandler: Function2<*, *, *>,
        secondaryActionHandler: Function2<*, *, *>,
        resultHandler: Function1<*, *>
    ) : this(1, orders, fragment, clickHandler, actionHandler, secondaryActionHandler, resultHandler)

    /**
     * Sets type 0: measurables go to items, and placeables, measure scope, box width, box height
     * and policy fill slots first to fifth.
     */
    constructor(
        placeables: Array<Placeable?>,
        measurables: List<*>,
        measureScope: MeasureScope,
        boxWidth: Ref.IntRef,
        boxHeight: Ref.IntRef,
        measurePolicy: BoxMeasurePolicy
    ) : this(0, measurables, placeables, measureScope, boxWidth, boxHeight, measurePolicy)

    /**
     * p1 must be a Placeable.PlacementScope for type 0 and a LazyListScope for any other type; a
     * mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (this.type) {
            0 -> {
                val placeables = this.first as Array<*>
                val measureScope = this.second as MeasureScope
                // The box size is read from the refs at placement time, so values set into them
                // after construction are the ones used.
                val boxWidth = this.third as Ref.IntRef
                val boxHeight = this.fourth as Ref.IntRef
                val measurePolicy = this.fifth as BoxMeasurePolicy
                // items needs an entry at every placeables index, and each placeable must be
                // non-null for the cast inside the loop.
                val scope = p1 as Placeable.PlacementScope
                // places every child with the measurable at the same index
                placeables.forEachIndexed { index, placeable ->
                    scope.placeInBox(placeable as Placeable, this.items[index] as Measurable, measureScope.layoutDirection, boxWidth.element, boxHeight.element, measurePolicy.alignment)
                }
                return Unit
            }

            else -> {
                val fragment: ViewAllOrdersFragment = this.first as ViewAllOrdersFragment
                val clickHandler = this.second as Function1<*, *>
                val actionHandler = this.third as Function2<*, *, *>
                val secondaryActionHandler = this.fourth as Function2<*, *, *>
                val resultHandler = this.fifth as Function1<*, *>
                val scope = p1 as LazyListScope
                val orders = this.items
                // The list gets orders.size rows, and each row's content is a
                // ViewAllOrdersItemLambda given the orders, the fragment and all four handlers.
                scope.items(orders.size, null, ItemKeyFactory(orders, 11),
                    composableLambdaInstance(2039820996, true,
                        ViewAllOrdersItemLambda( orders, fragment, clickHandler,
                            actionHandler,
                            secondaryActionHandler,
                            resultHandler, orders
                        )))
                return Unit
            }
        }
    }
}
