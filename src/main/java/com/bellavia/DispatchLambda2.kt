/*
 * Runs one of many unrelated UI, lifecycle, scrolling, drawing, navigation and state-update bodies
 * behind a single Function1, with caseId choosing the body. invoke casts the three stored captures
 * and the call argument to the types its branch expects, so the caseId and the capture types must
 * match or a ClassCastException is thrown. The primary constructor takes the case number directly,
 * while the three secondary constructors fix it at 9, 18 or 11 for their capture types. Most
 * branches return Unit. Cases 13, 19, 20 and the default return a cleanup or removal handle, case
 * 15 returns a new LocatorState and case 24 returns a tag editor.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bellavia

import androidx.compose.runtime.MutableState as SnapshotValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import com.bellavia.data.network.model.customer.FavoriteRestaurant
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.domain.enums.SearchType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment
import com.bellavia.ordering.ui.fragment.extras.celebration.AchievementCelebrationDialogFragment
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.urbanairship.actions.tags.ModifyTagsAction
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import kotlinx.coroutines.CoroutineScope as TaskScope
import androidx.lifecycle.Lifecycle.State as LifecycleStage
import androidx.compose.ui.graphics.Color as ColorValue

/**
 * Holds up to three captured values and runs the body selected by [caseId] when invoked.
 */
class DispatchLambda2(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes caseId at 9, the bring-into-view scroll step, and stores the node, the cancellable
     * task and the scroll dispatcher as the three captures in that order.
     */
    constructor(
        firstCapture: BringIntoViewNode,
        unusedCapture: AnimationRequest,
        secondCapture: CancellableTask,
        thirdCapture: ScrollDispatcher
    ) : this(firstCapture, secondCapture, thirdCapture, 9)

    /**
     * Fixes caseId at 18, the two-list placement pass, and stores the state, the array list and
     * the list as the three captures in that order.
     */
    constructor(
        firstCapture: WritableState,
        secondCapture: ArrayList<*>,
        thirdCapture: List<*>,
        unusedFlag: Boolean
    ) : this(firstCapture, secondCapture, thirdCapture, 18)

    /**
     * Fixes caseId at 11, the fling-to-scroll step, with the last-applied value ref first, the
     * scroll consumer second and the velocity ref third.
     */
    constructor(
        firstCapture: Ref.FloatRef,
        secondCapture: ScrollConsumer,
        thirdCapture: Ref.FloatRef,
        unusedCapture: FlingSpec
    ) : this(firstCapture, secondCapture, thirdCapture, 11)

    /**
     * Reads the three captures into locals once, then dispatches on caseId. Any caseId outside 0
     * through 28 falls to the else branch, which treats the captures as a player, a callback and a
     * view.
     */
    override fun invoke(p1: Any?): Any? {
        val o = p1
        val b = this.firstCapture
        val c = this.secondCapture
        val d = this.thirdCapture
        when (caseId) {
            0 -> {
                // Case 0 adds the A/B test rows to a lazy list. The argument must be the
                // LazyListScope that the list builder passes in, and the function capture is
                // handed on unchanged.
                val state = b as Content
                val aBTestsFragment = c as ABTestsFragment
                val function = d as Function2<*, *, *>
                val listScope = o as androidx.compose.foundation.lazy.LazyListScope
                // One row per test: abTestItems (the developer A/B tests screen).
                listScope.abTestItems(state, aBTestsFragment, function)
                return Unit
            }

            1 -> {
                // Case 1 shares an achievement from the celebration dialog. The argument is the
                // image Uri to attach, and the string capture goes to buildShareIntent together
                // with the achievement's share text.
                val achievementCelebrationDialogFragment = b as AchievementCelebrationDialogFragment
                val str = c as String
                val achievement = d as Achievement
                val uri = o as Uri
                val eventChannel =
                    achievementCelebrationDialogFragment.shareViewModel().shareEvents
                // createChooser with a null title wraps the share intent in the system chooser.
                // The intent is posted to the view model's share event channel and is not started
                // here, so whatever observes shareEvents launches it.
                val intent = Intent.createChooser(
                    buildShareIntent(str, achievement.shareText, uri),
                    null
                )
                eventChannel.post(intent)
                return Unit
            }

            2 -> {
                // Case 2 runs the same share flow as case 1, but takes its view model from the
                // achievement details screen, so changes to the intent building should be kept in
                // step across both cases.
                val achievementDetailsFragment = b as AchievementDetailsFragment
                val str = c as String
                val achievement = d as Achievement
                val uri = o as Uri
                val eventChannel =
                    achievementDetailsFragment.shareViewModel().shareEvents
                val intent = Intent.createChooser(
                    buildShareIntent(str, achievement.shareText, uri),
                    null
                )
                eventChannel.post(intent)
                return Unit
            }

            // Case 3 is the Adobe tracker's bag-change XDM: CartChangeConfigurer.
            3 -> {
                // Builds a new CartChangeConfigurer from the same captures and caseId, which is 3
                // in this branch, and applies it to the event builder passed as the argument.
                CartChangeConfigurer(b, c, d, caseId).invoke(o as XdmEventBuilder)
                return Unit
            }

            4 -> {
                // Case 4 runs once per animation frame and stops the animation as soon as the
                // frame value falls outside the allowed bounds.
                val animatedValue = b as AnimatedValue
                val endState = c as AnimationEndState
                val booleanRef = d as Ref.BooleanRef
                val frameScope = o as AnimationFrameScope
                // The frame scope is updated from the animatable's internal state before its value
                // is read, so the bound check below sees that update.
                frameScope.updateFrom(animatedValue.internalState)
                val valueState = frameScope.valueState as SnapshotValue<Any?>
                val clamped = animatedValue.clampToBounds(valueState.value)
                // When clamping changes the value, the clamped value is written to both the
                // internal state and the end state, the frame is cancelled and the boolean ref is
                // set. For example, a bound of 100 and a frame value of 104 store 100. A value
                // already in bounds leaves everything untouched.
                if (clamped != valueState.value) {
                    (animatedValue.internalState.valueState as SnapshotValue<Any?>).value = clamped
                    (endState.valueState as SnapshotValue<Any?>).value = clamped
                    frameScope.cancel()
                    booleanRef.element = true
                }
                return Unit
            }

            5 -> {
                // Case 5 fills a navigation request with a NavigationLambda carrying the menu
                // screen state, category and top-level item. What ends up in the request depends
                // on that lambda's own case 2.
                val screenState = b as MenuScreenState
                val category = c as MenuCategory
                val topLevelMenuItem = d as TopLevelMenuItem
                (o as NavRequestBuilder).applyArgs(NavigationLambda(screenState, category, topLevelMenuItem, 2))
                return Unit
            }

            6 -> {
                // Case 6 handles a text field change. The whole input, including its selection, is
                // stored in the first state, while the second state and the callback only ever see
                // the plain text.
                val function = b as Function1<String, Any?>
                val inputState = c as WritableState
                val textState = d as WritableState
                val input = o as TextFieldInput
                inputState.value = input
                // The comparison runs before textState is overwritten. This keeps the callback
                // silent when only the selection changed: moving the cursor inside "abc" leaves
                // the text equal, so the callback is skipped.
                val unchanged = (textState.value as String?) == input.annotatedString.text
                val annotatedString: AnnotatedString = input.annotatedString
                textState.value = annotatedString.text
                if (!unchanged) {
                    function.invoke(annotatedString.text)
                }
                return Unit
            }

            7 -> {
                // Case 7 sets the semantics click action with the captured label. The click itself
                // is handled by a ClickHandler built from the captured coroutine scope and target.
                val str = b as String
                val scope = c as TaskScope
                val target = d as ActionTarget
                (o as SemanticsReceiver).onClickAction(str, ClickHandler(15, scope, target))
                return Unit
            }

            8 -> {
                // Case 8 routes offer card events by type. Events other than terms, dismiss and
                // apply-reward clicks are ignored.
                val viewModel = b as RewardOfferViewModel
                val offer = c as RewardOffer
                val context = d as Context
                val event = o as OfferCardEvent
                if (event is TermsClicked) {
                    // The offer title is resolved with the captured Context before navigating, so
                    // TermsDestination receives the resolved title along with the terms.
                    val title = offer.title.resolve(context)
                    val terms = offer.terms
                    NavigationEvents.send(viewModel, TermsDestination(title, terms, 0))
                } else if (event is DismissClicked) {
                    // Dismissal runs as a coroutine on the view model's task scope through
                    // DispatchSuspendLambda, so this call returns before that work finishes.
                    viewModel.taskScope().launchTask(block = DispatchSuspendLambda(viewModel, null, 15))
                } else if (event is ApplyRewardClicked) {
                    // The reward is read from the state flow's current value at the moment of the
                    // click, not from a copy taken when this lambda was created.
                    val reward: Reward? =
                        ((viewModel.stateHolder.source as StateSource).flow.value as RewardOfferUiState).reward
                    viewModel.redeemReward(false, reward?.id ?: "")
                }
                return Unit
            }

            9 -> {
                // Case 9 performs one step of a bring-into-view scroll animation. It cancels the
                // animation task as soon as the scroll stops being fully consumed.
                val node = b as BringIntoViewNode
                val task = c as CancellableTask
                val dispatcher = d as ScrollDispatcher
                val floatValue = o as Float
                // The step is negated unless reverseDirection is set, and the consumed amount is
                // multiplied by the same sign so both can be compared. For example, a step of 10
                // with reverseDirection false scrolls by -10, and a consumed -10 turns back into
                // 10.
                val direction = if (node.reverseDirection) 1.0f else -1.0f
                val delta = direction * floatValue
                val logic = node.scrollLogic
                // The delta becomes an axis offset and is reversed if needed before dispatch. The
                // consumed offset is reversed again before it is turned back into a float, so both
                // conversions go through the same scroll logic.
                val offset = logic.reverseIfNeeded(logic.toOffset(delta))
                val outer = dispatcher.logic
                val consumed = logic.offsetToFloat(
                    logic.reverseIfNeeded(outer.dispatchScroll(outer.dispatchScope, offset, 1))
                ) * direction
                // Consuming 6 of a requested 10 cancels the task with a CancellationException
                // whose message carries both numbers. Consuming 10 or more leaves the animation
                // running.
                if (abs(consumed) < abs(floatValue)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)"
                    )
                    // initCause sets the cause explicitly to null. A Throwable's cause can be set
                    // only once, so any later initCause on this exception throws.
                    cancellation.initCause(null)
                    task.cancel(cancellation)
                }
                return Unit
            }

            10 -> {
                // Case 10 draws a text field's highlight and then its text. Nothing at all is
                // drawn while the selection state has no layout result.
                val selectionState = b as TextSelectionState
                val selection = (c as TextFieldInput).selection
                val offsetMapper = d as OffsetMapper
                val scope = o as DrawScope
                val placeholder: Placeholder? = selectionState.layoutResult()
                if (placeholder != null) {
                    val canvas = scope.drawContext.canvas
                    val activeSelection = (selectionState.activeSelection as SnapshotValue<Any?>).value as TextSpan
                    val previewHighlight = (selectionState.previewHighlight as SnapshotValue<Any?>).value as TextSpan
                    val placeholderProperties = placeholder.layout
                    val focusDirection = placeholderProperties.paragraphs
                    val placeholderHighlight = placeholderProperties.input
                    val shaderBrush = selectionState.selectionPaint
                    val long = selectionState.selectionBackgroundColor
                    // Only one highlight is drawn, checked in this order: the active selection in
                    // the selection colour, then the preview highlight at one fifth of the text
                    // colour's alpha, then the field's own selection in the selection colour.
                    if (!activeSelection.collapsed) {
                        shaderBrush.setColorValue(long)
                        // Offsets are mapped from the original text into the transformed text
                        // before the path is built. A range that maps to a single offset draws no
                        // highlight.
                        val start = offsetMapper.toTransformed(activeSelection.min)
                        val end = offsetMapper.toTransformed(activeSelection.max)
                        if (start != end) {
                            canvas.drawPath(placeholderProperties.pathForRange(start, end), shaderBrush)
                        }
                    } else if (!previewHighlight.collapsed) {
                        val textColor = placeholderHighlight.style.color()
                        var colorValue: ColorValue? = ColorValue(textColor)
                        // 16 is the packed value of an unspecified color
                        if (textColor == 16L) {
                            colorValue = null
                        }
                        // An unspecified text colour falls back to ColorValue.DEFAULT. With a base
                        // alpha of 1.0, the preview highlight is drawn at alpha 0.2.
                        val baseColor = colorValue?.packed ?: ColorValue.DEFAULT
                        shaderBrush.setColorValue(
                            ColorValue.withAlpha(ColorValue.alphaOf(baseColor) * 0.2f, baseColor)
                        )
                        val start = offsetMapper.toTransformed(previewHighlight.min)
                        val end = offsetMapper.toTransformed(previewHighlight.max)
                        if (start != end) {
                            canvas.drawPath(placeholderProperties.pathForRange(start, end), shaderBrush)
                        }
                    } else if (!selection.collapsed) {
                        shaderBrush.setColorValue(long)
                        val start = offsetMapper.toTransformed(selection.min)
                        val end = offsetMapper.toTransformed(selection.max)
                        if (start != end) {
                            canvas.drawPath(placeholderProperties.pathForRange(start, end), shaderBrush)
                        }
                    }
                    // Clipping is applied only when the layout reports overflow and the style's
                    // overflow setting passes this check. The save here is paired with the restore
                    // in the finally block below.
                    val booleanValue = placeholderProperties.hasOverflow() && placeholderHighlight.overflow != 3
                    if (booleanValue) {
                        // Clip to the layout size when the text overflows
                        val size = placeholderProperties.size
                        // The packed size holds the integer width in its upper 32 bits and the
                        // height in its lower 32 bits. Each half is converted to a float and its
                        // bits repacked in the same order, so a 200 by 40 layout passes 200.0 and
                        // 40.0 to rectOf with an origin of 0.
                        val widthBits = (size shr 32).toInt().toFloat().toRawBits().toLong()
                        val rect = rectOf(
                            0L,
                            ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                        )
                        canvas.save()
                        canvas.clipRect(rect)
                    }
                    // A missing shadow, decoration or draw style falls back to its NONE or fill
                    // default, so the paint calls below always receive non-null values.
                    val spanStyle = placeholderHighlight.style.spanStyle
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: ShadowSpec.NONE
                    val decoration = spanStyle.decoration ?: DecorationSpec.NONE
                    val drawStyle = spanStyle.drawStyle ?: FillDraw
                    try {
                        // A foreground with a brush is painted through paintBrush, and any other
                        // foreground through paintColor. For the unspecified foreground, the alpha
                        // is 1.0 and the colour is ColorValue.DEFAULT.
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedForeground
                        if (brush != null) {
                            focusDirection.paintBrush(
                                canvas,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                decoration,
                                shadow,
                                drawStyle
                            )
                        } else {
                            focusDirection.paintColor(
                                canvas,
                                if (foreground !== unspecified) foreground.color() else ColorValue.DEFAULT,
                                decoration,
                                shadow,
                                drawStyle
                            )
                        }
                    } finally {
                        // The restore sits in the finally block, so a failure while painting still
                        // pops the clip pushed above. It runs under the same condition as the
                        // save, so saves and restores stay balanced.
                        if (booleanValue) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }

            11 -> {
                // Case 11 turns a fling animation into scrolling. The first float ref holds the
                // last value already applied, and the second receives each frame's velocity.
                val floatRef = b as Ref.FloatRef
                val consumer = c as ScrollConsumer
                val floatRef2 = d as Ref.FloatRef
                val frameScope = o as AnimationFrameScope
                // Only the change since the previous frame is scrolled. For example, frame values
                // of 30 and then 45 scroll by 15 on the second frame.
                val delta = ((frameScope.valueState as SnapshotValue<Any?>).value as Number).toFloat() - floatRef.element
                val consumed = consumer.scrollBy(delta)
                // The last applied value is updated even when scrolling consumed less than asked,
                // so the unconsumed part is never sent again on a later frame.
                floatRef.element = ((frameScope.valueState as SnapshotValue<Any?>).value as Number).toFloat()
                floatRef2.element = (frameScope.velocity() as Number).toFloat()
                // More than 0.5 left unconsumed ends the animation. Asking for 15 and consuming 14
                // cancels it, while consuming 14.6 leaves a remainder of 0.4 and lets it continue.
                if (abs(delta - consumed) > 0.5f) {
                    frameScope.cancel()
                }
                return Unit
            }

            12 -> {
                // Case 12 builds a context menu from the spec's entries in list order. Each entry
                // adds a plain item, a classification item or a divider row, and entries of any
                // other type add nothing.
                val menu = b as MenuSpec
                val context = c as Context?
                val controller = d as MenuController
                val builder = o as MenuBuilder
                val list: List<MenuEntry> = menu.entries
                val size = list.size
                for (i in 0 until size) {
                    val next = list[i]
                    if (next is MenuItemEntry) {
                        val tag = next
                        // Plain menu items get an icon only when iconRes is non-zero. Clicks go to
                        // a ClickHandler holding the entry and the controller.
                        builder.item(
                            MenuLabel(tag, 13),
                            if (tag.iconRes == 0) null else composableLambdaInstance(
                                -1930700965,
                                true,
                                MenuIcon(tag, 0)
                            ),
                            ClickHandler(29, tag, controller)
                        )
                    } else if (next is ClassificationEntry) {
                        val menuItemData = next
                        // Classification entries are skipped entirely when no Context is
                        // available, in both the negative-index and the action-index branches
                        // below.
                        if (context != null) {
                            val actionIndex = menuItemData.actionIndex
                            val textClassificationInfo: TextClassification = menuItemData.classification
                            // A negative actionIndex makes the item stand for the classification
                            // itself, using its own icon and a ContextAction with the context. Any
                            // other index selects one of the classification's remote actions.
                            if (actionIndex < 0) {
                                val icon = textClassificationInfo.icon
                                builder.item(
                                    ClassificationLabel(textClassificationInfo, 15),
                                    if (icon != null) composableLambdaInstance(
                                        -1123224187,
                                        true,
                                        MenuIcon(icon, 1)
                                    ) else null,
                                    ContextAction(14, context, textClassificationInfo)
                                )
                            } else {
                                val remoteAction = textClassificationInfo.actions[actionIndex]
                                // The first remote action always shows its icon, and later actions
                                // show theirs only when shouldShowIcon returns true. An index
                                // beyond the actions list throws.
                                val isFirst = actionIndex == 0
                                builder.item(
                                    ClassificationLabel(remoteAction, 16),
                                    if (!isFirst && !remoteAction.shouldShowIcon()) null else composableLambdaInstance(
                                        -1261173016,
                                        true,
                                        MenuIcon(remoteAction, 2)
                                    ),
                                    ActionInvoker(remoteAction, 29)
                                )
                            }
                        }
                    } else if (next is DividerEntry) {
                        // A divider entry appends the shared divider row directly, without a
                        // label, icon or click handler.
                        builder.rows.add(MenuRows.DIVIDER)
                    }
                }
                return Unit
            }

            13 -> {
                // Case 13 adds the entry to the snapshot list and returns a DisposableCleanup that
                // holds the registry, the entry and that same list.
                val snapshotStateList = b as SnapshotStateList<Any?>
                val entry = c as EntryHandle
                val registry = d as EntryRegistry
                snapshotStateList.add(entry)
                return DisposableCleanup(registry, entry, snapshotStateList)
            }

            14 -> {
                // Case 14 places one item at the anchored offset. During lookahead it uses the
                // anchor position of the target value; otherwise it uses the current offset, which
                // requireOffset insists has been set.
                val pass = b as MeasurePass
                val node = c as AnchoredOffsetNode
                val item = d as MeasuredItem
                val placement = o as PlacementContext
                val offset = if (pass.isLookingAhead()) {
                    node.state.anchors().positionOf((node.state.targetValue as DerivedValue).value)
                } else {
                    node.state.requireOffset()
                }
                val axis = node.orientation
                // The offset goes to x on a horizontal axis and to y on a vertical one, with the
                // other coordinate 0. For example, an offset of 12.6 places the item at 13 after
                // rounding.
                val x = if (axis == LayoutAxis.Horizontal) offset else 0.0f
                val y = if (axis != LayoutAxis.Vertical) 0.0f else offset
                // Frame-of-reference placement is switched on only for this single placeItem call
                // and switched off right after it.
                placement.frameOfReferencePlacement = true
                placement.placeItem(item, x.roundToInt(), y.roundToInt(), 0.0f)
                placement.frameOfReferencePlacement = false
                return Unit
            }

            15 -> {
                // Case 15 works as a state reducer. It maps the restaurants into list items and
                // returns a copy of the LocatorState with new search results and a new
                // address-card nav type, leaving the input state unchanged.
                val searchType = b as SearchType
                val iterable = c as List<Restaurant>
                val str = d as String
                val locatorState = o as LocatorState
                val searchState = locatorState.searchState
                val arrayList = iterable.map { next ->
                    val favoriteRestaurant: FavoriteRestaurant? =
                        searchState.favorites?.firstOrNull { it.restaurantNumber == next.restaurantNumber }
                    // Distance is left null for every row while the user location is unknown.
                    val location = locatorState.locationState.userLocation
                    RestaurantListItem(
                        next,
                        if (location != null) distanceBetween(location, locationOf(next)) else null,
                        favoriteRestaurant != null,
                        favoriteRestaurant?.favoriteId,
                        false,
                        null
                    )
                }
                // Only a GEO_CODE search selects the SEARCH nav type. Every other search type uses
                // MAPS_DEFAULT.
                val navType = if (searchType == SearchType.GEO_CODE) AddressCardNavType.SEARCH else AddressCardNavType.MAPS_DEFAULT
                return locatorState.copy(
                    searchState = searchState.copy(searchResults = SearchResults(searchType, arrayList, str)),
                    mapState = locatorState.mapState.copy(addressCardNavType = navType)
                )
            }

            16 -> {
                // Case 16 attaches a lifecycle observer to the fragment's view lifecycle. Nothing
                // happens for a null owner, for a tag already in boundTags, or while the view
                // lifecycle is below CREATED.
                val binder = b as FragmentLifecycleBinder
                val fragment2 = c as Fragment
                val entry = d as EntryHandle
                val owner = o as LifecycleHost?
                val list2 = binder.boundTags
                val alreadyBound = list2.any { it.first == fragment2.tag }
                if (owner != null && !alreadyBound) {
                    // Fragment.viewLifecycleOwner throws IllegalStateException when the fragment
                    // has no view, so this branch needs the view to exist when it runs.
                    val lifecycle = fragment2.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(LifecycleStage.CREATED)) {
                        lifecycle.addListener(binder.observerFactory.invoke(entry) as LifecycleListener)
                    }
                }
                return Unit
            }

            17 -> {
                // Case 17 registers the screens of a navigation graph. Each destination is keyed
                // by its route class with no arguments, and its content is either a shared
                // composable from NavigationComposables or a new lambda built from the image
                // loader, callbacks or result holder.
                val imageLoader = b as AppImageLoader
                val callbacks = c as ScreenCallbacks
                val resultHolder = d as ResultHolder
                val graph = o as NavGraphScope
                // One empty argument list is shared by every destination registered below.
                val noArguments = emptyList<Any>()
                graph.addDestination(
                    EntryRoute::class,
                    noArguments,
                    composableLambdaInstance(-1119129795, true, RouteContent(imageLoader, 2))
                )
                graph.addDestination(InfoRoute::class, noArguments, NavigationComposables.infoContent)
                graph.addDestination(
                    ListRoute::class,
                    noArguments,
                    composableLambdaInstance(-659165051, true, RouteContent(imageLoader, 3))
                )
                graph.addDestination(HelpRoute::class, noArguments, NavigationComposables.helpContent)
                graph.addDestination(
                    FeedbackRoute::class,
                    noArguments,
                    composableLambdaInstance(886918851, true, HostedRouteContent(2, imageLoader, callbacks))
                )
                graph.addDestination(
                    SummaryRoute::class,
                    noArguments,
                    composableLambdaInstance(1659960802, true, RouteContent(imageLoader, 0))
                )
                graph.addDestination(NoticeRoute::class, noArguments, NavigationComposables.noticeContent)
                graph.addDestination(FaqRoute::class, noArguments, NavigationComposables.faqContent)
                graph.addDestination(
                    SettingsRoute::class,
                    noArguments,
                    composableLambdaInstance(-315880641, true, RouteContent(imageLoader, 4))
                )
                graph.addDestination(AboutRoute::class, noArguments, NavigationComposables.aboutContent)
                graph.addDestination(
                    ResultRoute::class,
                    noArguments,
                    composableLambdaInstance(1248479952, true, ResultRouteContent(resultHolder, 0))
                )
                return Unit
            }

            18 -> {
                // Case 18 places every item of the array list and then every item of the list, all
                // with frame-of-reference placement on.
                val state = b as ReadableState
                val arrayList2 = c as ArrayList<*>
                val list3 = d as List<*>
                val placement = o as PlacementContext
                placement.frameOfReferencePlacement = true
                for (i5 in 0 until arrayList2.size) {
                    (arrayList2[i5] as PlacedItem).placeIn(placement)
                }
                for (i6 in 0 until list3.size) {
                    (list3[i6] as PlacedItem).placeIn(placement)
                }
                placement.frameOfReferencePlacement = false
                // Read the state so this placement block observes it
                state.value
                return Unit
            }

            19 -> {
                // Case 19 adds a LifecycleCallback to the owner's lifecycle and returns a
                // DisposableCleanup for the same owner and callback. The ObjectRef starts empty
                // and is shared by both.
                val owner = b as LifecycleHost
                val trigger = c as EventTrigger
                val function12 = d as Function1<*, *>
                val ref2 = Ref.ObjectRef<Any?>()
                val callback = LifecycleCallback(0, ref2, trigger, function12)
                owner.lifecycle.addListener(callback)
                return DisposableCleanup(owner, callback, ref2, 2)
            }

            20 -> {
                // Case 20 observes the LiveData for the owner's lifecycle through a StateObserver
                // built on the state. It returns a RemovalHandle holding that same observer, so
                // exactly this observer can be removed later.
                val liveData = b as EventLiveData
                val owner = c as LifecycleHost
                val state = d as WritableState
                val observer = StateObserver(state, 2)
                liveData.observe(owner, observer)
                return RemovalHandle(6, liveData, observer)
            }

            21 -> {
                val list = b as List<*>
                // Case 21 adds one lazy item per list element, with ContentTypeLambda and
                // LazyItemContent both built over the same list. A single footer item follows, so
                // an empty list yields only the footer.
                val rowConfig = c as RowConfig
                val function = d as Function1<*, *>
                val listScope = o as LazyItemsScope
                listScope.items(
                    count = list.size,
                    contentType = ContentTypeLambda(list, 8),
                    itemContent = composableLambdaInstance(
                        1936682471,
                        true,
                        LazyItemContent(list, rowConfig, function, 2)
                    )
                )
                listScope.item(content = ListComposables.footer)
                return Unit
            }

            22 -> {
                // Case 22 applies the update function to each listed item in place.
                // entreeIndex.indexOf gives the item's slot in the items list, and the function's
                // result replaces whatever is stored there.
                val list4 = b as List<EntreeContentItem>
                val entreeIndex = c as EntreeIndex
                val items = d as ArrayList<Any?>
                val update = o as Function1<EntreeContentItem, Any?>
                for (item in list4) {
                    val index = entreeIndex.indexOf(item)
                    // The update receives the item currently stored at that slot, not the item
                    // from list4. A slot reached twice is therefore updated twice, and the second
                    // call sees the first call's result.
                    items[index] = update.invoke(items[index] as EntreeContentItem)
                }
                return Unit
            }

            23 -> {
                // Case 23 animates the swipe offset to the target in a new coroutine and registers
                // CompletionCallback, holding the swipe state and onFinished, on that job. This
                // call returns without waiting for the animation.
                val scope = b as TaskScope
                val swipeState = c as SwipeState
                val onFinished = d as Function0<*>
                val target = o as Float
                scope.launchTask(block = AnimateOffsetLambda(swipeState, target, null))
                    .onCompletion(CompletionCallback(swipeState, onFinished, 1))
                return Unit
            }

            24 -> {
                // Case 24 picks the group key and editor for the tag group type. It registers the
                // editor's apply in the map only when that key is absent, and returns the editor
                // either way, so repeated calls for one type keep the first registration.
                val channelEditor = b as TagEditor
                val contactEditor = c as TagEditor
                val map = d as MutableMap<ModifyTagsAction.a, Any>
                val type = o as TagGroupType
                // The when is used as an expression and covers both types, so adding a
                // TagGroupType value requires a branch here.
                val (groupType, editor) = when (type) {
                    TagGroupType.CHANNEL -> Pair(ModifyTagsAction.a.CHANNEL_GROUP, channelEditor)
                    TagGroupType.CONTACT -> Pair(ModifyTagsAction.a.CONTACT_GROUP, contactEditor)
                }
                if (!map.containsKey(groupType)) {
                    map[groupType] = editor::apply
                }
                return editor
            }

            25 -> {
                // Case 25 adds a single lazy item whose content is built from both lists and the
                // order history fragment.
                val list5 = b as List<*>
                val list6 = c as List<*>
                val orderHistoryFragment = d as OrderHistoryFragment
                val listScope = o as LazyItemsScope
                listScope.item(
                    content = composableLambdaInstance(
                        470382840,
                        true,
                        LazyBlockContent(list5, list6, orderHistoryFragment, 11)
                    )
                )
                return Unit
            }

            26 -> {
                // Case 26 fills the navigation request the same way as case 5, passing the two
                // strings and the order history card type to NavigationLambda.
                val str2 = b as String
                val str3 = c as String
                val orderHistoryCardType = d as OrderHistoryCardType
                (o as NavRequestBuilder).applyArgs(NavigationLambda(str2, str3, orderHistoryCardType, 19))
                return Unit
            }

            27 -> {
                // Case 27 draws an outlined field's content with a gap cut where the label sits. A
                // label with zero width draws the content without any cut.
                val labelSize = b as SizeSupplier
                val padding = c as ContentPadding
                val aligner = d as HorizontalAligner
                val scope = o as ContentDrawScope
                // The label size packs two float bit patterns, with the width in the upper 32 bits
                // and the height in the lower 32 bits.
                val packedSize = (labelSize.get() as SizeValue).packedValue
                val labelWidth = Float.fromBits((packedSize shr 32).toInt())
                if (labelWidth > 0.0f) {
                    val gap = with(scope) { FieldOutlineDefaults.labelGap.toPx() }
                    val startPadding = with(scope) { padding.startPadding(scope.layoutDirection).toPx() }
                    val endPadding = with(scope) { padding.endPadding(scope.layoutDirection).toPx() }
                    // The label's left edge is the aligner's position within the width left after
                    // both paddings, shifted right by the start padding.
                    val left = aligner.align(
                        labelWidth.roundToInt(),
                        (scope.size.width - startPadding - endPadding).roundToInt(),
                        scope.layoutDirection
                    ) + startPadding
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val center = left + halfWidth
                    // Worked example: a left edge of 16, a label width of 40 and a gap of 4 give a
                    // centre of 36 and a cut from 12 to 60, clamped to between 0 and the draw
                    // width. A label 20 high cuts from -10 to 10, centred on the top edge.
                    val start = center - halfWidth - gap
                    val clipLeft = if (start < 0.0f) 0.0f else start
                    val end = center + halfWidth + gap
                    val width = scope.size.width
                    val clipRight = if (end > width) width else end
                    val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    val clipTop = -labelHeight / two
                    val clipBottom = labelHeight / two
                    // Cut the label area out of the outline before drawing it
                    scope.clipRect(clipLeft, clipTop, clipRight, clipBottom, ClipOp.Difference) {
                        scope.drawContent()
                    }
                } else {
                    scope.drawContent()
                }
                return Unit
            }

            28 -> {
                // Case 28 fills the personal info builder. A null profile or field is written as
                // an empty string and the opt-in goes through isTrue, while the customer and order
                // ids come from the flow's current value.
                val profile = b as Profile?
                val flowState = (c as FlowUiState).state
                val str4 = d as String
                val personal = o as PersonalInfoBuilder
                personal.firstName = profile?.firstName ?: ""
                personal.lastName = profile?.lastName ?: ""
                personal.email = profile?.email ?: ""
                personal.phoneNumber = profile?.phoneNumber ?: ""
                personal.emailOptIn = isTrue(profile?.emailOptIn)
                personal.customerId = (flowState.value as FlowStateData).customerId
                val order: Order? = (flowState.value as FlowStateData).order
                // orderId stays null when the flow state has no order, while entryPoint always
                // receives the captured string.
                personal.orderId = order?.orderId
                personal.entryPoint = str4
                return Unit
            }

            else -> {
                // Every caseId not matched above lands here. A PlayerViewListener for the view and
                // callback is added to the player's listener list, and a RemovalHandle for that
                // listener and player is returned.
                val exoPlayer = b as ExoPlayer
                val function = c as Function1<*, *>
                val view = d as View
                val listener = PlayerViewListener(view, function)
                (exoPlayer as PlayerEngine).listeners.add(listener)
                return RemovalHandle(8, listener, exoPlayer)
            }
        }
    }
}
