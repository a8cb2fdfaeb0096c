/*
 * Exposes the screen brightness as an EmptyState holding the raw setting divided by 255 and
 * rounded to one decimal, or null when no reading was obtained. The constructor registers a
 * main-thread settings observer on the brightness URI and then reads an initial value;
 * stopObserving must be called to unregister that observer.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger
import android.content.ContentResolver
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlin.math.roundToInt

class BrightnessStateProvider(
    applicationContext: Context,
    internalLogger: InternalLogger
) : StateObserver {
    @JvmField
    val brightnessReader: EventChannel2
    @Volatile
    @JvmField
    var brightness: EmptyState
    @JvmField
    val contentResolver: ContentResolver
    @JvmField
    val observer: SettingsObserver

    init {
        this.brightnessReader = EventChannel2(applicationContext, internalLogger)
        val contentResolver = applicationContext.contentResolver
        val handler = Handler(Looper.getMainLooper())
        this.contentResolver = contentResolver
        this.brightness = EmptyState(null)
        val settingsObserver0 = SettingsObserver(this, handler, 0)
        this.observer = settingsObserver0
        Settings.System.getUriFor("screen_brightness")?.let {
            contentResolver.registerContentObserver(it, false, settingsObserver0)
        }
        val brightness = this.brightnessReader.readBrightness()
        // Int.MIN_VALUE marks a failed read, which leaves the state at null.
        if (brightness != Int.MIN_VALUE) {
            // Example: 128 gives 0.50196, times 10 is 5.0196, which rounds to 5, so the state is
            // 0.5; 255 gives 1.0.
            val f = ((brightness / 255.0f) * 10.0f).roundToInt() / 10.0f
            this.brightness = EmptyState(f)
        }
    }

    override fun getState(): ObservedState {
        return this.brightness
    }

    override fun stopObserving() {
        this.contentResolver.unregisterContentObserver(this.observer)
    }
}
