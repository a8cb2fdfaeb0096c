package com.bellavia

import android.content.Context
import com.bellavia.ordering.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The app's suggested meal names (R.array.meal_names), read from the application's resources. */
class MealDataSource : KoinComponent {
    private val context: Context by inject()

    fun mealNames(): List<String> = context.resources.getStringArray(R.array.meal_names).toList()
}
