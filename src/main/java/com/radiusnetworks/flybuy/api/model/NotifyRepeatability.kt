/*
 * Declares two notification repeat modes: daily and once.
 */
package com.radiusnetworks.flybuy.api.model

enum class NotifyRepeatability {
    daily,
    once
}
