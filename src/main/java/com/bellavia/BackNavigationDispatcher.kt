/*
 * Routes back-navigation events through one BackEventChain created in init and shared by every
 * method. The constructor seeds the chain with a handler input. addCallback attaches
 * lifecycle-bound callbacks as dispatch handlers, and registerOnBackInvokedCallbacks adds two
 * inputs that wrap a window's OnBackInvokedDispatcher.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import android.window.OnBackInvokedDispatcher

class BackNavigationDispatcher(val fallbackCallback: Runnable?){

    val callbackChain: BackEventChain
    val onBackPressedCallbackHandler: OnBackPressedCallbackHandler

    init{
        this.callbackChain = BackEventChain(BranchReferralListener(this,26))
        this.onBackPressedCallbackHandler = OnBackPressedCallbackHandler()
        this.callbackChain.addInput(this.onBackPressedCallbackHandler)
    }

    public final fun addCallback(owner: LifecycleProvider,onBackPressedCallback: BackPressedCallback){
        val entryLifecycle = owner.getLifecycle()
        // An owner whose lifecycle is already destroyed gets nothing, so no handler or observer is
        // created for it.
        if(entryLifecycle.getCurrentState() === LifecycleState.DESTROYED){
            return
        }
        val callback = onBackPressedCallback.createNavigationEventHandler(OnBackPressedCallbackInfo(owner,onBackPressedCallback))
        // The handler enters the chain disabled, so it handles nothing until something enables it.
        callback.setEnabled(false)
        this.callbackChain.addDispatchHandler(callback)
        val removeEntry = ControllerLifecycleObserver(callback,this,entryLifecycle)
        // The same observer is added to the lifecycle and also handed to the callback as a
        // closeable.
        entryLifecycle.addObserver(removeEntry)
        onBackPressedCallback.addCloseable(removeEntry)
    }

    public final fun registerOnBackInvokedCallbacks(window: OnBackInvokedDispatcher) {
        val defaultInput = BackInvokedCallbackAdapter(window,0)
        val chain = this.callbackChain
        // Both adapters wrap the same dispatcher; the one built with 0 is added at chain priority
        // 1, and the one built with 1000000 at priority 0.
        chain.addPrioritizedInput(defaultInput,1)
        chain.addPrioritizedInput(BackInvokedCallbackAdapter(window,1000000),0)
    }
}
