/*
 * Immutable pair that carries a ComponentName and an IBinder together as one value.
 */
package com.bellavia;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectionInfo {

    public final ComponentName componentName;
    public final IBinder binder;

    public ServiceConnectionInfo(ComponentName componentName, IBinder iBinder) {
        this.componentName = componentName;
        this.binder = iBinder;
    }
}
