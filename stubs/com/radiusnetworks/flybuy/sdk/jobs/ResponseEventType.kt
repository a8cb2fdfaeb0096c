// Stand-in for the FlyBuy SDK's answer kind (com.radiusnetworks.flybuy.sdk.jobs.ResponseEventType;
// no registry here serves the SDK). Only the kind the tree uses: a failed request.
package com.radiusnetworks.flybuy.sdk.jobs

/** How a request of the SDK ended. */
enum class ResponseEventType {
    FAILED,
}
