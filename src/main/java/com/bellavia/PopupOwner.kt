/*
 * Holds a view together with change and dismiss callbacks, plus a snapshot observer and two
 * actions built from PopupOwnerLambda bound to this instance. perform runs its request while
 * holding mutex.
 */
package com.bellavia

import android.view.ActionMode
import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateObserver

class PopupOwner(
  val view: View,
  val onChanged: (Any?) -> Any?,
  val onDismiss: () -> Any?
) : MenuPresenter {

  var actionMode: ActionMode? = null
  var textToolbar: ToolbarController? = null

  val mutex = ScopeRegistry()
  var invalidationRunnable: Runnable? = null

  val snapshotObserver = SnapshotStateObserver(PopupOwnerLambda(this, 0))

  val invalidateAction = PopupOwnerLambda(this, 1)

  val updateAction = PopupOwnerLambda(this, 2)

  override suspend fun perform(request: MenuRequest) {
    ScopeRegistry.withLock(mutex, ErrorHandlerLambda(9, this, request, null))
  }
}
