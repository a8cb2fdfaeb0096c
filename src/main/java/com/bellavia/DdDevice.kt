/*
 * Holds a device's architecture string, with data-class equality and copy.
 */
package com.bellavia

data class DdDevice(val architecture: String)
