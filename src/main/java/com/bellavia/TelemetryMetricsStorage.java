/*
 * Keeps in-memory telemetry for the Split SDK client: per-method counts and latencies, SDK
 * readiness figures, impression and event counters, last-sync values, HTTP errors and latencies,
 * auth and update counts, streaming events and segment names. Each group lives in a
 * ConcurrentHashMap keyed by an enum and filled in the constructor. Most record and set methods
 * update those entries in place, and the get methods read them without resetting. The pop and
 * getAndReset methods hand back a group's values and reset it, so each report covers only what was
 * recorded since the previous one.
 */
package com.bellavia;

import io.split.android.client.telemetry.model.HttpErrors;
import io.split.android.client.telemetry.model.HttpLatencies;
import io.split.android.client.telemetry.model.LastSync;
import io.split.android.client.telemetry.model.MethodExceptions;
import io.split.android.client.telemetry.model.MethodLatencies;
import io.split.android.client.telemetry.model.UpdatesFromSSE;
import io.split.android.client.telemetry.model.streaming.StreamingEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TelemetryMetricsStorage implements TelemetryStorage {
    /**
     * Per-MethodType counters: recordMethodCall increments them, and popMethodExceptions reads and
     * zeros them.
     */
    public final ConcurrentHashMap treatmentCounts = new ConcurrentHashMap();
    /**
     * Per-MethodType histograms. Both recordMethodLatency and popMethodLatencies touch them only
     * while holding methodLatencyLock.
     */
    public final ConcurrentHashMap treatmentLatencies = new ConcurrentHashMap();
    /**
     * Holds the readiness time, from-cache value, non-ready usage count and the active and
     * redundant factory counts, each read and written through its own getter and setter.
     */
    public final ConcurrentHashMap sdkCounters = new ConcurrentHashMap();
    public final ConcurrentHashMap impressionCounters = new ConcurrentHashMap();
    public final ConcurrentHashMap eventCounters = new ConcurrentHashMap();
    /**
     * Per-resource values that setResourceCount replaces and getLastSync reads without resetting.
     */
    public final ConcurrentHashMap lastSyncCounters = new ConcurrentHashMap();
    public final AtomicLong sessionTimestamp = new AtomicLong();
    /**
     * Held only by recordHttpError while it updates an error-count map.
     */
    public final Object impressionLock = new Object();
    /**
     * Maps each resource to a map of error code (as Long) to count (as Long). initHttpErrorMaps
     * replaces the inner maps as a whole.
     */
    public final ConcurrentHashMap httpErrorCounts = new ConcurrentHashMap();
    public final ConcurrentHashMap resourceLatencies = new ConcurrentHashMap();
    public final ConcurrentHashMap authCounters = new ConcurrentHashMap();
    public final Object streamingLock = new Object();
    /**
     * Not final because popStreamingEvents swaps in a new list. It is read and written only under
     * streamingLock and holds at most 20 events.
     */
    public ArrayList streamingEvents = new ArrayList();
    public final ConcurrentHashMap updateCounters = new ConcurrentHashMap();
    public final Object segmentLock = new Object();
    public final Object httpLatencyLock = new Object();
    public final Object methodLatencyLock = new Object();
    /**
     * Held by getAndResetUpdates so that the three update counters are taken together.
     */
    public final Object updatesLock = new Object();
    /**
     * Distinct segment names, at most 10, guarded by segmentLock.
     */
    public final HashSet segmentNames = new HashSet();

    /**
     * Every key that a method reads without a null check must be put here. A missing key makes
     * those methods throw NullPointerException when they cast and call on the null entry.
     */
    public TelemetryMetricsStorage() {
        this.treatmentCounts.put(MethodType.TREATMENT, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENTS, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENT_WITH_CONFIG, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENTS_WITH_CONFIG, new AtomicLong());
        this.treatmentCounts.put(MethodType.TRACK, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENTS_BY_FLAG_SET, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENTS_BY_FLAG_SETS, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SET, new AtomicLong());
        this.treatmentCounts.put(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SETS, new AtomicLong());
        this.treatmentLatencies.put(MethodType.TREATMENT, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENTS, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENT_WITH_CONFIG, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENTS_WITH_CONFIG, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TRACK, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENTS_BY_FLAG_SET, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENTS_BY_FLAG_SETS, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SET, new LatencyHistogram());
        this.treatmentLatencies.put(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SETS, new LatencyHistogram());
        this.sdkCounters.put(SdkCounterKey.NON_READY_USAGES, new AtomicLong());
        this.sdkCounters.put(SdkCounterKey.SDK_READY_TIME, new AtomicLong());
        this.sdkCounters.put(SdkCounterKey.SDK_READY_FROM_CACHE, new AtomicLong());
        this.sdkCounters.put(SdkCounterKey.REDUNDANT_FACTORIES, new AtomicLong());
        this.sdkCounters.put(SdkCounterKey.ACTIVE_FACTORIES, new AtomicLong());
        this.impressionCounters.put(ImpressionCounterKey.IMPRESSIONS_QUEUED, new AtomicLong());
        this.impressionCounters.put(ImpressionCounterKey.IMPRESSIONS_DEDUPED, new AtomicLong());
        this.impressionCounters.put(ImpressionCounterKey.IMPRESSIONS_DROPPED, new AtomicLong());
        this.eventCounters.put(EventBufferPolicy.EVENTS_DROPPED, new AtomicLong());
        this.eventCounters.put(EventBufferPolicy.EVENTS_QUEUED, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.IMPRESSIONS, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.IMPRESSIONS_COUNT, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.TELEMETRY, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.EVENTS, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.MY_SEGMENT, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.MY_LARGE_SEGMENT, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.SPLITS, new AtomicLong());
        this.lastSyncCounters.put(ResourceType2.TOKEN, new AtomicLong());
        initHttpErrorMaps();
        this.resourceLatencies.put(ResourceType2.EVENTS, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.IMPRESSIONS, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.TELEMETRY, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.IMPRESSIONS_COUNT, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.MY_SEGMENT, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.MY_LARGE_SEGMENT, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.SPLITS, new LatencyHistogram());
        this.resourceLatencies.put(ResourceType2.TOKEN, new LatencyHistogram());
        this.authCounters.put(AuthTokenStat.AUTH_REJECTIONS, new AtomicLong());
        this.authCounters.put(AuthTokenStat.TOKEN_REFRESHES, new AtomicLong());
        this.updateCounters.put(UpdateType.SPLITS, new AtomicLong());
        this.updateCounters.put(UpdateType.MY_SEGMENTS, new AtomicLong());
        this.updateCounters.put(UpdateType.MY_LARGE_SEGMENTS, new AtomicLong());
    }

    /**
     * Installs fresh empty error maps for eight resources. After getHttpErrors, the returned
     * object keeps the old maps and later errors go into the new ones.
     */
    public final void initHttpErrorMaps() {
        this.httpErrorCounts.put(ResourceType2.EVENTS, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.SPLITS, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.TELEMETRY, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.MY_SEGMENT, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.MY_LARGE_SEGMENT, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.IMPRESSIONS_COUNT, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.IMPRESSIONS, new ConcurrentHashMap());
        this.httpErrorCounts.put(ResourceType2.TOKEN, new ConcurrentHashMap());
    }

    /**
     * Swaps in a new 23-bucket array and returns the old bucket values as boxed longs, in bucket
     * order. It has no lock of its own, so popMethodLatencies holds methodLatencyLock around it.
     * An unknown methodType throws NullPointerException.
     */
    public final ArrayList popMethodLatencyBuckets(MethodType methodType) {
        long[] latencyArray = ((LatencyHistogram) this.treatmentLatencies.get(methodType)).latencyArray;
        ((LatencyHistogram) this.treatmentLatencies.get(methodType)).latencyArray = new long[23];
        ArrayList arrayList = new ArrayList();
        for (long j : latencyArray) {
            arrayList.add(Long.valueOf(j));
        }
        return arrayList;
    }

    /**
     * Same swap-and-copy as the method-latency version, but for a resource histogram.
     * popHttpLatencies holds httpLatencyLock around each call.
     */
    public final ArrayList popResourceLatencyBuckets(ResourceType2 resourceType2) {
        long[] latencyArray = ((LatencyHistogram) this.resourceLatencies.get(resourceType2)).latencyArray;
        ((LatencyHistogram) this.resourceLatencies.get(resourceType2)).latencyArray = new long[23];
        ArrayList arrayList = new ArrayList();
        for (long j : latencyArray) {
            arrayList.add(Long.valueOf(j));
        }
        return arrayList;
    }

    @Override
    public void recordAuthRejection() {
        ((AtomicLong) this.authCounters.get(AuthTokenStat.AUTH_REJECTIONS)).incrementAndGet();
    }

    @Override
    public void recordHttpLatency(ResourceType2 resourceType2, long j) {
        // A resource with no histogram is silently ignored rather than throwing.
        LatencyHistogram latencyHistogram = (LatencyHistogram) this.resourceLatencies.get(resourceType2);
        if (latencyHistogram != null) {
            latencyHistogram.addLatency(j);
        }
    }

    @Override
    public void recordNonReadyUsage() {
        ((AtomicLong) this.sdkCounters.get(SdkCounterKey.NON_READY_USAGES)).incrementAndGet();
    }

    @Override
    public void recordStreamingEvent(StreamingEvent streamingEvent) {
        // Keeps only the first 20 events since the last pop. The 21st and later events are dropped
        // until popStreamingEvents empties the list.
        synchronized (this.streamingLock) {
            if (this.streamingEvents.size() < 20) {
                this.streamingEvents.add(streamingEvent);
            }
        }
    }

    @Override
    public void recordTokenRefresh() {
        ((AtomicLong) this.authCounters.get(AuthTokenStat.TOKEN_REFRESHES)).incrementAndGet();
    }

    @Override
    public void recordUpdate(UpdateType updateType) {
        ((AtomicLong) this.updateCounters.get(updateType)).incrementAndGet();
    }

    @Override
    public long getActiveFactories() {
        return ((AtomicLong) this.sdkCounters.get(SdkCounterKey.ACTIVE_FACTORIES)).get();
    }

    @Override
    public UpdatesFromSSE getAndResetUpdates() {
        long j;
        long j2;
        long j3;
        synchronized (this.updatesLock) {
            AtomicLong atomicLong = (AtomicLong) this.updateCounters.get(UpdateType.SPLITS);
            if (atomicLong != null) {
                j = atomicLong.getAndSet(0L);
            } else {
                j = 0;
            }
            AtomicLong atomicLong2 = (AtomicLong) this.updateCounters.get(UpdateType.MY_SEGMENTS);
            if (atomicLong2 != null) {
                j2 = atomicLong2.getAndSet(0L);
            } else {
                j2 = 0;
            }
            AtomicLong atomicLong3 = (AtomicLong) this.updateCounters.get(UpdateType.MY_LARGE_SEGMENTS);
            if (atomicLong3 != null) {
                j3 = atomicLong3.getAndSet(0L);
            } else {
                j3 = 0;
            }
        }
        return new UpdatesFromSSE(j, j2, j3);
    }

    @Override
    public long getEventCount(EventBufferPolicy eventBufferPolicy) {
        // Reads without resetting, and a policy key not put in the constructor throws
        // NullPointerException.
        return ((AtomicLong) this.eventCounters.get(eventBufferPolicy)).get();
    }

    @Override
    public HttpErrors getHttpErrors() {
        // Passes each resource's live error map to HttpErrors, then replaces all of them, so the
        // returned counts are not changed by later errors.
        HttpErrors httpErrors = new HttpErrors();
        httpErrors.a((Map) this.httpErrorCounts.get(ResourceType2.EVENTS));
        httpErrors.b((Map) this.httpErrorCounts.get(ResourceType2.IMPRESSIONS_COUNT));
        httpErrors.g((Map) this.httpErrorCounts.get(ResourceType2.TELEMETRY));
        httpErrors.c((Map) this.httpErrorCounts.get(ResourceType2.IMPRESSIONS));
        httpErrors.f((Map) this.httpErrorCounts.get(ResourceType2.SPLITS));
        httpErrors.e((Map) this.httpErrorCounts.get(ResourceType2.MY_SEGMENT));
        httpErrors.d((Map) this.httpErrorCounts.get(ResourceType2.MY_LARGE_SEGMENT));
        httpErrors.h((Map) this.httpErrorCounts.get(ResourceType2.TOKEN));
        initHttpErrorMaps();
        return httpErrors;
    }

    @Override
    public LastSync getLastSync() {
        // Reads the eight last-sync values without resetting them, so repeated calls return the
        // same numbers until setResourceCount changes them.
        LastSync lastSync = new LastSync();
        lastSync.a(((AtomicLong) this.lastSyncCounters.get(ResourceType2.EVENTS)).get());
        lastSync.f(((AtomicLong) this.lastSyncCounters.get(ResourceType2.SPLITS)).get());
        lastSync.e(((AtomicLong) this.lastSyncCounters.get(ResourceType2.MY_SEGMENT)).get());
        lastSync.d(((AtomicLong) this.lastSyncCounters.get(ResourceType2.MY_LARGE_SEGMENT)).get());
        lastSync.g(((AtomicLong) this.lastSyncCounters.get(ResourceType2.TELEMETRY)).get());
        lastSync.c(((AtomicLong) this.lastSyncCounters.get(ResourceType2.IMPRESSIONS)).get());
        lastSync.b(((AtomicLong) this.lastSyncCounters.get(ResourceType2.IMPRESSIONS_COUNT)).get());
        lastSync.h(((AtomicLong) this.lastSyncCounters.get(ResourceType2.TOKEN)).get());
        return lastSync;
    }

    @Override
    public long getNonReadyUsages() {
        return ((AtomicLong) this.sdkCounters.get(SdkCounterKey.NON_READY_USAGES)).get();
    }

    @Override
    public long getRedundantFactories() {
        return ((AtomicLong) this.sdkCounters.get(SdkCounterKey.REDUNDANT_FACTORIES)).get();
    }

    @Override
    public long getSdkReadyFromCache() {
        return ((AtomicLong) this.sdkCounters.get(SdkCounterKey.SDK_READY_FROM_CACHE)).get();
    }

    @Override
    public long getSdkReadyTime() {
        return ((AtomicLong) this.sdkCounters.get(SdkCounterKey.SDK_READY_TIME)).get();
    }

    @Override
    public long getSessionTimestamp() {
        return this.sessionTimestamp.get();
    }

    @Override
    public long popAuthRejections() {
        // Returns the rejection count and zeros it in one atomic step.
        return ((AtomicLong) this.authCounters.get(AuthTokenStat.AUTH_REJECTIONS)).getAndSet(0L);
    }

    @Override
    public MethodExceptions popMethodExceptions() {
        // Reads and zeros all nine per-method counters. Each counter is reset atomically, but the
        // nine together are not taken as one snapshot.
        MethodExceptions methodExceptions = new MethodExceptions();
        methodExceptions.b(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENT)).getAndSet(0L));
        methodExceptions.d(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENTS)).getAndSet(0L));
        methodExceptions.c(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENT_WITH_CONFIG)).getAndSet(0L));
        methodExceptions.g(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENTS_WITH_CONFIG)).getAndSet(0L));
        methodExceptions.a(((AtomicLong) this.treatmentCounts.get(MethodType.TRACK)).getAndSet(0L));
        methodExceptions.e(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENTS_BY_FLAG_SET)).getAndSet(0L));
        methodExceptions.f(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENTS_BY_FLAG_SETS)).getAndSet(0L));
        methodExceptions.h(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SET)).getAndSet(0L));
        methodExceptions.i(((AtomicLong) this.treatmentCounts.get(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SETS)).getAndSet(0L));
        return methodExceptions;
    }

    @Override
    public HttpLatencies popHttpLatencies() {
        HttpLatencies httpLatencies;
        // Holding the lock across all eight pops keeps two concurrent callers from splitting one
        // period's buckets between them.
        synchronized (this.httpLatencyLock) {
            httpLatencies = new HttpLatencies();
            httpLatencies.g(popResourceLatencyBuckets(ResourceType2.TELEMETRY));
            httpLatencies.a(popResourceLatencyBuckets(ResourceType2.EVENTS));
            httpLatencies.f(popResourceLatencyBuckets(ResourceType2.SPLITS));
            httpLatencies.e(popResourceLatencyBuckets(ResourceType2.MY_SEGMENT));
            httpLatencies.d(popResourceLatencyBuckets(ResourceType2.MY_LARGE_SEGMENT));
            httpLatencies.h(popResourceLatencyBuckets(ResourceType2.TOKEN));
            httpLatencies.b(popResourceLatencyBuckets(ResourceType2.IMPRESSIONS));
            httpLatencies.c(popResourceLatencyBuckets(ResourceType2.IMPRESSIONS_COUNT));
        }
        return httpLatencies;
    }

    @Override
    public MethodLatencies popMethodLatencies() {
        MethodLatencies methodLatencies;
        synchronized (this.methodLatencyLock) {
            // TRACK is popped last, but it is still reset in the same locked pass as the other
            // eight method types.
            methodLatencies = new MethodLatencies();
            methodLatencies.b(popMethodLatencyBuckets(MethodType.TREATMENT));
            methodLatencies.d(popMethodLatencyBuckets(MethodType.TREATMENTS));
            methodLatencies.c(popMethodLatencyBuckets(MethodType.TREATMENT_WITH_CONFIG));
            methodLatencies.g(popMethodLatencyBuckets(MethodType.TREATMENTS_WITH_CONFIG));
            methodLatencies.e(popMethodLatencyBuckets(MethodType.TREATMENTS_BY_FLAG_SET));
            methodLatencies.f(popMethodLatencyBuckets(MethodType.TREATMENTS_BY_FLAG_SETS));
            methodLatencies.h(popMethodLatencyBuckets(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SET));
            methodLatencies.i(popMethodLatencyBuckets(MethodType.TREATMENTS_WITH_CONFIG_BY_FLAG_SETS));
            methodLatencies.a(popMethodLatencyBuckets(MethodType.TRACK));
        }
        return methodLatencies;
    }

    @Override
    public List popStreamingEvents() {
        // Returns the live list itself, not a copy, and installs an empty one. Any events recorded
        // after this go to the new list.
        synchronized (this.streamingLock) {
            ArrayList arrayList = this.streamingEvents;
            this.streamingEvents = new ArrayList();
            return arrayList;
        }
    }

    @Override
    public long popTokenRefreshes() {
        return ((AtomicLong) this.authCounters.get(AuthTokenStat.TOKEN_REFRESHES)).getAndSet(0L);
    }

    @Override
    public long getImpressionCount(ImpressionCounterKey impressionCounterKey) {
        // Reads without resetting, and an unknown key throws NullPointerException.
        return ((AtomicLong) this.impressionCounters.get(impressionCounterKey)).get();
    }

    @Override
    public void recordMethodCall(MethodType methodType) {
        ((AtomicLong) this.treatmentCounts.get(methodType)).incrementAndGet();
    }

    @Override
    public void recordMethodLatency(MethodType methodType, long j) {
        // An unknown type is skipped. The add happens under methodLatencyLock so that it cannot
        // land in an array that popMethodLatencies has just swapped out.
        LatencyHistogram latencyHistogram = (LatencyHistogram) this.treatmentLatencies.get(methodType);
        if (latencyHistogram != null) {
            synchronized (this.methodLatencyLock) {
                latencyHistogram.addLatency(j);
            }
        }
    }

    @Override
    public void recordImpression(ImpressionCounterKey impressionCounterKey) {
        ((AtomicLong) this.impressionCounters.get(impressionCounterKey)).addAndGet(1L);
    }

    @Override
    public void recordSegmentName(String str) {
        // Because the set ignores duplicates, a repeated name does not use up a slot. Once 10
        // distinct names are held, new ones are dropped until popSegmentNames clears the set.
        synchronized (this.segmentLock) {
            if (this.segmentNames.size() < 10) {
                this.segmentNames.add(str);
            }
        }
    }

    @Override
    public void setActiveFactories(int i) {
        ((AtomicLong) this.sdkCounters.get(SdkCounterKey.ACTIVE_FACTORIES)).set(i);
    }

    @Override
    public void recordHttpError(ResourceType2 resourceType2, Integer num) {
        synchronized (this.impressionLock) {
            // A null code or a resource with no map is ignored.
            if (num == null) {
                return;
            }
            Map map2 = (Map) this.httpErrorCounts.get(resourceType2);
            if (map2 == null) {
                return;
            }
            // The int code is widened to a Long key, and a first occurrence is seeded with 0
            // before being incremented. For example, code 404 recorded twice for SPLITS leaves
            // that map as {404=2}.
            if (!map2.containsKey(Long.valueOf(num.intValue()))) {
                map2.put(Long.valueOf(num.intValue()), 0L);
            }
            Object obj = map2.get(Long.valueOf(num.intValue()));
            map2.put(Long.valueOf(num.intValue()), Long.valueOf(((Long) obj).longValue() + 1));
        }
    }

    @Override
    public void setRedundantFactories(int i) {
        ((AtomicLong) this.sdkCounters.get(SdkCounterKey.REDUNDANT_FACTORIES)).set(i);
    }

    @Override
    public void setResourceCount(ResourceType2 resourceType2, long j) {
        // Replaces the entry with a new AtomicLong instead of setting the existing one, and it
        // accepts any resource, including ones that getLastSync never reads.
        AtomicLong atomicLong = new AtomicLong(j);
        this.lastSyncCounters.put(resourceType2, atomicLong);
    }

    @Override
    public void setSdkReadyFromCache(long j) {
        ((AtomicLong) this.sdkCounters.get(SdkCounterKey.SDK_READY_FROM_CACHE)).set(j);
    }

    @Override
    public void setSdkReadyTime(long j) {
        ((AtomicLong) this.sdkCounters.get(SdkCounterKey.SDK_READY_TIME)).set(j);
    }

    @Override
    public void setSessionTimestamp(long j) {
        this.sessionTimestamp.set(j);
    }

    @Override
    public List popSegmentNames() {
        synchronized (this.segmentLock) {
            // Copies the names before clearing the set, so the caller gets a list that is
            // independent of it. The list order follows HashSet iteration, not the order the names
            // were recorded.
            ArrayList arrayList = new ArrayList(this.segmentNames);
            this.segmentNames.clear();
            return arrayList;
        }
    }
}
