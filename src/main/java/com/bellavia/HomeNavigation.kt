/*
 * Navigation command that carries the home destination to open.
 */
package com.bellavia

data class HomeNavigation(val homeDestination: HomeDestination) : NavigationCommand()
