// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. The device's channel: its id is made on this device at the first
// registration (a random UUID, kept in the app's preferences) instead of by the server; each
// registration tells the listeners that the channel was created or updated.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private static final String PREFS = "com.urbanairship.channel";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_TAGS = "tags";

    private final SharedPreferences preferences;
    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    public AirshipChannel(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addChannelListener(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    public void removeChannelListener(AirshipChannelListener listener) {
        listeners.remove(listener);
    }

    public String getId() {
        return preferences.getString(KEY_CHANNEL_ID, null);
    }

    public Set<String> getTags() {
        return new LinkedHashSet<>(preferences.getStringSet(KEY_TAGS, new LinkedHashSet<String>()));
    }

    public void setTags(Set<String> tags) {
        preferences.edit().putStringSet(KEY_TAGS, new LinkedHashSet<>(tags)).apply();
    }

    public void updateRegistration() {
        String channelId = getId();
        if (channelId == null) {
            channelId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_CHANNEL_ID, channelId).apply();
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelCreated(channelId);
            }
        } else {
            for (AirshipChannelListener listener : listeners) {
                listener.onChannelUpdated(channelId);
            }
        }
    }
}
