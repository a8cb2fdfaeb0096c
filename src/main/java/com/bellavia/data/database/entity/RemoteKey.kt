/*
 * Holds a last id and last date, either possibly null, with an integer id.
 */
package com.bellavia.data.database.entity

data class RemoteKey(
    val lastId: String?,
    val lastDate: String?,
    val id: Int
)
