/*
 * Keeps one of two layouts in the same three untyped fields: a timer with background and
 * main-looper handlers, or a context, name and callback. scheduleUpdate casts to the first layout
 * and, with both flags true, posts one BagLayoutUpdater to the background handler. Otherwise it
 * schedules a DispatchRunnable4 on the main handler one second later and posts a
 * ListenerStateRunnable carrying it to the background handler.
 */
package com.bellavia

import android.content.Context
import android.os.Looper

import java.util.Objects

class ListenerHolder {
    @JvmField
    val timer: Any

    @JvmField
    val backgroundHandler: Any

    @JvmField
    val mainHandler: Any

    @JvmField
    var isRunning: Boolean = false

    @JvmField
    var isEnabled: Boolean = false

    constructor(context: Context, looper: Looper, handlerFactory: HandlerFactory) {
        this.timer = StateHolder3(context.applicationContext, 17)
        this.backgroundHandler = handlerFactory.createHandler(looper, null)
        this.mainHandler = handlerFactory.createHandler(Looper.getMainLooper(), null)
    }

    constructor(context: Context, name: String?, callback: ListenerCallback, running: Boolean, enabled: Boolean) {
        this.timer = context
        this.backgroundHandler = name as Any
        this.mainHandler = callback
        this.isRunning = running
        this.isEnabled = enabled
    }

    fun scheduleUpdate(timeoutEnabled: Boolean, timerEnabled: Boolean) {
        val backgroundHandler = this.backgroundHandler as MessageQueueHandler
        if (timeoutEnabled && timerEnabled) {
            backgroundHandler.post(BagLayoutUpdater(this, timeoutEnabled, timerEnabled, 1))
            return
        }

        val schedulerState = this.timer as StateHolder3
        Objects.requireNonNull(schedulerState)
        val observer = DispatchRunnable4(schedulerState, 13)
        (this.mainHandler as MessageQueueHandler).handler.postDelayed(observer, 1000L)
        backgroundHandler.post(ListenerStateRunnable(this, observer, timeoutEnabled, timerEnabled))
    }

    fun setEnabled(enable: Boolean) {
        if (this.isEnabled != enable) {
            this.isEnabled = enable
            if (this.isRunning) {
                // The first flag is always true here, so enabling takes the single-post path and
                // disabling takes the delayed one.
                scheduleUpdate(true, enable)
            }
        }
    }
}
