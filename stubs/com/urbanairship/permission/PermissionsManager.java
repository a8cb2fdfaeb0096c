// Stand-in for the Urban Airship SDK (com.urbanairship.permission), which no registry here serves:
// keeps the app's delegate for each permission.
package com.urbanairship.permission;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PermissionsManager {
    private final Map<Permission, PermissionDelegate> delegates = new ConcurrentHashMap<>();

    public void setPermissionDelegate(Permission permission, PermissionDelegate delegate) {
        if (delegate == null) {
            delegates.remove(permission);
        } else {
            delegates.put(permission, delegate);
        }
    }
}
