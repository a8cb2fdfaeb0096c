// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Copies loaded rewards, app context or order into the view model's state.
 */
class OrderUpdateLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
  /**
   * Holds the argument given to `create`, which `invokeSuspend` reads once: a rewards list for
   * variant 0, or a `LoadResult` otherwise.
   */
  @JvmField var savedValue: Any? = null

  /**
   * Chooses which state field is written: 0 writes the reward, 1 writes the app context, and any
   * other value writes the order.
   */
  @JvmField val variant: Int

  @JvmField val viewModel: OrderViewModel

  constructor(viewModel: OrderViewModel, continuation: Continuation<Any?>?, variant: Int) : super(2, continuation) {
    this.variant = variant
    this.viewModel = viewModel
  }

  /**
   * This constructor always sets the variant to 1.
   */
  constructor(continuation: Continuation<Any?>?, viewModel: OrderViewModel) : super(2, continuation) {
    this.variant = 1
    this.viewModel = viewModel
  }

  /**
   * Each call returns a fresh instance with the same view model and variant, carrying `value` in
   * `savedValue`.
   */
  public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    when (variant) {
      0 -> {
        val lambda = OrderUpdateLambda(viewModel, completion as Continuation<Any?>, 0)
        lambda.savedValue = value
        return lambda as Continuation<Unit>
      }
      1 -> {
        val lambda = OrderUpdateLambda(completion as Continuation<Any?>, viewModel)
        lambda.savedValue = value
        return lambda as Continuation<Unit>
      }
      else -> {
        val lambda = OrderUpdateLambda(viewModel, completion as Continuation<Any?>, 2)
        lambda.savedValue = value
        return lambda as Continuation<Unit>
      }
    }
  }

  /**
   * The argument is cast to match the variant, and a new instance is run at once; every branch of
   * `invokeSuspend` returns Unit without suspending.
   */
  public override fun invoke(p1: Any?, p2: Any?): Any? {
    when (variant) {
      0 -> return (create(p1 as List<*>?, p2 as Continuation<*>) as OrderUpdateLambda).invokeSuspend(Result.success(Unit))
      1 -> return (create(p1 as LoadResult?, p2 as Continuation<*>) as OrderUpdateLambda).invokeSuspend(Result.success(Unit))
      else -> return (create(p1 as LoadResult?, p2 as Continuation<*>) as OrderUpdateLambda).invokeSuspend(Result.success(Unit))
    }
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val variant = this.variant
    val viewModel = this.viewModel
    when (variant) {
      0 -> {
        val rewards = savedValue as List<Reward>
        result.getOrThrow()
        // Picks the first reward whose id equals `rewardId`, or null. For example, with rewards of
        // ids 1 and 2 and `rewardId` 2, the second reward is chosen; with no match, null is
        // written and replaces any earlier reward.
        val reward: Reward? = rewards.firstOrNull { it.id == viewModel.rewardId }
        val state = viewModel.state
        // The whole state value is replaced with a copy, so collectors of `state` receive a new
        // value.
        state.value = state.value.copy(reward = reward)
        return Unit
      }
      1 -> {
        val outcome = savedValue as LoadResult?
        result.getOrThrow()
        // A null result or any result other than `LoadSuccess` leaves the state untouched.
        if (outcome is LoadSuccess) {
          val appContext = outcome.data as AppContext
          val state = viewModel.state
          state.value = state.value.copy(appContext = appContext)
        }
        return Unit
      }
      else -> {
        val outcome = savedValue as LoadResult?
        result.getOrThrow()
        if (outcome is LoadSuccess) {
          // The data must be a Pair whose first element is an `Order`; the second element is
          // ignored.
          val order = (outcome.data as Pair<*, *>).first as Order
          val state = viewModel.state
          state.value = state.value.copy(order = order)
        }
        return Unit
      }
    }
  }
}
