/*
 * Runs one of many small coroutine bodies, chosen by caseIndex, each of which pushes a value into
 * a target such as a fragment, view model, state holder, database or the notification system. A
 * caller invokes the lambda with an argument and a continuation. invoke then calls create to build
 * a fresh instance that holds the argument as value, and runs invokeSuspend on it at once with a
 * success result. Most bodies return Unit, while the notification-channel body returns the channel
 * config it found and the blocking-call body returns the task's own result. Values and targets are
 * cast with as, so one of the wrong type for its case throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.domain.analytics.model.Account
import com.bellavia.domain.analytics.model.LoyaltyTier
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorFragment
import com.bellavia.ordering.ui.fragment.feedback.FeedbackFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordFragment
import com.bellavia.ordering.ui.fragment.nutrition.NutritionFragment
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment
import com.bellavia.ordering.ui.fragment.ourcommitment.OurCommitmentFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment
import com.urbanairship.PreferenceData
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import java.util.concurrent.CancellationException
import org.koin.core.scope.Scope
import androidx.lifecycle.Lifecycle.State as LifecycleStage
import kotlinx.serialization.KSerializer as ValueSerializer

/**
 * Suspend lambda shared by several collectors; [caseIndex] selects which body runs.
 */
class SwitchingSuspendLambda2(
    val caseIndex: Int,
    var value: Any?,
    val target: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Leaves value null; create fills it in afterwards for the cases that take the invocation
     * argument.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(caseIndex, null, target, completion)

    /**
     * Same as the other secondary constructor but with completion first; value also starts null
     * here.
     */
    constructor(completion: Continuation<Any?>?, target: Any?, caseIndex: Int) :
        this(caseIndex, null, target, completion)

    /**
     * Picks the body by caseIndex. Each body calls result.getOrThrow(), so a failed result passed
     * in is rethrown before the body acts on its target. Control reaches the final return Unit
     * unless a branch returns earlier.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // Value is the API outcome; only an ApiSuccess carries an AppContext to dispatch,
                // and other outcomes are ignored.
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val viewModel = target as AppContextViewModel
                    val action = AppContextAction(appContext, 2)
                    viewModel.actions.dispatch(action)
                }
            }

            1 -> {
                // Cases 1, 3 and 18 share this shape: the value is an item list handed to the
                // fragment's lazily created adapter.
                val items = value
                result.getOrThrow()
                val list = items as List<*>
                val fragment = target as FeatureFlagsFragment
                (fragment.adapterDelegate.value as ItemListAdapter).submitItems(list)
            }

            2 -> {
                // Target is the flag being toggled and value is the view model; for case 2, create
                // copies both from this instance.
                val flag = target as FeatureFlagItem
                val viewModel = value as FeatureFlagsViewModel
                result.getOrThrow()
                try {
                    // Writes the inverse of the flag's current enabled value, so an enabled flag
                    // becomes disabled; the action is dispatched only if the write did not throw.
                    viewModel.flagStore.setEnabled(flag.key, !flag.enabled)
                    val action = FeatureFlagAction(flag, 18)
                    viewModel.actions.dispatch(action)
                } catch (e: Exception) {
                    // Any exception from the write or the dispatch is shown through the view
                    // model's error display using its text, and is not rethrown.
                    BaseViewModel.showErrorWithDefaults(viewModel, e.toString(), null, 14)
                }
            }

            3 -> {
                val items = value
                result.getOrThrow()
                val list = items as List<*>
                val fragment = target as FeedbackFragment
                (fragment.adapterDelegate.value as ItemListAdapter).submitItems(list)
            }

            4 -> {
                // Value and target both come from this instance (see create), so the location is
                // the captured one, not the invocation argument.
                val viewModel = value as LocationViewModel
                result.getOrThrow()
                val state = viewModel.state
                val location = target as Location
                // The state gets the new location before refresh is called.
                state.update(LocationUpdate(location, 0))
                viewModel.refresh()
            }

            5 -> {
                // Cases 5, 7 and 20 forward a Boolean loading flag to their fragment; a
                // non-Boolean value throws ClassCastException.
                val loading = value
                result.getOrThrow()
                val booleanValue = loading as Boolean
                (target as ForgotPasswordFragment).setLoading(booleanValue)
            }

            6 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                // The dialog is shown only for a successful profile load whose profile is not a
                // guest; failures and guests do nothing.
                if (outcome is ApiSuccess<*> && !(outcome.data as Profile).isGuest) {
                    val viewModel: BaseViewModel = target as ResetPasswordViewModel
                    val dialogs = viewModel.dialogs
                    // Question, message, cancel and confirm labels are built as string resources,
                    // and the callback ties the dialog's answer back to this view model.
                    val holder = StringResourceHolder(
                        com.bellavia.ordering.R.string.reset_password_question, null, null, 30,
                    )
                    val holder1 = StringResourceHolder(
                        com.bellavia.ordering.R.string.reset_password_message, null, null, 30,
                    )
                    val holder2 = StringResourceHolder(com.bellavia.ordering.R.string.cancel, null, null, 30)
                    val holder3 = StringResourceHolder(com.bellavia.ordering.R.string.confirm, null, null, 30)
                    val callback = ViewModelCallback(viewModel, 2)
                    dialogs.show(
                        DialogState(
                            null, holder, null, holder1, null, null, null, holder3, null, holder2, null,
                            false, callback, null, 0, 515445,
                        ),
                    )
                }
            }

            7 -> {
                val loading = value
                result.getOrThrow()
                val booleanValue = loading as Boolean
                (target as FullScreenErrorFragment).setLoading(booleanValue)
            }

            8 -> {
                // A null profile is allowed here and leads straight to the guest tier.
                val profile = value as Profile?
                result.getOrThrow()
                var subscription: Subscription? = null
                if (profile != null) {
                    subscription = ProfileSubscriptions.activeSubscription(profile)
                }
                val account: Account = (target as AnalyticsAccountProvider).account()
                // The tier is picked in order. A profile with a subscription and a collegeU status
                // matching "active" gets COLLEGE. A subscription without that status gives
                // ENROLLED. No subscription and not a guest gives UNENROLLED. Anything else,
                // including a null profile, gives GUEST.
                val tier = if (subscription != null &&
                    profile?.collegeU?.let { StringExtensions.textEquals(it.status, "active", true) } == true
                ) {
                    LoyaltyTier.COLLEGE
                } else if (subscription != null) {
                    LoyaltyTier.ENROLLED
                } else if (profile != null && !profile.isGuest) {
                    LoyaltyTier.UNENROLLED
                } else {
                    LoyaltyTier.GUEST
                }
                // The serialized enum is quoted JSON; strip the quotes for the analytics value.
                account.loyaltyStatus = StringExtensions.replaceText(
                    JsonFormat.Default.encodeToString(LoyaltyTier.serializer() as ValueSerializer, tier),
                    "\"",
                    "",
                )
            }

            9 -> {
                // Value maps flag keys to payloads. Each key must match a registered flag, because
                // first throws NoSuchElementException when none does.
                val flagsByKey = value as Map<*, *>
                result.getOrThrow()
                val registry = target as FeatureFlagRegistry
                val resolved = registry.resolvedFlags
                for (entry in flagsByKey.entries) {
                    val flag = (registry.flags as ArrayList<FeatureFlag>).first { it.key == entry.key }
                    // A flag with no resolver is skipped and keeps whatever resolved value it had
                    // before.
                    val resolver = (registry.resolversDelegate.value as Map<*, *>)[flag] as FlagResolver?
                        ?: continue
                    // Results go into the registry's shared resolved map, so earlier entries not
                    // named in this update stay in it.
                    resolved.put(flag, resolver.resolve(entry.value as FlagPayload))
                }
                val state = registry.enabledState
                // The published map covers every resolved flag, not only those in this update, and
                // maps each flag to its isEnabled value.
                val enabledByFlag = LinkedHashMap<Any?, Any?>(MapHelpers.capacityFor(resolved.size))
                for (entry in resolved.entries) {
                    enabledByFlag.put(entry.key, (entry.value as ResolvedFlag).isEnabled)
                }
                state.updateState(null, enabledByFlag)
            }

            10 -> {
                // The CAS loop rebuilds the list state from a copy of items and retries if another
                // writer changed the state between the read and the set. For example, an empty
                // list yields a ListState with an empty copy and its empty flag true.
                val items = value as List<*>
                result.getOrThrow()
                val state = (target as HomeViewModel).uiState
                do {
                    val current = state.value
                    val list = ArrayList(items)
                    val empty = items.isEmpty()
                } while (!state.compareAndSetValue(current, ListState(list, empty, false)))
            }

            11 -> {
                result.getOrThrow()
                // Value is the view model and target is the tracked item; create copies both from
                // this instance.
                val analytics = (value as TrackingViewModel).analytics
                val item = target as TrackedItem
                // The event name is derived from the item, while id, title and position are sent
                // as they are.
                analytics.track(AnalyticsEvent(EventNames.nameFor(item), item.id, item.title, item.position))
            }

            12 -> {
                result.getOrThrow()
                // Value here is the scope whose context supplies the job watched during the
                // blocking call.
                val coroutineContext = (value as Scope).coroutineContext
                val task = target as BlockingCall
                // Runs the blocking call so that cancelling the parent job interrupts the thread.
                try {
                    val threadState = ThreadState()
                    // Registers threadState as a completion handler on the context's job before
                    // the task starts, and keeps the returned handle on threadState.
                    threadState.cancelHandle = JobHelpers.invokeOnCompletion(
                        JobHelpers.job(coroutineContext),
                        true,
                        threadState,
                    )
                    val updater = ThreadState.STATE
                    // Reads the shared state. Any value other than 0, 2 or 3 is treated as invalid
                    // and ends in an exception, while the accepted states go on to run the task.
                    while (true) {
                        val state = updater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                ThreadState.invalidState(state)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            // The task's result is returned straight from invokeSuspend, skipping
                            // the Unit at the end.
                            return task.invoke()
                        } finally {
                            // Runs whether the task returns or throws, so interrupt bookkeeping is
                            // cleared before leaving.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt raised inside the task surfaces as a CancellationException,
                    // with the InterruptedException as its cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            13 -> {
                result.getOrThrow()
                val scope = value as Scope
                val observer = target as LifecycleScopeObserver
                val lifecycle = observer.lifecycle
                // Lifecycle states are ordered with DESTROYED below INITIALIZED. Only a destroyed
                // lifecycle skips adding the observer, and in that case the scope's job is
                // cancelled instead.
                if (lifecycle.currentState >= LifecycleStage.INITIALIZED) {
                    lifecycle.addObserver(observer)
                } else {
                    JobHelpers.cancel(scope.coroutineContext, null)
                }
            }

            14 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    // Only the country is taken from the AppContext; the rest of the form state is
                    // copied from the current value.
                    val country = (outcome.data as AppContext).getCountry()
                    val state = (target as CountryViewModel).state
                    val current = state.current() as CountryFormState
                    state.set(
                        CountryFormState.copyWith(current, false, null, false, null, false, country, null, null, 447),
                    )
                }
            }

            15 -> {
                result.getOrThrow()
                throw NullPointerException()
            }

            16 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val state = (target as AppContextStateViewModel).state
                    val current = state.current() as AppContextState
                    // Puts the new AppContext into a copy of the current state, with the other
                    // copyWith arguments as passed.
                    state.set(AppContextState.copyWith(current, appContext, null, null, false, 247))
                }
            }

            17 -> {
                result.getOrThrow()
                // Value is the registry and target is the channel ID; create copies both from this
                // instance. This is the only body whose result, the found config or null, is
                // returned.
                val registry = value as NotificationChannelRegistry
                val dataManager: DataManager = registry.dataManager as NotificationChannelDataManager
                val notificationManager = registry.notificationManager as NotificationManager
                val channelId = target as String
                val notificationChannel = notificationManager.getNotificationChannel(channelId)
                var config: ChannelConfig?
                if (notificationChannel != null) {
                    config = ChannelConfig(notificationChannel)
                } else {
                    // Look up the stored channel first, then fall back to the bundled defaults.
                    val cursor: Cursor? = DataManager.query(
                        dataManager,
                        "notification_channels",
                        "channel_id = ?",
                        arrayOf(channelId),
                    )
                    // A null cursor means no stored row could be read, so the code moves on to the
                    // bundled defaults.
                    if (cursor == null) {
                        config = null
                    } else {
                        // moveToFirst on an empty result leaves the cursor after the last row, so
                        // isAfterLast signals that no channel is stored.
                        cursor.moveToFirst()
                        if (!cursor.isAfterLast) {
                            // The data column holds the channel as JSON text; a parse failure is
                            // logged and treated like a missing row.
                            val json = cursor.getString(cursor.getColumnIndex("data"))
                            config = try {
                                ChannelParsers.fromJson(JsonValue.parseString(json))
                            } catch (e: JsonParsingException) {
                                UALog.e("Unable to parse notification channel: %s", json)
                                null
                            }
                        } else {
                            config = null
                        }
                        // Closed on both the found and not-found paths, before the defaults are
                        // consulted.
                        cursor.close()
                    }
                    if (config == null) {
                        val context = registry.context as Context
                        val xml = context.resources.getXml(com.bellavia.ordering.R.xml.ua_default_channels)
                        // If the bundled XML cannot be parsed, the error is logged and an empty
                        // list is used, so the channel is not found; the parser is closed either
                        // way.
                        val defaults: Iterable<*> = try {
                            ChannelParsers.fromXml(context, xml)
                        } catch (e: Exception) {
                            UALog.e(e, "Failed to parse channels")
                            emptyList<ChannelConfig>()
                        } finally {
                            xml.close()
                        }
                        // The first default with a matching ID wins. When one is found, it is
                        // saved to the table so the next lookup finds it there.
                        config = defaults.firstOrNull { (it as ChannelConfig).id == channelId } as ChannelConfig?
                        if (config != null) {
                            val database: SQLiteDatabase? = dataManager.openWritableDatabase()
                            if (database == null) {
                                // A missing writable database only logs an error; the default
                                // config is still used to create the channel.
                                UALog.e("NotificationChannelRegistryDataManager - Unable to save notification channel.")
                            } else {
                                val values = ContentValues()
                                values.put("channel_id", config.id)
                                values.put("data", config.toJsonValue().toString())
                                database.insertWithOnConflict("notification_channels", null, values, 5)
                            }
                        }
                    }
                    // Copies each listed config field onto a new platform channel and registers
                    // it; the sound uses the default notification audio attributes.
                    if (config != null) {
                        val channel = NotificationChannel(config.id, config.name, config.importance)
                        channel.setBypassDnd(config.bypassDnd)
                        channel.setShowBadge(config.showBadge)
                        channel.enableLights(config.showLights)
                        channel.enableVibration(config.shouldVibrate)
                        channel.setDescription(config.description)
                        channel.setGroup(config.group)
                        channel.setLightColor(config.lightColor)
                        channel.setVibrationPattern(config.vibrationPattern)
                        channel.setLockscreenVisibility(config.lockscreenVisibility)
                        channel.setSound(config.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        notificationManager.createNotificationChannel(channel)
                    }
                }
                return config
            }

            18 -> {
                val items = value
                result.getOrThrow()
                val list = items as List<*>
                val fragment = target as NutritionFragment
                (fragment.adapterDelegate.value as ItemListAdapter).submitItems(list)
            }

            19 -> {
                // Same shape as case 0; cases 19, 21, 23 and 26 differ only in the view model type
                // and the number passed to the action.
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val viewModel = target as ContextAwareViewModel
                    val action = AppContextAction(appContext, 5)
                    viewModel.actions.dispatch(action)
                }
            }

            20 -> {
                val loading = value
                result.getOrThrow()
                val booleanValue = loading as Boolean
                (target as OrderDetailsFragment).setLoading(booleanValue)
            }

            21 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val viewModel = target as ContextConsumerViewModel
                    val action = AppContextAction(appContext, 6)
                    viewModel.actions.dispatch(action)
                }
            }

            22 -> {
                val items = value
                result.getOrThrow()
                val list = items as List<*>
                val fragment = target as OurCommitmentFragment
                // binding!! throws NullPointerException if the fragment's binding is null.
                // Otherwise the list goes to a runnable posted on the content list, so it runs
                // later on that view's queue.
                val binding = fragment.binding
                (binding!! as OurCommitmentBinding).contentList.post(FragmentRunnable(14, fragment, list, false))
            }

            23 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val viewModel = target as ContextListenerViewModel
                    val action = AppContextAction(appContext, 8)
                    viewModel.actions.dispatch(action)
                }
            }

            24 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    // A successful outcome holds the new enabled Boolean; failures leave the state
                    // as it is.
                    val enabled = outcome.data as Boolean
                    val state = (target as ToggleViewModel).state
                    state.set(ToggleState.copyWith(state.current() as ToggleState, false, null, null, enabled, 0, 55))
                }
            }

            25 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                val state = (target as RecentOrderViewModel).state
                if (outcome is ApiSuccess<*>) {
                    // The pair holds the order and a Boolean: true shows the order, while false
                    // clears the recent order to null.
                    val pair = outcome.data as Pair<*, *>
                    val order = pair.first as Order
                    if (pair.second as Boolean) {
                        state.current()
                        state.set(RecentOrderState(order))
                    } else {
                        state.current()
                        state.set(RecentOrderState(null))
                    }
                }
                // A failure clears the recent order unless its error is a SilentException, which
                // leaves the state unchanged.
                if (outcome is Failure && outcome.error !is SilentException) {
                    state.current()
                    state.set(RecentOrderState(null))
                }
            }

            26 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val viewModel = target as ContextObserverViewModel
                    val action = AppContextAction(appContext, 9)
                    viewModel.actions.dispatch(action)
                }
            }

            27 -> {
                val outcome = value as ApiResult<*>
                result.getOrThrow()
                if (outcome is ApiSuccess<*>) {
                    val appContext = outcome.data as AppContext
                    val state = (target as ContextDetailsViewModel).state
                    // copyWith puts the new AppContext into the current state, with the other
                    // arguments as passed.
                    val current = state.current() as ContextDetailsState
                    state.set(
                        ContextDetailsState.copyWith(
                            current, appContext, false, 0, null, null, null, false, false, null, null, null, false,
                            false, false, null, null, 65534,
                        ),
                    )
                }
            }

            28 -> {
                result.getOrThrow()
                val entry = value as PreferenceEntry
                // Target is the new value; null means the preference is removed rather than saved.
                val newValue = target as String?
                val store = entry.store
                // Writes made here for the same entry run one at a time because each one locks on
                // the entry.
                synchronized(entry) {
                    try {
                        if (newValue == null) {
                            UALog.v("Removing preference: %s", entry.key)
                            val dao = store.dao
                            val key = entry.key
                            DatabaseHelpers.runInTransaction(dao.database, false, true, KeyCallback(key, 28))
                        } else {
                            UALog.v("Saving preference: %s value: %s", entry.key, newValue)
                            val dao = store.dao
                            val data = PreferenceData(entry.key, newValue)
                            DatabaseHelpers.runInTransaction(dao.database, false, true, DaoCallback(19, dao, data))
                        }
                    } catch (e: Exception) {
                        // Write failures are logged with the key and value and are not rethrown,
                        // so the body still returns Unit.
                        UALog.e(e, "Failed to write preference %s:%s", entry.key, newValue)
                    }
                }
            }

            else -> {
                // Default branch: any caseIndex outside 0 to 28 lands here, including negative
                // ones.
                val fragment = target as QuickRewardsConsolidatedFragment
                val state = value
                result.getOrThrow()
                val uiState = state as RewardsUiState
                // Nothing is tracked or dispatched while the rewards state is loading. Otherwise,
                // isLoggedIn true sends the page name "rewards:logged-in", and false sends
                // "rewards:guest".
                if (!uiState.isLoading) {
                    val pageView = PageView(
                        "rewards",
                        if (uiState.isLoggedIn) "rewards:logged-in" else "rewards:guest",
                        null,
                        null,
                        12,
                    )
                    val tracker = (fragment.analyticsDelegate as Lazy<*>).value as AnalyticsTracker
                    // The event carries the tracker's existing page history with this page
                    // appended at the end.
                    tracker.send(PageViewEvent(tracker.pageHistory.entries().plusElement(pageView)))
                    val viewModel = fragment.viewModel()
                    val action = QuickRewardsAction(12)
                    viewModel.actions.dispatch(action)
                }
            }
        }

        return Unit
    }

    /**
     * Returns a new instance on each call, so each invocation runs its body on its own lambda
     * object.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // For cases other than those listed, the invocation argument becomes the new instance's
        // value; caseIndex and target always carry over.
        val lambda = when (caseIndex) {
            // These bodies capture both objects, so the argument is not stored.
            2, 4, 11, 17, 28 -> SwitchingSuspendLambda2(caseIndex, this.value, target, continuation)
            else -> SwitchingSuspendLambda2(continuation, target, caseIndex).also { it.value = value }
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Runs the body at once on a fresh instance from create with a success result, so it finishes
     * without suspending and returns the body's result directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val outcome = (create(p1, p2 as Continuation<*>) as SwitchingSuspendLambda2)
            .invokeSuspend(Result.success(Unit))
        if (caseIndex == 15) {
            throw NullPointerException()
        }
        return outcome
    }
}
