/*
 * Runs one of thirty branches (cases 0 to 28 plus a fallback), chosen by the integer fixed at
 * construction, whenever the suspend function is invoked with an emitted value. The branches cover
 * screen-state updates, navigation between two destinations, preference edits, a database read and
 * finishing an activity. Each invocation casts the receiver and the value to the types its branch
 * expects, so a mismatched pairing fails with a cast exception at call time, not at construction.
 * Most branches write into a view model's uiState, either through update or a compareAndSet retry
 * loop, or send an action, and then return Unit. Only the database read and the key check return
 * data: a set and a Boolean.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope
import android.database.Cursor
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.personal.country.UpdateCountryFragment
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment
import com.bellavia.ordering.ui.fragment.personal.password.UpdatePasswordFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsHostFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeHomeFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.history.RewardsHistoryFragment
import com.bellavia.ordering.ui.fragment.university.UniversityOnboardingActivity

/**
 * Suspend block whose work is chosen by [caseIndex]; [receiver] is the object it acts for
 * and [payload] the value it acts on.
 */
class DispatchingSuspendLambda(
    private val caseIndex: Int,
    private val receiver: Any?,
    private var payload: Any?,
) : suspend (Any?) -> Any? {
    /**
     * Unchecked casts are needed for the generic list and set receivers in cases 6, 13 and 16,
     * whose element types cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?): Any? {
        // Cases 1 and 6 keep the value given at construction; every other case acts on the emitted value.
        val payload = if (caseIndex == 1 || caseIndex == 6) this.payload else argument
        // The when result is the return value: Unit for most branches, readPayloads or an empty
        // set for case 6, and a Boolean for case 13.
        return when (caseIndex) {
            0  -> {
                (receiver as ScreenViewModel).actions.send(DataUpdateAction(payload as ScreenData, 16))
                Unit
            }
            1  -> {
                // Uses the payload stored at construction, so every invocation dispatches the same
                // event whatever value arrives.
                ScreenActions.dispatch(receiver as ScreenViewModel, EventAction(payload as ScreenEvent, 2))
                Unit
            }
            2  -> {
                val enabled = payload as Boolean
                val host = receiver as QuickRewardsHostFragment
                val nav = host.navController
                // Nothing happens if the back stack has no current entry, because the when below
                // only runs for a non-null destination id.
                val current = nav.impl.currentEntry()?.destination?.id
                if (current != null) {
                    when {
                        // For example, true while on the quick-rewards destination pops it and
                        // opens the consolidated one, while true while already on the consolidated
                        // destination does nothing.
                        enabled && current != R.id.rewardsConsolidatedFragment -> {
                            val nc = host.navController
                            // The back-stack changes are dispatched only when the pop reports
                            // success, and the navigate call runs either way.
                            if (nc.impl.popBackStack(current, true, false)) nc.impl.dispatchChanges()
                            host.navController.navigate(R.id.rewardsConsolidatedFragment, null, null)
                        }
                        !enabled && current != R.id.quickRewardsFragment -> {
                            val nc = host.navController
                            if (nc.impl.popBackStack(current, true, false)) nc.impl.dispatchChanges()
                            host.navController.navigate(R.id.quickRewardsFragment, null, null)
                        }
                    }
                }
                Unit
            }
            3  -> {
                val it = payload as ApiResult<*>
                // Any result other than ApiSuccess leaves the state untouched.
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as QuickRewardsViewModel).uiState
                    // Only the app context comes from the result; the other arguments and the
                    // final integer are passed to copyOf unchanged.
                    sf.update(QuickRewardsUiState.copyOf((sf.current() as QuickRewardsUiState), appContext, false, false, false, false, false, null, 0, false, false, 0, null, null, null, null, false, false, null, false, null, null, 2097150))
                }
                Unit
            }
            4  -> {
                val sf = (receiver as RewardsExtraViewModel).uiState
                val extras = payload as RewardsExtras?
                if (extras != null) {
                    // find takes the first extra whose id matches, so with duplicate ids later
                    // entries are ignored; a null payload or no match leaves the state alone.
                    val found = extras.extras.find { it.id == (receiver as RewardsExtraViewModel).extraId }
                    if (found != null) {
                        // The loop retries until compareAndSet succeeds against the state read at
                        // the start of that pass, so a concurrent writer causes a recompute rather
                        // than a lost update.
                        do {
                            val cur = sf.getValue() as RewardsExtraUiState
                            val updated = RewardsExtraUiState.copyOf((sf.getValue() as RewardsExtraUiState), found, false, 2)
                        } while (!sf.compareAndSet(cur, updated))
                    }
                }
                Unit
            }
            5  -> {
                val extras = payload as RewardsExtras?
                if (extras != null) {
                    val campaigns = extras.groupCampaigns
                    if (campaigns != null) {
                        val matched = campaigns.find { it.id == (receiver as GroupCampaignViewModel).campaignId }
                        if (matched != null) {
                            val sf = (receiver as GroupCampaignViewModel).uiState
                            do {
                                val cur = sf.getValue() as GroupCampaignUiState
                                // Precedence: an extra that is already selected is kept;
                                // otherwise, when there is no initial extra or autoSelect is
                                // exactly true, the first extra flagged isDefault is used;
                                // otherwise nothing is selected.
                                val newExtra: RewardsExtra? = when {
                                    (sf.getValue() as GroupCampaignUiState).selectedExtra != null ->
                                        (sf.getValue() as GroupCampaignUiState).selectedExtra
                                    (receiver as GroupCampaignViewModel).initialExtra == null ||
                                        matched.autoSelect == true -> matched.extras.find { it.isDefault == true }
                                    else -> null
                                }
                                val updated = GroupCampaignUiState.copyOf((sf.getValue() as GroupCampaignUiState), matched, false, newExtra, 0, 10)
                            } while (!sf.compareAndSet(cur, updated))
                        }
                    }
                }
                Unit
            }
            6  -> {
                val sw = payload as PayloadStore
                // When the access policy denies this subject and category, no query runs and an
                // empty set is returned.
                if (sw.accessPolicy.isAllowed(sw.subject, sw.category)) {
                    val db = sw.database
                    val list = receiver as List<String>?
                    var c: Cursor? = null
                    try {
                        // A null type list selects every row with no where clause, while a
                        // non-null list restricts rows to those types.
                        c = if (list == null) {
                            DatabaseQueries.query(db, "payloads", null, null)
                        } else {
                            val size = list.size
                            val sb = StringBuilder()
                            // Builds one placeholder per type, separated by commas; three types
                            // give "?, ?, ?", so the clause reads "type IN ( ?, ?, ? )" and the
                            // list supplies the bound values in order.
                            for (i in 0 until size) {
                                sb.append("?")
                                if (i + 1 != size) sb.append(", ")
                            }
                            val placeholders = sb.toString()
                            DatabaseQueries.query(
                                db, "payloads",
                                "type IN ( $placeholders )",
                                list.toTypedArray(),
                            )
                        }
                        // A null cursor returns an empty set, and the finally block still runs.
                        c ?: return emptySet<Any?>()
                        PayloadDatabase.readPayloads(c)
                    } finally {
                        // Closing in finally releases the cursor on a normal return, on the early
                        // return and when reading throws.
                        c?.close()
                    }
                } else {
                    return emptySet<Any?>()
                }
            }
            7  -> {
                val host = receiver as RewardsExchangeHomeFragment
                val type = payload as RewardsExchangeType
                // Only the University type reshapes the screen; any other type just hides the
                // university container.
                if (type == RewardsExchangeType.University) {
                    val binding = host.binding!! as RewardsExchangeHomeBinding
                    binding.motionLayout.setTransition(R.id.start_chipotleU, R.id.end_chipotleU)
                    binding.backgroundView.setBackground(ResourceCompat.getDrawable(host.requireContext(), R.drawable.bg_rewards_exchange_university))
                    // The values 4, 0 and 8 are Android's INVISIBLE, VISIBLE and GONE, so the
                    // header and footer keep their layout space while the university container
                    // appears.
                    binding.standardHeader.setVisibility(4)
                    binding.standardFooter.setVisibility(4)
                    binding.universityContainer.setVisibility(0)
                    // Observing with the view lifecycle owner ties university events to the
                    // fragment's view, and the non-null binding assertion throws if the view is
                    // already gone.
                    host.viewModel().universityEvents.observe(
                        host.getViewLifecycleOwner(),
                        ObserverAdapter(6, RewardsExchangeAction(host, 4)),
                    )
                } else {
                    val binding = host.binding!! as RewardsExchangeHomeBinding
                    binding.universityContainer.setVisibility(8)
                }
                Unit
            }
            8  -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as RewardsExchangeViewModel).uiState
                    sf.update(RewardsExchangeUiState.copyOf((sf.current() as RewardsExchangeUiState), appContext, null, false, false, false, null, null, null, null, false, null, false, null, false, false, null, null, 524286))
                }
                Unit
            }
            // Reacts to paging load states by recounting the adapter's items and mapping the
            // refresh state onto the screen status.
            9  -> {
                val pv = payload as LoadStates
                val host = receiver as RewardsHistoryFragment
                val vm = host.viewModel()
                val adapter = host.rewardsHistoryAdapter
                val differ = adapter.differ
                // A pending snapshot, when present, is preferred over the presenter's current
                // pages.
                val container = differ.pendingSnapshot.get()
                val totalItems: Int
                val allItems: ItemSnapshot
                if (container != null) {
                    val store = container as PageStore
                    // For an empty store, count is -1, so the loop is skipped and the snapshot is
                    // empty.
                    val count = store.size - 1
                    val listBuilder = ArrayList<Any?>()
                    if (count >= 0) {
                        for (idx in 0..count) {
                            listBuilder.add(store.get(idx))
                        }
                    }
                    allItems = ItemSnapshot(listBuilder, store.placeholdersBefore, store.placeholdersAfter)
                } else {
                    val fp = differ.presenter
                    val cs = fp.pageStore
                    val before = cs.placeholdersBefore
                    val after = cs.placeholdersAfter
                    val pages = cs.pages
                    val grouped = java.util.ArrayList<Any?>()
                    // Flattens page data in page order; pages of 20 and 5 items yield 25 items,
                    // and placeholder counts travel separately.
                    var t = pages.iterator()
                    while (t.hasNext()) {
                        val inner = t.next()
                        grouped.addAll(inner.data)
                    }
                    allItems = ItemSnapshot(grouped, before, after)
                }
                // The total counts loaded items only, never the placeholders before or after them.
                totalItems = allItems.items.size
                val filterOpts = pv.refresh
                val sf = vm.uiState
                sf.update(RewardsHistoryUiState.copyOf(sf.current() as RewardsHistoryUiState, null, false, 0, totalItems, 0, 0, null, 119))
                val vm2 = host.viewModel()
                val isLoading = filterOpts is LoadingStatus
                val sf2 = vm2.uiState
                // A refresh in LoadingStatus sets LOADING, and any other refresh turns an existing
                // LOADING into READY.
                if (isLoading) {
                    sf2.update((sf2.current() as RewardsHistoryUiState).withStatus(ScreenStatus.LOADING))
                } else if ((sf2.current() as RewardsHistoryUiState).status == ScreenStatus.LOADING) {
                    sf2.update((sf2.current() as RewardsHistoryUiState).withStatus(ScreenStatus.READY))
                }
                sf2.update(RewardsHistoryUiState.copyOf(sf2.current() as RewardsHistoryUiState, null, isLoading, 0, null, 0, 0, null, 125))
                val vm3 = host.viewModel()
                // endReached is taken from the append state, not from the refresh state.
                val offers = pv.append.endReached
                vm3.endReached.updateState(null, offers)
                val errState = filterOpts
                // Because this runs after the READY flip, a failed refresh moves the status from
                // LOADING to READY and then to ERROR within one call.
                when {
                    // The idle branch only fetches the view model and changes no state.
                    errState is IdleStatus -> host.viewModel()
                    errState is FailedStatus -> {
                        val sf = host.viewModel().uiState
                        sf.update((sf.current() as RewardsHistoryUiState).withStatus(ScreenStatus.ERROR))
                    }
                    // Any refresh state other than idle, failed or loading throws
                    // NoWhenBranchMatchedException.
                    errState == LoadingStatus -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            10 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as RewardsHistoryViewModel).uiState
                    // Same success-only pattern as case 3, applied to the history screen's state.
                    sf.update(RewardsHistoryUiState.copyOf((sf.current() as RewardsHistoryUiState), appContext, false, 0, null, 0, 0, null, 126))
                }
                Unit
            }
            11 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as RewardsSummaryViewModel).uiState
                    // Same success-only pattern, applied to the rewards summary state.
                    sf.update(RewardsSummaryUiState.copyOf((sf.current() as RewardsSummaryUiState), appContext, false, null, null, 0, 30))
                }
                Unit
            }
            12 -> {
                val editor = payload as MutablePrefs
                val dest = receiver as Feature
                // Marks a feature as seen; a feature named Offers sets the boolean key SEEN_Offers
                // to true.
                val key = PreferenceKeys.booleanKey("SEEN_" + dest.getName())
                editor.set(key, true)
                Unit
            }
            13 -> {
                val prefsMap = payload as MutablePrefs
                // For example, with stored keys a and b, a required set of a and c gives true,
                // while a required set of a alone, or an empty set, gives false.
                val allKeys = prefsMap.asMap().keys.map { it.name }
                val requiredKeys = receiver as Set<String>
                // The shared "all keys" set always matches; otherwise any key not yet stored does.
                requiredKeys !== MigrationKeys.ALL && requiredKeys.any { it !in allKeys } ||
                    requiredKeys === MigrationKeys.ALL
            }
            14 -> {
                val it = payload as ApiResult<*>
                // Unlike the success-only branches, this runs for every result and stores whatever
                // valueOrNull yields, including null.
                val profile = Outcomes.valueOrNull(it) as Profile?
                val sf = (receiver as ProfileEditViewModel).uiState
                sf.update((sf.current() as ProfileFormState).withProfile(profile))
                val hasDob = profile?.let { p -> p.hasDob }
                // Name and description are filled, with an empty string for null, only when isTrue
                // accepts hasDob, and each update re-reads the current state so that it builds on
                // the previous one.
                if (Booleans.isTrue(hasDob)) {
                    val name = profile?.name
                    sf.update((sf.current() as ProfileFormState).withName(name ?: ""))
                    val desc = profile?.description
                    sf.update((sf.current() as ProfileFormState).withDescription(desc ?: ""))
                }
                Unit
            }
            15 -> {
                val it = payload as ApiResult<*>
                val sf = (receiver as ProfileViewModel).uiState
                // Only the profile is replaced, so other form fields keep their values.
                sf.update((sf.current() as ProfileFormState).withProfile(Outcomes.valueOrNull(it) as Profile?))
                Unit
            }
            16 -> {
                val it = payload as List<Nothing>
                (((receiver as ToolbarFragment)).adapterDelegate.getValue() as ToolbarAdapter).submit(it)
                Unit
            }
            17 -> {
                val cs = payload as CoroutineScope
                val host = receiver as TopLevelHomeFragment
                // Three collectors, indexed 0, 1 and 2, are handed to Launchers.launch in the
                // given scope, and a refresh event is posted only after all three launch calls
                // return.
                Launchers.launch(cs, null, null, TopLevelHomeCollector(host, null, 0), 3)
                Launchers.launch(cs, null, null, TopLevelHomeCollector(host, null, 1), 3)
                Launchers.launch(cs, null, null, TopLevelHomeCollector(host, null, 2), 3)
                host.navigationViewModel().refreshEvents.post(Unit)
                // The home state observer is bound to the view lifecycle owner, as in case 7.
                host.viewModel().homeState.observe(host.getViewLifecycleOwner(), ObserverWrapper(TopLevelHomeObserver(host, 1), 1))
                Unit
            }
            18 -> {
                val it = payload as ApiResult<*>
                val sf = (receiver as TopLevelHomeViewModel).uiState
                // This loop builds the new state from the same snapshot it compares against, so a
                // retry always starts from the latest value.
                do {
                    val cur = sf.getValue()
                    val updated = TopLevelHomeUiState.copyOf((cur as TopLevelHomeUiState), false, 0, null, (Outcomes.valueOrNull(it) as Fulfilment?), 103)
                } while (!sf.compareAndSet(cur, updated))
                Unit
            }
            19 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    // Only a successful result sends an action; failures produce no action.
                    val appContext = it.data as AppContext
                    (receiver as UniversityViewModel).actions.send(AppContextAction(appContext, 15))
                }
                Unit
            }
            20 -> {
                val code = payload as Int?
                val host = receiver as UniversityOnboardingActivity
                // A null code leaves the activity open, and any other code becomes the activity
                // result before it finishes.
                if (code != null) {
                    host.setResult(code)
                    host.finish()
                }
                Unit
            }
            21 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as UpdateCountryViewModel).uiState
                    // Same success-only pattern, applied to the update-country state.
                    sf.update(UpdateCountryUiState.copyOf((sf.current() as UpdateCountryUiState), appContext, false, null, null, false, 30))
                }
                Unit
            }
            22 -> {
                val enabled = payload as Boolean
                (receiver as UpdateCountryFragment).setLoading(enabled)
                Unit
            }
            23 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as UpdateNameViewModel).uiState
                    // Same success-only pattern, applied to the update-name state.
                    sf.update(UpdateNameUiState.copyOf((sf.current() as UpdateNameUiState), appContext, null, null, false, null, null, null, 126))
                }
                Unit
            }
            24 -> {
                val enabled = payload as Boolean
                (receiver as UpdateNameFragment).setLoading(enabled)
                Unit
            }
            25 -> {
                val enabled = payload as Boolean
                (receiver as UpdatePasswordFragment).setLoading(enabled)
                Unit
            }
            26 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    (receiver as UpdatePasswordViewModel).actions.send(AppContextAction(appContext, 16))
                }
                Unit
            }
            27 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val appContext = it.data as AppContext
                    val sf = (receiver as PersonalSettingsViewModel).uiState
                    // Same success-only pattern, applied to the personal settings state.
                    sf.update(PersonalSettingsUiState.copyOf((sf.current() as PersonalSettingsUiState), appContext, false, null, null, 14))
                }
                Unit
            }
            28 -> {
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    // Here the success data is a Profile rather than an app context, and it is
                    // stored in the personal info state.
                    val profile = it.data as Profile
                    val sf = (receiver as PersonalInfoViewModel).uiState
                    sf.update(PersonalInfoUiState.copyOf((sf.current() as PersonalInfoUiState), null, false, null, null, profile, 524271))
                }
                Unit
            }
            else -> {
                // Every index outside 0 to 28, including negative ones, lands here and expects a
                // result whose data is a Boolean.
                val it = payload as ApiResult<*>
                if (it is ApiSuccess<*>) {
                    val enabled = it.data as Boolean
                    val sf = (receiver as VersionUpgradeViewModel).uiState
                    // Builds a new state that keeps the existing upgrade info and replaces only
                    // the flag.
                    sf.update(VersionUpgradeUiState((sf.current() as VersionUpgradeUiState).versionUpgradeInfo, enabled))
                }
                Unit
            }
        }
    }
}
