package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's charitable campaign DAO (ChipotleDatabase.getCharitableCampaignDao, the charitable_campaign table).
 */
class CharitableCampaignDao(@JvmField val db: RoomDatabase)
