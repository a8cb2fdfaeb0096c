// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. Told when the channel is created or updated.
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);

    void onChannelUpdated(String channelId);
}
