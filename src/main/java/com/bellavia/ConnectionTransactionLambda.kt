/*
 * Runs one of three suspend tasks picked by id. Ids 0 and 1 wrap block in a
 * ConnectionTransactionBlock and run it through the transactor's useConnection. Any other id runs
 * an ItemHolder flow: it shows progress, waits for readiness, fetches orders for a notification id
 * and launches a submit. target and block are cast per branch, so each id needs matching argument
 * types or a ClassCastException is thrown.
 */
package com.bellavia

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation

public class ConnectionTransactionLambda(
  public val id: Int,
  public val target: Any?,
  public val isRead: Boolean,
  public val inCompatMode: Boolean,
  public val block: Any?,
) {
  public suspend operator fun invoke(): Any? {
    when (id) {
      0 -> {
        val transactor: DatabaseTransactor = target as DatabaseTransactor
        // readOnly is forced to false only when the transactor is both in compatibility mode and
        // already in a transaction; otherwise isRead passes through unchanged.
        val readOnly: Boolean = if (transactor.inCompatibilityMode() && transactor.inTransaction()) false else isRead
        val wrapped: ConnectionTransactionBlock = ConnectionTransactionBlock(readOnly, inCompatMode,
            transactor, null, block as Function1<Continuation<Any?>, Any?>, 0)
        return transactor.useConnection(inCompatMode, wrapped)
      }
      1 -> {
        val transactor: DatabaseTransactor = target as DatabaseTransactor
        // Compared with branch 0, the two flags trade places: inCompatMode becomes the block's
        // first argument, and isRead is the flag passed to useConnection.
        val wrapped: ConnectionTransactionBlock = ConnectionTransactionBlock(inCompatMode,
            isRead, transactor, null, block as Function1<Continuation<Any?>, Any?>, 1)
        return transactor.useConnection(isRead, wrapped)
      }
      else -> {
        val notificationId: String = block as String
        val viewModel: ItemHolder = target as ItemHolder
        viewModel.stateHolder.setValue((viewModel.stateHolder.getValue() as ScreenState2).withProgress(true))
        val isReady: Any? = viewModel.readyGate.await(Unit)
        // false is the fallback handed to valueOrDefault for the readiness result.
        var result: Any? = ResponseUtils.valueOrDefault(isReady as ApiResult<*>, false)
        val ordersRes: Boolean = result as Boolean
        val needsFetch: Boolean = (viewModel.stateHolder.getValue() as ScreenState2).groupOrderParticipantInfoState.flag
        // Orders are fetched at once when readiness is true or the state flag is set. Otherwise
        // suspendFn is awaited first: a Failure becomes the result without fetching, and any other
        // ApiResult subtype throws.
        result = if (ordersRes || needsFetch) viewModel.fetchOrders(notificationId) else {
          when (val awaitResult = viewModel.suspendFn.awaitCompletion(Unit) as ApiResult<*>) {
            is ApiSuccess<*> -> viewModel.fetchOrders(notificationId)
            is Failure -> awaitResult
            else -> throw NoWhenBranchMatchedException()
          }
        }
        // The meal id is read before the collapsed state replaces the current one; progress stays
        // on through the whole fetch.
        val mealId: String? = (viewModel.stateHolder.getValue() as ScreenState2).selectedMeal?.pcMealId
        viewModel.stateHolder.setValue((viewModel.stateHolder.getValue() as ScreenState2).withMealsCollapsed())
        viewModel.stateHolder.setValue((viewModel.stateHolder.getValue() as ScreenState2).withProgress(false))
        viewModel.launchSubmit(submitKeyFor((viewModel.stateHolder.getValue() as ScreenState2).selectedRestaurantId),
            CoroutineDispatchLambda2(result as ApiResult<*>, viewModel, notificationId, mealId, null))
        return Unit
      }
    }
  }
}
