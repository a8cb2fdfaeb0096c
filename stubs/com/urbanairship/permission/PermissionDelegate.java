// Stand-in for the Urban Airship SDK (com.urbanairship.permission), which no registry here serves:
// what the SDK asks about one permission.
package com.urbanairship.permission;

import android.content.Context;

import androidx.core.util.Consumer;

public interface PermissionDelegate {
    void checkPermissionStatus(Context context, Consumer<PermissionStatus> callback);

    void requestPermission(Context context, Consumer<PermissionRequestResult> callback);
}
