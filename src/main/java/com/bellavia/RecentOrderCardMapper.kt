package com.bellavia

import com.bellavia.ordering.R
import kotlinx.coroutines.flow.FlowCollector
import com.bellavia.MealTextFormatter

// Reenvía cada valor recibido al colector siguiente; [mode] elige la transformación aplicada
class RecentOrderCardMapper(
    val downstream: FlowCollector<Any?>,
    val builder: HomeViewModel,
    val mode: Int
) : FlowCollector<Any?> {
    /**
     * Mode 0 expects a List and every other mode a BaseResource; any other value type fails the
     * cast with ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit(builder.resolveCards(value as List<HomeListItem>))
            else -> {
                val context = builder.application
                val resource = value as ApiResult<*>
                val mapped = when (resource) {
                    is ApiSuccess<*> -> { // solo el estado con datos se convierte en tarjeta
                        val meals = (resource.value as ReorderCardOrderWrapper).mealsData as List<DisplayMeal>
                        // The first meal with a non-empty entreeType feeds the single-meal
                        // subtitle; this is the same filter used for namedMeals.
                        val firstMeal = meals.firstOrNull {
                            it.entreeType.isNotEmpty()
                        }
                        val namedMeals = meals.filter {
                            it.entreeType.isNotEmpty()
                        }
                        // Only meals with a non-empty entreeType count, so two meals with one
                        // blank entreeType still use the single-meal format.
                        val hasMultiple = namedMeals.size > 1
                        val title = context.getString(R.string.home_recent_order_card_title)
                        val subtitle = if (hasMultiple) { // varias comidas: nombres separados por comas
                            val names = namedMeals.map {
                                MealTextFormatter.formatMealName(it, context, true)
                            }
                            val joined = names.joinToString(", ")
                            joined.trim()
                        } else firstMeal?.let { // una sola comida: nombre y descripción
                            val name = MealTextFormatter.formatMealName(it, context, true)
                            val description = MealTextFormatter.formatMealDescription(it, context, false)
                            "$name, $description"
                        }
                        // The detail meal is picked separately, so it may differ from the meal
                        // shown in the subtitle, and detail is null when no meal passes
                        // MealTextFormatter.hasDetail.
                        val detailMeal = meals.firstOrNull {
                            MealTextFormatter.hasDetail(it)
                        }
                        val detail = detailMeal?.let {
                            MealTextFormatter.formatMealDetail(it, context, false, false)
                        }
                        ApiSuccess(CardModel(title, subtitle, detail))
                    }
                    is Failure -> resource // se reenvía sin cambios
                }
                downstream.emit(mapped)
            }
        }
    }
}
