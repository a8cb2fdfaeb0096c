/*
 * Holds many unrelated two-argument callbacks in one class. The integer kind picks the body, and
 * the two captures, previous and proceed, are cast to whatever that body needs. Most kinds are
 * composable wrappers: the first argument is the Composer and the second the changed-flags int,
 * and they forward to a screen composable with a fixed value from updateChangedFlags instead of
 * the caller's flags. Other kinds skip work when Compose reports no change, feed scroll deltas
 * through a float ref, react to player events, or bind a progress bar after a motion transition.
 * If a capture's type doesn't match its kind, the first call fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import android.widget.ProgressBar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.constraintlayout.motion.widget.MotionLayout
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.fragment.developer.session.SessionDebugFragment
import com.bellavia.ordering.ui.fragment.extras.ExtrasFragment
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeHomeFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.MyRewardsFragment
import java.util.Locale
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda; [kind] selects which composable or callback body runs.
 */
class ComposableContentLambda3(
    @JvmField val kind: Int,
    @JvmField val previous: Any?,
    @JvmField val proceed: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Alternate constructor that takes the captures first. Its third argument is discarded, and
     * only kind decides the body.
     */
    constructor(previous: Any?, proceed: Any?, ignored: Int, kind: Int) : this(kind, previous, proceed)

    /**
     * Each branch does its own casts of o and o1, so the expected argument types depend entirely
     * on kind. Branches without a skip check always call their target.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Composer.Empty is the marker rememberedValue returns when nothing has been stored in the
        // current slot yet. Kinds 13 and 17 compare against it to build their callbacks once.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val type = previous as OrderHistoryCardType
                val function = proceed as () -> Unit
                val composer = o as Composer
                o1 as Int
                // The flags int above is cast only to confirm its type. The callee always receives
                // updateChangedFlags(7) here, while most other forwarding kinds pass
                // updateChangedFlags(1), and kind 10 passes updateChangedFlags(49).
                OrderHistoryCardView.OrderHistoryCard(type, function, composer, updateChangedFlags(7))
                return Unit
            }
            1 -> {
                val state = previous as CardState
                val function = proceed as () -> Unit
                val composer = o as Composer
                o1 as Int
                CardStateView.StateCard(state, function, composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val text = previous as String
                val function = proceed as () -> Unit
                val composer = o as Composer
                o1 as Int
                ComposeLayout.ActionLabel(text, function, composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val screenState = previous as ScreenState
                val fragment = proceed as ExtrasFragment
                val composer = o as Composer
                val intValue = o1 as Int
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping. For example, flags 6 has low bits 2, so with skipping on,
                // the group is closed without composing. Flags 1 has low bits 1, so the scaffold
                // always composes.
                if ((intValue and 3) != 2 || !composer.skipping) {
                    // Upper-casing with Locale.ROOT keeps the title the same whatever the device
                    // language is.
                    val title = ResourceComposables.stringResource(composer, R.string.extras_title).uppercase(Locale.ROOT)
                    ScreenComponents.ScreenScaffold(
                        screenState, title,
                        composableLambda(composer, -1061496633, true, FragmentContentLambda(fragment, 3, 0.toByte())),
                        null, null, 0, false, composer, 384, 248
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val header = previous as ExtrasHeader
                val function = proceed as () -> Unit
                val composer = o as Composer
                o1 as Int
                IconUtils.ExtrasHeaderRow(header, function, composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val modifier = previous as Modifier
                val data = proceed as AnnouncementCardDisplayData
                val composer = o as Composer
                o1 as Int
                AnnouncementCardView.AnnouncementCard(modifier, data, composer, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                val modifier = previous as Modifier
                val card = proceed as CardModel
                val composer = o as Composer
                o1 as Int
                CardListView.CardList(modifier, card, composer, updateChangedFlags(1))
                return Unit
            }
            7 -> {
                val modifier = previous as Modifier
                val data = proceed as PlaceholderData
                val composer = o as Composer
                o1 as Int
                AnnouncementPlaceholderView.AnnouncementPlaceholder(modifier, data, composer, updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val modifier = previous as Modifier
                val data = proceed as SectionData
                val composer = o as Composer
                o1 as Int
                SectionView.Section(modifier, data, composer, updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val modifier = previous as Modifier
                val state = proceed as EditBagState
                val composer = o as Composer
                o1 as Int
                EditBagContent.EditBag(modifier, state, composer, updateChangedFlags(1))
                return Unit
            }
            10 -> {
                val pagerState = previous as PagerContentState
                val content = proceed as ComposableBlock
                val composer = o as Composer
                o1 as Int
                HomeCardsPagerView.HomeCardsPager(pagerState, content, composer, updateChangedFlags(49))
                return Unit
            }
            11 -> {
                val fulfilment = previous as Fulfilment
                val fragment = proceed as HomeFragment
                val composer = o as Composer
                val intValue = o1 as Int
                if ((intValue and 3) != 2 || !composer.skipping) {
                    // The banner's body stands in TooFarContent.
                    val content: @androidx.compose.runtime.Composable () -> Unit = { TooFarContent(fulfilment, fragment) }
                    (content as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val modifier = previous as Modifier
                val item = proceed as HomeOfferItem
                val composer = o as Composer
                o1 as Int
                HomeOfferView.HomeOffer(modifier, item, composer, updateChangedFlags(1))
                return Unit
            }
            13 -> {
                val factory = previous as ItemContentFactory
                val cached = proceed as CachedItemContent
                val composer = o as Composer
                val intValue = o1 as Int
                if ((intValue and 3) != 2 || !composer.skipping) {
                    // The provider is fetched fresh on every pass that isn't skipped, so the item
                    // count and keys match the latest list.
                    val provider = factory.itemProvider.invoke() as ItemProvider
                    var index = cached.lastKnownIndex
                    val key = cached.key
                    // Re-resolve the index when the item moved since the last composition.
                    if (index >= provider.getItemCount() || provider.getKey(index) != key) {
                        index = provider.getIndex(key)
                        // A -1 lookup leaves the cached index as it was, so a later pass starts
                        // checking from the old position again.
                        if (index != -1) {
                            cached.lastKnownIndex = index
                        }
                    }
                    // The two branches open replace groups with different keys, so switching
                    // between found and not found replaces the group instead of reusing its slots.
                    // The single endReplaceGroup after the branches closes whichever group was
                    // opened.
                    if (index != -1) {
                        composer.startReplaceGroup(-1664741271)
                        LazyItemContent.ItemContent(provider, factory.stateHolder, index, cached.key, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.endReplaceGroup()
                    // The dispose action is built once and remembered. It is rebuilt only when a
                    // different cached instance arrives, so the keyed effect does not get a new
                    // callback on every recomposition.
                    val changed = composer.changedInstance(cached)
                    var onDispose = composer.rememberedValue()
                    if (changed || onDispose === empty) {
                        onDispose = IndexedAction(cached, 12)
                        composer.updateRememberedValue(onDispose)
                    }
                    Effects.KeyedEffect(key, onDispose as Function1<Any?, Any?>, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val factory = previous as ItemContentFactory
                val measurePolicy = proceed as ItemMeasurePolicy
                val scope = o as SubcomposeScope
                val constraints = o1 as LayoutConstraints
                // This kind is a measure callback, not a composable. It returns the policy's
                // measure result instead of Unit and passes the constraints as their raw value.
                return measurePolicy.measure(ItemMeasureScope(factory, scope), constraints.value)
            }
            15 -> {
                val content = previous as ComposableBlock
                val scope = proceed as ContentScope
                val composer = o as Composer
                val intValue = o1 as Int
                if ((intValue and 3) != 2 || !composer.skipping) {
                    content.invoke(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val modifier = previous as Modifier
                val team = proceed as Team
                val composer = o as Composer
                o1 as Int
                TeamView.TeamCard(modifier, team, composer, updateChangedFlags(1))
                return Unit
            }
            17 -> {
                val activity = previous as MainActivity
                val uiState = proceed as UiState
                val composer = o as Composer
                val intValue = o1 as Int
                if ((intValue and 3) != 2 || !composer.skipping) {
                    // The dismiss callback is remembered and rebuilt only when a different
                    // activity instance is captured.
                    val changed = composer.changedInstance(activity)
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === empty) {
                        onDismiss = ActivityAction(activity, 0)
                        composer.updateRememberedValue(onDismiss)
                    }
                    LoadingOverlay.Overlay(
                        null, onDismiss as () -> Unit, uiState is LoadingState,
                        composableLambda(composer, 539837591, true, ContentLambda(uiState, 19)), composer, 3072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val tab = previous as TabDefinition
                val modifier = proceed as Modifier
                val composer = o as Composer
                o1 as Int
                TabView.Tab(tab, modifier, composer, updateChangedFlags(1))
                return Unit
            }
            19 -> {
                val screenState = previous as ScreenState
                val fragment = proceed as MyRewardsFragment
                val composer = o as Composer
                val intValue = o1 as Int
                if ((intValue and 3) != 2 || !composer.skipping) {
                    ScreenComponents.ScreenScaffold(
                        screenState, null,
                        composableLambda(composer, -1897377868, true, RewardsContentLambda(fragment, 3, 0.toByte())),
                        null,
                        composableLambda(composer, 665086922, true, ContentLambda(fragment, 21)),
                        0, false, composer, 24960, 234
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val slotInfo = previous as ContentSlotInfo
                val content = proceed as ComposableBlock
                val composer = o as Composer
                o1 as Int
                LazyItemContent.ContentHost(slotInfo, content, composer, updateChangedFlags(1))
                return Unit
            }
            21 -> {
                val floatRef = previous as Ref.FloatRef
                val delegate = proceed as ScrollDelegate
                val floatValue = o as Float
                o1 as Float
                // The float ref holds the total scrolled so far. Only the gap to the new target is
                // requested, and the amount actually consumed is added back. For example, with a
                // target of 30 after 20 consumed, 10 is requested; if 6 is consumed, the ref
                // becomes 26.
                val delta = floatValue - floatRef.element
                val consumed = delegate.scrollScope.scrollBy(delta)
                floatRef.element += consumed
                return Unit
            }
            22 -> {
                val state = previous as PlayerSurfaceState
                val player = proceed as PlaybackPlayer
                val listened = o as PlaybackPlayer
                val events = o1 as PlayerEvents
                // Each flag check below is independent, so one event batch can update the video
                // size, hide the placeholder and recheck the timeline in that order.
                val flags = events.flagSet
                if (flags.flags.get(25)) {
                    val impl = listened as PlayerImpl
                    impl.verifyApplicationThread()
                    if (impl.videoSize != VideoDimensions.UNKNOWN && impl.getPlaybackState() != 1) {
                        state.videoSize.value = PlayerSurfaceState.scaledVideoSize(player)
                    }
                }
                if (flags.flags.get(26)) {
                    state.showPlaceholder.value = false
                }
                if (flags.flags.get(2)) {
                    val base = player as BasePlaybackPlayer
                    // When command 17 is unavailable, the timeline is treated as empty, which
                    // clears the pending uid and refreshes the buffering state.
                    val timeline = (if (base.isCommandAvailable(17)) {
                        (base as PlayerImpl).getCurrentTimeline()
                    } else {
                        PlaybackTimeline.EMPTY
                    })!!
                    if (timeline.isEmpty()) {
                        state.pendingJob = null
                        state.updateBufferingState(player)
                    } else {
                        val period = TimelinePeriod()
                        if (base.isCommandAvailable(30)) {
                            val impl = base as PlayerImpl
                            impl.verifyApplicationThread()
                            // When the current tracks are non-empty, the current period's uid
                            // becomes the pending one and the branch returns early, skipping the
                            // stale-uid checks below.
                            if (!(impl.playbackInfo.trackSelectorResult.tracks as TrackList).groups.isEmpty()) {
                                state.pendingJob = timeline.getPeriod(impl.getCurrentPeriodIndex(), period, true).uid
                                state.updateBufferingState(player)
                                return Unit
                            }
                        }
                        // A pending uid is dropped when its period is gone from the timeline or
                        // belongs to a different media item than the current one. For example, a
                        // uid found in window 2 while item 1 plays is cleared. A uid that still
                        // matches the current item leaves the state untouched, with no buffering
                        // update.
                        val pendingUid = state.pendingJob
                        if (pendingUid != null) {
                            val periodIndex = timeline.getIndexOfPeriod(pendingUid)
                            if (periodIndex != -1) {
                                val windowIndex = timeline.getPeriod(periodIndex, period, false).windowIndex
                                if ((base as PlayerImpl).getCurrentMediaItemIndex() != windowIndex) {
                                    state.pendingJob = null
                                    state.updateBufferingState(player)
                                }
                            } else {
                                state.pendingJob = null
                                state.updateBufferingState(player)
                            }
                        } else {
                            state.updateBufferingState(player)
                        }
                    }
                }
                return Unit
            }
            23 -> {
                val fragment = previous as QuickRewardsFragment
                val function = proceed as () -> Unit
                val composer = o as Composer
                o1 as Int
                fragment.QuickRewardsContent(function, composer, updateChangedFlags(1))
                return Unit
            }
            24 -> {
                val viewModel = previous as ReadyToActivateViewModel
                val pointsViewModel = proceed as PointsViewModel
                val composer = o as Composer
                o1 as Int
                RewardActivationView.RewardActivation(viewModel, pointsViewModel, composer, updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val offers = previous as RewardsExchangeOffers
                val function = proceed as Function1<Any?, Unit>
                val composer = o as Composer
                o1 as Int
                RewardsExchangeViewUtil.OffersList(offers, function, composer, updateChangedFlags(1))
                return Unit
            }
            26 -> {
                val modifier = previous as Modifier
                val header = proceed as RewardsHeader
                val composer = o as Composer
                o1 as Int
                RewardChitView.RewardChit(modifier, header, composer, updateChangedFlags(1))
                return Unit
            }
            27 -> {
                val fragment = previous as RewardsExchangeHomeFragment
                val progress = proceed as Int?
                val layout = o as MotionLayout
                val intValue = o1 as Int
                // The progress bar is bound only when the reported state id is onscreen. Every
                // other state id leaves it unchanged.
                if (intValue == R.id.onscreen) {
                    // The binding is forced non-null, so this callback must only fire while the
                    // fragment's view binding exists; otherwise it throws.
                    val binding = fragment.binding!!
                    val bar: ProgressBar = (binding as FragmentRewardsExchangeHomeBinding).progressOffersPointsBar
                    FragmentBindingAdapters.bindProgress(bar, progress, null)
                }
                return Unit
            }
            28 -> {
                val floatRef = previous as Ref.FloatRef
                val scrollScope = proceed as DragScrollScope
                val floatValue = o as Float
                o1 as Float
                // This is the same accumulation as kind 21, written as one assignment: the ref
                // ends as the previous total plus whatever scrollBy consumed.
                val consumedSoFar = floatRef.element
                floatRef.element = scrollScope.scrollBy(floatValue - consumedSoFar) + consumedSoFar
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here and expects a session debug fragment plus a
                // state holder as its captures.
                val fragment = previous as SessionDebugFragment
                val composeState = proceed as ComposeState<*>
                val composer = o as Composer
                val intValue = o1 as Int
                if ((intValue and 3) != 2 || !composer.skipping) {
                    // The state's value is read and cast to SessionDebugUiState on each pass that
                    // isn't skipped.
                    fragment.SessionDebugContent(composeState.value as SessionDebugUiState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
