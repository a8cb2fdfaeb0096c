/*
 * Callback contract for an event pipeline. Implementers are told of session start and end, each
 * tracked or failed event with its metadata, flushes, and record additions, updates and clears.
 * They also receive tag set and removal, recorded timings, pause and resume, and sent or failed
 * batches, and must satisfy BaseEventListener too.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public interface EventSink extends BaseEventListener {

    void onSessionStart(SessionStartEvent event);

    void onSessionEnd(SessionEndEvent event);

    void onEventTracked(EventRecord eventRecord, Integer width, Long elapsedTime, EventMetadata eventDetails, LinkedHashMap properties);

    void onEventFailed(EventRecord eventRecord, String msg, FailureReason reason, Throwable throwable, Map parameters);

    void onFlush(FlushEvent pendingEvents);

    void onRecordAdded(Object record);

    void onRecordUpdated(Object oldValue, RecordValue newValue);

    void onClear();

    void onTagSet(String tag, TagValue tagValue);

    void onTimeRecorded(long timestamp, String label);

    void onPause();

    void onResume();

    void onTagRemoved(String tag, TagValue tagValue);

    void onBatchFailed(String batchId, FailureReason reason, Throwable throwable, ArrayList events);

    void onBatchSent(EventRecord eventReference, BatchInfo event, String wrapper, Map batchInfo);
}
