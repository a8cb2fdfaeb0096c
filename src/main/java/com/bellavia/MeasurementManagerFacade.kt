/*
 * Obtains the platform MeasurementManager for the superclass, through getSystemService when r is 1
 * and MeasurementManager.get otherwise.
 */
package com.bellavia

import android.adservices.measurement.MeasurementManager
import android.content.Context

class MeasurementManagerFacade : AdServicesMeasurement {
    constructor(context: Context, r : Int) : super(
        if (r == 1)
            context.getSystemService(MeasurementManager::class.java)
        else
            MeasurementManager.get(context))
}
