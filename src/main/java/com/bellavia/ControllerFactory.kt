package com.bellavia

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Makes the navigation controller of a Compose screen (ModuleInitializer's case 1 restores its saved
 * state into it): a NavHostController that knows Compose destinations and dialogs (graphs it knows itself).
 */
object ControllerFactory {
    @JvmStatic
    fun create(context: Context): NavHostController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}
