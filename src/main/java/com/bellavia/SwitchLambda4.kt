/*
 * Bundles six single-argument callbacks into one Function1 class. Each constructor fills the same
 * slots (second, third, fourth, index) and sets kind, and invoke casts those slots back to the
 * types its branch expects. Kind 0 launches work in a view model's scope and then navigates, 1
 * records derived-state reads, 2 places a horizontally scrolled field, 3 handles reward events,
 * and 4 configures a navigation argument. Any other kind places an array of children at
 * precomputed positions. A kind paired with slot values of the wrong types fails with
 * ClassCastException on invoke.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.MeasureScope
import android.content.Context
import androidx.compose.ui.geometry.Rect
import java.util.Locale
import kotlinx.serialization.KSerializer as KSerializer2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.Orientation

// Function1 shared by several call sites; `kind` selects the body.
class SwitchLambda4 : Function1<Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val second: Any?

    @JvmField
    val index: Int

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    constructor(second: CartRepository3, index: Int, third: String, fourth: HomeNavigator) {
        kind = 0
        this.second = second
        this.index = index
        this.third = third
        this.fourth = fourth
    }

    constructor(second: KSerializer2, index: Int, fourth: Map<*, *>, third: String) {
        kind = 4
        this.second = second
        this.index = index
        this.fourth = fourth
        this.third = third
    }

    /**
     * Covers the kinds without a typed constructor, such as 1, 2 and 3. The caller must pass kind
     * together with slot values of the exact types that branch casts to.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.fourth = fourth
        this.index = index
    }

    constructor(second: Array<ScrollOffsetState?>, third: BoxMeasurePolicy, index: Int, fourth: IntArray) {
        kind = 5
        this.second = second
        this.third = third
        this.index = index
        this.fourth = fourth
    }

    /**
     * Every branch returns Unit. Any kind other than 0 to 4, including the 5 set by the array
     * constructor, runs the placement loop at the end.
     */
    override fun invoke(invokeParam: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = second as CartRepository3
            val label = third as String
            val navigator = fourth as HomeNavigator
            val destination = invokeParam as HomeAction
            // launch returns at once, so the coroutine is already scheduled before navigate runs,
            // even if navigate throws.
            viewModel.viewModelScope.launch(block = MultiCaseSuspendLambda2(viewModel, index, label, null, 2))
            navigator.navigate(destination)
            Unit
        }
        1 -> {
            val derivedState = second as DerivedState
            val nesting = third as NestingLevel
            val readLevels = fourth as ReadLevelMap
            // A calculation that reads its own state is rejected instead of being recorded.
            if (invokeParam === derivedState) {
                throw IllegalStateException("A derived state calculation cannot read itself")
            }
            if (invokeParam is TrackedState) {
                // Level is the current nesting depth minus index, so nesting 5 and index 3 give 2.
                // The map keeps the smallest level per state: a stored 4 is replaced by 2, and
                // with no entry (slot below 0) Int.MAX_VALUE lets the new level win.
                val level = nesting.value - index
                val slot = readLevels.findIndex(invokeParam)
                readLevels.set(
                    Math.min(level, if (slot >= 0) readLevels.values[slot] else Int.MAX_VALUE),
                    invokeParam
                )
            }
            Unit
        }
        2 -> {
            val modifier = second as HorizontalScrollModifier
            val measureScope = third as MeasureScope
            val placeable = fourth as ScrollOffsetState
            val scope = invokeParam as PlacementScope
            val cursor = modifier.cursor
            val offsetState = modifier.offsetState
            val visualText = modifier.visualText
            // The layout provider may return null, and the cursor rectangle is then computed
            // without a layout result.
            val layout = modifier.layoutProvider.invoke() as LayoutCoordinateMapper?
            val rect: Rect = ReadyToActivateNavigator.cursorRect(
                scope,
                cursor,
                visualText,
                if (layout != null) layout.layoutResult else null,
                measureScope.layoutDirection == TextDirection.Rtl,
                placeable.width
            )
            val width = placeable.width
            // This must run before placement, because placeRelative reads offsetState.offset()
            // right after this update.
            offsetState.update(Orientation.Horizontal, rect, index, width)
            // The offset is negated and then rounded, so an offset of 12.6 places content at x =
            // -13, shifting it left; y stays 0.
            PlacementScope.placeRelative(
                scope,
                placeable,
                Math.round(-offsetState.offset()),
                0
            )
            Unit
        }
        3 -> {
            val viewModel = second as ExchangeViewModel
            val state = third as RewardRedeemedState
            val context = fourth as Context
            val event = invokeParam as RewardEvent
            // Other RewardEvent types do nothing, and the branch just returns Unit.
            if (event is RewardSelected) {
                viewModel.selectReward(index, state.title.resolve(context), state.detail)
            } else if (event is UseRewardClicked) {
                val title = state.title.resolve(context)
                val locale = Locale.ROOT
                // Locale.ROOT keeps the logged title the same whatever the device language.
                val upperTitle = title.uppercase(locale)
                viewModel.viewModelScope.launch(block = RefreshExchange(viewModel, null, 13))
                viewModel.logRewardAction(index, upperTitle.uppercase(locale), "USE REWARD")
            } else if (event is ScanInRestaurantClicked) {
                val title = state.title.resolve(context)
                val locale = Locale.ROOT
                val upperTitle = title.uppercase(locale)
                val rewardCode = state.rewardCode
                OrderActions.navigateWithMessage(viewModel, false, rewardCode)
                viewModel.logRewardAction(index, upperTitle.uppercase(locale), "SCAN IN RESTAURANT")
            }
            Unit
        }
        4 -> {
            val serializer = second as KSerializer2
            val typeMap = fourth as Map<*, *>
            val name = third as String
            val builder = invokeParam as NavArgumentBuilder
            val argument = builder.argument
            val element = serializer.descriptor().elementAt(index)
            val nullable = element.isNullable()
            // A null nav type means no mapping was found for this element. The error then names
            // the argument, the element and class serial names, and the contents of typeMap.
            val navType = NavTypeResolver.navTypeFor(element, typeMap)
                ?: throw IllegalArgumentException(
                    NavTypeResolver.unknownTypeMessage(
                        name,
                        element.serialName(),
                        serializer.descriptor().serialName(),
                        typeMap.toString()
                    )
                )
            argument.type = navType
            argument.nullable = nullable
            // Elements with a default value in the serialized class count as optional, so the
            // argument is marked as having a default.
            if (serializer.descriptor().isOptional(index)) {
                argument.hasDefault = true
            }
            Unit
        }
        else -> {
            val placeables = second as Array<ScrollOffsetState?>
            val policy = third as BoxMeasurePolicy
            val positions = fourth as IntArray
            val scope = invokeParam as PlacementScope
            // position indexes positions in step with placeables, so positions needs at least as
            // many entries.
            var position = 0
            for (placeable in placeables) {
                val next = position + 1
                val parentData = placeable!!.parentData()
                val resultState = if (parentData is ResultState) parentData else null
                val alignment = resultState?.alignment
                // A child's own alignment from ResultState parent data takes priority, and
                // otherwise the policy-wide alignment applies.
                val crossPosition = if (alignment != null) {
                    alignment.align(index, TextDirection.Ltr, placeable)
                } else {
                    policy.alignment.align(placeable.height, index)
                }
                PlacementScope.place(scope, placeable, positions[position], crossPosition)
                position = next
            }
            Unit
        }
    }
}
