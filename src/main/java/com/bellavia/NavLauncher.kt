package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * Koin singleton (CoreModuleBody, ServiceKoinDefinitions mode 1): the app [Navigator] with the
 * coroutine scope, on its own job and the main dispatcher, that navigation is launched in.
 * Nothing calls its members.
 */
class NavLauncher(val navigator: Navigator, val scope: CoroutineScope)
