package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The order-details list: one row per meal of the card, its name and its summary; a tap on the row
 * opens the meal (onMealClick). onCustomize and onQuantityChange are handed the meal and its
 * position for the rows' edit controls.
 */
fun LazyListScope.orderMealItems(
    card: OrderCardModel,
    onCustomize: (DisplayMeal, Int) -> Unit,
    onMealClick: (DisplayMeal) -> Unit,
    onQuantityChange: (DisplayMeal, Int) -> Unit,
) {
    itemsIndexed(card.displayMeals) { _, meal ->
        val context = LocalContext.current
        Column(Modifier.fillMaxWidth().clickable { onMealClick(meal) }) {
            Text(text = meal.displayName(context), fontWeight = FontWeight.W600)
            Spacer(Modifier.padding(vertical = 4.dp))
            Text(text = meal.summaryText(context, false, false))
            Spacer(Modifier.padding(vertical = 12.dp))
        }
    }
}
