// Stand-in for the appointment scheduler SDK's host operations (com.evdedex.lpappointmentscheduler;
// no registry here serves the SDK, and the tree holds parts of it without this interface): what
// the hosting app does for the scheduler, loading an image from a URL into a view.
package com.evdedex.lpappointmentscheduler

import android.widget.ImageView

interface AppointmentSchedulerOperations {
    fun startImageLoading(imageView: ImageView, imageUrl: String?)
}
