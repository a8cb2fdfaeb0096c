/*
 * Runs two meal-builder coroutines chosen by lambdaIndex. Index 0 applies the selected meal
 * option; any other index emits a confirmation dialog built from that option's name. invoke makes
 * a fresh instance through create and starts it with a successful Unit, so each call runs its own
 * state machine. label 0 runs the body up to the single suspending call, 1 resumes after it, and
 * any other value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class MealBuilderSuspendLambda(
     val viewModel     : MealBuilderViewModel,
     continuation      : Continuation<Any?>?,
     val lambdaIndex   : Int)
     : SuspendLambda(2, continuation),
     Function2<Any?, Any?, Any?>
{
     /**
      * Set to 1 before the suspending call so that a resume goes straight to the completion
      * branch.
      */
     var label             = 0

     /**
      * value is ignored; only viewModel and lambdaIndex carry over, and completion becomes the
      * continuation resumed when the new instance finishes.
      */
     override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
     {
          return when (lambdaIndex)
          {
               0    -> MealBuilderSuspendLambda(viewModel, completion as Continuation<Any?>, 0)
               else -> MealBuilderSuspendLambda(viewModel, completion as Continuation<Any?>, 1)
          }
     }

     override fun invoke(p1: Any?, p2: Any?) : Any?
     {
          return when (lambdaIndex)
          {
               0    -> (create(p1, p2 as Continuation<*>) as MealBuilderSuspendLambda).invokeSuspend(Result.success(Unit))
               else -> (create(p1, p2 as Continuation<*>) as MealBuilderSuspendLambda).invokeSuspend(Result.success(Unit))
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
                                        // Rethrows if the coroutine was started with a failure.
                                        result.getOrThrow()
                                        val viewModel  = this.viewModel
                                        // A null selection ends the coroutine with Unit without
                                        // calling applyMealOption.
                                        val mealOption = viewModel.selectedMealOption.value as MealOption?
                                        if (mealOption != null)
                                        {
                                             this.label = 1
                                             // If applyMealOption suspends, COROUTINE_SUSPENDED
                                             // goes back to the caller and the resume re-enters at
                                             // label 1. Otherwise control falls through to return
                                             // Unit.
                                             if (viewModel.applyMealOption(mealOption, this) === suspended)
                                             {
                                                  return suspended
                                             }
                                        }
                                   }

                              // Rethrows any exception applyMealOption resumed with; a success
                              // value is discarded.
                              1 -> result.getOrThrow()

                              else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                         }
                         return Unit
                    }

               else ->
                    {
                         val suspended = COROUTINE_SUSPENDED
                         when (this.label)
                         {
                              0 ->
                                   {
                                        result.getOrThrow()
                                        val viewModel  = this.viewModel
                                        val mealOption = viewModel.selectedMealOption.value as MealOption?
                                        val mealName   = mealOption?.name
                                        // The message gets the option's name, or an empty string
                                        // when it is null. The positive button runs
                                        // MealBuilderAction with index 1.
                                        val dialog = DialogState(
                                             title = StringResourceHolder(R.string.meal_builder_make_my_own_title),
                                             message = StringResourceHolder(R.string.meal_builder_make_my_own_message,
                                                                            listOf(mealName ?: "")),
                                             positiveButton = StringResourceHolder(R.string.continue_text),
                                             negativeButton = StringResourceHolder(R.string.cancel),
                                             positiveAction = MealBuilderAction(viewModel, 1))
                                        val dialogEvents = viewModel.dialogEvents
                                        this.label = 1
                                        // If emit suspends, the coroutine returns
                                        // COROUTINE_SUSPENDED and finishes when resumed at label
                                        // 1.
                                        if (dialogEvents.emit(dialog, this) === suspended)
                                        {
                                             return suspended
                                        }
                                   }

                              1 -> result.getOrThrow()

                              else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                         }
                         return Unit
                    }
          }
     }
}
