// Stand-in for the Urban Airship SDK's push provider type (com.urbanairship.android:
// urbanairship-core, com.urbanairship.push.PushProvider), which no registry here serves: only its
// delivery types (the nested enum, under the short name a that the decompiled caller uses).
package com.urbanairship.push;

public interface PushProvider {
    /** How a provider's pushes are delivered. */
    enum a {
        ADM,
        FCM,
        HMS
    }
}
