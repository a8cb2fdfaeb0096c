/*
 * Receives per-frame timings from an Android window and routes them by variant. Variant 0 counts
 * one metric into a millisecond histogram on an ActivityTracker. Any other variant copies the
 * chosen metrics into the shared frameData of a FrameMetricsState and hands that object to each
 * registered listener. The state's CaptureSettingsImpl flags decide which metric groups are
 * copied.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.FrameMetrics
import android.view.Window

class FrameMetricsListener2(
    private val target: Any,
    private val variant: Int
) : Window.OnFrameMetricsAvailableListener {

    override fun onFrameMetricsAvailable(
        window: Window,
        frameMetrics: FrameMetrics,
        dropCountSinceLastInvocation: Int
    ) {
        when (this.variant) {
            0 -> {
                val activityTracker = this.target as ActivityTracker
                // The histogram is filled only while bit 1 of trackingFlags is set, and only when
                // the first slot of metrics holds an array.
                if ((activityTracker.trackingFlags and 1) != 0) {
                    val durationMetricSparseIntArray =
                        (activityTracker.metrics as Array<SparseIntArray?>)[0]
                    val value = frameMetrics.getMetric(8)
                    if (durationMetricSparseIntArray != null) {
                        // Nanoseconds rounded to the nearest millisecond
                        val rounded = ((500000L + value) / 1000000L).toInt()
                        // A negative metric value is dropped, so its rounded bucket is never
                        // touched.
                        if (value >= 0L) {
                            // SparseIntArray.get returns 0 for a missing key, so the first frame
                            // in a bucket stores 1.
                            durationMetricSparseIntArray.put(
                                rounded,
                                durationMetricSparseIntArray.get(rounded) + 1
                            )
                        }
                    }
                }
            }

            else -> {
                val frameMetricsState = this.target as FrameMetricsState
                val listeners = frameMetricsState.listeners
                val size = listeners.size
                for (i in 0 until size) {
                    val frameMetricsListener = listeners[i]
                    // The same frameData object is filled and passed to every listener. A group
                    // whose capture flag is off keeps whatever values an earlier frame left in it.
                    val frameMetricDto = frameMetricsState.frameData
                    val settings = frameMetricsState.settings as CaptureSettingsImpl
                    val display = frameMetricsState.display
                    // Without a display the rate falls back to 60.
                    frameMetricDto.refreshRate =
                        (display?.getRefreshRate()?.toDouble() ?: 60f.toDouble()).toDouble()

                    val captureBasic = settings.captureBasic
                    val captureGpu = settings.captureGpu
                    val captureExtra = settings.captureExtra
                    if (captureBasic) {
                        frameMetricDto.frameIndex = dropCountSinceLastInvocation
                        frameMetricDto.vsyncTimestamp = frameMetrics.getMetric(0)
                        frameMetricDto.inputEventTimestamp = frameMetrics.getMetric(1)
                        frameMetricDto.animationStart = frameMetrics.getMetric(2)
                        frameMetricDto.performTraversalsStart = frameMetrics.getMetric(3)
                        frameMetricDto.drawStart = frameMetrics.getMetric(4)
                        frameMetricDto.syncQueued = frameMetrics.getMetric(5)
                        frameMetricDto.syncStart = frameMetrics.getMetric(6)
                        frameMetricDto.issueDrawCommandsStart = frameMetrics.getMetric(7)
                        frameMetricDto.swapBuffers = frameMetrics.getMetric(8)
                        // Only a metric value of exactly 1 counts as completed.
                        frameMetricDto.frameCompleted = frameMetrics.getMetric(9) == 1L
                    }
                    if (captureGpu) {
                        frameMetricDto.gpuStart = frameMetrics.getMetric(10)
                        frameMetricDto.gpuEnd = frameMetrics.getMetric(11)
                    }
                    if (captureExtra) {
                        frameMetricDto.extraStart = frameMetrics.getMetric(12)
                        frameMetricDto.extraEnd = frameMetrics.getMetric(13)
                    }
                    frameMetricsListener.record(frameMetricDto)
                }
            }
        }
    }
}
