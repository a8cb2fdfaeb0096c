// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. The options an app gives at take-off; the app only passes them along, so
// they hold nothing here.
package com.urbanairship;

public class AirshipConfigOptions {
}
