/*
 * Room row storing a home-screen background object under an Int key, together with a country
 * string.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundDto

@Entity(tableName = "home_screen_backgrounds")
data class HomeScreenBackgroundEntity(
    val homeScreenBackground: HomeScreenBackgroundDto,
    @PrimaryKey
    val key: Int,
    val country: String
)
