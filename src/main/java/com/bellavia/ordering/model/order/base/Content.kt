/*
 * Extends Item with an optional numeric customization ID for content entries.
 */
package com.bellavia.ordering.model.order.base

interface Content : Item {
    val customizationId: Int?
}
