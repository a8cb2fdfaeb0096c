/*
 * Packs many unrelated two-argument callbacks into one class: the kind chosen at construction
 * selects a branch of invoke, and that branch casts the target and both arguments to the types it
 * expects. Most branches take a Composer as the first argument and either emit Compose content or
 * skip their group. The other branches compare two rectangles, forward window insets to a handler,
 * release remembered values, flatten a map, or build bottom-sheet anchors. The target's runtime
 * type must match its kind, because a mismatched cast throws ClassCastException only when invoke
 * runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.text.style.TextAlign
import com.bellavia.TextComposables as TextComposable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardFragment
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.instructions.DeliveryInstructionsFragment
import com.bellavia.ordering.ui.fragment.mealbuilder.view.GroupOrderShareSheetSupportViewCompose
import com.bellavia.ordering.ui.fragment.personal.ContactSupportViewCompose
import com.bellavia.ordering.ui.fragment.signup.CompleteAccountFragment
import java.util.Locale
import androidx.databinding.ViewDataBinding as BindingHolder
import androidx.core.view.WindowInsetsCompat
import androidx.core.os.BundleCompat
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.ui.unit.IntSize as PackedIntSize

/**
 * The target is the captured receiver whose type depends on kind; kinds 0 to 28 have their own
 * branches, and any other value, including negative ones, falls through to the sheet-anchor
 * branch.
 */
class MultiLambda(
    val target: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle argument is discarded, so MultiLambda(x, n, k) behaves exactly like
     * MultiLambda(x, k).
     */
    constructor(target: Any?, ignored: Int, kind: Int) : this(target, kind)

    /**
     * Branches that only emit content or cause side effects return Unit; kinds 1, 13, 28 and the
     * default branch return computed values, and kinds 2 and 27 return whatever their insets
     * handler returns.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        0 -> {
            // Centre of the overlap between both rects, relative to the second rect's size.
            val state = target as ComposeState
            // The second rect is measured against the first, and each axis gives a fraction of
            // that rect's size, e.g. other spanning 0..100 and bounds spanning 50..150 gives (100
            // + 50) / 2 - 50 = 25, so 25 / 100 = 0.25.
            val other = arg1 as AndroidRectData
            val bounds = arg2 as AndroidRectData
            val horizontal: Float = if (bounds.left < other.right) {
                // Bounds lying wholly before the other rect yields 1.0, while bounds starting at
                // or past the other rect's far edge yields 0.0 from the outer else.
                if (bounds.right <= other.left) {
                    1.0f
                } else if (bounds.width() != 0) {
                    val max = Math.max(other.left, bounds.left)
                    ((Math.min(other.right, bounds.right) + max) / 2 - bounds.left).toFloat() / bounds.width()
                } else {
                    0.0f
                }
            } else {
                0.0f
            }
            // Vertical follows the same rules as horizontal, but it starts at 0.0, so the
            // no-overlap and zero-height cases both leave it there.
            var vertical = 0.0f
            if (bounds.top < other.bottom) {
                if (bounds.bottom <= other.top) {
                    vertical = 1.0f
                } else if (bounds.height() != 0) {
                    val max = Math.max(other.top, bounds.top)
                    vertical = ((Math.min(other.bottom, bounds.bottom) + max) / 2 - bounds.top).toFloat() / bounds.height()
                }
            }
            // Both fractions are packed into one value and written into the target state, so
            // readers of that state observe the new centre.
            val offset = GeometryUtils.packOffset(horizontal, vertical)
            state.setValue(OffsetValue(offset))
            Unit
        }

        1 -> {
            // Both RectF arguments are converted to Compose rects first; comparison kind 6 takes a
            // different call path from every other kind, and the chosen call's result is returned.
            val comparison = target as RectComparison
            val rect = AppUtils.toComposeRectFromRectF(arg1 as RectF)
            val other = AppUtils.toComposeRectFromRectF(arg2 as RectF)
            when (comparison.kind) {
                6 -> rect.g(other)
                else -> other.a(rect.b())
            }
        }

        2 -> {
            // A new FragmentInsetsHandler of kind 2 is built for the fragment on each call, and
            // that handler does all of the insets work.
            FragmentInsetsHandler(target as BaseFragment<*>, 2).invoke(arg1 as View, arg2 as WindowInsetsCompat)
        }

        3 -> {
            val fragment = target as BirthdayRewardFragment
            val composer = arg1 as Composer
            val flags = arg2 as Int
            // Content is emitted unless the low two bits of flags equal 2 and the composer is
            // skipping; only then is the whole group skipped. For example, flags 2 with skipping
            // true skips the group, while flags 3 always renders.
            if (((flags and 3) != 2 || !composer.skipping)) {
                // The fragment's UI-state flow is collected on each composition and cast to
                // ScanFabState, so any other state type fails here.
                ComposeScreen.render(
                    ComposeStateUtils.collectAsState(fragment.uiState(), composer).value as ScanFabState,
                    WindowState.content,
                    composer,
                    48,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        4 -> {
            val apiService = target as ApiService
            // arg2 is ignored, and the content function receives the flags made by
            // updateChangedFlags(1) instead. Kinds 5, 8, 10, 12, 16, 17, 19, 21 and 22 follow the
            // same pattern.
            CoreQualifiers.apiServiceContent(apiService, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        5 -> {
            val dealsViewModel = target as DealsViewModel
            ViewModelScopeProvider.dealsContent(dealsViewModel, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        6 -> {
            val fragment = target as CheckoutDeliveryFragment
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                // The warning text gets 12 units of top padding, and its string is read from the
                // fragment's resources on each composition.
                val modifier = CollectionUtils3.padding(Modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
                val string = fragment.getString(com.bellavia.ordering.R.string.checkout_too_far_delivery_text)
                LazyFactory.warningText(54, composer, modifier, string)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        7 -> {
            val fragment = target as CompleteAccountFragment
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                // Each view-model flow is collected as state, so an emission from any of them
                // recomposes the screen; the loading flow is observed through CursorUtil instead.
                val nameState = ComposeStateUtils.collectAsState(fragment.viewModel().nameState, composer)
                val emailState = ComposeStateUtils.collectAsState(fragment.viewModel().emailState, composer)
                val phoneState = ComposeStateUtils.collectAsState(fragment.viewModel().phoneState, composer)
                val birthdayState = ComposeStateUtils.collectAsState(fragment.viewModel().birthdayState, composer)
                val loadingState = CursorUtil.observe(fragment.viewModel().loadingState, composer)
                val consentState = ComposeStateUtils.collectAsState(fragment.viewModel().consentState, composer)
                val submitState = ComposeStateUtils.collectAsState(fragment.viewModel().submitState, composer)
                val privacyLinks = fragment.viewModel().privacyLinks
                val holder = StringResourceHolder(
                    com.bellavia.ordering.R.string.privacy_tag,
                    null,
                    null,
                    30
                )
                // The privacy links start as a one-item list labelled with privacy_tag, so the
                // content has a link entry to show from its first frame.
                val privacyState = CursorUtil.observeWithInitial(
                    privacyLinks,
                    CollectionUtils3.listOf(PrivacyItemData(holder, "https://www.brand.example", null)),
                    composer,
                    0
                )
                // All collected states are captured in CompleteAccountContent, which is wrapped in
                // a composable lambda whose fixed key identifies that group; the key must stay the
                // same across compositions.
                ComposeScreen.render(
                    null,
                    composableLambda(composer, 2033983780, true,
                        CompleteAccountContent(
                            fragment,
                            nameState,
                            emailState,
                            phoneState,
                            birthdayState,
                            loadingState,
                            consentState,
                            submitState,
                            privacyState
                        )
                    ),
                    composer,
                    48,
                    1
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        8 -> {
            val settingsViewModel = target as SettingsViewModel
            ActionComposable.settingsContent(settingsViewModel, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        9 -> {
            // arg1 is unused. A value can match more than one type check, in which case each
            // matching action runs in the order shown, while values that match none are ignored.
            val rememberManager = target as RememberManager
            if (arg2 is NodeLifecycleCallback) {
                rememberManager.h(arg2)
            }
            if (arg2 is RememberedObserver) {
                rememberManager.e(arg2)
            }
            if (arg2 is ComposeScopeRecord) {
                arg2.release()
            }
            Unit
        }

        10 -> {
            val consolidatedRewardsViewModel = target as ConsolidatedRewardsExchangeViewModel
            ModelBinder.consolidatedRewardsContent(
                consolidatedRewardsViewModel,
                arg1 as Composer,
                updateChangedFlags(1)
            )
            Unit
        }

        11 -> {
            val contactSupportViewCompose = target as ContactSupportViewCompose
            // Content is a source-form composable, so it runs inside a composable lambda that takes the
            // composer and the changed flags the decompiled call passed.
            val content: @androidx.compose.runtime.Composable () -> Unit = { contactSupportViewCompose.Content() }
            (content as (Composer, Int) -> Unit)(arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        12 -> {
            val clipboardViewModel = target as ClipboardViewModel
            WalletHelper.clipboardContent(clipboardViewModel, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        13 -> {
            val labelHolder = target as LabelHolder
            val composer = arg1 as Composer
            // The label is read inside a replace group with its own key and then returned; the
            // start and end calls must stay paired even if more reads are added.
            composer.startReplaceGroup(666084174)
            val label = labelHolder.label
            composer.endReplaceGroup()
            label
        }

        14 -> {
            val fragment = target as DeliveryAddressFormFragment
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                val formState = ComposeStateUtils.collectAsState(fragment.viewModel().formState, composer)
                val errorState = ComposeStateUtils.collectAsState(fragment.viewModel().errorState, composer)
                // The input text starts from an empty string until the flow supplies a value.
                val inputText = ComposeStateUtils.collectAsStateWithInitial(fragment.viewModel().inputText, "", composer)
                // The form content receives the fragment and all three states; 11 is passed
                // through to DeliveryAddressFormContent as is.
                ComposeScreen.render(
                    null,
                    composableLambda(composer, -253360210, true,
                        DeliveryAddressFormContent(fragment, formState, errorState, inputText, 11)
                    ),
                    composer,
                    48,
                    1
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        15 -> {
            val deliveryInstructionsFragment = target as DeliveryInstructionsFragment
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                // Only the instructions and loading flows are collected here, and both are handed
                // to DeliveryInstructionsContent inside its own keyed composable lambda.
                val instructionsState = ComposeStateUtils.collectAsState(
                    deliveryInstructionsFragment.viewModel().instructionsState,
                    composer
                )
                val loadingState = ComposeStateUtils.collectAsState(
                    deliveryInstructionsFragment.viewModel().loadingState,
                    composer
                )
                ComposeScreen.render(
                    null,
                    composableLambda(composer, -437743476, true,
                        DeliveryInstructionsContent(deliveryInstructionsFragment, instructionsState, loadingState, 22)
                    ),
                    composer,
                    48,
                    1
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        16 -> {
            val backStackHost = target as BackStackHost
            MenuCache.backStackContent(backStackHost, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        17 -> {
            val profileViewModel = target as ProfileViewModel
            ArrayUtil.profileContent(profileViewModel, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        18 -> {
            val sheetSupportViewCompose = target as GroupOrderShareSheetSupportViewCompose
            // Content is a source-form composable, so it runs inside a composable lambda that takes the
            // composer and the changed flags the decompiled call passed.
            val content: @androidx.compose.runtime.Composable () -> Unit = { sheetSupportViewCompose.Content() }
            (content as (Composer, Int) -> Unit)(arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        19 -> {
            val rewardsHistoryViewModel = target as RewardsHistoryViewModel
            ModelBinder.rewardsHistoryContent(rewardsHistoryViewModel, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        20 -> {
            val item = target as HomeListItem
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                // Each item type renders in its own replace group with a distinct key, so
                // switching an item's type replaces its slots rather than reusing them.
                if (item is HomeOfferItem) {
                    composer.startReplaceGroup(-490072873)
                    ContextDrawableHelper.homeOfferContent(null, item, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // Any HomeListItem that is neither an offer nor a recent order closes an empty
                    // group and then throws NoWhenBranchMatchedException, so each new item type
                    // needs its own branch here.
                    if (item !is RecentOrder) {
                        composer.startReplaceGroup(-490074572)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceGroup(-490070409)
                    NavigationHelper.recentOrderContent(null, item.reOrderCardState, composer, 0)
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        21 -> {
            val offersViewModel = target as OffersViewModel2
            FlowUtils2.offersContent(offersViewModel, arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        22 -> {
            val menuItemContent = target as MenuItemContent
            menuItemContent.content(arg1 as Composer, updateChangedFlags(1))
            Unit
        }

        23 -> {
            val leaderboardArgs = target as LeaderboardArgs
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                // The click callback is rebuilt only when leaderboardArgs has changed or nothing
                // has been remembered yet; otherwise the remembered instance is reused, so the
                // button sees the same lambda across recompositions.
                val changed = composer.changed(leaderboardArgs)
                var cacheValue = composer.rememberedValue()
                if (changed || cacheValue === Composer.Empty) {
                    cacheValue = CaseSupplier2(leaderboardArgs, 23)
                    composer.updateRememberedValue(cacheValue)
                }
                // The back arrow is tagged so it can be found by that label, and it uses the
                // remembered callback as its action.
                ContextDrawableHelper.iconButton(
                    1572864,
                    composer,
                    BoolUtils.withTag(Modifier, "Leaderboards Landing Back Left Arrow"),
                    null,
                    null,
                    cacheValue as Function0<*>,
                    IconDefaults.icon,
                    false
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        24 -> {
            val leaderboardArgs = target as LeaderboardArgs
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                val changed = composer.changed(leaderboardArgs)
                var cacheValue = composer.rememberedValue()
                // This is the same remember pattern as kind 23, except that the cached action is a
                // LeaderboardLearnMoreAction used as the text's click handler.
                if (changed || cacheValue === Composer.Empty) {
                    cacheValue = LeaderboardLearnMoreAction(leaderboardArgs, 1)
                    composer.updateRememberedValue(cacheValue)
                }
                // Modifiers apply from the inside out: first the clickable, then wrap-content
                // sizing, then 12 units of end-side padding, and finally the tag.
                val textModifier = BoolUtils.withTag(
                    CollectionUtils3.padding(
                        ComposeTheme.wrapContent(
                            Modifier.clickable(onClick = (cacheValue as () -> Unit)),
                            null,
                            3
                        ),
                        0.0f,
                        0.0f,
                        12f,
                        0.0f,
                        11
                    ),
                    "Leaderboards Landing Learn More Text"
                )
                // Uppercasing with Locale.ROOT keeps the label the same on every device locale;
                // for example, a Turkish locale would otherwise map i to a dotted capital.
                val text = ComposeStrings.stringRes(
                    composer,
                    com.bellavia.ordering.R.string.learn_more
                ).uppercase(Locale.ROOT)
                // The label typography is copied with only the emphasis weight overridden, and
                // every other parameter is left at its default.
                val textStyle = ContentState.derive(
                    AppTypography.labelStyle,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    TextStyleTokens.emphasis,
                    null,
                    null,
                    0,
                    0L,
                    null,
                    null,
                    16773119
                )
                // The uppercased label is drawn centred with the derived style, and every other
                // text option is left at its default.
                TextComposable.text(
                    text,
                    textModifier,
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
                    textStyle,
                    composer,
                    0,
                    0,
                    130044
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // arg1 is ignored, and only the packed value of the arg2 offset reaches onSeek.
        25 -> {
            (target as SeekHandler).onSeek((arg2 as DurationMath).packedValue)
            Unit
        }

        26 -> {
            val toolBar = target as ToolBar
            val composer = arg1 as Composer
            val flags = arg2 as Int
            if (((flags and 3) != 2 || !composer.skipping)) {
                MenuCache.toolBarContent(null, toolBar, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        27 -> {
            MainInsetsHandler(target as MainActivity, 27).invoke(arg1 as View, arg2 as WindowInsetsCompat)
        }

        28 -> {
            // Flattens the resulting map into alternating keys and values.
            val mapper = target as SemanticsMergeLambda
            val list = ArrayList<Any?>()
            // The mapper's result must be a Map; pairs come out in that map's iteration order,
            // e.g. {a=1, b=2} becomes [a, 1, b, 2].
            for (entry in (mapper.invoke(arg1 as KeyValueSource, arg2) as Map<*, *>).entries) {
                list.add(entry.key)
                list.add(entry.value)
            }
            list
        }

        else -> {
            // Builds the sheet anchors and picks the value the sheet should settle on.
            val sheetState = target as MotionHost
            // The low 32 bits of the packed size hold the content height, and fullHeight is the
            // maximum height allowed by the constraints.
            val size = arg1 as PackedIntSize
            val fullHeight = ConstraintsValue.maxHeight((arg2 as ConstraintsValue).value)
            val map = LinkedHashMap<SheetValue, Float>()
            // Hidden is always present, with its anchor at the full height, so the map is never
            // empty.
            var targetValue = SheetValue.Hidden
            map[targetValue] = fullHeight
            // A half-height anchor is added only when the content is taller than half the
            // available height and partial expansion is not skipped.
            if ((size.packedValue and 0xffffffffL).toInt() > fullHeight / 2 && !sheetState.skipPartiallyExpanded) {
                map[SheetValue.PartiallyExpanded] = fullHeight / 2.0f
            }
            val height = (size.packedValue and 0xffffffffL).toInt()
            // The expanded offset is clamped at 0. For example, fullHeight 1000 with height 700
            // gives Hidden 1000, PartiallyExpanded 500 and Expanded 300; height 300 gives only
            // Hidden 1000 and Expanded 700; height 1200 gives Expanded 0.
            if (height != 0) {
                map[SheetValue.Expanded] = Math.max(0.0f, fullHeight - height)
            }
            val anchors = AnchorMap(map)
            // The sheet's current value must be held in a DerivedStateHolder, or this cast throws.
            val current = (sheetState.anchoredState.currentValueState as DerivedStateHolder).value as SheetValue
            // The sheet stays at its current value when that anchor exists; PartiallyExpanded
            // falls back to Expanded when there is no half anchor, and every other case settles on
            // Hidden.
            when (current) {
                SheetValue.Hidden -> {}
                SheetValue.PartiallyExpanded -> {
                    if (map.containsKey(SheetValue.PartiallyExpanded)) {
                        targetValue = SheetValue.PartiallyExpanded
                    } else if (map.containsKey(SheetValue.Expanded)) {
                        targetValue = SheetValue.Expanded
                    }
                }
                SheetValue.Expanded -> {
                    if (map.containsKey(SheetValue.Expanded)) {
                        targetValue = SheetValue.Expanded
                    }
                }
            }
            // The caller receives both the new anchors and the value the sheet should move to.
            Pair(anchors, targetValue)
        }
    }
}
