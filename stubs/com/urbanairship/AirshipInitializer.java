// Stand-in for the Urban Airship SDK's startup initializer (com.urbanairship.AirshipInitializer,
// urbanairship-core), which no registry here serves. The SDK's manifest names it to androidx
// startup's InitializationProvider, which runs it as the app's process starts: it takes off with
// the autopilot the app's manifest names (Autopilot.automaticTakeOff).
package com.urbanairship;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class AirshipInitializer implements Initializer<Boolean> {
    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        Autopilot.automaticTakeOff(context);
        return UAirship.isFlying();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
