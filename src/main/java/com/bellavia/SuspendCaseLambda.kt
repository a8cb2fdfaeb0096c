/*
 * Holds thirty suspend bodies in one class, and caseIndex picks which one runs: indices 0 to 28
 * each have their own branch, and any other index runs the event-deletion branch. A call enters
 * through invoke. invoke asks create for a fresh instance bound to the caller's continuation, then
 * runs invokeSuspend on that copy, so invoke never runs the original instance. create copies
 * caseIndex and secondArg into the new instance. Depending on the case, it either stores the
 * call's argument in firstArg or keeps the captured firstArg. invokeSuspend casts both fields to
 * the types its branch expects, so each index must be paired with matching values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel as SessionWorker
import com.bellavia.ViewUtils2 as ArgsUtil

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.account.AccountFragment
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardFragment
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentFragment
import com.bellavia.ordering.ui.fragment.developer.home.DevHomeFragment
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingFragment
import com.bellavia.ordering.ui.fragment.epop.EpopFragment
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryFragment
import com.urbanairship.UALog
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2

/**
 * Suspend lambda whose body is picked by [caseIndex]. [firstArg] holds either the
 * lambda's argument or a captured value, [secondArg] always holds a captured value.
 */
class SuspendCaseLambda(
    @JvmField val caseIndex: Int,
    @JvmField var firstArg: Any?,
    @JvmField val secondArg: Any?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Leaves firstArg null, and create fills it in afterwards for the cases that take the call's
     * argument. This constructor differs from the next one only in parameter order, and create
     * uses both.
     */
    constructor(secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, null, secondArg, continuation)

    constructor(continuation: Continuation<Any?>?, secondArg: Any?, caseIndex: Int) :
        this(caseIndex, null, secondArg, continuation)

    /**
     * Returns a new instance for each call. Cases 2, 4, 8, 11, 18, 19 and every index outside
     * 0..28 keep the captured firstArg and ignore value. All other cases store value in firstArg.
     * An out-of-range index is rewritten to 29, so a caseIndex of 40 yields a copy whose caseIndex
     * is 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Cast to Continuation<Any?> so it fits the primary constructor's parameter.
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> SuspendCaseLambda(continuation, secondArg, 0).also { it.firstArg = value }
            1 -> SuspendCaseLambda(secondArg, continuation, 1).also { it.firstArg = value }
            2 -> SuspendCaseLambda(2, firstArg, secondArg, continuation)
            3 -> SuspendCaseLambda(continuation, secondArg, 3).also { it.firstArg = value }
            4 -> SuspendCaseLambda(4, firstArg, secondArg, continuation)
            5 -> SuspendCaseLambda(continuation, secondArg, 5).also { it.firstArg = value }
            6 -> SuspendCaseLambda(secondArg, continuation, 6).also { it.firstArg = value }
            7 -> SuspendCaseLambda(continuation, secondArg, 7).also { it.firstArg = value }
            8 -> SuspendCaseLambda(8, firstArg, secondArg, continuation)
            9 -> SuspendCaseLambda(secondArg, continuation, 9).also { it.firstArg = value }
            10 -> SuspendCaseLambda(continuation, secondArg, 10).also { it.firstArg = value }
            11 -> SuspendCaseLambda(11, firstArg, secondArg, continuation)
            12 -> SuspendCaseLambda(secondArg, continuation, 12).also { it.firstArg = value }
            13 -> SuspendCaseLambda(secondArg, continuation, 13).also { it.firstArg = value }
            14 -> SuspendCaseLambda(secondArg, continuation, 14).also { it.firstArg = value }
            15 -> SuspendCaseLambda(secondArg, continuation, 15).also { it.firstArg = value }
            16 -> SuspendCaseLambda(secondArg, continuation, 16).also { it.firstArg = value }
            17 -> SuspendCaseLambda(secondArg, continuation, 17).also { it.firstArg = value }
            18 -> SuspendCaseLambda(18, firstArg, secondArg, continuation)
            19 -> SuspendCaseLambda(19, firstArg, secondArg, continuation)
            20 -> SuspendCaseLambda(secondArg, continuation, 20).also { it.firstArg = value }
            21 -> SuspendCaseLambda(secondArg, continuation, 21).also { it.firstArg = value }
            22 -> SuspendCaseLambda(secondArg, continuation, 22).also { it.firstArg = value }
            23 -> SuspendCaseLambda(continuation, secondArg, 23).also { it.firstArg = value }
            24 -> SuspendCaseLambda(continuation, secondArg, 24).also { it.firstArg = value }
            25 -> SuspendCaseLambda(continuation, secondArg, 25).also { it.firstArg = value }
            26 -> SuspendCaseLambda(continuation, secondArg, 26).also { it.firstArg = value }
            27 -> SuspendCaseLambda(continuation, secondArg, 27).also { it.firstArg = value }
            28 -> SuspendCaseLambda(continuation, secondArg, 28).also { it.firstArg = value }
            else -> SuspendCaseLambda(29, firstArg, secondArg, continuation)
        }
    }

    /**
     * p2 is the caller's continuation. The body runs on the fresh copy from create with a success
     * Unit result, and its return value goes straight back to the caller.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendCaseLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the failure if the lambda was resumed with one, so no branch runs after a
        // failed resumption.
        result.getOrThrow()
        return when (caseIndex) {
            0 -> {

                // setLoading: (value: Boolean) -> Unit
                val value = firstArg as Boolean
                val fragment = secondArg as AccountFragment
                // The argument is the loading flag, and the captured fragment shows or hides its
                // progress indicator to match it.
                fragment.setProgressVisible(value)
                Unit
            }
            1 -> {

                val newValue = firstArg as AccountState3
                val vm = secondArg as AccountViewModel
                // Wraps the new state in an update tagged 3 and hands it to the view model's state
                // holder.
                vm.stateHolder.update(AccountStateUpdate(newValue, 3))
                Unit
            }
            2 -> {

                val viewModel = firstArg as AccountViewModel
                val currentState = AccountViewModel.currentState(viewModel)

                // The dialog text and confirm lambda depend on whether the current state marks the
                // user as a guest.
                if (BooleanUtils.isTrue(currentState?.isGuest)) {
                    AccountViewModel.showSignOutDialog(
                        viewModel,
                        R.string.participant_signout_disclaimer,
                        SignOutLambda(viewModel, null, 0)
                    )
                } else {
                    // Only the non-guest path reads the captured secondArg as a String and passes
                    // it to the confirm lambda; the guest path passes null and 0 instead.
                    val text = secondArg as String
                    AccountViewModel.showSignOutDialog(
                        viewModel,
                        R.string.sign_out_disclaimer_message,
                        SignOutLambda(viewModel, text, null)
                    )
                }
                Unit
            }
            3 -> {

                // setLoading: (value: Boolean) -> Unit
                val value = firstArg as Boolean
                val fragment = secondArg as AchievementHistoryFragment
                fragment.setProgressVisible(value)
                Unit
            }
            4 -> {

                // Runs the named action with the given arguments
                val vm: ActionRunner3 = firstArg as ActionRunner3
                // Without an action name nothing runs and sf() is returned, and every early exit
                // below returns the same way.
                val name = vm.actionName ?: return sf()
                val arguments = secondArg as RequestScope

                // An unknown name ends the run the same way.
                val entry = vm.findAction(name) ?: return sf()

                val predicate = entry.predicate
                // The predicate is optional. When present, it can reject the arguments before any
                // action is chosen.
                if (predicate != null && !predicate.test(arguments)) {
                    UALog.i("Action $name will not be run. Registry predicate rejected the arguments: " + arguments)
                    return sf()
                }

                // The registry is keyed by the view model's actionSource. When it has no action
                // for that source, the entry's fallback is used.
                var action = entry.registry[vm.actionSource] as RunnableAction?
                if (action == null) {
                    action = entry.fallback
                }

                // accepts, apply and perform all sit inside the try. An Exception from any of them
                // is logged and turned into sf() instead of leaving this branch.
                try {
                    if (!action.accepts(arguments)) {
                        UALog.d("Action $action is unable to accept arguments: $arguments}")
                        return sf()
                    }

                    UALog.i("Running action: $action arguments: $arguments")
                    // apply runs before perform, and perform's return value becomes this lambda's
                    // result.
                    action.apply(arguments)

                    return action.perform(arguments)
                } catch (e: Exception) {
                    UALog.e(e, "Failed to run action $action")
                    return sf()
                }

            }
            5 -> {

                // setLoading:(value: Boolean) => Unit
                val value = firstArg as Boolean
                val fragment = secondArg as AddGiftCardFragment
                fragment.setProgressVisible(value)
                Unit
            }
            6 -> {

                val country = (firstArg as ApiSuccess<*>).data as Country
                val config = secondArg as FulfilmentResolver
                val locale = country.locale
                config.loyaltyPreferences.prefs.putString(
                    "loyalty_user_language",
                    locale.language
                )
                config.loyaltyPreferences.prefs.putString(
                    "loyalty_user_country",
                    locale.country
                )
                Unit
            }
            7 -> {

                // setLoading: (value: Boolean) ->  Unit
                val value = firstArg as Boolean
                val fragment = secondArg as ArrivalDetailsFragment
                fragment.setProgressVisible(value)
                Unit
            }
            8 -> {

                // IndexPair supplies both sides: target is searched and is also cast to
                // CharPattern for its length, and source is the pattern.
                val workingStringIndex = firstArg as IndexPair
                val target = workingStringIndex.target
                val pattern = workingStringIndex.source
                val text = target as CharPattern

                val matcher = IndexMappings.wrap(
                    IndexSelector(
                        target,
                        pattern,
                        text.size,
                        pattern.size
                    )
                )
                // True if at least one index has a match
                val found = (0 until text.size).any { matcher.indexOf(it) != -1 }
                // For example, an empty target gives an empty range, so found is false without
                // querying the matcher. The matcher is returned together with the flag.
                IndexResult(matcher, found)
            }
            9 -> {

                // Opens the given URL in a view intent
                val action = firstArg as String
                val fragment = secondArg as BaseFragment<*>
                // A fragment with no activity opens nothing, and the branch still returns Unit.
                val activity = fragment.activity
                if (activity != null) {
                    val uri = Uri.parse(action)
                    openIntentSafely(
                        activity,
                        Intent(Intent.ACTION_VIEW, uri)
                    )
                }
                Unit
            }
            10 -> {

                val result = firstArg as ApiResult<*>
                // Only a success changes state. Its payload is the flag given to the transformer,
                // with 1 as the transformer's second argument.
                if (result is ApiSuccess) {
                    val active = result.value as Boolean
                    val vm = secondArg as ExperimentViewModel
                    val transformer = StateTransformer(active, 1)
                    vm.stateHolder.update(transformer)
                }
                Unit
            }
            11 -> {

                // copyChannelId

                try {
                    val clipData = ClipData.newPlainText("UA Channel ID", firstArg as String)
                    val clipboardManager = (secondArg as ChannelCapture).clipboard
                    // When the capture object has no clipboard, setPrimaryClip is skipped.
                    clipboardManager?.setPrimaryClip(clipData)
                    UALog.d("Channel ID copied to clipboard")
                } catch (e: Exception) {
                    // Any Exception is logged as a warning and the branch still returns Unit,
                    // including a failed cast of either argument, since both casts sit inside the
                    // try.
                    UALog.w(e, "Channel capture failed! Unable to copy Channel ID to clipboard.")
                }
                Unit
            }
            12 -> {

                val appId = firstArg as String
                val config = secondArg as AnalyticsService

                // The user agent is clientName, a slash and the app id, joined by
                // ArgsUtil.concat2.
                val userAgent = ArgsUtil.concat2(
                    config.clientName,
                    "/",
                    appId
                )

                // The routes array is copied before use, so later writes to config.routes don't
                // reach the session. cond is the copy that is applied and then passed to the
                // loader.
                val routes = config.routes.copyOf()
                val session = OrderRepository2.createSession()
                val reqArr = routes.copyOf()
                reqArr.contentToString()
                val cond = reqArr.copyOf()
                // Waits for the configs to become available before applying new ones
                if (session.configs == null &&
                    !(session.readyLatch as CountDownLatch).await(1000L, TimeUnits.waitUnit)
                ) {
                    // If configs are already set, there is no wait. Otherwise the latch is awaited
                    // for up to 1000 units of TimeUnits.waitUnit, and on timeout this throws
                    // NorvoMexException before configs are applied or the loader is touched.
                    throw NorvoMexException()
                }
                session.applyConfigs(cond)

                val loader = session.loader as SecurityLoader

                // The loader is told about the network check state before initialise receives the
                // user agent and the copied routes.
                loader.notifyState(
                    SdkState(CheckType.NETWORKCHECK, 0)
                )
                loader.initialise(
                    userAgent,
                    cond
                )
                Unit
            }
            13 -> {

                val result = firstArg as ApiResult<*>
                // Whatever unwrap returns replaces repo.profile, null included.
                val profile = ResponseUtils.unwrap(result) as Profile?
                val repo = secondArg as ContactsRepositoryHolder
                repo.profile = profile
                Unit
            }
            14 -> {

                // A null hub leaves the state flow untouched.
                val hub = ResponseUtils.unwrap(firstArg as ApiResult<*>) as ChipotleUHub?
                if (hub != null) {
                    val stateFlow = (secondArg as ChallengeHolder).stateFlow
                    // Retries until the state was replaced atomically
                    do {
                        val current = stateFlow.value
                        // challenge may be null when the hub has no campus challenge, and the new
                        // state is built with it either way.
                        val challenge = hub.campusChallenge?.challenge
                    } while (!stateFlow.compareAndSet(current, ChallengeState2(challenge)))
                }
                Unit
            }
            15 -> {

                val result = firstArg as ApiResult<*>
                val challenges = ResponseUtils.unwrap(result) as List<*>?
                if (challenges != null) {
                    val stateFlow = (secondArg as CampusChallengeHolder).stateFlow
                    do {
                        // The new state doesn't depend on current. The loop repeats only when
                        // another writer changed the value between the read and compareAndSet.
                        val current = stateFlow.value
                    } while (!stateFlow.compareAndSet(current, PastRanksState(challenges)))
                }
                Unit
            }
            16 -> {

                val hub = ResponseUtils.unwrap(firstArg as ApiResult<*>) as ChipotleUHub?
                if (hub != null) {
                    val stateFlow = (secondArg as RankHolder).stateFlow
                    do {
                        val current = stateFlow.value
                        // A missing rank list becomes an empty list, so the sheet state is never
                        // built with null ranks.
                        val ranks = hub.schoolRank ?: emptyList()
                        val id = hub.schoolCodeId
                    } while (!stateFlow.compareAndSet(current, SchoolRanksBottomSheetState(id, ranks)))
                }
                Unit
            }
            17 -> {

                val result = firstArg as ApiResult<*>
                val pagerState = (secondArg as AuthViewModel).pagerState

                // A success replaces only the profile in the pager state and keeps its other
                // fields.
                if (result is ApiSuccess) pagerState.value = (pagerState.value as AuthPagerState).copy(
                    profile = result.value as Profile?
                )
                // A cancellation error leaves the profile as it was, and any other error clears
                // it. Results that are neither success nor error change nothing.
                if (result is ApiError && result.error !is CancellationError) {
                    pagerState.value = (pagerState.value as AuthPagerState).copy(profile = null)
                }
                Unit
            }
            18 -> {

                // Drops the cached token if it is still the given one
                val tokenProvider = (firstArg as TokenViewModel).tokenProvider
                val staleToken = secondArg as String
                // The comparison and the reset happen under one lock. A token that another thread
                // stores under the same lock can't slip in between them, so only the exact stale
                // token is dropped.
                synchronized(tokenProvider.lock) {
                    val current = tokenProvider.token
                    if (current != null && (current as CachedToken).token == staleToken) {
                        tokenProvider.token = null
                        // Expiry is reset together with the token so that no expiry remains for a
                        // cleared token.
                        tokenProvider.expiry = 0L
                    }
                }
                Unit
            }
            19 -> {

                // The Callable runs right here, and its value resumes the continuation as a
                // success.
                val continuation = secondArg as CancellableContinuation2
                try {
                    continuation.resumeWith(
                        Result.success((firstArg as Callable<*>).call())
                    )
                } catch (e: Throwable) {
                    // Any Throwable, errors included, resumes the continuation as a failure
                    // instead of escaping this branch.
                    continuation.resumeWith(Result.failure(e))
                }
                Unit
            }
            20 -> {

                val scope = firstArg as CoroutineScope2
                val atomicJobHolder = secondArg as AtomicJobHolder

                // The previous job is taken out and the slot left empty. The previous job goes to
                // the new JobRestartLambda together with the holder.
                val toCompare = atomicJobHolder.job.getAndSet(null) as ResultListener?
                val jobRef = atomicJobHolder.job
                val launched = scope.launch(block = JobRestartLambda(2, toCompare, atomicJobHolder, null))
                // Stores the new job only if no other job was stored meanwhile
                var stored = true
                // If compareAndSet fails but the slot is empty again, for example after a
                // concurrent clear, the loop simply retries. If the slot holds a job, the loop
                // stops and reports false.
                while (!jobRef.compareAndSet(null, launched)) {
                    if (jobRef.get() != null) {
                        stored = false
                        break
                    }
                }
                // This branch returns the Boolean, not Unit.
                stored
            }
            21 -> {

                // True if the value is a data store state no newer than the captured one
                val value = firstArg as StateValue
                // Example: with a captured version of 5, a state at version 5 gives true and one
                // at 6 gives false. Any value that isn't a DataStoreState gives false.
                value is DataStoreState && value.version <= (secondArg as DataStoreState).version
            }
            22 -> {

                val result = firstArg as ApiResult<*>
                val viewModel = secondArg as DeliveryAddressViewModel
                // Only a success updates the address state, copying in the context's country;
                // errors leave it unchanged.
                if (result is ApiSuccess) {
                    val appContext = result.value as AppContext
                    viewModel.addressState.value = (viewModel.addressState
                        .value as AddressState)
                        .copy(
                            country = appContext.country
                        )
                }
                Unit
            }
            23 -> {

                val data = firstArg as List<*>
                val fragment = secondArg as DevHomeFragment
                // The argument list is handed unchanged to the fragment's view model.
                fragment.viewModelLazy.value.submit(data)
                Unit
            }
            24 -> {

                val result = firstArg as ApiResult<*>

                if (result is ApiSuccess) {
                    val sessionRepo = secondArg as OrderRepository
                    // On success, the app context is wrapped in an event tagged 0 and applied to
                    // the repository's store. Other results leave the store as it is.
                    sessionRepo
                        .store
                        .update(
                            ActionEvent(
                                result.value as AppContext,
                                0
                            )
                        )
                }
                Unit
            }
            25 -> {

                // setLoading: (value: Boolean) -> Unit
                val value = firstArg as Boolean
                val fragment = secondArg as EmailMarketingFragment
                fragment.setProgressVisible(value)
                Unit
            }
            26 -> {

                val result = firstArg as ApiResult<*>

                if (result is ApiSuccess) {
                    val worker = secondArg as SessionWorker
                    // Only appContext changes, and every other UI state field is carried over by
                    // copy.
                    worker._uiState.update { it.copy(appContext = result.value as AppContext) }
                }
                Unit
            }
            27 -> {

                val data = firstArg as List<*>
                val fragment = secondArg as EpopFragment
                // Same hand-off as the developer home branch, but to the fragment's adapter.
                fragment.adapter.value.submit(data)
                Unit
            }
            28 -> {

                val data = firstArg as List<*>
                val fragment = secondArg as ErrorComponentFragment
                fragment.adapter.value.submit(data)
                Unit
            }
            else -> {

                // Deletes the events with the given ids

                val eventDao = firstArg as EventDao
                val events = secondArg as List<*>

                val queryBuilder = StringBuilder()
                    .append("DELETE FROM events WHERE eventId IN (")
                // appendPlaceholders receives the id count and writes into the same builder,
                // between the opening and closing parentheses.
                events.size.appendPlaceholders(queryBuilder)
                queryBuilder.append(")")
                val query = queryBuilder.toString()

                // The finished query and the id list travel together in DaoInsertBlock to runQuery
                // on the DAO's database.
                ScalarSerializer.runQuery(
                    eventDao.db,
                    false,
                    true,
                    DaoInsertBlock(2, query, events)
                )
                Unit
            }
        }
    }
}
