/*
 * Holds two state flows that each start as an empty map and a lock object, and offers
 * filterUnexpired to prune lists of timestamps.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.List;

import kotlin.time.Duration;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ExpiringItems {
    public final MutableStateFlow primaryState = StateFlowKt.MutableStateFlow(EmptyMap.INSTANCE);
    public final MutableStateFlow secondaryState = StateFlowKt.MutableStateFlow(EmptyMap.INSTANCE);
    public final Object lock = new Object();

    // Keeps the timestamps whose timeout has not yet run out at the given time.
    public static ArrayList filterUnexpired(List list, ExpiringEntry expiringEntry, long j) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            // Kept only while timestamp plus the converted timeout stays strictly after j; e.g.
            // timeout 1000 and timestamp 5000 keep the entry at j 5999 and drop it at 6000.
            if (Duration.f(expiringEntry.timeout) + ((Number) obj).longValue() > j) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
