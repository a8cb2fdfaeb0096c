package com.bellavia

import android.net.Uri
import android.view.InputEvent

class MeasurementManagerImpl(@JvmField val dao: ComposeValues) : MeasurementManagerBase() {
   /**
    * Every implemented call launches its block on a scope from DispatcherProvider.dispatcher and
    * returns the result wrapped as a FutureHolder.
    */
   public override fun getMeasurementApiStatus(): FutureHolder {
      return ComposeStateUtils.asFuture(CoroutineLauncher.async(CoroutineScopes.fromContext(DispatcherProvider.dispatcher), null, CardsLoadCommand(this, null, 11), 3))
   }

   public override fun registerTrigger(trigger: Uri): FutureHolder {
      return ComposeStateUtils.asFuture(CoroutineLauncher.async(CoroutineScopes.fromContext(DispatcherProvider.dispatcher), null, ViewModelSubmitLambda(0, this, trigger, null), 3))
   }

   public fun deleteRegistrations(deletionRequest: DeletionRequest): FutureHolder {
      throw NullPointerException()
   }

   /**
    * inputEvent may be null and is passed to the block as given.
    */
   public fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): FutureHolder {
      return ComposeStateUtils.asFuture(CoroutineLauncher.async(CoroutineScopes.fromContext(DispatcherProvider.dispatcher), null, FragmentRecord(this, attributionSource, inputEvent, null, 21), 3))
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
