// Stand-in for MIUI's home referrer API (com.miui.referrer:homereferrer), which no registry here
// serves: the listener type that the app's referrer listener implements. The app's implementation
// declares no members, so none are declared here.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
}
