package com.bellavia

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One-shot events from a view model to its screen: each value sent is delivered once, so a screen
 * that observes again (its view recreated) does not get an old event a second time.
 */
class EventChannel<T>() : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    /**
     * The form the decompiled callers write (`SignalEvent<Unit>(1)`): 1 is the default-arguments
     * mask of the no-argument constructor, so this is the same channel.
     */
    constructor(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, SingleEventObserver(this, observer))
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sends from any thread: at once on the main thread, else posted to it.
     */
    fun send(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }

    fun post(value: T) {
        postValue(value)
    }

    /** The callers' other name for send. */
    fun emit(value: T) {
        send(value)
    }
}
