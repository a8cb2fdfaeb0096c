/*
 * One FlowCollector class serves many collection sites: the integer kind picks a branch in emit,
 * and target is cast to the type that branch expects. A kind paired with a target of another type
 * fails with ClassCastException on the first value. Branches either forward the value to a
 * channel, another collector or another context, or use it to change the target's state or views.
 * Several branches ignore the value and treat each emission only as a trigger. The collector keeps
 * no state of its own, so ordering and threading follow the upstream flow.
 */
package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils
import androidx.core.content.ContextCompat as DrawableUtils
import androidx.core.content.res.ResourcesCompat as FontUtils
import androidx.core.os.BundleCompat
import com.urbanairship.permission.Permission as PermissionItem
import kotlinx.coroutines.channels.SendChannel as MessageChannel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.bellavia.data.network.model.leaderboards.LeaderboardData
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.intro.IntroActivity
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddBottomSheetDialogFragment
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment
import com.bellavia.ordering.ui.fragment.login.LoginFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment
import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4
import kotlinx.coroutines.withContext

/** Flow collector whose handling of each value is selected by [kind]. */
class SwitchingCollector(val target: Any?, val kind: Int) : FlowCollector4<Any?> {

    /**
     * Secondary constructor for channel targets: with kind 5, emit passes every value to send on
     * that channel.
     */
    constructor(channel: MessageChannel<*>) : this(channel, 5)

    /**
     * Each branch returns right after its work, so no branch runs into another. The casts of value
     * assume that the upstream flow's element type matches the kind.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // RestaurantViewModel2's card state: ActiveOrderStateCollector holds the body.
            0 -> run {
                // A new ActiveOrderStateCollector is created for each value, so it keeps nothing
                // between emissions; its emit runs inside this suspend call.
                ActiveOrderStateCollector(target as RestaurantViewModel2).emit(value)
                return
            }
            1 -> run {
                val attributeMapper = target as AttributeMapper
                val result = value as ApiResult<*>
                (ResultUtils.dataOrNull(result) as AppContext?)?.let {
                    attributeMapper.appContext = it
                }

                return
            }
            2 -> run {
                (target as ItemAdapter).onLocaleChanged()
                return
            }
            3 -> run {
                val executorHolder = target as ExecutorHolder
                // On SDK levels below 34 the emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    CompatUtils.applyOnApi34(executorHolder.owner(), executorHolder.view as View)
                }
                return
            }
            4 -> run {
                // The value must be an IndexedValue, such as the elements produced by withIndex().
                // See collectIndexed for the order of its two consumers.
                collectIndexed(value as IndexedValue<*>)
                return
            }

            5 -> run {
                (target as MessageChannel<Any?>).send(value)
                return
            }

            6 -> run {
                val custom = target as CustomEventBuilder
                val pagingSourceHolder = custom.pagingSource as Matcher2Holder
                // An invalid tracker ends collection by throwing CancellationException, which
                // coroutines treat as cancellation rather than failure. Because the throw comes
                // first, invalidate is never called once the tracker is already invalid.
                if (pagingSourceHolder.tracker.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                // The source is invalidated only once the registered flag is set; otherwise the
                // emission has no effect.
                if ((custom.registered as AtomicBoolean).get()) {
                    pagingSourceHolder.invalidate()
                }
                return
            }

            7 -> run {
                (target as DataStoreWrapper2).updater.update()
                return
            }

            8 -> run {
                (target as FragmentHelper).schedule(ExistingPolicy.KEEP)
                return
            }

            9 -> run {
                val dataStoreWrapper = target as DataStoreWrapper
                // A refresh with true is skipped while the holder's current state is a Failure;
                // any other state triggers it.
                if (dataStoreWrapper.stateHolder.currentState() !is Failure) {
                    DataStoreWrapper.refresh(dataStoreWrapper, true)
                }
                return
            }

            10 -> run {
                (target as DeferredCoroutine).delegate.send(value)
                return
            }

            11 -> run {
                (target as ThreadLocalHolder).let {
                    // withContext runs ApplyCouponTask with the value on the holder's context.
                    // emit suspends until the task returns, so the next value isn't delivered
                    // before then.
                    withContext(it.context, ApplyCouponTask(22, it, value, null))
                }
                return
            }

            12 -> run {
                val foldState = value as FlowStateHolder
                (target as SwitchingHolder).binding?.let {
                    val paneLayout = it.root as SlidingPaneLayout
                    // Q is set before the transition begins, and requestLayout comes after it. The
                    // relayout therefore follows the start of a 300 ms transition whose
                    // PathInterpolator has control points (0.2, 0) and (0, 1).
                    paneLayout.Q = foldState
                    TransitionStarter.begin(
                        paneLayout, AnimationFinisher().apply {
                            this.duration = 300L
                            this.interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                        })
                    paneLayout.requestLayout()
                }
                return
            }

            13 -> run {
                // As in kind 0, a fresh collector wraps the fragment for each value.
                HomeListRefreshCollector(target as HomeFragment).emit(value)
                return
            }

            14 -> run {
                (target as IntroActivity).let {
                    // The value is ignored; navigation is requested first and the activity then
                    // finishes.
                    it.getNavigationController().navigate(R.id.action_to_main)
                    it.finish()
                    return
                }
            }

            15 -> run {
                val state = value as LeaderBoardState
                target as LeaderboardLandingPageFragment
                // Only headerOffset is read from the new state, and a new content wrapper is shown
                // on every emission.
                val offset = state.headerOffset
                val firstArgs = LeaderboardArgs(target, 4)
                val secondArgs = LeaderboardArgs(target, 5)
                ViewScopeHelper.show(
                    target, LazyInitializer(LazyFactory.wrap(LeaderboardContent(offset, firstArgs, secondArgs, 2)),
                        17)
                )
                return
            }

            16 -> run {
                // There are three outcomes. A success with data rewrites the campaigns, statistics
                // and items. An error copies the state with the placeholder and a true flag, then
                // rebuilds the items. A success without data, or any other result, leaves uiState
                // untouched.
                val result = value as ApiResult<*>
                target as LeaderboardViewModel
                val uiState = target.uiState
                val placeholder = EmptyPlaceholder

                when {
                    result is ApiSuccess<*> && ResultUtils.dataOrNull(result) != null -> {
                        val data = ResultUtils.dataOrNull(result) as LeaderboardData?
                            ?: throw IllegalStateException("Required value was null.")
                        val achievements = data.achievements
                        val campaigns = data.campaigns
                        val statistics = data.statistics
                        val teamName = statistics.teamName
                        val redeemablePoints = data.redeemablePoints
                        // When currentMonth() returns 5, campaigns are looked up by the fixed
                        // month 6 (active and milestone) and month 7 (next) instead of by the
                        // current month. The three updates that follow otherwise match the else
                        // branch.
                        if (EnumInspector.currentMonth() == 5) {
                            // Each do/while is a compare-and-set retry: the copy is rebuilt from
                            // the latest uiState until no other writer has changed it in between,
                            // so a concurrent update is never overwritten by a stale copy.
                            do {
                                val current = uiState.value
                                val activeCampaign = campaigns.firstOrNull { it.month == 6 }
                                val nextCampaign = campaigns.firstOrNull { it.month == 7 }
                                val milestoneCampaign = campaigns.firstOrNull { it.month == 6 }
                                // milestoneReached is true only if that campaign exists and at
                                // least one of its milestones is completed.
                                val milestoneReached = milestoneCampaign != null &&
                                    milestoneCampaign.milestones.any { milestone -> milestone.completed }
                                val team = Team.findByName(teamName)
                                val updated = LeaderBoardState.copyWith(
                                    current as LeaderBoardState, placeholder, 0.0f, null, null,
                                    activeCampaign, nextCampaign, false, 0, milestoneReached, statistics,
                                    redeemablePoints, achievements, campaigns, team, 925
                                )
                            } while (!uiState.compareAndSet(current, updated))
                            // This update runs only after the first one commits, so
                            // buildLeaderboardItems sees the newly stored campaigns and
                            // statistics.
                            do {
                                val current = uiState.value
                                val updated = LeaderBoardState.copyWith(
                                    current as LeaderBoardState, null, 0.0f, null, target.buildLeaderboardItems(current),
                                    null, null, false, 0, false, null, null, null, null, null, 65519
                                )
                            } while (!uiState.compareAndSet(current, updated))
                            // The active milestone index is computed from the state left by both
                            // earlier updates.
                            do {
                                val current = uiState.value
                                val updated = LeaderBoardState.copyWith(
                                    current as LeaderBoardState, null, 0.0f, null, null, null, null, false,
                                    LeaderboardViewModel.findActiveMilestoneIndex(current), false, null, null, null, null, null,
                                    65023
                                )
                            } while (!uiState.compareAndSet(current, updated))
                        } else {
                            do {
                                val current = uiState.value
                                // currentMonth() is read again for each lookup instead of being
                                // kept in a local.
                                val activeCampaign = campaigns.firstOrNull { it.month == EnumInspector.currentMonth() }
                                val nextCampaign = campaigns.firstOrNull {
                                    // The next month wraps at the end of the year: a current month
                                    // of 3 looks up 4, and 12 looks up 1.
                                    it.month == if (EnumInspector.currentMonth() < 12) EnumInspector.currentMonth() + 1 else 1
                                }
                                val milestoneCampaign = campaigns.firstOrNull { it.month == EnumInspector.currentMonth() }
                                val milestoneReached = milestoneCampaign != null &&
                                    milestoneCampaign.milestones.any { milestone -> milestone.completed }
                                val team = Team.findByName(teamName)
                                val updated = LeaderBoardState.copyWith(
                                    current as LeaderBoardState, placeholder, 0.0f, null, null,
                                    activeCampaign, nextCampaign, false, 0, milestoneReached, statistics,
                                    redeemablePoints, achievements, campaigns, team, 925
                                )
                            } while (!uiState.compareAndSet(current, updated))
                            // The order is the same as in the fixed-month branch: items are built
                            // only after the campaigns are stored.
                            do {
                                val current = uiState.value
                                val updated = LeaderBoardState.copyWith(
                                    current as LeaderBoardState, null, 0.0f, null, target.buildLeaderboardItems(current),
                                    null, null, false, 0, false, null, null, null, null, null, 65519
                                )
                            } while (!uiState.compareAndSet(current, updated))
                            do {
                                val current = uiState.value
                                val updated = LeaderBoardState.copyWith(
                                    current as LeaderBoardState, null, 0.0f, null, null, null, null, false,
                                    LeaderboardViewModel.findActiveMilestoneIndex(current), false, null, null, null, null, null,
                                    65023
                                )
                            } while (!uiState.compareAndSet(current, updated))
                        }
                        return
                    }

                    result is ApiError<*> -> {
                        // The error path passes the placeholder, and true for the flag that the
                        // success path passes as false. Items are then rebuilt from the committed
                        // state in a second retry loop.
                        do {
                            val current = uiState.value
                            val updated = LeaderBoardState.copyWith(
                                current as LeaderBoardState, placeholder, 0.0f, null, null, null, null, true, 0,
                                false, null, null, null, null, null, 65405
                            )
                        } while (!uiState.compareAndSet(current, updated))
                        do {
                            val current = uiState.value
                            val updated = LeaderBoardState.copyWith(
                                current as LeaderBoardState, null, 0.0f, null, target.buildLeaderboardItems(current), null,
                                null, false, 0, false, null, null, null, null, null, 65519
                            )
                        } while (!uiState.compareAndSet(current, updated))
                        return
                    }
                }
                return
            }

            17 -> run {
                // Any registered callback counts as an error. An empty collection returns
                // normally; otherwise emit throws the Throwable returned by ThrowHelper.fail.
                val iterator = (target as ListUpdateCallback).callbacks.iterator()
                if (!iterator.hasNext()) {
                    return
                }
                throw ThrowHelper.fail(iterator)
            }

            18 -> run {
                (target as LoginFragment).let { fragment ->
                    val binding = fragment.viewBinding!!
                    // The !! above throws if the binding is null, so this branch needs the
                    // fragment's view to exist when a value arrives. The value itself is ignored.
                    val editEmail: ChipotleTextInputEditText = (binding as LoginFragmentBinding).editEmail
                    ViewUtils.focusField(editEmail)
                }
                return
            }

            19 -> run {
                val pair = value as BooleanPair
                target as ArrivalViewModel
                // The enabled flag picks which StateSelector is posted: 9 when true, 10 when
                // false.
                if (pair.state.enabled) target.events.post(StateSelector(9)) else target.events.post(StateSelector(10))
                return
            }

            20 -> run {
                (target as ConfigStore).notifyChanged(value as Unit)
                return
            }

            21 -> run {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // by a running listener don't change this pass. A listener that throws stops the
                // remaining ones and fails emit.
                for (listener in (target as CustomEventBuilder).listeners as CopyOnWriteArrayList<Action>) {
                    listener.run()
                }
                return
            }

            22 -> run {
                val pair = value as Pair<*, *>
                val b = target as com.urbanairship.push.b
                // Only DISPLAY_NOTIFICATIONS as the pair's first element triggers work; any other
                // permission is ignored. The pair's second element is never read.
                when (pair.first as PermissionItem) {
                    PermissionItem.DISPLAY_NOTIFICATIONS -> {
                        b.h.h()
                        b.m()
                    }
                    else -> {}
                }
                return
            }

            23 -> run {
                val v = value as String
                target as QuickRewardsFragment
                // Reading the Lazy's value initializes the view model on first access. The promo
                // id is then written into the current selection object in place, before
                // StateAction(28) is posted.
                val consolidatedExtrasViewModel = ((target.viewModelLazy as Lazy<*>).value as ConsolidatedExtrasViewModel)
                (consolidatedExtrasViewModel.promoState.current() as PromoSelection).promoId = v
                EventBus.post(consolidatedExtrasViewModel, StateAction(28))
                return
            }


            24 -> run {
                // A null adapter drops the list; otherwise the whole list goes to submitItems.
                val list = value as List<*>
                (target as RewardQuickAddBottomSheetDialogFragment).adapter?.submitItems(
                    list
                )
                return
            }

            25 -> run {
                // The Boolean is wrapped in a BooleanAction and applied through state.update.
                val notAllowed = (value as Boolean)
                (target as ExplainerViewModel).state.update(
                    BooleanAction(notAllowed, 0x18)
                )
                return
            }

            26 -> run {
                // Only ScanFabState.University changes the layout; any other state leaves the
                // views as they are.
                if (value as ScanFabState == ScanFabState.University) {
                    (target as ScanFabFragment).let { fragment ->
                        val binding = fragment.viewBinding!! as FragmentScanFabBinding
                        val container = binding.cardContainer
                        val card = binding.scanCard
                        card.background =
                            DrawableUtils.getDrawable(fragment.requireContext(), R.drawable.bg_university_grey_scan_card)
                        // Missing layout params are replaced with MATCH_PARENT width and
                        // WRAP_CONTENT height. The height is then set to WRAP_CONTENT in either
                        // case.
                        card.layoutParams = card.layoutParams ?: ViewGroup.LayoutParams(-1, -2)
                        card.layoutParams.height = -2
                        val marginLayoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                        val context: Context = fragment.requireContext()
                        val margin =
                            TypedValue.applyDimension(1, 16.0f, context.resources.displayMetrics).toInt()
                        marginLayoutParams.setMargins(margin, margin, margin, margin)
                        container.layoutParams = marginLayoutParams
                        // The scan data is read from the fragment arguments under qr_code_data.
                        // Missing arguments or a missing entry give null, which skips the
                        // member-card styling.
                        val arguments: Bundle? = fragment.arguments
                        val scanFabData = if (arguments != null) {
                            BundleCompat.getParcelable(
                                arguments,
                                "qr_code_data",
                                ScanFabData::class.java
                            ) as Parcelable? as ScanFabData?
                        } else {
                            null
                        }
                        if (scanFabData?.type == CardType2.MEMBER_CARD) {
                            val title: TextView = binding.titleText
                            title.setTextColor(fragment.requireContext().getColor(R.color.muted_red))
                            // Unit 2 is COMPLEX_UNIT_SP, so the 24 size scales with the user's
                            // font size setting.
                            title.setTextSize(2, 24.0f)
                            title.setTypeface(
                                FontUtils.getFont(
                                    title.getContext(),
                                    R.font.beaus_varsity
                                )
                            )
                            // The member-card group becomes visible, and the default group is
                            // removed from the layout with GONE.
                            binding.memberCardGroup.visibility = View.VISIBLE
                            binding.defaultGroup.visibility = View.GONE
                        }
                    }
                }

                return
            }

            27 -> run {
                val sessionData = value as SessionData
                val store = target as SessionDataStoreFallback

                // The new session is stored before update is called with its id.
                store.sessionData = sessionData
                SessionDataStoreFallback.update(
                    store,
                    sessionData.session.id,
                    UpdateReason.GENERAL
                )
                return
            }

            28 -> run {
                val rect = value as Rect

                val boundsHolder = target as BoundsHolder
                // Compose Rect compares by value, so re-emitting equal bounds skips both the
                // assignment and update.
                if (boundsHolder.bounds != rect) {
                    boundsHolder.bounds = rect
                    boundsHolder.update()
                }
                return
            }

            else -> run {

                (target as TopLevelMenuFragment).run {
                    // This branch also handles every kind above 28 or below 0. Each value must be
                    // a BaseMarker; one that is neither a GoToRootAction nor a ScrollToTopEvent
                    // has no effect.
                    value as BaseMarker

                    // The event acts only when the destination id of the current back-stack entry
                    // matches its destinationId; events for other destinations are ignored.
                    if (value is GoToRootAction) NavigationUtils.navController(this)
                        .backStack.currentEntry()?.let {
                            if (it.destination.id == value.destinationId) {
                                FragmentEventDispatcher.dispatch(this, EventCallback(value, 7))
                            }
                        }

                    if (value is ScrollToTopEvent) NavigationUtils.navController(this)
                        .backStack.currentEntry()?.let {
                            // On a match, the menu list's p0 is called with 0. The !! throws if
                            // the view binding is null.
                            if (it.destination.id == value.destinationId) {
                                (viewBinding!! as FragmentMenuBinding).menuList.p0(0)
                            }
                        }
                }
                return
            }
        }
    }

    /**
     * The merging collector receives the value first. send to the indexed collector runs only
     * after that emit returns, so an exception from the first skips the second.
     */
    suspend fun collectIndexed(value: IndexedValue<*>) {
        ((target as AppConfig2).collector as MergingFlowCollector).emit(
            value
        )
        ((target as AppConfig2).indexedCollector as IndexedCollector).send(
            value
        )
    }
}
