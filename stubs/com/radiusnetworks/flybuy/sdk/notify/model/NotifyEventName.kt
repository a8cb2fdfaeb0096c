// Stand-in for the FlyBuy SDK's notify event name (com.radiusnetworks.flybuy.sdk.notify.model;
// no registry here serves the SDK, and the tree holds parts of it without this class). The
// constant names are the event names sent to the FlyBuy server; only the one the tree uses.
package com.radiusnetworks.flybuy.sdk.notify.model

enum class NotifyEventName {
    notification_clicked,
}
