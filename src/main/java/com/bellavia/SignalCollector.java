/*
 * Supplies one signal per instance, chosen by type. Types 0 and 1 return cached strings that are
 * refreshed when stale, type 2 returns the USB connection state, type 3 returns a Boolean produced
 * through a cached task, and any other type lists the app's requested permissions with their grant
 * state. The TimedCache objects used by types 0 and 1 are reached through static fields, so every
 * instance shares them and their locks.
 */
package com.bellavia;

import android.content.IntentFilter;
import android.content.pm.PackageManager;

import io.seon.androidsdk.service.j;

import java.util.ArrayList;
import java.util.Locale;

public final class SignalCollector implements ThrowingSupplier {
    public final int type;
    public final j service;

    public SignalCollector(j utilService, int type) {
        this.type = type;
        this.service = utilService;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                j service = this.service;
                TimedCache timedCache = j.j;
                timedCache.lock.lock();
                try {
                    long now = System.currentTimeMillis();
                    // Recomputes when the stored value is at least maxAge old, or when the
                    // timestamp is still -1, which marks a cache never filled. With maxAge 60000,
                    // a value stored 59 seconds ago is reused. The time is taken before computing,
                    // and a throwing computation leaves both value and timestamp as they were.
                    if (System.currentTimeMillis() - timedCache.timestamp >= timedCache.maxAge || timedCache.timestamp == -1L) {
                        timedCache.value = j.e(service);
                        timedCache.timestamp = now;
                    }
                } catch (Throwable ignored) {
                }
                timedCache.lock.unlock();
                return (String) timedCache.value;
            }
            case 1: {
                j service = this.service;
                TimedCache timedCache = j.k;
                timedCache.lock.lock();
                try {
                    long now = System.currentTimeMillis();
                    // Same staleness rule as case 0, applied to a separate cache and its own
                    // computation.
                    if (System.currentTimeMillis() - timedCache.timestamp >= timedCache.maxAge || timedCache.timestamp == -1L) {
                        timedCache.value = j.f(service);
                        timedCache.timestamp = now;
                    }
                } catch (Throwable ignored) {
                }
                timedCache.lock.unlock();
                return (String) timedCache.value;
            }
            case 2: {
                j service = this.service;
                UsbState unknown = UsbState.UNKNOWN;
                try {
                    // Registering a null receiver for the USB_STATE action returns the last sticky
                    // broadcast without subscribing, and its "connected" extra selects connected
                    // or disconnected. Any exception, including one caused by a missing broadcast,
                    // is reported as USBStateError and yields UNKNOWN.
                    return service.f.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"))
                            .getExtras().getBoolean("connected") ? UsbState.USB_CONNECTED : UsbState.USB_DISCONNECTED;
                } catch (Exception e) {
                    CounterHolder.reportError("USBStateError", e);
                    return unknown;
                }
            }
            case 3: {
                j service = this.service;
                EventBuilder builder = new EventBuilder(service.f, 15);
                // Disables the builder and resets BindingAdapters2.count before wrapping the
                // builder in a BuilderTask for getOrCompute.
                builder.enabled = false;
                BindingAdapters2.count = 0;
                return (Boolean) j.l.getOrCompute(new BuilderTask(builder, 25));
            }
            default: {
                j service = this.service;
                service.getClass();
                ArrayList arrayList = new ArrayList();
                try {
                    PackageManager packageManager = service.f.getPackageManager();
                    // 4096 is PackageManager.GET_PERMISSIONS, the flag that makes
                    // requestedPermissions filled in.
                    String[] strArr = packageManager.getPackageInfo(service.f.getPackageName(), 4096).requestedPermissions;
                    if (strArr != null) {
                        for (String str : strArr) {
                            // checkPermission returns 0 (PERMISSION_GRANTED) when granted, so each
                            // entry records 1 or 0.
                            int granted = packageManager.checkPermission(str, service.f.getPackageName()) == 0 ? 1 : 0;
                            int lastIndexOf = str.lastIndexOf(46);
                            // Keeps the text after the last dot, so android.permission.CAMERA
                            // becomes "CAMERA: 1". A name with no dot, or ending in a dot, is kept
                            // whole.
                            if (lastIndexOf != -1 && lastIndexOf < str.length() - 1) {
                                str = str.substring(lastIndexOf + 1);
                            }
                            Locale locale = Locale.ENGLISH;
                            arrayList.add(str + ": " + granted);
                        }
                    }
                } catch (Exception unused) {
                    // Any failure returns null instead of a partial list, which keeps it apart
                    // from an empty list meaning no permissions were requested.
                    arrayList = null;
                }
                return arrayList;
            }
        }
    }
}
