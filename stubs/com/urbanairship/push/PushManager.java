// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. Keeps the app's push settings and listeners, and hands each received
// message to the push listeners (keeping the latest ones in memory); no notification is posted.
package com.urbanairship.push;

import com.urbanairship.channel.AirshipChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    /** How many received messages are kept; older ones are dropped first. */
    public static final int MAX_KEPT = 100;

    private final AirshipChannel channel;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> pushTokenListeners = new CopyOnWriteArrayList<>();
    private final List<PushMessage> received = new ArrayList<>();
    private volatile NotificationListener notificationListener;
    private volatile boolean userNotificationsEnabled;
    private volatile String pushToken;

    public PushManager(AirshipChannel channel) {
        this.channel = channel;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        if (userNotificationsEnabled != enabled) {
            userNotificationsEnabled = enabled;
            channel.updateRegistration();
        }
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void addPushTokenListener(PushTokenListener listener) {
        pushTokenListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public String getChannelId() {
        return channel.getId();
    }

    public String getPushToken() {
        return pushToken;
    }

    public TagEditor editTags() {
        return new TagEditor(channel);
    }

    public void updateRegistration() {
        channel.updateRegistration();
    }

    /** A new push token: kept, and given to the token listeners. */
    public void onPushTokenUpdated(String token) {
        pushToken = token;
        for (PushTokenListener listener : pushTokenListeners) {
            listener.onPushTokenUpdated(token);
        }
        channel.updateRegistration();
    }

    /** A received message: kept, and given to the push listeners. */
    public void onPushReceived(PushMessage message) {
        synchronized (received) {
            received.add(message);
            if (received.size() > MAX_KEPT) {
                received.remove(0);
            }
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, false);
        }
    }

    public List<PushMessage> getReceivedMessages() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
