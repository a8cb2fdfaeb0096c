/*
 * Runs one suspend job chosen by lambdaCase (cases 0 to 20 plus a default), first casting
 * capturedValue to the type that case expects. The jobs include awaiting a task, loading data into
 * view-model state, collecting a flow, routing after sign-in, cancelling a stored job and starting
 * app setup. lambdaCase and the type of capturedValue are both fixed at construction and must
 * match, or the cast throws ClassCastException. Case 0 returns what its task yields, and every
 * other case returns Unit.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import android.app.Application
import android.os.Bundle
import android.view.Window
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.university.UniversityOnboardingActivity
import kotlin.math.pow
import kotlinx.coroutines.withContext as switchContext
import com.bellavia.CancellationError as SilentError

// Runs one of several suspend blocks, picked by lambdaCase, against capturedValue.
class MultiSuspendLambda(
    val capturedValue: Any,
    val lambdaCase: Int,
) {

   /**
    * input is read only by case 7, which needs a Number. Any other value there makes the cast
    * throw, and all other cases ignore input.
    */
   suspend fun invoke(input: Any?): Any? {
       return when (lambdaCase) {
           0 -> {
               val task: SuspendingTask = capturedValue as DeferredTask
               // This is the only branch whose result is not Unit. The awaited value is passed
               // straight back to the caller.
               task.await()
           }
           1 -> {
               (capturedValue as BackgroundSync).sync()
               Unit
           }
           2 -> {
               val viewModel = capturedValue as RewardsExchangeViewModel
               val state = viewModel.uiState
               // isLoading is set before both network calls and cleared at the end. Each later
               // write reads state.get() again, so fields set by earlier steps are kept.
               state.set(state.get().copy(isLoading = true))
               val pointsResult = viewModel.getPointsUseCase.execute(Unit)
               if (pointsResult is ApiSuccess<*>) {
                   val response = pointsResult.data as PointsResponse
                   // A missing points value is stored as 0. When the points call does not succeed,
                   // the points field is left as it was.
                   state.set(state.get().copy(points = response.points ?: 0))
               }

               val request = listFrom(viewModel.exchangeCategory)

               val offersResult = viewModel.getRewardsExchangeOffersUseCase.execute(request)
               if (offersResult is ApiSuccess<*>) {
                   val offers = offersResult.data
                   // hasError is cleared and the offers are stored only when the offers call
                   // succeeds. These are two separate state writes.
                   state.set(state.get().copy(hasError = false))
                   state.set(state.get().copy(rewardsExchangeOffers = offers))
               }
               // A Failure whose error is a SilentError leaves hasError as it was. A result that
               // is neither ApiSuccess nor Failure changes nothing either.
               if (offersResult is Failure && offersResult.error !is SilentError) {
                   state.set(state.get().copy(hasError = true))
               }
               state.set(state.get().copy(isLoading = false))
               Unit
           }
           3 -> {
               (capturedValue as StartupViewModel).refreshUseCase.execute(Unit)
               Unit
           }
           4 -> {
               val animation = capturedValue as ProgressAnimation
               animateToTarget(animation.progress, 1.0f, animation.animationSpec)
               Unit
           }

           5 -> {
               val observer = capturedValue as StatusObserver
               // collectLatest suspends for as long as the flow emits. It cancels the work still
               // running for an older value when a newer one arrives.
               observer.statusUseCase.observe(Unit).collectLatest(FlowCollectorLambda(observer, null, 14))
               Unit
           }

           6 -> {
               val handler = capturedValue as SignUpReviewHandler
               // The flag is removed before handle() runs, so it is already gone when handle()
               // starts.
               handler.settings.store.remove("recently_signed_up")
               handler.handle()
               Unit
           }

           7 -> {
               (capturedValue as Window).statusBarColor = (input as Number).toInt()
               Unit
           }

           8 -> {
               val node = capturedValue as PointerInputNode
               val handler: PointerInputEventHandler = node.eventHandler
               // with() makes the handler the receiver, so node.invoke() runs in the handler's
               // scope.
               with(handler) { node.invoke() }
               Unit
           }

           9 -> {
               val worker = capturedValue as ScopedWorker
               withScope(ScopedWorkLambda(worker, null, 20))
               Unit
           }

           10 -> {
               val subscriber = capturedValue as EventSubscriber
               // A fresh ValueRef is made on each call. It is shared only with this collector.
               val latest = ValueRef()
               val stream = (subscriber.source as EventSourceImpl).events
               stream.collectInto(EventCollector(latest, subscriber))
               Unit
           }

           11 -> {
               (capturedValue as SuspendAction).invoke()
               Unit
           }

           12 -> {
               (capturedValue as DataLoader).load()
               Unit
           }

           13 -> {
               val activity = capturedValue as UniversityOnboardingActivity
               activity.viewModel.events.collectLatest(FlowCollectorLambda(activity, null, 20))
               Unit
           }

           14 -> {
               val viewModel = capturedValue as ProfileViewModel
               val result = viewModel.getProfileUseCase.execute(Unit)
               if (result is ApiSuccess<*>) {
                   val data = result.data as Profile
                   // The profile state is updated and LOADED is posted only on success. On failure
                   // neither happens.
                   viewModel.profileState.update(ProfileUpdater(data, 6))
                   viewModel.events.post(ProfileEvent.LOADED)
               }
               Unit
           }

           15 -> {
               val observer = capturedValue as UpdatesObserver
               observer.updatesUseCase.observe(Unit).collectLatest(FlowCollectorLambda(null, observer, 28))
               Unit
           }

           16 -> {
               val observer = capturedValue as ChangesObserver
               observer.changesUseCase.observe(Unit).collectLatest(ChangesCollector(null, observer, 0))
               Unit
           }

           17 -> {
               val viewModel = capturedValue as AuthResultViewModel
               val state = viewModel.uiState

               // The clear-wallet dialog is sent first, before any routing choice is made.
               if (state.get().showClearWalletDialog) {
                   viewModel.dialogEvents.send(
                       DialogState(
                           title = StringResourceHolder(R.string.clear_wallet_title),
                           message = StringResourceHolder(R.string.clear_wallet_message),
                           positiveButton = StringResourceHolder(R.string.okay),
                       )
                   )
               }
               // When a follow-up is needed, the result bundle and all navigation below are
               // skipped.
               if (state.get().needsFollowUp) {
                   viewModel.handleFollowUp()
               }
               else {
                   val resultBundle = bundleFrom(
                       "result_key_authenticated" to true,
                       "fromAction" to state.get().fromAction,
                       "request_key_top_level_home" to state.get().topLevelHomeRequest,
                   )
                   viewModel.authResultEvents.send(resultBundle)

                   val homeResults = viewModel.homeResultEvents
                   // The first matching rule wins. returnToPrevious comes first, then a non-null
                   // topLevelHomeRequest, then the mapping from fromAction.
                   when {
                       state.get().returnToPrevious -> {
                           EventBus.dispatch(viewModel, AuthNavigation(10))
                       }
                       state.get().topLevelHomeRequest != null -> {
                           val request = state.get().topLevelHomeRequest
                           homeResults.send(
                               "request_key_top_level_home" to request,
                           )
                           EventBus.dispatch(viewModel, AuthNavigation(1))
                       }
                       else -> {
                           // For example, "arg_from_update_phone" maps to profilePhoneFragment.
                           // "arg_create_group_order_from_menu" first sends an empty bundle to
                           // homeResults and then maps to topLevelHomeFragment. Any other value,
                           // including null, gives null.
                           val navId: Int? = when (state.get().fromAction) {
                               "arg_from_create_group_order_login" -> R.id.bagFragment
                               "arg_from_update_email" -> R.id.profileEmailFragment
                               "arg_from_update_phone" -> R.id.profilePhoneFragment
                               "arg_create_group_order_from_menu" -> {
                                   val bundle = Bundle(0)
                                   homeResults.send(
                                       "GROUP_ORDER_FROM_MENU" to bundle
                                   )
                                   R.id.topLevelHomeFragment
                               }
                               else -> null
                           }

                           if (navId != null) {
                               EventBus.dispatch(viewModel, DestinationNavigation(navId, 4))
                           } else {
                               // This fallback runs whenever fromAction matched none of the known
                               // values.
                               EventBus.dispatch(viewModel, FallbackNavigation(viewModel, 23))
                           }
                       }
                   }
               }

               // COMPLETED is posted on every path of this case, the follow-up path included.
               viewModel.completionEvents.post(AuthEvent.COMPLETED)
               Unit
           }

           18 -> {
               val key = capturedValue as String
               // The key is removed from the map in both cases. If a job was stored, this happens
               // after cancelAndWait returns. If none was stored, it is removed anyway.
               val job = PendingJobs.jobs[key]
               if (job != null) {
                   cancelAndWait(job)
               }
               PendingJobs.jobs.remove(key)
               Unit
           }

           19 -> {
               val controller = capturedValue as PlaybackController
               // Backs off exponentially with the retry count before pausing.
               val delayMillis = 2.0.pow(controller.retryCount).toInt() * 50L
               // For example, retryCount 3 gives 2^3 = 8, then 8 × 50 = 400 ms, and retryCount 0
               // gives 50 ms. From a count of 31 up, toInt() caps at Int.MAX_VALUE before the
               // multiplication.
               delayFor(delayMillis)
               controller.dispatch(PlaybackCommand(PlaybackAction.PAUSE, 0))
               // The listener is told only after the PAUSE command has been dispatched.
               controller.listener.onPaused(controller.sessionId)
               Unit
           }

           20 -> {
               (capturedValue as SyncScheduler).runSync()
               Unit
           }

           else -> {
               // Every lambdaCase not listed above, negative values included, treats capturedValue
               // as the Application. The launched startup work is not awaited, but switchContext
               // suspends until the background setup block finishes.
               launchInBackground(AppStartupLambda(capturedValue as Application, null, 21))
               switchContext(AppDispatchers.background, BackgroundInitLambda(2, null))
               Unit
           }
       }
    }
}
