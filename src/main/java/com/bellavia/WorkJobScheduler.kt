/*
 * Combines an instant animation with two static builders, one for view-model instances and one for
 * Airship work requests. The animation reports zero delay and zero duration, and it switches from
 * the start value to the end value at t = 0. createViewModel uses the owner's default factory and
 * creation extras when the owner provides them, and fallbacks otherwise. buildWorkRequest packs
 * the job info into an input map and validates it. It then configures a job builder with the
 * airship tag, exponential backoff, a network constraint and an optional initial delay.
 */
package com.bellavia

import androidx.work.Constraints
import android.os.SystemClock
import androidx.work.impl.model.WorkSpec
import com.urbanairship.job.AirshipWorker
import com.urbanairship.json.JsonValue
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.collections.toSet
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class WorkJobScheduler : Popup, ActivityElevator, AuthStateListener {

    override fun delayMillis(): Int {
        return 0
    }

    /**
     * elapsedRealtime counts from boot and keeps rising, so wall-clock changes do not affect it.
     */
    override fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun durationMillis(): Int {
        return 0
    }

    override fun valueAt(t: Long, startValue: AnimationValue, endValue: AnimationValue, fraction: AnimationValue): AnimationValue {
        // 0 * 1000000L is zero, so t = -5 returns startValue and any t of 0 or later returns
        // endValue.
        return if (t < 0 * 1000000L) startValue else endValue

    }

    override fun velocityAt(startTimeMillis: Long, startValue: AnimationValue, endValue: AnimationValue, fraction: AnimationValue): AnimationValue = fraction

    companion object {

        @JvmStatic
        fun createViewModel(ownerStoreOwner: ViewModelStoreOwner, factoryFactory: ViewModelFactory = if (ownerStoreOwner is HasDefaultViewModelProviderFactory) ownerStoreOwner.defaultViewModelProviderFactory else DefaultViewModelFactory): ViewModelInstance {
            // An explicit factory replaces the default one, but the creation extras still come
            // from the owner whenever it provides defaults.
            return ViewModelInstance(ownerStoreOwner.viewModelStore, factoryFactory, if (ownerStoreOwner is HasDefaultViewModelProviderFactory) ownerStoreOwner.defaultViewModelCreationExtras else EmptyCreationExtras)
        }

        @JvmStatic
        fun buildWorkRequest(jobInfo: WorkSpecInput, delay: Duration): JobRequest {
                val map = LinkedHashMap<String, Any?>()
                map.put("action", jobInfo.action)
                map.put("extras", jobInfo.extras.toJsonValue())
                map.put("component", jobInfo.component)
                map.put("network_required", jobInfo.networkRequired)
                val minDelay = jobInfo.minDelay
                // inWholeMilliseconds truncates, so a delay of 1500.9ms is stored as 1500.
                map.put("min_delay", minDelay.inWholeMilliseconds)
                val initialBackoff = jobInfo.initialBackoff
                map.put("initial_backoff", initialBackoff.inWholeMilliseconds)
                map.put("conflict_strategy", jobInfo.conflictStrategy.`getRawValue$urbanairship_core_release`())
                map.put("rate_limit_ids", JsonValue.b.H(jobInfo.rateLimitIds).toString())
                val inputData = DataMap(map)
                NotifierHelper.validate(inputData)
                val workSpecData = inputData
                val jobBuilder = JobBuilder(AirshipWorker::class.java).addTag("airship") as JobBuilder
                val workSpec: WorkSpec = jobBuilder.workSpec
                workSpec.input = workSpecData
                // The backoff starts from the same millisecond value stored under initial_backoff.
                val backoffCriteria = jobBuilder.setBackoffCriteria(BackoffKind.EXPONENTIAL, initialBackoff.inWholeMilliseconds, TimeUnit.MILLISECONDS) as JobBuilder
                val networkType = if (jobInfo.networkRequired) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED;
                // Only the network type varies; every other constraint argument is fixed.
                val constraints = Constraints(ConstraintsBuilder(null), networkType, false, false, false, false, -1L, -1L, (LinkedHashSet<Any?>()).toSet())
                val constrained = backoffCriteria.setConstraints(constraints) as JobBuilder

                // A zero or negative delay leaves the request with no initial delay.
                if (delay.isPositive()) {
                    constrained.setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                }
                return constrained.build() as JobRequest

        }

    }

}
