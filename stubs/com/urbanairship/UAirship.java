// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. The flying instance: takeOff keeps the config and builds the push
// manager and channel (and the privacy and permissions managers), all local; nothing talks to a
// server.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.permission.PermissionsManager;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static final Object LOCK = new Object();
    private static volatile UAirship sharedAirship;
    private static Context applicationContext;

    private final AirshipConfigOptions configOptions;
    private final AirshipChannel channel;
    private final PushManager pushManager;
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final PermissionsManager permissionsManager = new PermissionsManager();

    private UAirship(Context context, AirshipConfigOptions options) {
        this.configOptions = options;
        this.channel = new AirshipChannel(context);
        this.pushManager = new PushManager(channel);
    }

    /** Takes off once; later calls return the airship already flying. */
    public static UAirship takeOff(Application application, AirshipConfigOptions options) {
        // The airship is built here on the calling thread, unlike the Airship SDK, whose takeOff
        // finishes setup in the background and whose shared() blocks until then; so shared() here
        // never waits, and throws until takeOff has returned.
        synchronized (LOCK) {
            if (sharedAirship == null) {
                applicationContext = application.getApplicationContext();
                sharedAirship = new UAirship(applicationContext,
                        options != null ? options : new AirshipConfigOptions());
            }
            return sharedAirship;
        }
    }

    public static boolean isFlying() {
        return sharedAirship != null;
    }

    public static UAirship shared() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return airship;
    }

    public static Context getApplicationContext() {
        synchronized (LOCK) {
            if (applicationContext == null) {
                throw new IllegalStateException("TakeOff must be called first.");
            }
            return applicationContext;
        }
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return configOptions;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public PermissionsManager getPermissionsManager() {
        return permissionsManager;
    }
}
