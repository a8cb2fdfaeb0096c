/*
 * Runs one of eight unrelated coroutine bodies, chosen by the branch value: a birthday age check
 * with save and profile refresh, an order-history submit, a callback-to-channel bridge, a
 * work-constraint watcher, a worker start, a compressed config load, a notification database sync
 * and an analytics sync. invoke makes a fresh copy through create, which carries over the branch
 * and the captured fields, and then calls invokeSuspend with a successful Unit result. Each body
 * records its progress in label. It parks values needed after a resumption in owner and input, so
 * a resumed call re-enters at the step after the suspended call. Every body throws
 * IllegalStateException when label holds a value it never sets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.awaitClose
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.work.impl.model.WorkSpec
import com.bellavia.ordering.model.StringResourceHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.radiusnetworks.flybuy.api.model.GetNotifyNotificationsResponse
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site
import com.radiusnetworks.flybuy.sdk.sync.AnalyticsSyncWorker
import java.util.Calendar
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.work.ListenableWorker.Result.Retry as RetryResult
import androidx.work.Logger as WorkLogger

/**
 * Suspend lambda shared by several unrelated callers; [branch] selects which coroutine body runs.
 * Each body is a hand-written state machine driven by [label].
 */
class MultiTaskSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Starts at 0, meaning the body has not begun. Each body sets it just before a call that may
     * return COROUTINE_SUSPENDED, so the next invokeSuspend knows which step's result it is
     * receiving.
     */
    var label = 0
    /**
     * Fixed at construction. create copies it into the new instance so invoke runs the same body.
     */
    val branch: Int
    /**
     * Captured argument for branches 1 to 6. The birthday body also reuses it to hold the view
     * model across the profile refresh, and the analytics body uses it for its result holder.
     */
    var input: Any? = null
    /**
     * Second captured value whose type depends on the branch, such as a view model, an activity, a
     * context or a worker.
     */
    val receiver: Any?
    var owner: Any? = null

    /**
     * Used by create for branches 2, 5 and 6. owner stays null unless the caller assigns it
     * afterward.
     */
    constructor(branch: Int, input: Any?, receiver: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.branch = branch
        this.input = input
        this.receiver = receiver
    }

    /**
     * Used by create for branches 1, 3 and 4, where owner carries the view model, the processor or
     * the runner.
     */
    constructor(owner: Any?, input: Any?, receiver: Any?, completion: Continuation<Any?>?, branch: Int) : super(2, completion) {
        this.branch = branch
        this.owner = owner
        this.input = input
        this.receiver = receiver
    }

    /**
     * Used for branches 0 and 7, which start with only receiver. input and owner begin as null and
     * the bodies fill them in later.
     */
    constructor(receiver: Any?, completion: Continuation<Any?>?, branch: Int) : super(2, completion) {
        this.branch = branch
        this.receiver = receiver
    }

    /**
     * Any branch value that is not 0 to 6, not only 7, falls through to the analytics sync.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (branch) {
        0 -> runBirthdayCheck(result)
        1 -> runRequestFlow(result)
        2 -> runDialogFlow(result)
        3 -> runWorkSpecFlow(result)
        4 -> runWorkStart(result)
        5 -> runConfigLoad(result)
        6 -> runNotifySync(result)
        else -> runAnalyticsSync(result)
    }

    /**
     * On the first call, it first checks an age gate. If that does not stop the flow, a logged-out
     * user only gets a state flag, while a logged-in user triggers a birthday save followed by a
     * profile refresh. Both network calls can suspend, at labels 1 and 2. finishBirthday and
     * finishBirthdayTail handle the rest, whether the call returned directly or resumed.
     */
    private fun runBirthdayCheck(result: Result<Any?>): Any? {
        val viewModel = receiver as BirthdayViewModel
        val state = viewModel.birthdayState
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label == 0) {
            result.getOrThrow()
            // The age gate runs only when the user is logged in, the prompt is still pending and a
            // birthday is stored. The part after the last "/" must parse as an integer, or toInt
            // throws NumberFormatException out of the coroutine.
            if ((state.value as BirthdayState).isLoggedIn && viewModel.birthdayPromptPending &&
                (state.value as BirthdayState).birthday.isNotEmpty()
            ) {
                // Age in years, taken from the last "/"-separated part of the birthday.
                val year = Calendar.getInstance().get(1) -
                    (state.value as BirthdayState).birthday.split("/").last().trim().toInt()
                val profile = (state.value as BirthdayState).profile
                // An age of 14 shows the dialog for a CA profile (14 < 16) but not for any other
                // country (14 >= 13).
                val atLimit = if (profile?.country == "CA") year < 16 else year < 13
                if (atLimit) {
                    // Clearing the pending flag makes the check at the top fail on later runs, so
                    // the dialog is posted at most once while the flag stays false.
                    viewModel.birthdayPromptPending = false
                    val channel = viewModel.dialogEvents
                    val holder = StringResourceHolder(com.bellavia.ordering.R.string.update_your_birthday_dialog_title, null, null, 30)
                    val holder1 = StringResourceHolder(com.bellavia.ordering.R.string.update_your_birthday_dialog_message, null, null, 30)
                    val holder2 = StringResourceHolder(com.bellavia.ordering.R.string.update_your_birthday_dialog_action, null, null, 30)
                    // Returns Unit right after posting, so an underage result never reaches the
                    // save request.
                    channel.post(DialogState(null, holder, null, holder1, null, null, null, holder2, null, null, null, false, null, null, 0, 524149))
                    return Unit
                }
            }
            // A logged-out user gets only a state update. No request is made.
            if (!(state.value as BirthdayState).isLoggedIn) {
                state.setValue(BirthdayState.copyWithContact(state.value as BirthdayState, null, false, null, null, true, 15))
                return Unit
            }
            // The submit event and the two state copies are all applied before the save request
            // starts.
            viewModel.submitEvents.post(Unit)
            state.setValue(BirthdayState.copyWithContact(state.value as BirthdayState, null, false, null, null, false, 15))
            state.setValue(BirthdayState.copyWithContact(state.value as BirthdayState, null, true, null, null, false, 29))
            val saveBirthday = viewModel.saveBirthday
            val customerId = (state.value as BirthdayState).customerId
            // label must be 1 before the call: if it suspends, the resumed invokeSuspend hands the
            // save response to finishBirthday.
            label = 1
            val response = saveBirthday.request(customerId, this)
            if (response === suspended) return suspended
            return finishBirthday(viewModel, state, response, suspended)
        }
        // On resume, result carries the save response that the suspended call could not return
        // directly.
        if (label == 1) return finishBirthday(viewModel, state, result.getOrThrow(), suspended)
        // Before the refresh, finishBirthday stored the view model in input and the save success
        // in owner, so both survive the suspension.
        if (label == 2) {
            val savedViewModel = input as BirthdayViewModel
            owner as ApiSuccess<*>
            return finishBirthdayTail(savedViewModel, result.getOrThrow())
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    /**
     * Shared by the direct and resumed save paths. A non-success result goes to
     * finishBirthdayFailure, and a success starts the profile refresh.
     */
    private fun finishBirthday(viewModel: BirthdayViewModel, state: StateStore, response: Any?, suspended: Any): Any? {
        val saveResult = response as ApiResult<*>
        if (saveResult !is ApiSuccess<*>) return finishBirthdayFailure(viewModel, state, saveResult)
        val refreshProfile = viewModel.refreshProfile
        // owner and input must be set before label 2, because invokeSuspend rebuilds its locals
        // from them when the refresh resumes.
        owner = saveResult
        input = viewModel
        label = 2
        val refreshResponse = refreshProfile.request(true, this)
        if (refreshResponse === suspended) return suspended
        return finishBirthdayTail(viewModel, refreshResponse)
    }

    /**
     * Acts only when the refresh succeeds; a failed refresh ends with Unit and no state change.
     * For a minor the age is computed again from the current state: 17 counts for CA (16 <= 17 <
     * 18), and 15 counts elsewhere (13 <= 15 < 18).
     */
    private fun finishBirthdayTail(viewModel: BirthdayViewModel, response: Any?): Any? {
        val refreshResult = response as ApiResult<*>
        if (refreshResult is ApiSuccess<*>) {
            val state = viewModel.birthdayState
            state.setValue(BirthdayState.copyWithContact(state.value as BirthdayState, null, false, null, null, false, 29))
            viewModel.tracker().trackBirthdaySaved()
            val currentState = viewModel.birthdayState
            if ((currentState.value as BirthdayState).birthday.isNotEmpty()) {
                val year = Calendar.getInstance().get(1) -
                    (currentState.value as BirthdayState).birthday.split("/").last().trim().toInt()
                val profile = (currentState.value as BirthdayState).profile
                val isMinor = if (profile?.country == "CA") 16 <= year && year < 18 else 13 <= year && year < 18
                if (isMinor) viewModel.tracker().track(CursorUtil.minorAgeEvent())
            }
        }
        return Unit
    }

    /**
     * Only an ApiError whose cause is not a CancellationError changes anything. A session error
     * launches SignUpSubmitCoroutine in viewModelScope and leaves the state untouched. Any other
     * error resets the state and the submitting flag. Any non-success result that is not an
     * ApiError returns Unit unchanged.
     */
    private fun finishBirthdayFailure(viewModel: BirthdayViewModel, state: StateStore, saveResult: ApiResult<*>): Any? {
        if (saveResult is ApiError) {
            val cause = saveResult.error
            if (cause !is CancellationError) {
                if (Analytics.isSessionError(cause)) {
                    viewModel.viewModelScope.launch(block = SignUpSubmitCoroutine(viewModel, null, 17))
                } else {
                    state.setValue(BirthdayState.copyWithContact(state.value as BirthdayState, null, false, null, null, false, 29))
                    viewModel.setSubmitting(false)
                }
            }
        }
        return Unit
    }

    /**
     * Updates uiState, submits a request built from the two captured strings, and updates uiState
     * again based on the outcome. owner holds the view model that create copied over.
     */
    private fun runRequestFlow(result: Result<Any?>): Any? {
        val viewModel = owner as OrderHistoryCardViewModel
        val uiState = viewModel.uiState
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val response: Any?
        if (label == 0) {
            result.getOrThrow()
            uiState.update(StateSelectorFunction(19))
            val first = input as String
            val second = receiver as String
            val request = SubmitRequest(first, second)
            val submitRequest = viewModel.submitRequest
            label = 1
            response = submitRequest.request(request, this)
            if (response === suspended) return suspended
        } else if (label == 1) {
            response = result.getOrThrow()
        } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        // A success and a non-cancelled error each get their own update. A cancelled error leaves
        // uiState and the loading flag as they were.
        val outcome = response as ApiResult<*>
        if (outcome is ApiSuccess<*>) uiState.update(StateSelectorFunction(20))
        if (outcome is ApiError && outcome.error !is CancellationError) {
            viewModel.setLoading(false)
            uiState.update(StateSelectorFunction(21))
        }
        return Unit
    }

    /**
     * Registers a consumer with the listener held in params.source for the captured activity. It
     * then stays suspended until the producer scope closes, and the unregister callback runs at
     * that point. owner is the ProducerScope that create stored from its value argument.
     */
    private fun runDialogFlow(result: Result<Any?>): Any? {
        val params = input as AddMealParams
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Reached when awaitClose finishes; there is nothing left to do but surface any exception
        // in result.
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val scope = owner as ProducerScope
        val consumer = SwitchingConsumer(scope, 2)
        (params.source as SegmentControlListener).register(receiver as Activity, GestureHandler(1), consumer)
        // Built from the same params and consumer that were just registered, so the callback
        // refers to that registration.
        val unregister = ChannelFlowSink(23, params, consumer)
        label = 1
        // awaitClose suspends until the channel is closed or the scope is cancelled, and then
        // invokes unregister. Starting it with this as the continuation makes its completion
        // resume here at label 1.
        if (suspend { (scope as kotlinx.coroutines.channels.ProducerScope<*>).awaitClose(unregister as () -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
        return Unit
    }

    /**
     * Watches only the trackers that report work for the spec. Their flows are merged, consecutive
     * equal values are dropped, and each remaining value goes to a collector that holds the
     * listener and the spec. The body stays suspended in collect until the merged flow completes
     * or the coroutine is cancelled.
     */
    private fun runWorkSpecFlow(result: Result<Any?>): Any? {
        val spec = input as WorkSpec
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.getOrThrow()
            return Unit
        }
        result.getOrThrow()
        val processor = owner as WorkSpecProcessor
        // filter runs before map, so a tracker that does not match the spec never has prepareWork
        // called.
        val flows = processor.trackers
            .filter { (it as WorkConstraint).hasWork(spec) }
            .map { (it as WorkConstraint).prepareWork(spec.constraints) }
            .toList()
            .toTypedArray()
        val combined = MultiSourceFlow(flows, 14).distinctUntilChanged()
        val listener = receiver as ConstraintListener
        val collector = ConstraintStateCollector(21, listener, spec)
        label = 1
        if (combined.collect(collector, this) === suspended) return suspended
        return Unit
    }

    /**
     * Optionally runs a preparation step on the main-thread executor, then starts the worker and
     * waits for its result. label 1 resumes after the preparation step, and label 2 returns the
     * awaited result as the body's value.
     */
    private fun runWorkStart(result: Result<Any?>): Any? {
        val worker = input as CampaignContentHolder
        val runner = owner as WorkRunner
        val workSpec = runner.workSpec
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label == 0) {
            result.getOrThrow()
            val context = runner.context
            val notifier = receiver as ForegroundNotifier
            val taskExecutor = runner.taskExecutor
            label = 1
            var prepared: Any?
            if (workSpec.q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val mainThreadExecutor = taskExecutor.mainThreadExecutor
                // withContext moves the lambda to a dispatcher built from the main-thread
                // executor, and the work start waits until it finishes.
                prepared = CoroutineLauncher.withContext(
                    SignalFlow.dispatcherFrom(mainThreadExecutor),
                    ScanFabCollectLambda(worker, workSpec, notifier, context, null),
                    this,
                )
                // Only the suspended marker matters here; any value the lambda returns directly is
                // replaced by Unit.
                if (prepared !== suspended) prepared = Unit
            } else {
                prepared = Unit
            }
            if (prepared === suspended) return suspended
        } else if (label == 1) {
            result.getOrThrow()
        } else if (label == 2) {
            return result.getOrThrow()
        } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")

        // Reached either directly from label 0 or after the preparation step resumes at label 1.
        WorkLogger.get().debug(LogTags.TAG, "Starting work for " + workSpec.c)
        val pending = worker.startWork()
        // Whatever awaitResult returns, whether the suspended marker or a final value, is returned
        // unchanged. A later resume goes through label 2, which passes its result straight out.
        label = 2
        return LogTags.awaitResult(pending, worker, this)
    }

    /**
     * Turns the captured string into config bytes by Base64-decoding it with DEFAULT flags (0),
     * gunzipping, and then decoding again. The result is loaded into the captured context. Each
     * failure becomes a Result.failure instead of escaping, and that includes a failure delivered
     * on resume.
     */
    private fun runConfigLoad(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val outcome: Result<Unit>
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            // An exception thrown by a suspended loadConfig arrives through result and is caught
            // here like any synchronous failure.
            outcome = try {
                result.getOrThrow()
                Result.success(Unit)
            } catch (t: Throwable) {
                Result.failure(t)
            }
        } else {
            result.getOrThrow()
            // The try covers the whole chain, so malformed Base64, a bad gzip stream and a failing
            // load are all caught. A suspended return leaves the try early without building a
            // Result.
            outcome = try {
                val encoded = input as String
                val context = receiver as Context
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                val decoded = Base64.decode(bytes, 0)
                val config = ConfigLoader.decodeBase64(ConfigLoader.gunzip(decoded))
                label = 1
                if (ConfigLoader.loadConfig(config, context, this) === suspended) return suspended
                Result.success(Unit)
            } catch (t: Throwable) {
                Result.failure(t)
            }
        }
        // The body completes with Unit whether the load succeeded or failed.
        val error = outcome.exceptionOrNull()
        if (error != null) error.message
        return Unit
    }

    /**
     * For a successful response, it stores the minimum sync interval and opens the notification
     * database. It then runs one query per DAO and writes notifications, campaigns and sites, each
     * in its own transaction. Labels 1 to 6 mark these six steps. resumedAt keeps the value label
     * had on entry, so the blocks after the switch run only the steps that come after the one that
     * resumed.
     */
    private fun runNotifySync(result: Result<Any?>): Any? {
        val context = (receiver as com.radiusnetworks.flybuy.sdk.notify.data.events.d).a
        val queryRunner = BackgroundModifiers.queryRunner
        val response = input as ApiResponse<*>
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Steps already finished before the last suspension are skipped on resume.
        val resumedAt = label
        val database: NotifyDatabase

        when (resumedAt) {
            0 -> {
                result.getOrThrow()
                // A response that is not a success ends the body without touching the preferences
                // or the database.
                if (response !is ApiSuccessResponse<*>) return Unit
                val minSyncIntervalSeconds = (response.body as GetNotifyNotificationsResponse).minSyncIntervalSeconds
                // Mode 0 is Context.MODE_PRIVATE. apply queues the write to disk asynchronously.
                val sharedPreferences = context.getSharedPreferences("FLYBUY_NOTIFY_PREFS", 0)
                val editor = sharedPreferences.edit()
                editor.putLong("FLYBUY_NOTIFY_MIN_REQUEST_INTERVAL_SECONDS", minSyncIntervalSeconds)
                editor.apply()

                database = NotifyDatabase.a.a(context)
                val notificationDao = database.d()
                owner = database
                label = 1
                if (queryRunner.perform(notificationDao.a, true, com.radiusnetworks.flybuy.sdk.notify.room.dao.g(notificationDao, 2), this) === suspended) return suspended
            }
            // Every step that can suspend stores the database in owner first, so a resume from any
            // of them can get it back here.
            1, 2, 3, 4, 5 -> {
                database = owner as NotifyDatabase
                result.getOrThrow()
            }
            6 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // With resumedAt 0 or 1, this block and all the later ones run. With resumedAt 2, it skips
        // ahead to the site query. With resumedAt 5, only the site write at the end remains.
        if (resumedAt <= 1) {
            val campaignDao = database.b()
            owner = database
            label = 2
            if (queryRunner.perform(campaignDao.a, true, com.radiusnetworks.flybuy.sdk.notify.room.dao.r(campaignDao, 0), this) === suspended) return suspended
        }

        if (resumedAt <= 2) {
            val siteDao = database.e()
            owner = database
            label = 3
            if (queryRunner.perform(siteDao.a as NotifyDatabase_Impl, true, com.radiusnetworks.flybuy.sdk.notify.room.dao.g(siteDao, 0), this) === suspended) return suspended
        }

        // A null data list skips the notification write, but the campaign and site steps still
        // run. Each Notification is built from its position in the list together with the item.
        if (resumedAt <= 3) {
            val data = ((response as ApiSuccessResponse<*>).body as GetNotifyNotificationsResponse).data
            if (data != null) {
                val notifications = data.mapIndexed { i, notifyNotification ->
                    Notification(i, notifyNotification)
                }.toTypedArray()
                val notificationDao = database.d()
                owner = database
                label = 4
                if (CoroutineUtils.runInTransaction(notificationDao.a, this, com.radiusnetworks.flybuy.sdk.notify.room.dao.d(notificationDao, notifications, 0)) === suspended) return suspended
            }
        }

        if (resumedAt <= 4) {
            val included = ((response as ApiSuccessResponse<*>).body as GetNotifyNotificationsResponse).included
            if (included != null) {
                val campaigns = included.campaigns
                if (campaigns != null) {
                    // A missing repeat interval becomes 0. Metadata that cannot be parsed is
                    // logged and stored as null, so one bad campaign does not stop the batch. A
                    // malformed beaconUUID does stop it, because UUID.fromString throws
                    // IllegalArgumentException.
                    val campaignList = campaigns.map { campaign ->
                        Campaign(
                            campaign.id,
                            campaign.startDay,
                            campaign.endDay,
                            campaign.repeatIntervalDays ?: 0L,
                            campaign.geofenceRadiusMeters,
                            com.radiusnetworks.flybuy.sdk.notify.model.b(
                                com.radiusnetworks.flybuy.sdk.notify.model.c(campaign.content.notification),
                                campaign.content.deepLinkUrl,
                                campaign.content.metadata?.let { metadata ->
                                    try {
                                        val parsed = Gson().fromJson(MetadataJsonReader(metadata), TypeToken.get(Map::class.java))
                                        // Valid JSON that is not an object gives null through the
                                        // safe cast, without any log line.
                                        parsed as? Map<*, *>
                                    } catch (e: Exception) {
                                        com.radiusnetworks.flybuy.sdk.notify.model.b.d.loge(true, "Invalid metadata! Expected map, received $metadata")
                                        null
                                    }
                                },
                            ),
                            campaign.deferOnPickup,
                            false,
                            campaign.regionType,
                            campaign.beaconUUID?.let { UUID.fromString(it) },
                            campaign.beaconMajor,
                        )
                    }
                    val campaignDao = database.b()
                    owner = database
                    label = 5
                    if (CoroutineUtils.runInTransaction(campaignDao.a, this, com.radiusnetworks.flybuy.sdk.notify.room.dao.d(campaignDao, campaignList.toTypedArray(), 2)) === suspended) return suspended
                }
            }
        }

        // Runs for every resumedAt from 0 to 5, because this is the last step. A distance that
        // does not parse, such as "n/a", becomes Float.MAX_VALUE, while "12.5" becomes 12.5f.
        val included = ((response as ApiSuccessResponse<*>).body as GetNotifyNotificationsResponse).included
        if (included != null) {
            val sites = included.sites
            if (sites != null) {
                val siteList = sites.map { site ->
                    Site(
                        site.id,
                        site.distanceMeters.toFloatOrNull() ?: Float.MAX_VALUE,
                        site.latitude,
                        site.longitude,
                        site.beaconMinor,
                    )
                }
                val siteDao = database.e()
                // owner is cleared because a resume at label 6 needs only to return.
                owner = null
                label = 6
                if (CoroutineUtils.runInTransaction(siteDao.a as NotifyDatabase_Impl, this, com.radiusnetworks.flybuy.sdk.notify.room.dao.d(siteDao, siteList.toTypedArray(), 1)) === suspended) return suspended
            }
        }
        return Unit
    }

    /**
     * Runs the sync with the primary instance from com.radiusnetworks.flybuy.sdk.e.a().
     * finishAnalytics may then run it again with the secondary instance. One ObjectRef is placed
     * in both owner and input, so the result written on resume lands in the same holder that is
     * returned.
     */
    private fun runAnalyticsSync(result: Result<Any?>): Any? {
        val worker = receiver as AnalyticsSyncWorker
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label == 0) {
            result.getOrThrow()
            val syncResult = Ref.ObjectRef<Any?>()
            val instance = com.radiusnetworks.flybuy.sdk.e.a()
            owner = syncResult
            input = syncResult
            label = 1
            val firstResult = AnalyticsSyncWorker.e(worker, instance, this)
            if (firstResult === suspended) return suspended
            syncResult.element = firstResult
            return finishAnalytics(worker, syncResult, suspended)
        }
        // The first sync's result arrived through resume. It is stored, and then the retry check
        // runs just as it does on the direct path.
        if (label == 1) {
            val target = input as Ref.ObjectRef<Any?>
            val syncResult = owner as Ref.ObjectRef<Any?>
            target.element = result.getOrThrow()
            return finishAnalytics(worker, syncResult, suspended)
        }
        // The secondary run's result is final; no further fallback is attempted.
        if (label == 2) {
            val target = input as Ref.ObjectRef<Any?>
            val syncResult = owner as Ref.ObjectRef<Any?>
            target.element = result.getOrThrow()
            return syncResult.element
        }
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    /**
     * Retry is compared with equals, not identity, so a Retry returned by either instance matches.
     * When the secondary instance is null, the first run's Retry result is returned unchanged.
     */
    private fun finishAnalytics(worker: AnalyticsSyncWorker, syncResult: Ref.ObjectRef<Any?>, suspended: Any): Any? {
        // A retry result from the first instance falls back to the secondary instance, if any.
        if (syncResult.element == RetryResult()) {
            val instance = com.radiusnetworks.flybuy.sdk.e.d()
            if (instance != null) {
                owner = syncResult
                input = syncResult
                label = 2
                val retried = AnalyticsSyncWorker.e(worker, instance, this)
                if (retried === suspended) return suspended
                syncResult.element = retried
            }
        }
        return syncResult.element
    }

    /**
     * Branches 2 and 5 store the invocation value in owner, and for branch 2 that value becomes
     * the ProducerScope. Branches 0 and 7 carry only receiver, and branch 6 carries input and
     * receiver without owner.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (branch) {
            0 -> MultiTaskSuspendLambda(receiver, continuation, 0)
            1 -> MultiTaskSuspendLambda(owner, input, receiver, continuation, 1)
            2 -> MultiTaskSuspendLambda(2, input, receiver, continuation).also { it.owner = value }
            3 -> MultiTaskSuspendLambda(owner, input, receiver, continuation, 3)
            4 -> MultiTaskSuspendLambda(owner, input, receiver, continuation, 4)
            5 -> MultiTaskSuspendLambda(5, input, receiver, continuation).also { it.owner = value }
            6 -> MultiTaskSuspendLambda(6, input, receiver, continuation)
            else -> MultiTaskSuspendLambda(receiver, continuation, 7)
        }
    }

    /**
     * Each call works on a new instance from create, so two invocations never share label or
     * parked values. The Unit result makes the first getOrThrow in every body pass.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MultiTaskSuspendLambda).invokeSuspend(Result.success(Unit))
}
