/*
 * A suspend function object whose invoke picks one of twenty-nine job branches from the integer
 * kind, then casts its two untyped arguments to whatever that branch expects. Most branches pass
 * secondArg to a single method on firstArg and return that call's result. Others return Unit after
 * their side effects, and branch 10 can return null. A few do more: branch 9 shows an action mode
 * on a view and waits for it to complete, branches 10 and 18 read or rewrite Room tables, and
 * branch 13 exposes a pending request in Compose state until it completes. Kinds other than 0 to
 * 28 all fall through to the else branch.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState
import com.bellavia.AuthApiClient as ApiClient
import kotlinx.coroutines.flow.collectLatest
import android.os.Looper

import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.database.entity.OneTimeAddressEntity
import com.bellavia.data.network.model.announcements.Announcement
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.customer.UpdateProfileBody
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.forgotpassword.ForgotPasswordBody
import androidx.room.util.performSuspending
import androidx.room.util.performBlocking

// Suspend block that runs one of several small jobs, picked by [kind].
class ErrorHandlerLambda(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : suspend () -> Any? {
    /**
     * A mismatched argument makes the first cast in the chosen branch throw ClassCastException, so
     * the kind and the argument types must be chosen together.
     */
    override suspend fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = firstArg as AppViewModel
                val outcome = viewModel.orderTrigger(Unit)
                // Both checks test the same outcome, so on ApiSuccess manualFlow runs before
                // navigateToHome, and on ApiError neither runs.
                when (outcome) {
                    is ApiSuccess<*> -> viewModel.manualFlow(LoginType.MANUAL)
                    is ApiError -> Unit
                }
                when (outcome) {
                    is ApiSuccess<*> -> TabNavigation.navigateToHome(viewModel)
                    is ApiError -> Unit
                }
                Unit
            }
            1 -> {
                val viewModel = firstArg as AppViewModel
                // The secondary constructor taking a view model and an order id creates this kind.
                // manualFlow runs whatever profileRepository produced.
                viewModel.profileRepository(IfOrderRequest(secondArg as String, 4))
                viewModel.manualFlow(LoginType.MANUAL)
                Unit
            }
            // Branches 2 to 7 each return the forwarded call's result unchanged, with no handling
            // of their own.
            2 -> (firstArg as CharitableCampaignProcessor)
                .processCampaign(secondArg as CharitableCampaign)
            3 -> (firstArg as MealRequest2Manager)
                .saveMeal(secondArg as MealMutation)
            4 -> (firstArg as OrderMealUseCase)
                .addItem(secondArg as NonFoodMenuItem)
            5 -> (firstArg as CartRepository)
                .addMealData(secondArg as MealData)
            6 -> (firstArg as MenuCache)
                .fetchPromo(secondArg as PromoCodeData)
            7 -> (firstArg as AddItemToOrderUseCase)
                .execute(secondArg as AddUpsellData)
            8 -> {
                val factory = firstArg as SuspensionHandlerWrapper
                // collectLatest suspends until the flow ends and cancels a still-running action
                // when a newer value arrives, so only the latest value's work is sure to finish.
                val source = WrapperFlow(factory, 3)
                val action = CaughtService(4, secondArg as Function3<Any?, Any?, Any?, Any?>, factory, null)
                source.collectLatest(action)
                Unit
            }
            9 -> {
                val host = firstArg as PopupOwner
                val observer = host.snapshotObserver
                val view = host.view
                val mapper = AchievementsMapper()
                val coordinates = secondArg as CoordinateSource
                val menuCallback = ItemEventListener(
                    mapper,
                    PopupLayoutLambda(host, coordinates, 0),
                    PopupLayoutLambda(host, coordinates, 1),
                    view,
                )
                val customizer = host.callbackCustomizer
                // A customizer may wrap the callback, and if it returns null the unwrapped
                // menuCallback is used.
                val selectionCallback = if (customizer == null) menuCallback else {
                    customizer.invoke(menuCallback) ?: menuCallback
                }
                // The action mode has to be started on the view's own thread.
                if (Looper.myLooper() != view.handler?.looper) {
                    // The Runnable is cached on the host, so repeated calls post the same object,
                    // which is also the one removeCallbacks can cancel further down.
                    var showTask = host.showTask
                    if (showTask == null) {
                        showTask = PopupTask(host, selectionCallback, mapper, 2)
                        host.showTask = showTask
                    }
                    view.post(showTask)
                } else {
                    // When startActionMode returns null, the branch returns before the try block,
                    // so it neither waits nor runs the cleanup.
                    val mode = view.startActionMode(ClearCartAction(selectionCallback), 1)
                        ?: return Unit
                    host.actionMode = mode
                }
                try {
                    // Suspends until the mapper's completion finishes, and the finally block runs
                    // on normal completion and on cancellation alike.
                    mapper.completion.await()
                } finally {
                    observer.a()
                    // The same thread test as when showing: off the view's thread the mode is
                    // ended through a posted, cached hide task, on it the mode is finished
                    // directly.
                    if (Looper.myLooper() != view.handler?.looper) {
                        var hideTask = host.hideTask
                        if (hideTask == null) {
                            hideTask = ViewTask(host, 5)
                            host.hideTask = hideTask
                        }
                        view.post(hideTask)
                    } else {
                        host.actionMode?.finish()
                    }
                    // A show task that is still queued is removed here, so a post made just before
                    // teardown does not run after it.
                    val showTask = host.showTask
                    if (showTask != null) {
                        view.removeCallbacks(showTask)
                    }
                    host.actionMode = null
                }
                Unit
            }
            10 -> {
                val database = (firstArg as DatabaseIdleWaiter).database
                val views = database.invalidationDao()
                // performBlocking runs the DAO block synchronously as read-only and outside a
                // transaction, and its result is cast to the full entity list.
                val views2 = performBlocking(
                    views.roomDatabase, true, false, DaoBlock(views, 24)
                ) as List<AnnouncementEntity>
                val targetAnnouncement = secondArg as Announcement
                // The first entity whose announcement equals the target is used, and with no match
                // invoke returns null instead of Unit.
                val announcementEntity = views2.firstOrNull { targetAnnouncement == it.announcement }
                    ?: return null
                // copy keeps every other field and only sets isSeen to true and markForRemoval to
                // false before the row is inserted again.
                val updatedEntity = announcementEntity.copy(markForRemoval = false, isSeen = true)
                database.invalidationDao().insert(updatedEntity)
                Unit
            }
            11 -> {
                val repository = (firstArg as DataStoreWrapper).repository
                repository.load(secondArg as String)
            }
            12 -> {
                ResetPasswordRequest(firstArg as ApiClient, secondArg as String).invoke()
            }
            13 -> {
                val value = secondArg as PendingRequest
                val state = (firstArg as MutableValueState).state
                // Observers of the state see the request while it is awaited, and the finally
                // block resets the state to null even if the wait is cancelled.
                try {
                    (state as LazyState<Any?>).value = value
                    value.completion.await()
                } finally {
                    (state as LazyState<Any?>).value = null
                }
                Unit
            }
            14 -> {
                val viewModel = firstArg as PercentageViewModel
                val outcome = viewModel.resourceProvider.loadOrder(secondArg as OrderQuery)
                // Errors of type CancellationError are ignored, and any other ApiError calls
                // setFulfilmentType(false). Branch 15 applies the same rule to TipsViewModel.
                if (outcome is ApiError && outcome.error !is CancellationError) {
                    viewModel.setFulfilmentType(false)
                }
                Unit
            }
            15 -> {
                val viewModel = firstArg as TipsViewModel
                val outcome = viewModel.resourceProvider.loadOrder(secondArg as OrderQuery)
                if (outcome is ApiError && outcome.error !is CancellationError) {
                    viewModel.setFulfilmentType(false)
                }
                Unit
            }
            16 -> {
                // This branch does not read secondArg, so it can be built with the two-argument
                // constructor.
                val reporter = firstArg as AnalyticsTracker3
                reporter.discountRepository()
            }
            17 -> {
                val crashReporter = (firstArg as AnalyticsTracker).crashReporter
                val versionName = secondArg as String
                crashReporter.deleteFavorite(versionName)
                Unit
            }
            18 -> {
                val database = (firstArg as CrashReporter).analyticsTracker
                val clearDao = database.oneTimeAddressDao()
                // Both calls run as writable transactions, but they are separate calls, so
                // StatementBlock(8) commits before the new address entity is inserted.
                performSuspending(clearDao.roomDatabase, false, true, StatementBlock(8))
                val insertDao = database.oneTimeAddressDao()
                val entity = OneTimeAddressEntity(secondArg as DeliveryAddress, 0)
                performSuspending(insertDao.roomDatabase, false, true, EntityBlock(7, insertDao, entity))
                Unit
            }
            19 -> {
                val eventTracker = (firstArg as CrashReporter).crashReporter
                val metadataMap = secondArg as List<*>
                // The body has 22 positional fields, all null except the sixteenth, which carries
                // the list. The reporter is resolved as a Lazy and its value used as ProfileApi.
                val request = UpdateProfileBody(
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, metadataMap, null, null, null, null,
                    null, null
                )
                ((eventTracker as Lazy<*>).value as ProfileApi).update(request, false)
                Unit
            }
            20 -> {
                val crashReporter = (firstArg as CrashReporter).crashReporter
                val ids = secondArg as ArrayList<*>
                // Same shape as branch 19, but the list goes into the eleventh of the 22 fields.
                val body = UpdateProfileBody(
                    null, null, null, null, null, null, null,
                    null, null, null, ids, null, null, null,
                    null, null, null, null, null, null,
                    null, null
                )
                ((crashReporter as Lazy<*>).value as ProfileApi).update(body, false)
                Unit
            }
            21 -> {
                val repository = firstArg as PagedLoader
                // Any Throwable from fetch becomes a LoadError carrying the current attempt count,
                // and the second element of the Pair is true in both cases.
                val data = try {
                    repository.fetch(true)
                } catch (throwable: Throwable) {
                    val intValue = repository.attemptCounter().current()
                    LoadError(throwable, intValue)
                }
                Pair(data, true)
            }
            22 -> {
                val viewModel = firstArg as ItemActions
                val serviceFactory = secondArg as String
                viewModel.fetch(serviceFactory)
            }
            23 -> {
                val processor = firstArg as TokenStore
                val order = secondArg as IfOrderRequest
                // A local-only request returns success(Unit) at once without touching the order
                // processor.
                if (order.localOnly) {
                    ResultFactory.success(Unit)
                } else {
                    val orderProcessor = processor.orderProcessor
                    orderProcessor.execute(OrderProcessorTask(2, orderProcessor, order.orderId, null))
                }
            }
            24 -> {
                val repositoryHolder = firstArg as OrderRepository3Holder
                val destination = secondArg as String
                repositoryHolder.fetch(destination)
            }
            25 -> {
                val crashReporter = (firstArg as Metrics).crashReporter
                val message = secondArg as String
                crashReporter.getFavorites(message)
            }
            26 -> {
                val telemetryCollector = firstArg as OrderMealInteractor
                telemetryCollector.add(secondArg as OrderState3)
            }
            27 -> {
                val telemetryCollector = firstArg as PagingOwner
                telemetryCollector.add(secondArg as OrderState3)
            }
            28 -> {
                val events = firstArg as EventRepository
                val events2 = secondArg as List<*>
                // The whole list, 999 and a BatchTask of kind 29 go to the shared runner, and
                // invoke then returns Unit.
                BatchRunner.shared.runInBatches(999, events2, BatchTask(29, events, events2, null))
                Unit
            }
            else -> {
                // Every kind not matched above, including negative ones, reaches this branch, so
                // firstArg must then be a Keystore.
                val socketApi = (firstArg as Keystore).socketApi
                val metaData = secondArg as String
                socketApi.submitFeedback(metaData)
            }
        }
    }

    /**
     * Fixes kind 1, the branch that sends the order request and then calls manualFlow.
     */
    constructor(viewModel: AppViewModel, orderId: String) : this(
        1,
        viewModel,
        orderId,
    )

    /**
     * The argument order is the reverse of the primary constructor, and secondArg is null, so it
     * only suits kinds whose branch never reads secondArg, such as 0 or 16.
     */
    constructor(target: Any?, kind: Int) : this(
        kind,
        target,
        null,
    )
}
