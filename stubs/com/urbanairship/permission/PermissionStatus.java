// Stand-in for the Urban Airship SDK (com.urbanairship.permission), which no registry here serves:
// the status of a permission.
package com.urbanairship.permission;

public enum PermissionStatus {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
