/*
 * Turns platform window layout updates into translated layouts, caching the latest one and
 * forwarding each update to registered listeners under one lock.
 */
package com.bellavia

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.reflection.Consumer2
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import java.util.function.Consumer as LayoutConsumer

class WindowLayoutTracker(private val context: Context) : LayoutConsumer<WindowLayoutInfo>, Consumer2<WindowLayoutInfo> {
    private var windowLayout: WindowLayoutInfo2? = null
    private val lock = ReentrantLock()
    private val listeners = mutableSetOf<LayoutConsumer<WindowLayoutInfo2>>()

    override fun accept(value: WindowLayoutInfo) {
        lock.withLock {
            val layout = PlatformUtils.translate(context, value)
            windowLayout = layout
            listeners.forEach { it.accept(layout) }
        }
    }

    fun addListener(callback: SwitchingConsumer) {
        lock.withLock {
            // Holding the lock while replaying the cached layout and registering stops accept from
            // running in between, so a new listener neither misses nor repeats an update.
            windowLayout?.let(callback::accept)
            listeners.add(callback)
        }
    }

}
