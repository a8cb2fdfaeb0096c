/*
 * Builds a log message about a permission only when invoked. Mode 0 reports a status failure, mode
 * 1 a status check, and any other mode a permission request.
 */
package com.bellavia;

import com.urbanairship.permission.Permission;

import kotlin.jvm.functions.Function0;

public final class PermissionLogMessage implements Function0 {
    public final int mode;
    public final Permission permission;

    public PermissionLogMessage(Permission permission, int mode) {
        this.mode = mode;
        this.permission = permission;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return "Failed to get status for permission " + permission;
            case 1:
                return "Checking permission status for " + permission;
            default:
                return "Requesting permission for " + permission;
        }
    }
}
