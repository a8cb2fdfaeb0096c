package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The five impacts an order's foodprint measures, in the order the foodprint list shows them;
 * each gives its title, the unit of its value and a description.
 */
enum class Foodprint(private val titleRes: Int, private val unitRes: Int, private val descriptionRes: Int) {
    CLIMATE_CHANGE(R.string.foodprint_climate_change, R.string.foodprint_climate_change_unit, R.string.foodprint_climate_change_description),
    ORGANIC_LAND(R.string.foodprint_organic_land, R.string.foodprint_organic_land_unit, R.string.foodprint_organic_land_description),
    ANIMAL_WELFARE(R.string.foodprint_animal_welfare, R.string.foodprint_animal_welfare_unit, R.string.foodprint_animal_welfare_description),
    WATER_REDUCTION(R.string.foodprint_water_reduction, R.string.foodprint_water_reduction_unit, R.string.foodprint_water_reduction_description),
    SOIL_HEALTH(R.string.foodprint_soil_health, R.string.foodprint_soil_health_unit, R.string.foodprint_soil_health_description);

    fun getTitle(): StringResourceHolder = StringResourceHolder(titleRes)

    fun getUnit(): StringResourceHolder = StringResourceHolder(unitRes)

    fun getDescription(): StringResourceHolder = StringResourceHolder(descriptionRes)
}
