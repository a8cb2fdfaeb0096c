/*
 * Routes one-argument callbacks to a bound receiver by an integer selector. Each call casts p1 and
 * the receiver to the types that selector expects. It then delegates to a receiver method, posts
 * navigation or analytics, launches a coroutine, or updates a state flow. Most branches return
 * Unit. A few return a receiver call's result, a parsed SessionInfo or a timestamp. Apart from the
 * receiver, no state is kept between calls, and a receiver or argument of the wrong type fails
 * with ClassCastException.
 */
package com.bellavia

import android.util.JsonReader
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.enums.UserType
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.collections.first

/**
 * selector is fixed at construction and is read only by invoke. Selectors 22–28 pair up: 22 with
 * 26, 23 with 27, and 24 with 28. Every value not listed, including 25, 29 or a negative number,
 * falls into the final else branch.
 */
class SelectorFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val selector: Int,
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                // p1 must be a non-null Boolean. True runs only onActive, while false deals with
                // pending work before onInactive.
                val active = p1 as Boolean
                val host = this.receiver as Host
                val items = host.pendingItems
                if (active) {
                    host.onActive()
                } else {
                    // Jobs are launched only while a session exists. Without one, the pending
                    // items and the current item are still dropped below.
                    if (host.session != null) {
                        val elements = items.elements
                        val metadata = items.metadata
                        // lastIndex is the metadata size minus two, so with fewer than two
                        // metadata words the walk is skipped entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            // Walk the metadata groups and launch a job for every occupied slot.
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // count is 8 for every group before lastIndex and 7 for the
                                    // last one. With lastIndex 2, i 0 gives (-2).inv() = 1, and
                                    // ushr 31 gives 0, so count is 8. With i 2, 0.inv() = -1, and
                                    // ushr 31 gives 1, so count is 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // Each pass tests the low byte of slot and then shifts the
                                        // next byte down, so byte j of the group word decides slot
                                        // j. A byte below 128 selects an element.
                                        if ((slot and 0xffL) < 128L) {
                                            // Group i, slot j maps to element index i*8 + j; for
                                            // example, group 2, slot 3 is element 19.
                                            val item = elements[(i shl 3) + j] as HostItem
                                            host.coroutineScope().launch(block = HostItemJob(host, item, null, 0))
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the last group yields a count below 8, so this ends the
                                    // walk when that group passes the test above. Otherwise the i
                                    // == lastIndex check below ends it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        val current = host.currentItem
                        if (current != null) {
                            // currentItem gets its own job with final argument 1, distinct from
                            // the 0 used for pending items.
                            host.coroutineScope().launch(block = HostItemJob(host, current, null, 1))
                        }
                    }
                    // Clearing runs after the launches, which already hold their item references.
                    // It also runs when no session existed, so pending items are dropped on every
                    // false call.
                    items.clear()
                    host.currentItem = null
                    host.onInactive()
                }
                return Unit
            }
            1 -> {
                val synchronizer = receiver as CalendarDaySynchronizer
                // p1 may be null; it is passed to ToastEvent as is, with the fixed code 12.
                synchronizer.events.send(ToastEvent(p1 as String?, 12))
                return Unit
            }
            2 -> return BuiltInsResourceLoader.a(p1 as String)
            3 -> {
                val event = p1 as MobileWave10
                val viewModel = this.receiver as ActivateViewModel
                // Events outside the three handled subtypes throw NoWhenBranchMatchedException
                // rather than being ignored.
                when (event) {
                    is ActivateRequested -> viewModel.viewModelScope.launch(block = ViewModelSuspendLambda(10, viewModel, event, null))

                    is CampaignExtraSelected -> {
                        // This assumes the current ui state is ActivateGroupCampaignUiState; any
                        // other state throws ClassCastException. A null groupCampaign leaves extra
                        // null, and nothing is posted.
                        val campaign = (viewModel.uiState.value as ActivateGroupCampaignUiState).groupCampaign
                        val extra: RewardsExtra? = campaign?.let { it.campaigns[event.index] }
                        if (extra != null) {
                            EventBus.post(viewModel, ExtraNavigation(extra, 3))
                        }
                    }

                    is CloseRequested -> TabNavigation.navigateBack(viewModel)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            4 -> {
                val selectedIndex = (p1 as Number).toInt()
                val mutableStateFlow = (this.receiver as ActivateViewModel).uiState
                // compareAndSet fails if another writer replaced the value after it was read. The
                // copy is then rebuilt from the fresh value, so a concurrent change to other
                // fields is kept. Only currentPage changes.
                while (true) {
                    val value = mutableStateFlow.value
                    val state = value as ActivateGroupCampaignUiState
                    if (mutableStateFlow.compareAndSet(value, state.copy(currentPage = selectedIndex))) {
                        return Unit
                    }
                }
            }
            5 -> {
                val receiver = this.receiver as DescriptorRendererImpl
                return receiver.s(p1 as String)
            }
            6 -> {
                val receiver = this.receiver as DeserializedClassDescriptor
                return receiver.J0(p1 as Name)
            }
            7 -> {
                val span = p1 as TelemetrySpan
                val snapshot = span.snapshot()
                // Only a String attribute is used. A missing or non-String session_id falls back
                // to the span identifier below.
                val sessionId = snapshot.attributes()["session_id"]
                val sessionIdStr = if (sessionId is String) sessionId else null
                // The part of the session id before the first '-' is read as a hex number.
                val sessionIdPrefix = sessionIdStr?.let {
                    (StringUtils3.split(it, charArrayOf('-'), 6)).first() as String?
                }
                // first() throws NoSuchElementException if the split yields no parts. A null
                // prefix or a null parse result falls back to the identifier.
                val sessionIdLong = sessionIdPrefix?.let { NumberParser.parseHex(16, it) }
                // toULong keeps the bits, so a negative long such as -1 becomes
                // 18446744073709551615 rather than failing.
                val timestamp = sessionIdLong?.toULong() ?: snapshot.identifier().longValue().toULong()
                return timestamp
            }
            8 -> {
                val reader = p1 as JsonReader
                // beginObject throws if the next token is not an object, so p1 must be positioned
                // at an object start.
                reader.beginObject()
                var sessionId: String? = null
                // Every name in the object is read; the value of "id" becomes the session id and
                // other fields are skipped.
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if ("id" == name) {
                        // If "id" appears more than once, the last value wins. A JSON null there
                        // makes nextString throw IllegalStateException.
                        sessionId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }
                // endObject consumes the closing brace, leaving the reader after this object. An
                // object without "id" yields SessionInfo(null).
                reader.endObject()
                return SessionInfo(sessionId)
            }
            9 -> {
                val event = p1 as LeaderboardEvent
                val leaderboardState = this.receiver as LeaderboardState
                // repository is read only by the two extra branches. They use the rewardsExtra
                // present at click time and post nothing when it is null.
                val repository = leaderboardState.repository
                when (event) {
                    is InfoClicked -> EventBus.post(leaderboardState, LeaderboardNavigation(event, 0))
                    is ToggleClicked -> if (event.checked) {
                        // The toggle maps checked to navigation code 1 and unchecked to 2; info
                        // clicks use 0.
                        EventBus.post(leaderboardState, LeaderboardNavigation(event, 1))
                    } else {
                        EventBus.post(leaderboardState, LeaderboardNavigation(event, 2))
                    }

                    is AchievementClicked -> EventBus.post(
                        leaderboardState,
                        AchievementNavigation(2, event.achievement)
                    )

                    is SecondaryClicked -> EventBus.post(leaderboardState, LeaderboardRoute(1))
                    is PrimaryClicked -> EventBus.post(leaderboardState, LeaderboardRoute(0))
                    is ExtraDetailsClicked -> {
                        val extra = repository.state.value.rewardsExtra
                        if (extra != null) {
                            EventBus.post(leaderboardState, ExtraNavigation(extra, 0))
                        }
                    }

                    is ExtraActionClicked -> {
                        val extra = repository.state.value.rewardsExtra
                        if (extra != null) {
                            // Unlike the details branch, this navigation also carries the
                            // leaderboard state itself.
                            EventBus.post(leaderboardState, ExtraActionNavigation(4, extra, leaderboardState))
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            10 -> {
                val event = p1 as HomeCardEvent
                val homeCardHost = this.receiver as HomeCardHost
                val analytics = homeCardHost.analytics
                // Both tracked clicks send the same screen and element name "card"; only the label
                // differs.
                val screen = Flag
                val index = "card"
                when (event) {
                    is SignInClick -> {
                        // Tracking runs before navigation, and guest clicks are not tracked at
                        // all.
                        analytics.trackClick(screen, 1, index, "SIGN IN")
                        TabNavigation.navigateToSignIn(homeCardHost)
                    }
                    is JoinClick -> {
                        analytics.trackClick(screen, 1, index, "JOIN NOW")
                        TabNavigation.navigateTo(homeCardHost, 12)
                    }
                    is GuestClick -> TabNavigation.navigateByRewardsAndUserType(
                        homeCardHost,
                        homeCardHost.rewardsConfig,
                        UserType.GUEST
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            11 -> {
                val tableIds = p1 as Set<Int>
                val receiver = this.receiver as RouteRegistry
                val lock = receiver.lock
                // The lock guards only the snapshot of all wrappers. Observers are called after
                // unlock, so a callback runs without the lock held.
                lock.lock()
                val wrappers = try {
                    receiver.tables.values.flatten()
                } finally {
                    lock.unlock()
                }
                for (wrapper in wrappers) {
                    val ids = wrapper.ids
                    // This picks the changed table names for the wrapper, matching ids and
                    // tableNames by position. For example, ids [3, 5, 7] with tableNames [a, b, c]
                    // and p1 {5, 7} gives {b, c}.
                    val tablesToNotify: Set<*> = when {
                        ids.size == 0 -> emptySet<Any?>()
                        // A single watched id reuses the wrapper's prebuilt singleTableSet instead
                        // of building a new set.
                        ids.size == 1 ->
                            if (tableIds.contains(ids[0])) wrapper.singleTableSet else emptySet<Any?>()

                        else -> buildSet {
                            var index = 0
                            for (id in ids) {
                                if (tableIds.contains(id)) {
                                    add(wrapper.tableNames[index])
                                }
                                index++
                            }
                        }
                    }
                    // Wrappers with no changed table get no callback, and an empty p1 notifies
                    // nobody.
                    if (tablesToNotify.isNotEmpty()) {
                        wrapper.observer.onChanged(tablesToNotify)
                    }
                }
                return Unit
            }
            12 -> {
                val receiver = this.receiver as ErrorReporter
                // p1 may be null and is forwarded unchanged.
                receiver.report(p1 as Throwable?)
                return Unit
            }
            13 -> {
                val type = p1 as KotlinTypeMarker
                val receiver = this.receiver as KotlinTypePreparator
                return receiver.b(type)
            }
            14 -> {
                val name = p1 as Name
                return (this.receiver as LazyJavaClassMemberScope).N(name)
            }
            15 -> {
                val name = p1 as Name
                return (this.receiver as LazyJavaClassMemberScope).O(name)
            }
            16 -> {
                val event = p1 as HowToActivateEvent
                val viewModel = receiver as LeaderboardActivateViewModel
                // Exactly three event types are accepted, and any other throws
                // NoWhenBranchMatchedException. The last two launch work in viewModelScope and
                // return at once.
                if (event is DiEventOne) {
                    TabNavigation.navigateBack(viewModel)
                } else if (event is DiEventTwo) {
                    viewModel.viewModelScope.launch(block = SuspendActionLambda2(viewModel, null, 1))
                } else if (event is DiEventThree) {
                    viewModel.viewModelScope.launch { ExtrasTermsCollector(viewModel, 1).run() }
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            17 -> {
                val newPageIndex = (p1 as Number).toInt()
                val mutableStateFlow =
                    (this.receiver as LeaderboardActivateViewModel).activateStateFlow
                // This is the same retry loop as selector 4, applied to activateStateFlow. Only
                // currentPage changes, and the update repeats until no other writer intervened.
                while (true) {
                    val value = mutableStateFlow.value
                    val state = value as LeaderboardHowToActivateState
                    if (mutableStateFlow.compareAndSet(
                            value,
                            state.copy(currentPage = newPageIndex)
                        )
                    ) {
                        return Unit
                    }
                }
            }
            18 -> {
                val event = p1 as FillingEvent
                val viewModel = this.receiver as FillingViewModel
                when (event) {
                    is DecrementCounterClicked -> {
                        val itemGroupId = event.position
                        val itemId = event.menuItem
                        // Decrement, increment and menu-item clicks all call updateSelection. The
                        // argument derived from the event is built by Types.toList, toSet or
                        // toMenuList. Menu-item clicks pass menuItem first and position second.
                        viewModel.updateSelection(itemGroupId, Types.toList(itemId))
                    }
                    is IncrementCounterClicked -> {
                        viewModel.updateSelection(event.position, Types.toSet(event.menuItem))
                    }
                    is MenuItemClicked -> {
                        viewModel.updateSelection(event.menuItem, Types.toMenuList(event.position))
                    }
                    is SelectItemClicked -> {
                        viewModel.selectItem(event.position)
                    }
                    is NoneOptionClicked -> {
                        val itemGroupId = event.position
                        val noneOption = event.noneOption
                        // This toggles the none option: UNSELECTED becomes SINGLE, and SINGLE or
                        // any other type becomes UNSELECTED.
                        val newSelectionType =
                            if (noneOption.selectionType == SelectionType.UNSELECTED) SelectionType.SINGLE else SelectionType.UNSELECTED
                        viewModel.updateSelection(itemGroupId, noneOption.copy(selectionType = newSelectionType))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            19 -> {
                val event = p1 as RewardsScreenEvent
                (this.receiver as RewardsViewModel4).onEvent(event)
                return Unit
            }
            20 -> {
                val action = p1 as RewardsAction
                val viewModel = receiver as QuickRewardsConsolidatedViewModel
                // Each of the five actions maps to one destination; any other action throws
                // NoWhenBranchMatchedException.
                when (action) {
                    RewardsAction.ADD_OFFER_CODE -> EventBus.post(viewModel, RewardsNavigation(5))
                    RewardsAction.FORGOT_TO_SCAN -> TabNavigation.navigateTo(viewModel, 10)
                    RewardsAction.REWARDS_FAQ -> TabNavigation.navigateByRewardsAndUserType(
                        viewModel,
                        viewModel.rewardsConfig,
                        UserType.ABOUT_REWARDS
                    )

                    RewardsAction.VIEW_POINTS_HISTORY -> EventBus.post(viewModel, RewardsRoute(15))
                    RewardsAction.VIEW_MY_REWARDS -> EventBus.post(viewModel, RewardsNavigation(8))
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            21 -> {
                val action = p1 as CoroutineBuilder
                val viewModel = receiver as QuickRewardsConsolidatedViewModel
                // Object cases are compared by equality and subtype cases by is. Any other action
                // throws NoWhenBranchMatchedException.
                when (action) {
                    SignInClicked -> TabNavigation.navigateToSignIn(viewModel)
                    JoinClicked -> TabNavigation.navigateTo(viewModel, 12)
                    PointsHistoryClicked -> viewModel.viewModelScope.launch(block = RewardsSuspendLambda(viewModel, null, 8))

                    ScanClicked -> EventBus.post(viewModel, RewardsRoute(16))
                    is DispatchingClick -> viewModel.viewModelScope.launch(block = DispatchClickJob(viewModel, action, null))

                    is CyobEntryClicked -> {
                        // The job is launched and the navigation posted at once; the post does not
                        // wait for the job.
                        viewModel.viewModelScope.launch(block = RewardsActionJob(7, viewModel, action, null))
                        EventBus.post(viewModel, RewardsNavigation(9))
                    }

                    ExtrasLinkClicked -> TabNavigation.navigateTo(viewModel, 7)
                    ExtrasUnlinkClicked -> EventBus.post(viewModel, RewardsNavigation(10))
                    CodeClicked -> AppUtils.navigateByRewards(viewModel, viewModel.rewardsConfig)
                    BarcodeClicked -> EventBus.post(viewModel, RewardsNavigation(11))
                    is ExListItem -> {
                        // This looks up the achievement with the clicked id in the current list
                        // and posts that list entry, not the clicked copy. No match posts nothing.
                        val achievement = (viewModel.achievements.value as Iterable<*>).firstOrNull {
                            (it as Achievement).achievementId == action.achievement.achievementId
                        } as Achievement?
                        if (achievement != null) {
                            EventBus.post(viewModel, AchievementNavigation(3, achievement))
                        }
                    }

                    is ExtrasItemClicked -> {
                        val extraPoint = action.extraPoints
                        // EmptyExtra is matched by equality and checked first. An extra of any
                        // type other than the three listed posts nothing.
                        if (extraPoint == EmptyExtra) {
                            EventBus.post(viewModel, ExtrasItemNavigation(action, 0))
                        } else if (extraPoint is GroupCampaignExtra) {
                            EventBus.post(viewModel, ExtrasItemNavigation(action, 1))
                        } else if (extraPoint is RewardsExtraCampaign) {
                            val campaigns = extraPoint.campaign.campaigns
                            // This takes the first campaign whose isOptedIn is exactly true, or
                            // null when none is. A null isOptedIn counts as not opted in.
                            val extra: RewardsExtra? =
                                campaigns.firstOrNull { it.isOptedIn == true }
                            EventBus.post(
                                viewModel,
                                ViewModelFactory2(20, extraPoint.campaign, extra)
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            22, 26 -> {
                val rewardItemList = p1 as RewardItemList
                val receiver = receiver as OrderViewModel
                // Selectors 22 and 26 share this body. When findReward returns null nothing
                // happens; otherwise navigation runs with false and the reward's promotion code.
                val reward = receiver.findReward(rewardItemList)
                if (reward != null) {
                    OrderActions.navigateWithMessage(receiver, false, reward.promotionCode)
                }
                return Unit
            }
            23, 27 -> {
                (this.receiver as OrderViewModel).onRewardClick(p1 as RewardItemList)
                return Unit
            }
            24, 28 -> {
                val rewardItemList = p1 as RewardItemList
                val receiver = receiver as OrderViewModel
                val reward = receiver.findReward(rewardItemList)
                if (reward != null) {
                    // Detail navigation uses code 3 here and 2 in the else branch, which is the
                    // only difference between them.
                    EventBus.post(receiver, RewardDetailNavigation(reward, 3))
                }
                return Unit
            }
            else -> {
                // This catch-all covers 25, 29 and any other selector, so an unexpected selector
                // still casts p1 to RewardItemList and the receiver to OrderViewModel.
                val rewardItemList = p1 as RewardItemList
                val receiver = receiver as OrderViewModel
                val reward = receiver.findReward(rewardItemList)
                if (reward != null) {
                    EventBus.post(receiver, RewardDetailNavigation(reward, 2))
                }
                return Unit
            }
        }
    }
}
