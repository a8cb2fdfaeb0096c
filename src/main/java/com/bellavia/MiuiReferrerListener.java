/*
 * Implements the apps-referrer state listener interface without adding members of its own.
 */
package com.bellavia;

import com.miui.referrer.api.GetAppsReferrerStateListener;

public final class MiuiReferrerListener implements GetAppsReferrerStateListener {
}
