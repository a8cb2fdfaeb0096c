package com.bellavia

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Makes the navigation controller of a Compose screen (ModuleInitializer's case 1 restores its saved
 * state into it): a NavHostController that knows Compose graphs, Compose destinations and dialogs.
 */
object ControllerFactory {
    @JvmStatic
    fun create(context: Context): NavHostController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}
