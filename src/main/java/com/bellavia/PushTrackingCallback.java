/*
 * Response callback that works out a push tracking status. An API error gives UNKNOWN_ERROR. Event
 * data that MenuLookup.isNullOrEmpty accepts, or a pushTrackingStatus value that fails to read,
 * gives TRACKING_INITIATED. Otherwise the integer read is converted through fromInt.
 */
package com.bellavia;

import java.util.Map;

public final class PushTrackingCallback implements ResponseCallback {
    @Override
    public final void apply(ApiError apiError) {
        PushTrackingStatus status = PushTrackingStatus.UNKNOWN_ERROR;
    }

    @Override
    public final void handleResponse(Object obj) {
        // The response must be an EventResolver, or the cast throws.
        Map map = ((EventResolver) obj).eventData;
        if (MenuLookup.isNullOrEmpty(map)) {
            PushTrackingStatus status = PushTrackingStatus.TRACKING_INITIATED;
            return;
        }
        try {
            PushTrackingStatus.fromInt(MapDataReader.getInt("pushTrackingStatus", map));
        } catch (MapValueException unused) {
            PushTrackingStatus status2 = PushTrackingStatus.TRACKING_INITIATED;
        }
    }
}
