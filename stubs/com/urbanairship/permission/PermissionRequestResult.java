// Stand-in for the Urban Airship SDK (com.urbanairship.permission), which no registry here serves:
// the outcome of a permission request.
package com.urbanairship.permission;

public final class PermissionRequestResult {
    private final PermissionStatus permissionStatus;
    private final boolean silentlyDenied;

    private PermissionRequestResult(PermissionStatus permissionStatus, boolean silentlyDenied) {
        this.permissionStatus = permissionStatus;
        this.silentlyDenied = silentlyDenied;
    }

    public static PermissionRequestResult notDetermined() {
        return new PermissionRequestResult(PermissionStatus.NOT_DETERMINED, false);
    }

    public PermissionStatus getPermissionStatus() {
        return permissionStatus;
    }

    public boolean isSilentlyDenied() {
        return silentlyDenied;
    }
}
