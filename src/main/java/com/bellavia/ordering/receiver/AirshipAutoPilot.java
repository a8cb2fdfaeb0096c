/*
 * Sets up the Urban Airship SDK once it is ready. It turns on user notifications and sends push,
 * token, notification and channel callbacks to one AirshipListener. Config options come unchanged
 * from the Autopilot default.
 */
package com.bellavia.ordering.receiver;

import android.content.Context;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class AirshipAutoPilot extends Autopilot {

    @Override
    public void onAirshipReady(UAirship airship) {
        airship.getPushManager().setUserNotificationsEnabled(true);

        // The application context is passed so that later callbacks can reach the app's
        // repositories.
        AirshipListener airshipListener = new AirshipListener(UAirship.getApplicationContext());
        airship.getPushManager().addPushListener(airshipListener);
        airship.getPushManager().addPushTokenListener(airshipListener);
        airship.getPushManager().setNotificationListener(airshipListener);
        airship.getChannel().addChannelListener(airshipListener);
    }

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return super.createAirshipConfigOptions(context);
    }
}
