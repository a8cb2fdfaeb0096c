// Stand-in for the FlyBuy SDK's location request manager
// (com.radiusnetworks.flybuy.sdk.manager.locationrequest; no registry here serves the SDK, and the
// tree holds parts of it without this class): only what the tree uses, the interface of a source
// of the device's location, which answers once with a location or null.
package com.radiusnetworks.flybuy.sdk.manager.locationrequest

import android.content.Context
import android.location.Location

class LocationRequestManager {
    interface LocationProvider {
        fun requestLocation(context: Context, callback: (Location?) -> Unit)
    }
}
