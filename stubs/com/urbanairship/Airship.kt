// Stand-in for the Urban Airship SDK's entry object (com.urbanairship.android:urbanairship-core,
// com.urbanairship.Airship, the newer name of UAirship), which no registry here serves. It is
// joined to the UAirship stand-in: the same flying instance, its context, channel and push
// manager, and the analytics, under the short names the decompiled callers use (a the
// analytics, b the context, c the channel, f the push manager, h/i whether it flies, k the
// instance, n waits for takeoff).
package com.urbanairship

import android.app.Application
import android.content.Context
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager
import kotlin.time.Duration

object Airship {
    private val analytics = Analytics()

    @JvmStatic
    fun a(): Analytics = analytics

    @JvmStatic
    fun takeOff(application: Application, options: AirshipConfigOptions?): UAirship =
        UAirship.takeOff(application, options)

    @JvmStatic
    fun isFlying(): Boolean = UAirship.isFlying()

    @JvmStatic
    fun h(): Boolean = isFlying()

    @JvmStatic
    fun i(): Boolean = isFlying()

    @JvmStatic
    fun k(): UAirship = UAirship.shared()

    @JvmStatic
    fun b(): Context = UAirship.getApplicationContext()

    @JvmStatic
    fun c(): AirshipChannel = k().channel

    @JvmStatic
    fun f(): PushManager = k().pushManager

    /** Waits up to the given time for takeoff; true once the airship flies. */
    @JvmStatic
    fun n(timeout: Duration): Boolean {
        val end = System.currentTimeMillis() + timeout.inWholeMilliseconds
        while (!isFlying()) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) return false
            Thread.sleep(minOf(left, 10L))
        }
        return true
    }
}
