// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. An app's Autopilot is named in its manifest meta-data
// "com.urbanairship.autopilot"; automaticTakeOff loads it, asks it for the config, takes off and
// tells it that the airship is ready.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Autopilot {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    /** Whether the manifest's autopilot was looked up (b) and the one found, until it takes off
     *  (c); the short names the decompiled takeoff uses. */
    public static boolean b;
    public static Autopilot c;

    public static synchronized void automaticTakeOff(Context context) {
        if (UAirship.isFlying()) {
            return;
        }
        Autopilot autopilot;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (className == null) {
                return;
            }
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e("Airship Autopilot", "Unable to load the autopilot.", e);
            return;
        }
        Application application = (Application) context.getApplicationContext();
        UAirship airship = UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application));
        autopilot.onAirshipReady(airship);
        autopilot.onAirshipReady(application);
    }

    /** The config to take off with; null takes off with the defaults. */
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public void onAirshipReady(UAirship airship) {
    }

    public void onAirshipReady(Context context) {
    }

    /** Tells the autopilot that the airship is ready (the short name the decompiled caller uses). */
    public void d(Context context) {
        onAirshipReady(context);
    }
}
