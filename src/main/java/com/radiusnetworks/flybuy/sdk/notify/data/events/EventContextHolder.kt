package com.radiusnetworks.flybuy.sdk.notify.data.events

import android.content.Context

/* Provides the application context. */
class EventContextHolder(val applicationContext: Context)
