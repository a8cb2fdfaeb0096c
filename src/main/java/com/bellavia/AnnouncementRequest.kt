package com.bellavia

import com.bellavia.data.database.ChipotleDatabase

/**
 * The announcement repository: the announcement-request services of the two sites (primary and
 * secondary qualifier) and the database that keeps what they return.
 */
class AnnouncementRequest(
    val primaryApi: AnnouncementApi,
    val secondaryApi: AnnouncementApi,
    val database: ChipotleDatabase
) : ApiCallWrapper()
