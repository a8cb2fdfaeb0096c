/*
 * Exposes three calls as futures: each builds a fresh CoroutineScope on
 * DispatcherProvider.dispatcher, starts an async block object holding this manager and the call's
 * arguments, and wraps the resulting Deferred with ComposeStateUtils.asFuture. The caller gets the
 * FutureHolder at once while the block runs on that dispatcher.
 */
package com.bellavia

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class MeasurementManagerImpl(@JvmField val dao: ComposeValues) : MeasurementManagerBase() {
   public override fun getMeasurementApiStatus(): FutureHolder {
      return ComposeStateUtils.asFuture(CoroutineScope(DispatcherProvider.dispatcher).async(block = CardsLoadCommand(this, null, 11)))
   }

   public override fun registerTrigger(trigger: Uri): FutureHolder {
      return ComposeStateUtils.asFuture(CoroutineScope(DispatcherProvider.dispatcher).async(block = ViewModelSubmitLambda(0, this, trigger, null)))
   }

   public fun deleteRegistrations(deletionRequest: DeletionRequest): FutureHolder {
      throw NullPointerException()
   }

   public fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): FutureHolder {
      // inputEvent may be null and is passed to the block unchanged.
      return ComposeStateUtils.asFuture(CoroutineScope(DispatcherProvider.dispatcher).async(block = FragmentRecord(this, attributionSource, inputEvent, null, 21)))
   }

   public fun registerSourceRequest(request: SourceRegistrationRequest): FutureHolder {
      throw NullPointerException()
   }

   public fun registerWebSource(request: WebSourceRegistrationRequest): FutureHolder {
      throw NullPointerException()
   }

   public fun registerWebTrigger(request: WebTriggerRegistrationRequest): FutureHolder {
      throw NullPointerException()
   }
}
