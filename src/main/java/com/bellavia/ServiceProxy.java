/*
 * Binder-backed RemoteService proxy that only keeps the remote IBinder and returns it from
 * asBinder.
 */
package com.bellavia;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy implements RemoteService, IInterface {
    public final IBinder binder;

    public ServiceProxy(IBinder remote) {
        this.binder = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
