/*
 * Suspend lambda that applies one API result to an OrderStatusViewModel's UI state. The
 * constructor that built it decides whether the data is stored as the app context or as the
 * profile. create copies the lambda for a new resource, and invoke runs that copy's body at once
 * with a successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.update

internal class ProfileUpdateLambda2 : SuspendLambda, Function2<Any?, Any?, Any?> {
  // 0 stores the app context in the state, any other value stores the profile
  private val kind: Int
  val viewModel: OrderStatusViewModel
  internal var resource: Any? = null

  /**
   * Argument order alone picks the kind: view model first means profile, continuation first means
   * app context.
   */
  constructor(viewModel: OrderStatusViewModel, continuation: Continuation<Any?>?) : super(2, continuation) {
    kind = 1
    this.viewModel = viewModel
  }

  constructor(continuation: Continuation<Any?>?, viewModel: OrderStatusViewModel) : super(2, continuation) {
    kind = 0
    this.viewModel = viewModel
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (kind) {
      0 -> {
        val baseResource = resource as BaseResource<*>
        // Rethrows a failed resumption before any state change.
        result.getOrThrow()
        if (baseResource is ApiSuccess<*>) {
          val appContext = baseResource.data as AppContext
          viewModel.uiState.update { it.copy(appContext = appContext) }
        }
        return Unit
      }
      else -> {
        val baseResource = resource as BaseResource<*>
        result.getOrThrow()
        if (baseResource is ApiSuccess<*>) {
          val profile = baseResource.data as Profile
          viewModel.uiState.update { it.copy(profile = profile) }
        }
        // Runs on the profile path whether or not the resource was an ApiSuccess.
        viewModel.onProfileLoaded()
        return Unit
      }
    }
  }

  override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
    val lambda = when (kind) {
      0 -> ProfileUpdateLambda2(completion as Continuation<Any?>, viewModel)
      else -> ProfileUpdateLambda2(viewModel, completion as Continuation<Any?>)
    }
    lambda.resource = obj
    return lambda as Continuation<Unit>
  }

  override fun invoke(obj: Any?, continuation: Any?): Any? {
    // An argument that is not a BaseResource fails the cast here with ClassCastException.
    return (create(obj as BaseResource<*>, continuation as Continuation<*>) as ProfileUpdateLambda2)
        .invokeSuspend(Result.success(Unit))
  }
}
