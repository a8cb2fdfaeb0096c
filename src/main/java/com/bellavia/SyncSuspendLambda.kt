/*
 * Runs two birthday-screen coroutines chosen by lambdaIndex. Index 0 collects the refresh source
 * with collectLatest and hands each value to a DispatchingSuspendLambda. Index 1 fetches the
 * profile once; on success it writes the profile and its formatted birthday into the UI state and
 * posts PROFILE_LOADED. invoke starts a fresh instance from create, and label 0 or 1 marks before
 * or after the single suspending call; other labels throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SyncSuspendLambda(
     val viewModel     : BirthdayViewModel,
     continuation      : Continuation<Any?>?,
     val lambdaIndex   : Int
)
     : SuspendLambda(2, continuation),
     Function2<Any?, Any?, Any?>
{
     var label                   = 0

     /**
      * p1 is ignored; the copy keeps viewModel and lambdaIndex and resumes completion when it
      * ends.
      */
     override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
     {
          return when (lambdaIndex)
          {
               0    -> SyncSuspendLambda(viewModel, completion as Continuation<Any?>, 0)
               else -> SyncSuspendLambda(viewModel, completion as Continuation<Any?>, 1)
          }
     }

     override fun invoke(p1: Any?, p2: Any?) : Any?
     {
          return when (lambdaIndex)
          {
               0    -> (create(p1, p2 as Continuation<*>) as SyncSuspendLambda).invokeSuspend(Result.success(Unit))
               else -> (create(p1, p2 as Continuation<*>) as SyncSuspendLambda).invokeSuspend(Result.success(Unit))
          }
     }

     public override fun invokeSuspend(result: Result<Any?>) : Any?
     {
          when (lambdaIndex)
          {
               0 ->
                    {
                         val suspended = COROUTINE_SUSPENDED
                         when (this.label)
                         {
                              0 ->
                                   {
                                        result.getOrThrow()
                                        val viewModel = this.viewModel
                                        val refreshFlow = viewModel.refreshSource.observe(Unit)
                                        val action = DispatchingSuspendLambda(null, viewModel, 21)
                                        this.label = 1
                                        // collectLatest cancels the running action when a newer
                                        // value arrives. The collection starts in place with this
                                        // as its completion, and label 1 handles the resume when
                                        // it ends.
                                        if (suspend { refreshFlow.collectLatest(action as suspend (Any?) -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended)
                                        {
                                             return suspended
                                        }
                                   }

                              1 -> result.getOrThrow()

                              else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                         }
                         return Unit
                    }

               else ->
                    {
                         val suspended = COROUTINE_SUSPENDED
                         val viewModel = this.viewModel
                         val outcome: Any?
                         when (this.label)
                         {
                              0 ->
                                   {
                                        result.getOrThrow()
                                        this.label = 1
                                        // execute may return the outcome at once or suspend;
                                        // either way, outcome holds it before the check below, via
                                        // label 1 on resume.
                                        outcome = viewModel.getProfile.execute(Unit, this)
                                        if (outcome === suspended)
                                        {
                                             return suspended
                                        }
                                   }

                              1 -> outcome = result.getOrThrow()

                              else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                         }

                         // Any other outcome leaves the UI state untouched and still returns Unit.
                         if (outcome is RequestSuccess<*>)
                         {
                              val profile = outcome.data as Profile?
                              val uiState = viewModel.uiState
                              // The state is read after the request completes, so the copy keeps
                              // changes made while it was pending.
                              val state   = uiState.current() as BirthdayUiState
                              val birthday = profile?.birthday
                              // A null birthday, or a null result from format, leaves the birthday
                              // field as an empty string.
                              val formattedBirthday =
                                   if (birthday != null) DateFormatting.format(birthday, 12, "yyyy-MM-dd", state.dateFormat)
                                   else null

                              // profile is stored even when null, replacing any earlier value.
                              uiState.update(state.copy(profile = profile, birthday = formattedBirthday ?: ""))
                              // The event follows the state update and is sent only on
                              // RequestSuccess.
                              viewModel.eventBus.post(BirthdayEvent.PROFILE_LOADED)
                         }
                         return Unit
                    }
          }
     }
}
