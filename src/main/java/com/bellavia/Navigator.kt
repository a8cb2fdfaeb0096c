package com.bellavia

/**
 * The app navigator that Koin hands to view models (the view-model factories' get<Navigator>())
 * and to [NavLauncher]. The view models that receive it call no member of it.
 */
class Navigator
