/*
 * A streaming telemetry event with three ways to build it. The status and sync-mode constructors
 * fix the event type and store the enum's numeric value, widened to long, as the data. The third
 * constructor takes the type and data as they are.
 */
package com.bellavia;

import io.split.android.client.telemetry.model.EventTypeEnum;
import io.split.android.client.telemetry.model.streaming.StreamingEvent;
import io.split.android.client.telemetry.model.streaming.StreamingStatusStreamingEvent;
import io.split.android.client.telemetry.model.streaming.SyncModeUpdateStreamingEvent;

public final class SplitStreamingEvent extends StreamingEvent {
  public SplitStreamingEvent(StreamingStatusStreamingEvent.Status status, long timeInMillis) {
    super(EventTypeEnum.STREAMING_STATUS, (long) status.getNumericValue(), timeInMillis);
  }

  public SplitStreamingEvent(SyncModeUpdateStreamingEvent.Mode mode, long timeInMillis) {
    super(EventTypeEnum.SYNC_MODE_UPDATE, (long) mode.getNumericValue(), timeInMillis);
  }

  /**
   * Here the data is a boxed Long, so it can be null, unlike in the other constructors.
   */
  public SplitStreamingEvent(EventTypeEnum type, Long data, long timeInMillis) {
    super(type, data, timeInMillis);
  }
}
