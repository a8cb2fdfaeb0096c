package com.bellavia

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.bellavia.ordering.R

// The view-all orders screen's (ViewAllOrdersFragment) card pieces: the card shape, the favorite
// heart, a LiveData read as Compose state, and the texts of an order's meals (DisplayMeal).

/** The order cards' shape. */
val CardShape: Shape = RoundedCornerShape(8.dp)

/** The LiveData's values as Compose state, [initial] until it emits. */
@Composable
fun <T> LiveData<T>.collectAsScreenState(initial: T): State<T> =
    remember(this) { asFlow() }.collectAsState(initial)

/** The card's meals as the order service built them. */
val OrderCardModel.displayMeals: List<DisplayMeal>
    get() = meals.filterIsInstance<DisplayMeal>()

/** Whether the card's heart is on: a favorite order carries its favorite name. */
fun OrderCardModel.favoriteIcon(): Boolean = !favoriteName.isNullOrEmpty()

/**
 * The favorite heart: on, a tap removes the order from the favorites
 * ([onUnFavoriteClicked] with the order id and its favorite name); off, a tap adds it
 * ([onFavoriteClicked] with the order id).
 */
@Composable
fun FavoriteToggle(
    modifier: Modifier,
    isFavorite: Boolean,
    orderId: String?,
    favoriteName: String?,
    onFavoriteClicked: (String?) -> Unit,
    onUnFavoriteClicked: (String?, String?) -> Unit,
) {
    Image(
        painter = painterResource(if (isFavorite) R.drawable.ic_heart_on else R.drawable.ic_heart_off),
        contentDescription = stringResource(R.string.favorite),
        modifier = modifier.clickable {
            if (isFavorite) onUnFavoriteClicked(orderId, favoriteName) else onFavoriteClicked(orderId)
        }
    )
}

/**
 * Whether the meal is no longer available: the order service leaves out the meals the restaurant's menu no longer
 * has, so none it gives is (one of sides or drinks alone has no entree type); an order with none left has no meals.
 */
fun DisplayMeal.isUnavailable(): Boolean = false

/** The group a meal is listed under on the card: its entree type. */
val DisplayMeal.groupName: String
    get() = entreeType

/** The meal's fillings and contents. */
val DisplayMeal.ingredients: List<String>
    get() = fillings + contents

/** The meal's sides and drinks. */
val DisplayMeal.extras: List<String>
    get() = sidesAndDrinks

/** A preconfigured (named) meal keeps its fixed contents: there are no details to expand. */
fun DisplayMeal.hidesDetails(): Boolean = preconfiguredMealName.isNotEmpty()

/** The meal's name: the preconfigured meal's name, else the meal's own. */
fun DisplayMeal.displayName(context: Context): String = preconfiguredMealName.ifEmpty { mealName }

/** The meal's ingredients, one line; [withEntreeType] puts the entree type first. */
fun DisplayMeal.detailsText(context: Context, withEntreeType: Boolean): String =
    (if (withEntreeType) listOf(entreeType) + ingredients else ingredients).joinToString(", ")

/** The meal's sides and drinks, one line; [withEntreeType] puts the entree type first, [withName] the meal's name. */
fun DisplayMeal.summaryText(context: Context, withEntreeType: Boolean, withName: Boolean): String =
    ((if (withName) listOf(displayName(context)) else emptyList()) +
        (if (withEntreeType) listOf(entreeType) else emptyList()) + extras).joinToString(", ")
