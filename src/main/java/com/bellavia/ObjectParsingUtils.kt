/*
 * Gathers unrelated helpers: readers that pull required values out of a saved-state Bundle,
 * conversions of a Meal into cart items and add-meal requests, a pair of max-heap routines over an
 * IntSetBuilder, JSON-tree parsers, outline drawing, Task awaiting and text-layout cache reuse.
 * Every composable here follows the same shape: it opens a restart group, folds the caller's
 * changed flags with its own comparisons into a dirty mask, either emits its content or skips to
 * the group end, and finally registers a restarter holding its arguments. RewardsExtrasSection
 * feeds RewardExtraCard, and AdaptiveLocalContent falls back to LocalProviderBox when neither
 * content local is present. heapInsert and sortHeap share one heap layout, root at index 0 and
 * children of i at 2i+1 and 2i+2. obtainCachedLayout shares LineHeightCache.last across all
 * callers.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle as TextStyleCopier
import com.bellavia.TextComposables as TextComposable
import com.bellavia.RewardsExtrasViewModel as ReadyToActivateViewModel
import com.bellavia.ViewUtils2 as ArgsUtil

import androidx.compose.runtime.invalidApplier
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Outline as ExtrasUtils
import androidx.compose.ui.graphics.Outline.Rectangle as RectangleOutline
import androidx.compose.ui.graphics.Outline.Rounded as RoundedOutline
import androidx.compose.ui.graphics.Outline.Generic as GenericOutline
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import com.bellavia.data.network.model.order.common.AddEntreeBody
import com.bellavia.data.network.model.order.common.AddEntreeContentBody
import com.bellavia.data.network.model.order.common.AddMealBody
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper
import com.bellavia.data.network.model.order.common.AddMealItem
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderBoardDestination
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.io.Serializable
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.graphics.Color as ColorValue
import com.datadog.android.api.InternalLogger as SdkLogger
import androidx.navigation.NavOptions as NavigationOptions
import androidx.compose.runtime.internal.ComposableLambda as ComposableConfigHolder
import androidx.compose.ui.graphics.Color

/**
 * Assorted helpers for saved-state bundles, meal requests, JSON models and UI pieces.
 */
object ObjectParsingUtils {

    /**
     * JvmField exposes this as a plain mutable field with no getter or setter.
     */
    @JvmField
    var reflectionMethodFetched: Boolean = false

    /**
     * JvmField exposes this as a plain nullable field; nothing here assigns it.
     */
    @JvmField
    var reflectionMethod: Method? = null

    /**
     * Requires a non-null StringArray from the bundle.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun requireStringArray(bundle: Bundle, key: String): Array<String?> {
        // getStringArray yields null both for an absent key and for a key stored with a null
        // array, so both cases fail below.
        val value = bundle.getStringArray(key)
        if (value == null) {
            ComposerUtils.throwMissingSavedState(key)
            // Ends the branch if the helper returns normally, so this function never returns null.
            throw NullPointerException()
        }
        return value
    }

    /**
     * A byte is a UTF-8 continuation byte if its two most significant bits are 10.
     */
    fun isNotContinuationByte(byte: Byte): Boolean = byte > -65

    /**
     * An absent key gives false, and only a key present with a stored null gives true; a present
     * non-null value also gives false.
     */
    fun containsNullValue(bundle: Bundle, key: String): Boolean {
        // containsKey is needed because get alone returns null for a missing key too.
        return bundle.containsKey(key) && bundle.get(key) == null
    }

    /**
     * Returns true if the specified string is null or blank.
     */
    fun isBlankOrNull(str: String?): Boolean {
        // Trimming drops every char up to ' ' (code 32), so "\t \n" counts as blank, while a
        // no-break space (code 160) is above ' ' and is kept, making such a string not blank.
        return str == null || str.trim { it <= ' ' }.isEmpty()
    }

    /**
     * Returns true if this meal has a non-empty note that is not hidden.
     */
    fun hasNote(meal: Meal): Boolean {
        // An empty note or one flagged hidden counts the same as no note at all.
        return meal.note != null && meal.note!!.isNotEmpty() && !meal.noteHidden
    }

    /**
     * Returns false when the manager has no coordinates provider or the provider has no
     * coordinates yet; otherwise checks the selected handle against the layout's bounds in root
     * space.
     */
    fun isPositionInBounds(manager: ClipboardViewModel, isStartHandle: Boolean): Boolean {
        val provider = manager.coordinatesProvider ?: return false
        val coordinates: LayoutCoordinates = provider.coordinates() ?: return false
        val boundsInRoot = LayoutBounds.boundsInRoot(coordinates)
        val packedPosition = manager.handlePosition(isStartHandle)
        // The handle position is packed into a Long: the high 32 bits hold the x float bits and
        // the low 32 bits the y float bits.
        val xPos = Float.fromBits((packedPosition shr 32).toInt())
        val yPos = Float.fromBits((packedPosition and 0xFFFFFFFFL).toInt())

        // Both ranges are inclusive, so a handle exactly on an edge counts as inside.
        val xInBounds = xPos in boundsInRoot.left..boundsInRoot.right
        val yInBounds = yPos in boundsInRoot.top..boundsInRoot.bottom

        return xInBounds && yInBounds
    }

    /**
     * True when the meal has no entrees but at least one side or drink.
     */
    fun isMealEmpty(meal: Meal): Boolean = meal.isMealEmpty() // body in MealChecks.kt

    /**
     *  Checks if a meal without entrees has a selected side or drink
     */
    fun hasPreferredItem(meal: Meal): Boolean = meal.hasPreferredItem() // body in MealChecks.kt

    /**
     * The caller's lambda fills a fresh builder, whose flags, pop-up target and enter/exit
     * animations are copied into the options.
     */
    fun buildConfig(
        function: (NavigationOptionsBuilder) -> Unit
    ): NavigationOptions {
        val builder = NavigationOptionsBuilder()
        function(builder)
        val animations = builder.animations
        // The last two arguments are fixed at -1 for every configuration, so only the enter and
        // exit animations come from the builder.
        return NavigationOptions(
            builder.singleTop,
            builder.restoreState,
            builder.popUpToId,
            builder.popUpToInclusive,
            builder.popUpToSaveState,
            animations.enter,
            animations.exit,
            -1,
            -1
        )
    }

    /**
     * Returns null both when the serializer returns null and when serialization throws; in the
     * throwing case the failure is logged first.
     */
    fun serializeModelToBytes(
        serializer: ModelSerializer,
        model: Any,
        internalLogger: SdkLogger
    ): ByteArray? {
        return try {
            // Catching Throwable means even Errors raised during serialization are logged and
            // turned into a null result rather than propagated.
            serializer.serialize(model)?.toByteArray()
        } catch (e: Throwable) {
            // Logged at ERROR to both the USER and TELEMETRY targets, with a message provider
            // built from the model that failed.
            internalLogger.log(
                LogLevel3.ERROR,
                listOf(*arrayOf(
                        LogTarget.USER,
                        LogTarget.TELEMETRY
                    )),
                ModelMessageProvider(model, 7),
                e
            )
            null
        }
    }

    // Geometry helper
    fun packRectSize(rect: Rect): Long {
        // Width goes in the high 32 bits and height in the low 32 bits, matching the x/y layout
        // used for packed offsets elsewhere in this object.
        val width =
            rect.right - rect.left
        val height = rect.bottom - rect.top
        // The mask keeps height's raw bits from sign-extending into the width half; for a 10 by 20
        // rect the result's high half is the bits of 10f and the low half the bits of 20f.
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits()
            .toLong() and 4294967295L)
    }

    /**
     * Removes the root value of the max-heap, together with any copies of it that surface at the root.
     */
    fun sortHeap(heap: IntSetBuilder): Int {
        // The heap must be non-empty, since the root is read before size is checked; the returned
        // value is this original root.
        val rootValue = heap.get(0)
        // Repeats the removal while copies of the old root keep rising to the top. Example with
        // [9,7,9,3]: the first pass leaves [9,7,3], whose root is still 9, so a second pass leaves
        // [7,3] and 9 is returned.
        while (heap.size != 0 && heap.get(0) == rootValue) {
            // The last element replaces the root and the slot is then dropped, leaving one fewer
            // element to sift down.
            heap.set(0, heap.last())
            heap.removeAt(heap.size - 1)

            val currentSize = heap.size
            // Only indices below size/2 have a left child, so sifting stops once currentIdx
            // reaches this half.
            val half = currentSize ushr 1
            var currentIdx = 0
            while (currentIdx < half) {
                val parent = heap.get(currentIdx)
                // With the root at index 0, the right child of i is 2i+2 and the left child 2i+1.
                val rightIdx = (currentIdx + 1) * 2
                val leftIdx = rightIdx - 1
                val leftChild = heap.get(leftIdx)

                // The right child is considered only when it exists and is strictly larger than
                // the left; otherwise the left child is the candidate for the swap.
                if (rightIdx < currentSize) {
                    val rightChild = heap.get(rightIdx)
                    if (rightChild > leftChild) {
                        if (rightChild > parent) {
                            heap.set(currentIdx, rightChild)
                            heap.set(rightIdx, parent)
                            currentIdx = rightIdx
                            continue
                        }
                        // The larger child is not above the parent, so the heap order already
                        // holds from here down.
                        break
                    }
                }

                // Equal values stay in place, so the sift stops on ties instead of swapping.
                if (leftChild <= parent) {
                    break
                }
                heap.set(currentIdx, leftChild)
                heap.set(leftIdx, parent)
                currentIdx = leftIdx
            }
        }
        return rootValue
    }

    /**
     * Delegates to the Meal extension of the same name, passing the new name through.
     */
    fun toAddMealRequest(meal: Meal, newName: String): AddMealBodyWrapper = meal.toAddMealRequest(newName)

    @Suppress("UNCHECKED_CAST")
    fun RewardsOfferCard(
        offers: RewardsExchangeOffers,
        isSelected: Boolean,
        callback: OffersCallback,
        composer: Composer,
        changed: Int
    ) {
        // The integer passed to startRestartGroup is the group's key and must stay stable between
        // compositions.
        val restartGroup = composer.startRestartGroup(360974821)
        // Each parameter adds one flag: 4, 32 or 256 when it differs from the last composition,
        // else 2, 16 or 128. These are ORed onto the caller's flags without first checking whether
        // the caller already determined them.
        val dirty =
            changed or (if (restartGroup.changedInstance(offers)) 4 else 2) or (if (restartGroup.changed(isSelected)) 32 else 16) or
                    if (restartGroup.changedInstance(callback)) 256 else 128
        // Skipping needs both an unchanged-everything mask and a composer that allows skipping.
        // Example: all three unchanged with no force bit gives 2|16|128 = 146, and 146 and 0x93 is
        // 146.
        if (((dirty and 0x93) != 146 || !restartGroup.skipping)) {
            val border: CardBorder
            // A selected card gets a gradient border running from the primary accent to a second
            // fixed color; an unselected card gets a solid 1-width accent border.
            if (isSelected) {
                val brush = PlatformUtils.gradient(
                    listOf(*arrayOf(
                            ColorValue(ColorTokens.primaryAccent),
                            Color(4294967295L)
                        ))
                )
                border = CardBorder(1f, brush)
            } else {
                border = CardBorders.solid(1f, ColorTokens.primaryAccent)
            }
            val modifier = CollectionUtils3.symmetricPadding(
                ComposeHost.height(ComposeHost.fillMaxWidth(Modifier, 1.0f), 132f),
                20f,
                0.0f,
                2
            )
            val corner = 12f
            val modifier1 = modifier.clip(RoundedShapes.rounded(corner))
            // True only when the callback's bits show it differs, so the remembered click handler
            // is rebuilt for a new callback or new offers but reused otherwise.
            val callbackChanged = (dirty and 0x380) == 256
            val invalid = restartGroup.changedInstance(offers) or callbackChanged
            val empty = Composer.Empty
            var onClick = restartGroup.rememberedValue()
            if (invalid || onClick === empty) {
                onClick = ClickHandlers(28, callback, offers)
                restartGroup.updateRememberedValue(onClick)
            }
            val modifier2 = modifier1.clickable(onClick = (onClick as () -> Unit))
            // The semantics lambda depends on no parameter, so it is created once and reused for
            // the life of this group.
            var semantics = restartGroup.rememberedValue()
            if (semantics === empty) {
                semantics = SemanticsActions(4)
                restartGroup.updateRememberedValue(semantics)
            }
            // The card's content lambda captures isSelected and offers; the shape repeats the 12
            // corner radius used for the clip, so the clip and the card outline match.
            CardComposables.card(
                SemanticsModifiers.semantics(modifier2, false, semantics as Function1<Any?, Unit>),
                RoundedShapes.rounded(corner),
                CardColorDefaults.colors(ArrayUtils.colorScheme(restartGroup), ColorTokens.cardBackground, 0L, 14),
                ArrayUtils.elevation(62, 0),
                border,
                composableLambda(restartGroup, -752655693, true, OfferCardContent(isSelected, offers, 0)),
                restartGroup,
                196608,
                0
            )
        } else {
            restartGroup.skipToGroupEnd()
        }
        // After a recomposition-driven restart, the card is invoked again with the same offers,
        // selection, callback and changed flags captured here.
        restartGroup.endRestartGroup()?.block = OfferCardRestarter(offers, isSelected, callback, changed, 3)
    }

    /**
     * Remembers a nullable state together with a lambda over it, wraps a state holder and that
     * lambda for content locals, and provides both before showing the content.
     */
    fun LocalProviderBox(
        modifier: Modifier,
        hq: ComposableConfigHolder,
        composer: Composer,
        changed: Int
    ) {
        val restartGroup = composer.startRestartGroup(790527681)
        // A zero in the modifier's two bits means the caller left its state undetermined, so it is
        // compared here; otherwise the caller's bits are kept.
        var dirty = if ((changed and 6) == 0) {
            (if (restartGroup.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartGroup.changedInstance(hq)) 32 else 16)
        }
        // For two parameters, unchanged-everything means 2|16 = 18 under the 0x13 mask, which
        // includes the force bit.
        if (((dirty and 0x13) != 18 || !restartGroup.skipping)) {
            val empty = Composer.Empty
            var state = restartGroup.rememberedValue()
            // Both remembered values are created only on the first composition of this group and
            // survive later recompositions.
            if (state === empty) {
                state = androidx.compose.runtime.mutableStateOf(null, StatePolicies.structural)
                restartGroup.updateRememberedValue(state)
            }
            val mutableValueState = state as MutableValueState
            var value = restartGroup.rememberedValue()
            if (value === empty) {
                value = StateLambdas(mutableValueState, 7)
                restartGroup.updateRememberedValue(value)
            }
            val function = value as Function0<*>
            @Suppress("UNUSED_VARIABLE") val stateKey = ContainerLayouts.stateKey
            // The state holder and callback holder are remembered through their helpers, so the
            // locals provide the same instances across recompositions.
            val stateHolder = CoreQualifiers.rememberState(StateDefaults.initial, restartGroup, 6)
            val callbackHolder = ComposeModifiers.rememberCallback(function, restartGroup, 2)
            val provided = arrayOf(
                ContentLocals.localCallback.provides(callbackHolder),
                ContentLocals.localState.provides(stateHolder)
            )
            // The provided array installs the callback and state locals, and ProviderContent then
            // receives the modifier, the raw state, the content, the holder and the lambda.
            LocalProviding.provide(
                provided,
                composableLambda(
                    restartGroup,
                    1070596993,
                    true,
                    ProviderContent(modifier, mutableValueState, hq, stateHolder, function, 8),
                ),
                restartGroup,
                56
            )
        } else {
            restartGroup.skipToGroupEnd()
        }
        // The restarter re-invokes this box with the same modifier, content and flags.
        restartGroup.endRestartGroup()?.block = BoxRestarter(modifier, hq, changed, 4)
    }

    /**
     * Provides whichever content locals are missing, then lays out the content in a box.
     */
    fun AdaptiveLocalContent(
        modifier: Modifier,
        hq: ComposableConfigHolder,
        composer: Composer,
        changed: Int
    ) {
        // The four branches below each use their own replace-group key, so a change in which
        // locals are present replaces the previous branch's content instead of reusing it.
        val restartGroup = composer.startRestartGroup(155925518)
        var dirty = if ((changed and 6) == 0) {
            (if (restartGroup.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartGroup.changedInstance(hq)) 32 else 16)
        }
        if (((dirty and 0x13) != 18 || !restartGroup.skipping)) {
            // Presence is tested by comparing each consumed local against null.
            val hasState = restartGroup.consume(ContentLocals.localState) != null
            val hasCallback = restartGroup.consume(ContentLocals.localCallback) != null
            // When an enclosing scope already provides both locals, the content is laid out
            // directly in a top-start box with no further providers.
            if (hasState && hasCallback) {
                restartGroup.startReplaceGroup(-1977187922)
                val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                val hashCode = restartGroup.compoundKeyHash
                val locals = restartGroup.currentCompositionLocalMap
                val modifier1 = restartGroup.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // A UI node can only be emitted when the composer has an applier; invalidApplier
                // reports the failure and the throw keeps the code after it from running.
                if (restartGroup.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartGroup.startReusableNode()
                // A fresh node is built only while inserting; on recomposition the existing node
                // is reused and its properties are updated below.
                if (restartGroup.inserting) {
                    restartGroup.createNode(factory)
                } else {
                    restartGroup.useNode()
                }
                // Updater.set writes a property only when it differs from the value remembered for
                // this node.
                Updater<ComposeUiNode>(restartGroup).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartGroup).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartGroup).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartGroup).set(modifier1, ComposeUiNode.SetModifier)
                // Shifting right by 3 moves the content's change bits from the second parameter
                // slot into the first, which is where the content lambda reads its only parameter.
                hq.invoke(restartGroup, (dirty shr 3) and 0xe)
                restartGroup.endNode()
                restartGroup.endReplaceGroup()
            } else if (hasState) {
                restartGroup.startReplaceGroup(-1976997706)
                // Masking with 0x7e keeps only the modifier and content bits when forwarding the
                // changed flags to the helper.
                ComposeModifiers.provideCallback(modifier, hq, restartGroup, dirty and 0x7e)
                restartGroup.endReplaceGroup()
            } else if (hasCallback) {
                restartGroup.startReplaceGroup(-1976846922)
                ContainerLayouts.provideState(modifier, hq, restartGroup, dirty and 0x7e)
                restartGroup.endReplaceGroup()
            } else {
                restartGroup.startReplaceGroup(-1976716505)
                // With neither local present, LocalProviderBox supplies both before laying out the
                // content.
                LocalProviderBox(modifier, hq, restartGroup, dirty and 0x7e)
                restartGroup.endReplaceGroup()
            }
        } else {
            restartGroup.skipToGroupEnd()
        }
        restartGroup.endRestartGroup()?.block = BoxRestarter(modifier, hq, changed, 3)
    }

    @Suppress("UNCHECKED_CAST")
    fun RewardExtraCard(
        modifier: Modifier,
        rewardExtra: RewardsExtra,
        isLoading: Boolean,
        onDate: (Any?) -> Unit,
        onEvent: (Any?) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // A five-parameter composable: each argument is compared only when the caller left its
        // bits at zero, and skipping requires 2|16|128|1024|8192 = 9362 under the 0x2493 mask.
        val restartGroup = composer.startRestartGroup(-326648256)
        var dirty = if ((changed and 6) == 0) {
            (if (restartGroup.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartGroup.changedInstance(rewardExtra)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartGroup.changed(isLoading)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartGroup.changedInstance(onDate)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartGroup.changedInstance(onEvent)) 16384 else 8192)
        }
        if (((dirty and 0x2493) != 9362 || !restartGroup.skipping)) {
            // A full-width column whose children are centered horizontally: the extras card, then
            // a hyperlink-style button for seeing all extras.
            val modifier1 = CollectionUtils3.padding(
                ComposeHost.fillMaxWidth(modifier, 1.0f),
                0.0f,
                0.0f,
                0.0f,
                40f,
                7
            )
            val columnPolicy = ColumnPolicies.columnPolicy(
                Arrangement.Top,
                Alignment.CenterHorizontally,
                restartGroup,
                48
            )
            val hashCode = restartGroup.compoundKeyHash
            val locals = restartGroup.currentCompositionLocalMap
            val modifier2 = restartGroup.materialize(modifier1)
            val factory = ComposeUiNode.Constructor
            if (restartGroup.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            restartGroup.startReusableNode()
            if (restartGroup.inserting) {
                restartGroup.createNode(factory)
            } else {
                restartGroup.useNode()
            }
            Updater<ComposeUiNode>(restartGroup).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(restartGroup).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(restartGroup).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(restartGroup).set(modifier2, ComposeUiNode.SetModifier)
            val modifier3 = CollectionUtils3.padding(Modifier, 0.0f, 0.0f, 0.0f, 12f, 7)
            // The inner card takes an extra destination argument in the fourth slot, so onDate's
            // and onEvent's flags are shifted up one slot (3 bits) while rewardExtra's and
            // isLoading's bits stay in place.
            val shifted = dirty shl 3
            // The flags also give fixed values to the first slot (6) and the fourth slot (0xc00),
            // because the padded modifier and the destination are built locally rather than passed
            // in.
            RewardsExtraCard(
                modifier3, rewardExtra, isLoading, AppNavigator.HOME,
                onDate, onEvent,
                restartGroup,
                (shifted and 0x70000) or ((dirty and 0x70) or 0xc06 or (dirty and 0x380) or (shifted and 0xe000))
            )
            val label = StringResources.get(restartGroup, R.string.see_all_extras)
            // 16384 in the 0xe000 bits means onEvent differs from the last composition, which
            // forces a new click handler; otherwise the remembered one is reused.
            val eventChanged = (dirty and 0xe000) == 16384
            var onClick = restartGroup.rememberedValue()
            if (eventChanged || onClick === Composer.Empty) {
                onClick = EventCallbacks(27, onEvent)
                restartGroup.updateRememberedValue(onClick)
            }
            ComposeModifierChain.button(
                label,
                onClick as Function0<Unit>,
                null,
                ButtonVariant.TRANSPARENT_HYPERLINK,
                ButtonSize.MEDIUM,
                false,
                false,
                null,
                null,
                null,
                null,
                0.0f,
                null,
                null,
                null,
                restartGroup,
                27648,
                0,
                32740
            )
            // Closes the column node opened by startReusableNode.
            restartGroup.endNode()
        } else {
            restartGroup.skipToGroupEnd()
        }
        // The restarter keeps all five arguments and the original flags for a later restart.
        restartGroup.endRestartGroup()?.block = ExtrasCardRestarter(modifier, rewardExtra, isLoading, onDate, onEvent, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun RewardsExtrasSection(
        modifier: Modifier,
        itemId: Long,
        index: Int,
        viewModel: ReadyToActivateViewModel,
        chipotleUPointsViewModel: ChipotleUPointsViewModel,
        composer: Composer,
        changed: Int
    ) {
        // The modifier slot and both view-model slots are forced to fixed flag values (6 and
        // 0x2400), so only itemId and index are actually compared.
        val restartGroup = composer.startRestartGroup(481562092)
        val dirty = changed or 6 or (if (restartGroup.changed(itemId)) 32 else 16) or
                (if (restartGroup.changed(index)) 256 else 128) or 0x2400
        val modifier1: Modifier
        val readyViewModel: ReadyToActivateViewModel
        val pointsViewModel: ChipotleUPointsViewModel
        if (((dirty and 0x2493) != 9362 || !restartGroup.skipping)) {
            // Defaults are resolved inside a defaults group so they are computed once, and are
            // skipped on later passes when the caller says they are already valid.
            restartGroup.startDefaults()
            val empty = Composer.Empty
            // When bit 1 of changed is set and defaults are still valid, the arguments passed in
            // are used as they are.
            if ((changed and 1) != 0 && !restartGroup.defaultsInvalid) {
                restartGroup.skipToGroupEnd()
                modifier1 = modifier
                readyViewModel = viewModel
                pointsViewModel = chipotleUPointsViewModel
            } else {
                // The parameters factory is rebuilt whenever itemId or index changes, so the ready
                // view model is requested with the current pair.
                val invalid = (dirty and 0x70) == 32 || (dirty and 0x380) == 256
                var parameters = restartGroup.rememberedValue()
                if (invalid || parameters === empty) {
                    parameters = ViewModelParameters(itemId, index)
                    restartGroup.updateRememberedValue(parameters)
                }
                val parametersFactory = parameters as Function0<*>
                restartGroup.startReplaceGroup(-1614864554)
                // Both view models are looked up in the current ViewModelStoreOwner; without one,
                // each lookup throws IllegalStateException with the message shown.
                val storeOwner = ViewModelOwners.current(restartGroup)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val creationExtras = ComposeRenderer.creationExtras(storeOwner)
                val scope = ViewModelQualifierProvider.current(restartGroup)
                val resolved = ArrayUtils.resolveViewModel(
                    ReadyToActivateViewModel::class,
                    storeOwner.viewModelStore, null, creationExtras, scope, parametersFactory
                )
                restartGroup.endReplaceGroup()
                readyViewModel = resolved as ReadyToActivateViewModel
                restartGroup.startReplaceGroup(-1614864554)
                val pointsOwner = ViewModelOwners.current(restartGroup)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val pointsExtras = ComposeRenderer.creationExtras(pointsOwner)
                val pointsScope = ViewModelQualifierProvider.current(restartGroup)
                // The points view model is resolved with no parameters factory, unlike the ready
                // view model above.
                val resolvedPoints = ArrayUtils.resolveViewModel(
                    ChipotleUPointsViewModel::class,
                    pointsOwner.viewModelStore, null, pointsExtras, pointsScope, null
                )
                restartGroup.endReplaceGroup()
                pointsViewModel = resolvedPoints as ChipotleUPointsViewModel
                // In this branch every defaultable argument takes its default, the modifier
                // becoming the empty Modifier.
                modifier1 = Modifier
            }
            restartGroup.endDefaults()
            // The view model's state is collected with lifecycle awareness, so collection follows
            // the owner's lifecycle.
            val collectAsStateWithLifecycle =
                StateCollectors.collectAsStateWithLifecycle(readyViewModel.state, restartGroup)
            val extra =
                (collectAsStateWithLifecycle.value as RewardsExtrasState).extra
            // An empty replace group is still emitted for a null extra, keeping the group
            // structure in step when the extra later appears.
            if (extra == null) {
                restartGroup.startReplaceGroup(1025984682)
                restartGroup.endReplaceGroup()
            } else {
                restartGroup.startReplaceGroup(1025984683)
                val isLoading = (collectAsStateWithLifecycle.value as RewardsExtrasState).isLoading
                var dateCallback = restartGroup.rememberedValue()
                // The date callback depends on nothing, so it is created once and kept.
                if (dateCallback === empty) {
                    dateCallback = DateCallbacks(1)
                    restartGroup.updateRememberedValue(dateCallback)
                }
                val onDate = dateCallback as (Any?) -> Unit
                // The event handler captures both view models and is rebuilt when either instance
                // changes.
                val invalidHandler =
                    restartGroup.changedInstance(pointsViewModel) or restartGroup.changedInstance(readyViewModel)
                var eventHandler = restartGroup.rememberedValue()
                if (invalidHandler || eventHandler === empty) {
                    eventHandler = ExtrasEventHandler(pointsViewModel, readyViewModel, 1)
                    restartGroup.updateRememberedValue(eventHandler)
                }
                // 3078 gives fixed flags to the modifier slot and to onDate's slot, since the
                // latter is the remembered constant callback.
                RewardExtraCard(
                    modifier1, extra, isLoading, onDate, eventHandler as (Any?) -> Unit,
                    restartGroup, 3078
                )
                restartGroup.endReplaceGroup()
            }
        } else {
            restartGroup.skipToGroupEnd()
            modifier1 = modifier
            readyViewModel = viewModel
            pointsViewModel = chipotleUPointsViewModel
        }
        // The restarter stores the resolved modifier and view models, so a restart reuses them
        // instead of resolving again.
        restartGroup.endRestartGroup()?.block =
            ExtrasSectionRestarter(modifier1, itemId, index, readyViewModel, pointsViewModel, changed)
    }

    @Suppress("UNCHECKED_CAST")
    fun TermsDialogContent(
        modifier: Modifier,
        title: String,
        terms: String,
        function: () -> Unit,
        arrangement: Arranger,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // The defaults mask selects which arguments take defaults: bit 1 the modifier (empty
        // Modifier), bit 8 the close callback (a remembered no-op), bit 0x10 the arrangement
        // (Arrangement.Center).
        val restartGroup = composer.startRestartGroup(-1391645964)

        val applyDefaultModifier = defaults and 1
        var modifier1 = modifier
        // A defaulted argument gets a fixed flag value instead of a comparison, since its value is
        // produced here.
        var dirty = if (applyDefaultModifier != 0) {
            changed or 6
        } else {
            (if (restartGroup.changed(modifier)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartGroup.changed(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartGroup.changed(terms)) 256 else 128)
        }

        val applyDefaultClose = defaults and 8
        var function0 = function
        dirty = if (applyDefaultClose != 0) {
            dirty or 0xc00
        } else {
            dirty or (if (restartGroup.changedInstance(function)) 2048 else 1024)
        }

        val applyDefaultArrangement = defaults and 0x10
        var arrangement1 = arrangement
        dirty = if (applyDefaultArrangement != 0) {
            dirty or 0x6000
        } else {
            dirty or (if (restartGroup.changed(arrangement)) 16384 else 8192)
        }

        // The usual five-slot skip test: all unchanged gives 9362 under the 0x2493 mask.
        if (((dirty and 0x2493) != 9362 || !restartGroup.skipping)) {
            val base = Modifier
            if (applyDefaultModifier != 0) {
                modifier1 = base
            }
            val empty = Composer.Empty
            if (applyDefaultClose != 0) {
                var value = restartGroup.rememberedValue()
                if (value === empty) {
                    value = NoOpActions(10)
                    restartGroup.updateRememberedValue(value)
                }
                function0 = value as () -> Unit
            }
            if (applyDefaultArrangement != 0) {
                arrangement1 = Arrangement.Center
            }

            // 24 serves both as the horizontal padding and as the height of the closing spacer at
            // the bottom.
            val horizontalPadding = 24f
            val modifier2 = ComposeHost.fillMaxWidth(
                CollectionUtils3.padding(modifier1, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                1.0f
            )
            // Shifting by 9 moves the close callback's bits into the first slot (shifted and 0xe)
            // and the arrangement's bits into the second (shifted and 0x70), ready for the calls
            // below.
            val shifted = dirty shr 9
            // The flag expression moves the arrangement's bits into the first slot and gives the
            // alignment slot a fixed value.
            val columnPolicy = ColumnPolicies.columnPolicy(
                arrangement1,
                Alignment.CenterHorizontally,
                restartGroup,
                ((((shifted and 0x70) or 0x180) shr 3) and 0xe) or 0x30
            )
            val hashCode = restartGroup.compoundKeyHash
            val locals = restartGroup.currentCompositionLocalMap
            val modifier3 = restartGroup.materialize(modifier2)
            val factory = ComposeUiNode.Constructor

            if (restartGroup.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }

            restartGroup.startReusableNode()

            if (restartGroup.inserting) {
                restartGroup.createNode(factory)
            } else {
                restartGroup.useNode()
            }

            Updater<ComposeUiNode>(restartGroup).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(restartGroup).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(restartGroup).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(restartGroup).set(modifier3, ComposeUiNode.SetModifier)

            // A close button appears only for a top arrangement, so with the default Center no
            // button is drawn and the dismiss action is not shown.
            if (arrangement1 == Arrangement.Top) {
                restartGroup.startReplaceGroup(298163818)
                // The button is 44 square, aligned to the end, and tagged "Close Button" so tests
                // can find it.
                ArrayUtils.iconButton(
                    0x180000 or (shifted and 0xe),
                    restartGroup,
                    BoolUtils.testTag(
                        ComposeHost.size(AlignmentElement(Alignment.End), 44f),
                        "Close Button"
                    ),
                    null,
                    null,
                    function0,
                    CloseIconContent.icon,
                    false
                )
                restartGroup.endReplaceGroup()
            } else {
                restartGroup.startReplaceGroup(298586968)
                restartGroup.endReplaceGroup()
            }

            // Locale.ROOT keeps the upper-casing independent of the device locale, so characters
            // such as i always map the same way.
            val upperTitle = title.uppercase(Locale.ROOT)
            val typographyLocal = TypographyLocals.localTypography
            val headline = (restartGroup.consume(typographyLocal) as ChipotleTypography).headline
            var titleSemantics = restartGroup.rememberedValue()
            if (titleSemantics === empty) {
                titleSemantics = TextSemantics(24)
                restartGroup.updateRememberedValue(titleSemantics)
            }
            // The title gets flag 0 because the upper-cased string is a new value computed here,
            // not the caller's argument.
            TextComposable.text(
                upperTitle,
                SemanticsModifiers.semantics(base, false, titleSemantics as Function1<Any?, Unit>),
                0L,
                0L,
                null,
                0L,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                headline,
                restartGroup,
                0,
                0,
                130044
            )

            Spacers.spacer(restartGroup, ComposeHost.size(base, 16f))

            val body = (restartGroup.consume(typographyLocal) as ChipotleTypography).body
            var termsSemantics = restartGroup.rememberedValue()
            if (termsSemantics === empty) {
                termsSemantics = TextSemantics(25)
                restartGroup.updateRememberedValue(termsSemantics)
            }
            // Shifting by 6 moves the terms argument's bits from the third slot into the first,
            // where the text call expects its string.
            TextComposable.text(
                terms,
                SemanticsModifiers.semantics(base, false, termsSemantics as Function1<Any?, Unit>),
                0L,
                0L,
                null,
                0L,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                body,
                restartGroup,
                (dirty shr 6) and 0xe,
                0,
                130044
            )

            Spacers.spacer(
                restartGroup,
                ComposeHost.size(base, horizontalPadding)
            )

            restartGroup.endNode()
        } else {
            restartGroup.skipToGroupEnd()
        }
        // The restarter captures the resolved modifier, callback and arrangement together with the
        // original defaults mask.
        restartGroup.endRestartGroup()?.block =
            TermsRestarter(modifier1, title, terms, function0, arrangement1, changed, defaults)
    }

    /**
     * Draws a full-width, content-height card with 12 rounded corners, an elevation and
     * placeholder content.
     */
    fun VerticalSpacer(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        val restartGroup = composer.startRestartGroup(1737566555)
        // There is no parameter comparison here: the caller's flags alone decide skipping, which
        // happens only when they report the modifier unchanged.
        if (((changed and 3) != 2 || !restartGroup.skipping)) {
            val modifier1 = ComposeHost.fillMaxWidth(
                ComposeHost.wrapContentHeight(
                    modifier,
                    null,
                    3
                ), 1.0f
            )
            val elevation = ArrayUtils.elevation(62, 4)
            CardComposables.card(
                modifier1,
                RoundedShapes.rounded(12f),
                null,
                elevation,
                null,
                PlaceholderContent.content,
                restartGroup,
                196608,
                20
            )
        } else {
            restartGroup.skipToGroupEnd()
        }
        restartGroup.endRestartGroup()?.block = ModifierRestarter(modifier, changed, 19)
    }

    /**
     * Pushes a value onto the max-heap unless it already equals the first or last stored value.
     */
    fun heapInsert(heap: IntSetBuilder, value: Int) {
        // Skips the insert when the value equals the root or the last element; a copy sitting
        // anywhere else is not checked and can be added again.
        val startCount = heap.size
        if (startCount == 0 || ((heap.get(0)) != value) && ((heap.get(heap.size - 1)) != value)) {
            var currentIdx = heap.size
            heap.add(value)
            while (currentIdx > 0) {
                // Parent of index i is ((i+1) >>> 1) - 1, which equals (i-1)/2; for i = 4 that
                // gives 1.
                val parent = (currentIdx + 1 ushr 1) - 1
                val parentValue = heap.get(parent)
                // Parents greater than or equal to the value stop the climb, so ties keep the
                // existing element above.
                if (value <= parentValue) {
                    break
                }
                // Smaller parents are moved down one level instead of swapped, and the value is
                // written once at its final slot. Example: inserting 10 into [9,5] moves 9 to
                // index 2 and writes 10 at index 0, giving [10,5,9].
                heap.set(currentIdx, parentValue)
                currentIdx = parent
            }
            heap.set(currentIdx, value)
        }
    }

    suspend fun awaitTask(
        task: Task<*>,
        source: CancellationTokenSource?
    ): Any? {
        // A task that is already complete is handled without suspending: its exception is thrown
        // first, then cancellation, then the result is returned.
        if (task.isComplete) {
            val exception = task.exception
            if (exception != null) {
                throw exception
            }
            if (task.isCanceled) {
                // Cancellation is reported as a CancellationException, which coroutines treat as
                // cancellation rather than failure.
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.result
        }

        // Otherwise the coroutine suspends until the completion listener resumes the cancellable
        // continuation.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            val cancellable = CancellableTaskContinuation(1, continuation.intercepted())
            // Cancellability must be initialized before the cancellation handler is registered.
            cancellable.initCancellability()
            // The direct executor runs the listener on whichever thread completes the task, with
            // no extra dispatch.
            task.addOnCompleteListener(DirectExecutors.direct, TaskCompletionListener(cancellable))
            if (source != null) {
                // When a token source is given, cancelling the coroutine also triggers a callback
                // built from that source.
                cancellable.invokeOnCancellation(CancellationCallbacks(source, 29))
            }
            // Returns the suspended marker, or the value directly if the task finished before this
            // point.
            cancellable.getResult()
        }
    }

    /**
     * Fills the outline with the color, whose packed Long is reinterpreted as a Color value.
     */
    fun drawOutline(
        scope: DrawScope,
        outline: ExtrasUtils,
        color: Long
    ) {
        when (outline) {
            is RectangleOutline -> {
                val rect = outline.rect
                val offset = (rect.left.toRawBits()
                    .toLong() shl 32) or (rect.top.toRawBits().toLong() and 4294967295L)
                val size = packRectSize(
                    rect
                )
                scope.drawRect(Color(color.toULong()), androidx.compose.ui.geometry.Offset(rect.left, rect.top), androidx.compose.ui.geometry.Size(rect.width, rect.height))
            }

            is RoundedOutline -> {
                // A simple rounded rectangle, meaning one whose corners share a single radius, is
                // drawn as a round rect; any other is converted to a path and filled.
                val path = if (outline.roundRect.isSimple) null else androidx.compose.ui.graphics.Path().apply { addRoundRect(outline.roundRect) }
                if (path != null) {
                    scope.drawPath(path, Color(color.toULong()))
                } else {
                    val rrect = outline.roundRect
                    // Only the top-left x radius is read, which covers the simple case because
                    // every corner shares it there.
                    val cornerRadius = rrect.topLeftCornerRadius.x
                    val offset = (rrect.left.toRawBits()
                        .toLong() shl 32) or (rrect.top.toRawBits().toLong() and 4294967295L)
                    val bottomRightOffset =
                        (rrect.width.toRawBits().toLong() shl 32) or (rrect.height.toRawBits()
                            .toLong() and 4294967295L)
                    val packedCornerRadius = (cornerRadius.toRawBits()
                        .toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 4294967295L)
                    scope.drawRoundRect(
                        Color(color.toULong()),
                        androidx.compose.ui.geometry.Offset(rrect.left, rrect.top),
                        androidx.compose.ui.geometry.Size(rrect.width, rrect.height),
                        androidx.compose.ui.geometry.CornerRadius(cornerRadius),
                        androidx.compose.ui.graphics.drawscope.Fill
                    )
                }
            }

            is GenericOutline -> {
                // Generic outlines already carry a path, so it is filled directly.
                scope.drawPath(outline.path, Color(color.toULong()))
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun dispatchAndAwait(
        requester: CallbackRequester,
        value: String
    ) {
        // Forwards the value to the requester together with a fixed list transformer.
        requester.request(value, ListTransformer(26))
    }

    /**
     * Returns the previous cache when it still matches, then the process-wide last cache if that
     * matches, and only otherwise builds a new one.
     */
    fun obtainCachedLayout(
        previous: LineHeightCache?,
        direction: TextLayoutDirection,
        style: TextStyleCopier,
        density: DensityProvider,
        resolver: FontResolver
    ): LineHeightCache {
        // Layout direction and font resolver are compared by identity, the resolved style by
        // equality, and density by its numeric value.
        if (previous != null &&
            direction === previous.layoutDirection &&
            FontFileMapper.resolveDefaults(style, direction) == previous.resolvedStyle &&
            density.density == previous.densityValues.density &&
            resolver === previous.fontResolver
        ) {
            return previous
        }
        // LineHeightCache.last is shared by every caller, so a match here can come from another
        // text element with the same settings.
        val last = LineHeightCache.last
        if (last != null &&
            direction === last.layoutDirection &&
            FontFileMapper.resolveDefaults(style, direction) == last.resolvedStyle &&
            density.density == last.densityValues.density &&
            resolver === last.fontResolver
        ) {
            return last
        }
        val resolvedStyle = FontFileMapper.resolveDefaults(style, direction)
        val densityValues = DensityValues(density.density, density.fontScale())
        val created = LineHeightCache(direction, resolvedStyle, densityValues, resolver)
        // The new cache replaces the shared last entry, so the next caller with the same settings
        // receives this one.
        LineHeightCache.last = created
        return created
    }

    /**
     * Parses a [JsonTreeObject] into a Usr model.
     */
    fun parseUserJson(json: JsonTreeObject): UserInfo {
        // id, name, email and anonymous_id are all optional, read with safe calls.
        try {
            val id = json.get("id")?.asString()
            val name = json.get("name")?.asString()
            val email = json.get("email")?.asString()
            val anonymousId = json.get("anonymous_id")?.asString()
            // LinkedHashMap keeps any unreserved keys in the order they appear in the JSON.
            val additionalProperties = LinkedHashMap<String, Any?>()
            val iterator = json.members.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Reserved property names are left out, so fields already mapped to constructor
                // arguments do not reappear in the extra map.
                if (!UserInfo.reservedProperties.contains(entry.key)) {
                    additionalProperties[entry.key] = entry.value
                }
            }

            return UserInfo(id, name, email, additionalProperties, anonymousId)
        } catch (e: IllegalStateException) {
            throw JsonTreeParseException("Unable to parse json into type Usr", e)
        } catch (e: NumberFormatException) {
            throw JsonTreeParseException("Unable to parse json into type Usr", e)
        } catch (e: NullPointerException) {
            throw JsonTreeParseException("Unable to parse json into type Usr", e)
        }
    }

    /**
     * Parses a [JsonTreeObject] into a CiTest model.
     */
    fun parseCiTestJson(json: JsonTreeObject): CiTestInfo {
        try {
            // No safe call is used, so test_execution_id is treated as required; any
            // IllegalStateException, NumberFormatException or NullPointerException raised while
            // reading it becomes a JsonTreeParseException.
            return CiTestInfo(json.get("test_execution_id").asString())
        } catch (e: IllegalStateException) {
            throw JsonTreeParseException("Unable to parse json into type CiTest", e)
        } catch (e: NumberFormatException) {
            throw JsonTreeParseException("Unable to parse json into type CiTest", e)
        } catch (e: NullPointerException) {
            throw JsonTreeParseException("Unable to parse json into type CiTest", e)
        }
    }

    /**
     * Parses a [JsonTreeObject] into an Ssl model.
     */
    fun parseSslJson(json: JsonTreeObject): SslTiming {
        try {
            // duration and start are both required and read as Long; a value that cannot be read
            // as a number surfaces through the caught exceptions.
            val duration = json.get("duration").asLong()
            val start = json.get("start").asLong()
            return SslTiming(duration, start)
        } catch (e: IllegalStateException) {
            throw JsonTreeParseException("Unable to parse json into type Ssl", e)
        } catch (e: NumberFormatException) {
            throw JsonTreeParseException("Unable to parse json into type Ssl", e)
        } catch (e: NullPointerException) {
            throw JsonTreeParseException("Unable to parse json into type Ssl", e)
        }
    }

    /**
     * Parses a [JsonTreeObject] into an Application model.
     */
    fun parseApplicationJson(json: JsonTreeObject): AppInfo {
        try {
            // id is required, while current_locale is optional and yields null when absent.
            return AppInfo(json.get("id").asString(), json.get("current_locale")?.asString())
        } catch (e: IllegalStateException) {
            throw JsonTreeParseException("Unable to parse json into type Application", e)
        } catch (e: NumberFormatException) {
            throw JsonTreeParseException("Unable to parse json into type Application", e)
        } catch (e: NullPointerException) {
            throw JsonTreeParseException("Unable to parse json into type Application", e)
        }
    }

    /**
     * Parses a [JsonTreeObject] into an Os model.
     */
    fun parseOsJson(json: JsonTreeObject): OsInfo4 {
        try {
            // name, version and version_major are required, while build is optional; the
            // constructor takes them in the order name, version, build, version_major.
            return OsInfo4(
                json.get("name").asString(),
                json.get("version").asString(),
                json.get("build")?.asString(),
                json.get("version_major").asString()
            )
        } catch (e: IllegalStateException) {
            throw JsonTreeParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonTreeParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonTreeParseException("Unable to parse json into type Os", e)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    @JvmName("requireDouble")
    inline fun requireDouble(bundle: Bundle, key: String): Double {
        // The default doubles as a sentinel; when it comes back, a second read with a different
        // default tells a missing key apart from a stored value equal to the sentinel.
        val value = bundle.getDouble(key, Double.MIN_VALUE)
        if (value == Double.MIN_VALUE) {
            // Example: with the key absent both reads return their defaults and the branch throws;
            // with Double.MIN_VALUE stored the second read returns it, which is not MAX_VALUE, so
            // it is returned.
            val valueCheck = bundle.getDouble(key, Double.MAX_VALUE)
            if (valueCheck == Double.MAX_VALUE) {
                ComposerUtils.throwMissingSavedState(key)
                throw NullPointerException()
            }
        }
        return value
    }

    @Suppress("NOTHING_TO_INLINE")
    @JvmName("requireFloat")
    inline fun requireFloat(bundle: Bundle, key: String): Float {
        // Same two-sentinel probe as requireDouble; Float.MIN_VALUE is the smallest positive
        // float, not the most negative one.
        val value = bundle.getFloat(key, Float.MIN_VALUE)
        if (value == Float.MIN_VALUE) {
            val valueCheck = bundle.getFloat(key, Float.MAX_VALUE)
            if (valueCheck == Float.MAX_VALUE) {
                ComposerUtils.throwMissingSavedState(key)
                throw NullPointerException()
            }
        }
        return value
    }

    @Suppress("NOTHING_TO_INLINE")
    @JvmName("requireInt")
    inline fun requireInt(bundle: Bundle, key: String): Int {
        // Same two-sentinel probe, so a stored Int.MIN_VALUE is still returned and only a key
        // missing from the bundle throws.
        val value = bundle.getInt(key, Int.MIN_VALUE)
        if (value == Int.MIN_VALUE) {
            val valueCheck = bundle.getInt(key, Int.MAX_VALUE)
            if (valueCheck == Int.MAX_VALUE) {
                ComposerUtils.throwMissingSavedState(key)
                throw NullPointerException()
            }
        }
        return value
    }

    @Suppress("NOTHING_TO_INLINE")
    @JvmName("requireLong")
    inline fun requireLong(bundle: Bundle, key: String): Long {
        // Same two-sentinel probe for Long; only a missing key yields both defaults and reaches
        // the throw.
        val value = bundle.getLong(key, Long.MIN_VALUE)
        if (value == Long.MIN_VALUE) {
            val valueCheck = bundle.getLong(key, Long.MAX_VALUE)
            if (valueCheck == Long.MAX_VALUE) {
                ComposerUtils.throwMissingSavedState(key)
                throw NullPointerException()
            }
        }
        return value
    }

    inline fun requireBundle(bundle: Bundle, key: String): Bundle {
        // A missing key and a stored null bundle both fail here.
        val value = bundle.getBundle(key)
        if (value == null) {
            ComposerUtils.throwMissingSavedState(key)
            throw NullPointerException()
        }
        return value
    }

    /**
     * The list's items are read as Bundles, and a missing or null list fails.
     */
    fun requireParcelableList(bundle: Bundle, key: String): ArrayList<*> {
        val itemClass = Bundle::class.java
        // API level 34 and above use the class-checked getter; older levels fall back to the
        // untyped deprecated one.
        val value: ArrayList<*>? = if (Build.VERSION.SDK_INT >= 34) {
            ParcelableCompat.getParcelableArrayList(bundle, key, itemClass)
        } else {
            bundle.getParcelableArrayList<Bundle>(key)
        }
        if (value == null) {
            ComposerUtils.throwMissingSavedState(key)
            throw NullPointerException()
        }
        return value
    }

    /**
     * Sides come first and drinks after, each in its original order, with a null name becoming "",
     * a null quantity 1 and a null price 0.0.
     */
    fun toCartItemList(meal: Meal): ArrayList<CartItem> {
        val cartItems = ArrayList<CartItem>()
        meal.sides.forEach { side ->
            cartItems.add(
                CartItem(
                    side.itemName ?: "",
                    null,
                    side.quantity ?: 1,
                    side.price ?: 0.0,
                    side.isSelected,
                    offerId = side.itemId
                )
            )
        }
        meal.drinks.forEach { drink ->
            cartItems.add(
                CartItem(
                    drink.itemName ?: "",
                    null,
                    drink.quantity ?: 1,
                    drink.price ?: 0.0,
                    drink.isSelected,
                    offerId = drink.itemId
                )
            )
        }
        return cartItems
    }

    inline fun requireString(bundle: Bundle, key: String): String {
        // Both a missing key and a stored null string fail here.
        val value = bundle.getString(key)
        if (value == null) {
            ComposerUtils.throwMissingSavedState(key)
            throw NullPointerException()
        }
        return value
    }
}
