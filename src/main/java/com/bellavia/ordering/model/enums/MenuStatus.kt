/*
 * Declares three menu states in this order: LOADING, FETCHED and INITIALIZED.
 */
package com.bellavia.ordering.model.enums

enum class MenuStatus {
    LOADING, FETCHED, INITIALIZED
}
