// Stand-in for the Urban Airship SDK (com.urbanairship.permission), which no registry here serves:
// the permissions the SDK can ask a delegate about.
package com.urbanairship.permission;

public enum Permission {
    DISPLAY_NOTIFICATIONS,
    LOCATION
}
