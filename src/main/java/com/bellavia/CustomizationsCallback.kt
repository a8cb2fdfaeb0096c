/*
 * Acts as one reusable one-argument callback whose behaviour is chosen by an integer kind fixed at
 * construction. Invoke switches on kind, casts the captured target and the incoming value to the
 * types that branch expects, and returns that branch's result. The branches build error screen
 * states, push navigation destinations, prune daily-visit preferences, fill analytics builders,
 * draw a clipped strip, handle drag scrolling, return disposal actions and complete a sink. Some
 * branches create further instances: kind 18 wraps a badge in a kind 19 callback, which navigates
 * once it is given a navigation scope. Both fields are set once in a constructor, so an instance
 * always runs the same branch.
 */
package com.bellavia

import androidx.compose.ui.graphics.Path
import android.app.Dialog
import android.view.View
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.domain.analytics.model.HomeCardOfferData
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.developer.lottie.LottieAnimationFragment
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.details.MyRewardDetailsFragment
import java.io.File
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope

/**
 * Implements a plain function type, so an instance can be passed anywhere a lambda taking and
 * returning Any? is expected.
 */
class CustomizationsCallback : (Any?) -> Any? {

    /**
     * Selects the branch of invoke. Values 0 to 28 have their own branch, and every other value
     * falls through to the completion branch.
     */
    @JvmField
    val kind: Int

    /**
     * Object captured at construction. Its real type depends on kind and is recovered only by the
     * cast in the matching branch, so a target of the wrong type fails with ClassCastException
     * when invoked.
     */
    @JvmField
    val target: Any?

    constructor(sink: CompletionSink?, owner: CompletionOwner?) {
        // There is no branch for 29, so this constructor always routes invoke to the else branch,
        // which completes the sink.
        kind = 29
        target = sink
    }

    /**
     * General constructor: each kind must be paired with a target of the type its branch casts to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The type of value is also fixed per kind. Side-effect branches return Unit; the others
     * return a new state, a Boolean, a lookup result, a map callback's result or a disposal
     * action.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                // Derives a new error screen state from the incoming one by error type. The cases
                // differ only in the title, message and subheading resources and in the flags
                // passed to copyWith.
                val source = target as ErrorScreenSource
                val screenState = value as ErrorScreenState
                val errorType = source.errorType
                val subheading = R.string.error_fetch_order_subheading
                when (errorType) {
                    ErrorType.NO_NETWORK -> ErrorScreenState.copyWith(
                        screenState,
                        StringResourceHolder(R.string.error_no_connection_title, null, null, 30),
                        StringResourceHolder(R.string.error_no_connection_message, null, null, 30),
                        StringResourceHolder(R.string.error_no_connection_subheading, null, null, 30),
                        false, false, false, null, true, 240,
                    )
                    ErrorType.TIMEOUT -> ErrorScreenState.copyWith(
                        screenState,
                        StringResourceHolder(R.string.error_timeout_title, null, null, 30),
                        StringResourceHolder(R.string.error_timeout_message, null, null, 30),
                        null, false, false, false, null, true, 240,
                    )
                    // Sign-in errors set only a title; the message and subheading are passed as
                    // null.
                    ErrorType.LOGIN -> ErrorScreenState.copyWith(
                        screenState,
                        StringResourceHolder(R.string.error_sign_out_message, null, null, 30),
                        null, null, false, false, false, null, false, 240,
                    )
                    // The ordering-unavailable and Gigya-offline cases share the fetch-order
                    // subheading but pass different values just before the final argument.
                    ErrorType.ONLINE_ORDERING_UNAVAILABLE -> ErrorScreenState.copyWith(
                        screenState,
                        StringResourceHolder(R.string.error_fetch_order_title, null, null, 30),
                        StringResourceHolder(R.string.error_fetch_order_message, null, null, 30),
                        StringResourceHolder(subheading, null, null, 30),
                        false, false, false, null, true, 240,
                    )
                    ErrorType.GIGYA_OFFLINE -> ErrorScreenState.copyWith(
                        screenState,
                        StringResourceHolder(R.string.verify_gigya_error_title, null, null, 30),
                        StringResourceHolder(R.string.verify_gigya_error_message, null, null, 30),
                        StringResourceHolder(subheading, null, null, 30),
                        false, false, false, null, false, 240,
                    )
                }
            }

            1 -> {
                // Uses replaceDestination, whereas the other navigation branches push a
                // destination.
                val route = target as ErrorRoute
                val navScope = value as NavigateScope
                NavigateActions.replaceDestination(navScope, DestinationFactory(route, 8))
                Unit
            }

            2 -> {
                // Every Set-valued preference is cut down to today's day key if it contains that
                // key, and deleted otherwise; non-Set entries such as the count are left alone.
                // For example, A={today, yesterday} and B={yesterday} leave A={today}, remove B
                // and store a count of 1.
                val store = target as DailyVisitStore
                val prefs = value as MutablePrefs
                val countKey = DailyVisitStore.COUNT_KEY
                var count = 0L
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PrefKey
                        val days = entry.value as Set<*>
                        // The day key is recomputed for each entry rather than once before the
                        // loop.
                        val today = store.dayKey(System.currentTimeMillis())
                        if (days.contains(today)) {
                            // Keep only today's entry for this key
                            prefs.set(key, java.util.Set.of(today))
                            count += 1L
                            continue
                        }
                        prefs.remove(key)
                    }
                }
                // When no entry contains today, the count key is removed instead of being stored
                // as 0.
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs.set(countKey, count)
                }
                null
            }

            3 -> {
                // Gives the fragment's view model this navigation controller so it can navigate
                // through it.
                val navController = target as AppNavController
                val fragment = value as MyRewardDetailsFragment
                val vm = fragment.viewModel as RewardDetailsViewModel
                vm.navController = navController
                Unit
            }

            4 -> {
                val activity = target as HostActivity
                val event = value as ShowSnackbarEvent
                val spec = event.spec
                // If the content root is not found, the snackbar is skipped and nothing is shown.
                val rootView = activity.findViewById<View>(android.R.id.content)
                if (rootView != null) {
                    ViewExtensions.makeSnackbar(rootView, spec).show()
                }
                Unit
            }

            5 -> {
                val destination = target as HomeCardDestination
                val navScope = value as NavigateScope
                // DestinationFactory pairs the captured argument object with a kind. The
                // navigation branches differ only in what they capture and which kind they pass.
                NavigateActions.pushDestination(navScope, DestinationFactory(destination, 13))
                Unit
            }

            6 -> {
                val args = target as HomeDestinationArgs
                val navScope = value as NavigateScope
                NavigateActions.pushDestination(navScope, DestinationFactory(args, 12))
                Unit
            }

            7 -> {
                // Selecting an index launches a coroutine in the scope returned for this view
                // model; invoke returns Unit without waiting for it.
                val vm = target as HomeCardsViewModel
                val index = value as Int
                (CommonExtensions.viewModelScope(vm)).launch(block = SelectIndexBlock(vm, index, null))
                Unit
            }

            8 -> {
                val args = target as CardDetailArgs
                NavigateActions.pushDestination(value as NavigateScope, DestinationFactory(args, 14))
                Unit
            }

            9 -> {
                val analytics = target as HomeCardAnalytics
                // Copies each analytics field onto the page view builder. Offer data is added
                // under the name "offer" only when present, so a null offer leaves the builder
                // without it.
                val builder = value as PageViewEventBuilder
                builder.cardType = analytics.cardType
                builder.cardName = analytics.cardName
                builder.cardPosition = analytics.cardPosition
                builder.campaignId = analytics.campaignId
                builder.cardTemplate = analytics.cardTemplate
                builder.screenName = analytics.screenName
                builder.offerName = analytics.offerName
                builder.offerId = analytics.offerId
                builder.offerCode = analytics.offerCode
                val offerData: HomeCardOfferData? = analytics.offerData
                if (offerData != null) {
                    builder.addOfferData(offerData, "offer")
                }
                Unit
            }

            10 -> {
                // The incoming menu state is only type-checked. A fresh state with the same six
                // options is returned each time, and each action is bound to the view model with
                // an index from 0 to 5 that matches its list position.
                val vm = target as DeveloperMenuViewModel
                value as DeveloperMenuState
                val options = listOf(
                    DeveloperOption(R.string.developer_health_title, DeveloperOptionAction(vm, 0)),
                    DeveloperOption(R.string.developer_components_title, DeveloperOptionAction(vm, 1)),
                    DeveloperOption(R.string.developer_text_styles_title, DeveloperOptionAction(vm, 2)),
                    DeveloperOption(R.string.developer_components_toolbar_title, DeveloperOptionAction(vm, 3)),
                    DeveloperOption(R.string.developer_components_toolbar_buttons, DeveloperOptionAction(vm, 4)),
                    DeveloperOption(R.string.developer_components_toolbar_feature_flags, DeveloperOptionAction(vm, 5)),
                )
                DeveloperMenuState(options)
            }

            11 -> {
                val node = target as BottomStripNode
                // Builds a path for a strip along the bottom edge, clipped to the node's shape,
                // and then draws the content using that path.
                val scope = value as DrawCacheScope
                // The strip height is read in dp and multiplied by density to get pixels; for
                // example, 8 dp at density 2 gives 16 px.
                val stripHeight = (node.stripHeight.read() as DpBox).value
                val stripPx = scope.density * stripHeight
                val outlinePath = Path()
                val shape = node.shape
                // When the node has no shape, the fallback token is taken from the shape set
                // currently provided in the composition.
                val outline = (shape
                    ?: ShapeTokens.fromToken(
                        CommonExtensions.currentValueOf(node, ShapeTokens.localShapes) as ShapeSet,
                        ShapeKeyToken.FALLBACK,
                    ))
                    .createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                // Each outline variant is turned into the same kind of path, so clipping works
                // alike for rectangles, rounded rectangles and arbitrary shapes.
                when (outline) {
                    is RectangleOutline -> PathHandle.addRect(outlinePath, outline.rect)
                    is RoundedOutline -> PathHandle.addRoundRect(outlinePath, outline.roundRect)
                    is GenericOutline -> PathHandle.addPath(outlinePath, outline.path)
                }
                // Size is packed as width in the high 32 bits and height in the low 32 bits
                val stripPath = Path()
                // For a 300 by 200 px size and a 16 px strip, the rectangle spans from (0, 184) to
                // (300, 200).
                PathHandle.addRect(
                    stripPath,
                    Rect(
                        0.0f,
                        Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - stripPx,
                        Float.fromBits((scope.params.size() shr 32).toInt()),
                        Float.fromBits((scope.params.size() and 0xffffffffL).toInt()),
                    ),
                )
                // Keep only the part of the bottom strip that lies inside the shape
                val clippedPath = Path()
                clippedPath.op(stripPath, outlinePath, 1)
                // Drawing is delegated to a lambda that receives the clipped path and the node.
                scope.drawWithContent(DrawPathLambda(14, clippedPath, node))
            }

            12 -> {
                // Ignores the scope and returns a disposal action for the registration, to run
                // when the scope disposes it.
                val registration = target as ObserverRegistration
                value as DisposableScope
                DisposeAction(registration, 7)
            }

            13 -> {
                val registration = target as ListenerRegistration
                // Same as kind 12 but for a listener registration and a different disposal kind.
                value as DisposableScope
                DisposeAction(registration, 9)
            }

            14 -> {
                // Handles one drag step. The incoming delta is negated, and nothing is consumed
                // when the state cannot scroll in that direction, so the branch returns zero.
                val state = target as ScrollStateCore
                var delta = -(value as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.canConsumeNegative()) && (!(delta > 0.0f) || state.canConsumePositive())) {
                    // A drag step must start with at most half a pixel of leftover scroll; more
                    // than that is reported as an illegal state.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        StateChecks.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.scrollInProgress = true
                    state.pendingScroll += delta
                    // Amounts of half a pixel or less are only accumulated, so small deltas add up
                    // across calls until they round to at least one pixel.
                    if (Math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val rounded = Math.round(pending)
                        var applied: LayoutSnapshot? = null
                        // First tries to shift the current layout by the rounded amount without
                        // remeasuring. If a lookahead snapshot exists, it must shift too, or this
                        // fast path is abandoned.
                        val shifted = ((state.layoutInfoState as MutableStateHolder).value as LayoutSnapshot)
                            .shiftedBy(rounded, !state.reverseLayout)
                        if (shifted != null) {
                            val lookahead = state.lookaheadSnapshot
                            if (lookahead != null) {
                                val shiftedLookahead = lookahead.shiftedBy(rounded, true)
                                if (shiftedLookahead != null) {
                                    state.lookaheadSnapshot = shiftedLookahead
                                    applied = shifted
                                }
                            } else {
                                applied = shifted
                            }
                        } else {
                            applied = shifted
                        }
                        if (applied != null) {
                            state.applySnapshot(applied, state.reverseLayout, true)
                            state.invalidation.value = Unit
                            state.notifyConsumed(pending - state.pendingScroll, applied)
                        } else {
                            // When the fast path fails, a remeasure of the layout node is
                            // requested if one is attached, and consumption is reported against
                            // the current snapshot.
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as LayoutNode).j()
                            }
                            state.notifyConsumed(pending - state.pendingScroll, state.currentSnapshot())
                        }
                    }
                    // Whatever is still pending beyond half a pixel counts as not consumed. For
                    // example, a delta of -10 with -3 left over gives -7 consumed and 7 returned,
                    // and pending is reset to zero.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }

            15 -> {
                // A null predicate accepts every value.
                val predicate = target as ValuePredicate?
                predicate?.test(value) ?: true
            }

            16 -> {
                val fragment = target as LeaderboardHowToActivateBottomSheetFragment
                // Registers the two how-to-activate screens as composable destinations with no
                // arguments. Both use the same content class around the fragment, told apart by
                // index 0 or 1.
                val graphScope = value as NavGraphScope
                val introContent: ComposableLambda =
                    composableLambdaInstance(-1026056812, true, HowToActivateContent(fragment, 0))
                val noArguments = emptyList<Any>()
                NavGraphBuilders.addComposable(graphScope, HowToActivateIntroRoute::class, noArguments, introContent)
                val stepsContent: ComposableLambda =
                    composableLambdaInstance(-72840963, true, HowToActivateContent(fragment, 1))
                NavGraphBuilders.addComposable(graphScope, HowToActivateStepsRoute::class, noArguments, stepsContent)
                Unit
            }

            17 -> {
                val args = target as LeaderboardRouteArgs
                NavigateActions.pushDestination(value as NavigateScope, DestinationFactory(args, 22))
                Unit
            }

            18 -> {
                val fragment = target as LeaderboardLandingPageFragment
                val badge = value as LeaderboardBadge
                val vm = fragment.viewModel as LeaderboardLandingViewModel
                // Does not navigate here. It wraps the badge in a kind 19 callback, which pushes
                // the badge destination once it is given a navigation scope.
                NavigationDispatcher.navigate(vm, CustomizationsCallback(badge, 19))
                Unit
            }

            19 -> {
                val badge = target as LeaderboardBadge
                val navScope = value as NavigateScope
                NavigateActions.pushDestination(navScope, DestinationFactory(badge, 24))
                Unit
            }

            20 -> {
                // Passes the new list straight to the fragment's adapter.
                val fragment = target as LottieAnimationFragment
                val items = value as List<*>
                (fragment.adapterDelegate.value as LottieListAdapter).submitItems(items)
                Unit
            }

            21 -> {
                val info = target as VersionUpgradeInfo
                val navScope = value as NavigateScope
                // Navigation options are applied before the push so they take effect for this
                // navigation.
                NavigateActions.applyOptions(navScope, NavOptionLambda(18))
                NavigateActions.pushDestination(navScope, DestinationFactory(info, 29))
                Unit
            }

            22 -> {
                // Turns a flat key/value list into an insertion-ordered map and passes it to the
                // callback. An odd-length list throws before any entry is read. For example, ["a",
                // 1, "b", 2] becomes {a=1, b=2}; a repeated key keeps its last value, and a
                // non-String key fails the cast.
                val callback = target as MapCallback
                val items = value as List<*>
                val map = LinkedHashMap<String, Any?>()
                if (items.size % 2 != 0) {
                    throw IllegalStateException("non-zero remainder")
                }
                // The list alternates keys and values
                var index = 0
                while (index < items.size) {
                    map[items[index] as String] = items[index + 1]
                    index += 2
                }
                callback.invoke(map)
            }

            // Returns the group at the given index, or null when that group did not take part in
            // the match.
            23 -> (target as MatchGroupCollection)[value as Int]

            24 -> {
                val listener = target as CustomizationValueListener
                val text = value as String
                // The listener is cast to its binding type to reach the handler, which receives
                // the binding's item together with the entered text.
                val binding = listener as CustomizationValueBinding
                (binding.handler as CustomizationValueHandler).onValueEntered(binding.item, text)
                Unit
            }

            25 -> {
                // Rebuilds the meal builder state with the given restrictions and three nested
                // copies of its options, each setting one flag from the restrictions: disableAdd
                // innermost, then whether quantityLimit is above zero, then disableExtras. A
                // quantityLimit of 0.0 leaves the middle flag false.
                val restrictions = target as MealRestrictions
                val builderState = value as MealBuilderState
                MealBuilderState.copyWith(
                    builderState, null, null, null, null, false, restrictions, null, null, null, null,
                    MealOptionsState.copyWith(
                        MealOptionsState.copyWith(
                            MealOptionsState.copyWith(
                                builderState.options, null, null, null, null, restrictions.disableAdd, false, false,
                                null, null, null, false, null, 4079,
                            ),
                            null, null, null, null, false, restrictions.quantityLimit > 0.0, false, null, null, null,
                            false, null, 4063,
                        ),
                        null, null, null, null, false, false, restrictions.disableExtras, null, null, null, false,
                        null, 4031,
                    ),
                    false, null, false, false, null, null, null, null, null, null, 0, 268418559,
                )
            }

            26 -> {
                // Scales the layer by the ratio of target size to base size at the animation's
                // current progress; for example, 120 over 100 gives 1.2. A zero base size falls
                // back to a scale of 1, so there is no division by zero.
                val animated = target as AnimatedValue
                val layer = value as LayerScope
                val progress = (animated.currentValue() as Number).toFloat()
                val scaledSize = ScaleMath.targetSize(layer, progress)
                val baseSize = ScaleMath.baseSize(layer, progress)
                layer.setScale(if (baseSize == 0.0f) 1.0f else scaledSize / baseSize)
                layer.setOrigin(ScaleMath.PIVOT)
                Unit
            }

            27 -> {
                // Shows the dialog as soon as the scope is entered and returns a disposal action
                // holding the dialog for when the scope ends.
                val dialog: Dialog = target as androidx.compose.material3.b
                value as DisposableScope
                dialog.show()
                DisposeAction(dialog, 11)
            }

            28 -> {
                // Creates a new storage connection for the given file with the config's codec on
                // every call.
                val config = target as FileStorageConfig
                val file = value as File
                FileStorageConnection(config.codec, file)
            }

            else -> {
                // Reached through kind 29 from the sink constructor and through any unmatched
                // kind. The throwable is only type-checked, and the sink completes with null
                // whether or not an error was passed.
                val sink = target as CompletionSink
                value as Throwable?
                sink.complete(null)
                Unit
            }
        }
}
