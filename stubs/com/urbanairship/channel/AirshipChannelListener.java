// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. Told when the channel is created or updated (newer SDKs only tell of the
// creation: a listener written for them need not take the update).
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);

    default void onChannelUpdated(String channelId) {
    }
}
