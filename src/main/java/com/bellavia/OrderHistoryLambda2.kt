@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment

/** Callbacks of [OrderHistoryFragment]; [kind] selects which one runs. */
class OrderHistoryLambda2(
    val fragment: OrderHistoryFragment,
    val kind: Int,
    marker: Byte
) : Function2<Any?, Any?, Unit> {
  /**
   * The second argument is ignored; this always builds the kind-1 callback.
   */
  constructor(fragment: OrderHistoryFragment, unused: Int) : this(fragment, 1, 0)

  override fun invoke(p1: Any?, p2: Any?) {
    when (this.kind) {
      0 -> {
        val composer = p1 as Composer
        val flags = p2 as Int
        // Skips the screen when the composer reports it can skip, otherwise draws it.
        if (((flags and 3) != 2 || !composer.skipping)) {
          // OrderHistoryScreen is a source-form composable: it runs inside a composable lambda that takes the composer
          // and the changed flags the decompiled call passed.
          val content: @androidx.compose.runtime.Composable () -> Unit = { this.fragment.OrderHistoryScreen() }
          (content as (Composer, Int) -> Unit)(composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
      }
      1 -> {
        val composer = p1 as Composer
        p2 as Int
        // Recomposes the screen with a fixed changed-flag value instead of the incoming one.
        // OrderHistoryScreen is a source-form composable: it runs inside a composable lambda that takes the composer
        // and the changed flags the decompiled call passed.
        val content: @androidx.compose.runtime.Composable () -> Unit = { this.fragment.OrderHistoryScreen() }
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
      }
      2 -> {
        val orderId = p1 as String
        val description = p2 as String?
        val orderHistoryViewModel = this.fragment.getViewModel()
        // With no description, no remove-favorite dialog is posted.
        if (description != null) {
          val state = RemoveFavoriteOrderDialogStateBuilder.buildRemoveFavoriteState(description,
              ViewModelAction(orderHistoryViewModel, orderId, 10))
          orderHistoryViewModel.dialogEvents.post(state)
        }
      }
      3 -> {
        val orderId = p1 as String
        val description = p2 as String?
        val orderHistoryViewModel = this.fragment.getViewModel()
        // Unlike kind 2, this posts a dialog even when the description is null.
        val state = ViewModelScopeProvider.buildState(description,
            OrderViewModelAction(orderHistoryViewModel, orderId, 1))
        orderHistoryViewModel.dialogEvents.post(state)
      }
      else -> {
        val composer = p1 as Composer
        val flags = p2 as Int
        // Kind 4 wraps the screen in the shared content scaffold, passing a kind-0 callback as its
        // body.
        if (((flags and 3) != 2 || !composer.skipping)) {
          ComposeScreen.Content(null,
              composableLambda(composer, -759964384, true, OrderHistoryLambda2(this.fragment, 0, 0)),
              composer, 48, 1)
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
