/*
 * Acts as an SDK core that does nothing: it reports itself disabled and unnamed beyond "no-op",
 * hands back idle executors and an idle renderer, ignores every setter, listener, write and event,
 * and answers queries with null, empty or zero values. Its only state is the time info captured
 * when the object is first loaded.
 */
package com.bellavia

import com.datadog.android.privacy.TrackingConsent as PermissionState
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.datadog.android.api.InternalLogger as SdkLogger
import com.datadog.android.core.InternalSdkCore as SdkCore

object NoOpCore : SdkCore {

    /**
     * Captured once at first use; device and server times are equal and both offsets are zero, so
     * timeInfo never advances.
     */
    private val initialTimeInfo = System.currentTimeMillis().let {
        ServerOffsetNtpInfo(
            deviceTimeNs = TimeUnit.MILLISECONDS.toNanos(it),
            serverTimeNs = TimeUnit.MILLISECONDS.toNanos(it),
            serverOffsetNs = 0,
            serverOffsetDiffNs = 0,
        )
    }
    override val name: String
        get() = "no-op"
    override val isEnabled: Boolean
        get() = false
    override fun getFeature(featureName: String): FeatureHandle? = null

    override fun setFeatureEnabled(featureName: String, receiver: FeatureReceiver?) {
    }

    override fun createScheduledExecutor(name: String?): ScheduledExecutorService {
        // A new idle executor is created on each call, and none is shared.
        return IdleScheduledExecutor(0)
    }

    override fun createExecutor(name: String?): ExecutorService {
        return IdleExecutor()
    }
    override fun composeRenderer(): Renderer {
        return IdleRenderer()
    }

    override fun datadogContext(withFeatureContexts: Set<String>): CoreContext? = null
    override fun ketchListener(): ConsentListener {
        // A new listener over EmptyConsentState is created on each call.
        return ConsentListener(EmptyConsentState)
    }

    override fun setVitalsListener(listener: VitalsMonitorTask) {
        //no op
    }
    override fun updatePermission(permissionState: PermissionState?) {
        //no op
    }
    override fun removeVitalsListener(listener: VitalsMonitorTask?) {
        //no op
    }

    override fun addIdentifiable(identifiable: Identifiable?) {
        //no op
    }
    override fun sessionId(): String? {
        // Returns an empty string rather than null, even though the type allows null.
        return ""
    }

    override fun setSessionId(uuid: UUID?) {
        //no op
    }

    /**
     * Always reports the NETWORK_OTHER connectivity type, whatever the device state.
     */
    override fun networkInfo() =
        ConnectionInfo(connectivity = ConnectionType.NETWORK_OTHER)

    override fun timeInfo() = initialTimeInfo

    /**
     * The element type allows nulls, but the list is always empty.
     */
    override fun pendingEvents(): List<StoredBatch<ByteArray>?> {
        return emptyList<StoredBatch<ByteArray>>()
    }

    override fun lastEventTime(): Long? {
        return null
    }

    override fun jsonObject(): JsonPayload? {
        return null
    }

    /**
     * Together with elapsedNanos, every duration and time counter reads zero.
     */
    override val maxDuration: Long
        get() = 0

    override fun registerCallback(
        name: String?,
        enabled: Boolean,
        callback: ((Any?) -> Unit)?
    ) {
    }

    override fun elapsedNanos(): Long {
        return 0
    }

    override fun setTimeout(millis: Long) {
    }

    override fun writeBytes(bytes: ByteArray?) {
        //no op
    }

    override fun trackEvent(name: String?, attributes: MutableMap<String, Any>?) {
        //no op
    }

    /**
     * Each read of this property creates a new CallState that wraps this core.
     */
    override val internalLogger: SdkLogger
        get() = CallState(this)

    override fun removeFeature(featureName: String) {
        //no op
    }
}
