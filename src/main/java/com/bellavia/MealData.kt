/*
 * Holds a meal's name, id and add method. Its toString labels the output as Data.
 */
package com.bellavia

data class MealData(
    val mealName: String,
    val mealId: String,
    val addMethod: MealCategoryOption,
) {
    override fun toString(): String =
        "Data(mealName=$mealName, mealId=$mealId, addMethod=$addMethod)"
}
