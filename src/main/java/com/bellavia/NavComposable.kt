/*
 * Renders one navigation destination chosen by kind: each branch either delegates to a helper or
 * resolves a screen view model through Koin and hands it to ScreenScaffold.render with that
 * screen's content. Kinds 1 to 7 share one sequence: open a replace group, read the current
 * ViewModelStoreOwner, resolve the view model from its store, close the group, then render. Kind 3
 * also reads route arguments from the back stack entry. Any kind outside 0 to 7 installs a back
 * handler instead of a screen.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import kotlin.Unit
import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.resolveViewModel

class NavComposable(
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int,
    ) {
        when (kind) {
            // Kind 0 resolves no view model here; NotifierHelper.show receives the controller and
            // the composer directly.
            0 -> NotifierHelper.show(navController, composer, 0)

            1 -> {
                // Opens a group that endReplaceGroup closes before rendering, keeping the owner
                // lookup and view model resolution in a group of their own, apart from the screen
                // content.
                composer.startReplaceGroup(-1614864554)
                // error() throws IllegalStateException when no owner is provided, so this
                // destination can only be composed where an owner is in scope.
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                // Koin returns the instance held in owner.viewModelStore for this class, creating
                // it on first use; the null arguments leave key, qualifier and parameters unset,
                // so there is one instance per class per store.
                val viewModel = resolveViewModel(
                    EntryViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                // The cast throws ClassCastException if a resolved model does not extend
                // BaseViewModel; the screen's content is a fixed value from NavScreenContents.
                ScreenScaffold.render(
                    navController,
                    viewModel as BaseViewModel,
                    NavScreenContents.entryContent,
                    composer,
                    384,
                )
            }

            2 -> {
                composer.startReplaceGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                val viewModel = resolveViewModel(
                    DetailViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                ScreenScaffold.render(navController, viewModel as BaseViewModel, NavScreenContents.detailContent, composer, 384)
            }

            3 -> {
                val entryState = backStackEntry
                // A missing argument bundle or a missing requiredParam throws
                // IllegalArgumentException before any group is opened, while a missing
                // optionalParam simply stays null.
                val requiredParam = entryState.arguments?.getString("requiredParam")
                    ?: throw IllegalArgumentException("Required field 'requiredParam' is null.")
                val optionalParam = entryState.arguments?.getString("optionalParam")
                composer.startReplaceGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                val viewModel = resolveViewModel(
                    ParamsViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                // Unlike the other kinds, the content is built on each call from the two route
                // arguments, and composableLambda wraps it as a tracked composable.
                ScreenScaffold.render(
                    navController,
                    viewModel as BaseViewModel,
                    composableLambda(
                        composer,
                        925765722,
                        true,
                        ComposeContent(requiredParam, optionalParam, 0, 0.toByte()),
                    ),
                    composer,
                    384,
                )
            }

            4 -> {
                composer.startReplaceGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                val viewModel = resolveViewModel(
                    ABTestsViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                ScreenScaffold.render(navController, viewModel as BaseViewModel, NavScreenContents.catalogContent, composer, 384)
            }

            5 -> {
                composer.startReplaceGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                val viewModel = resolveViewModel(
                    SharedViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                ScreenScaffold.render(navController, viewModel as BaseViewModel, NavScreenContents.sharedContent, composer, 384)
            }

            6 -> {
                composer.startReplaceGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                val viewModel = resolveViewModel(
                    SummaryViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                ScreenScaffold.render(navController, viewModel as BaseViewModel, NavScreenContents.summaryContent, composer, 384)
            }

            7 -> {
                composer.startReplaceGroup(-1614864554)
                val owner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = o70.C(owner)
                val scope = y98.a(composer)
                // Same class and null key as kind 5, so when both are composed against one store
                // they share an instance; only the rendered content differs.
                val viewModel = resolveViewModel(
                    SharedViewModel::class,
                    owner.viewModelStore,
                    null,
                    extras,
                    null,
                    scope,
                    null,
                )
                composer.endReplaceGroup()
                ScreenScaffold.render(navController, viewModel as BaseViewModel, NavScreenContents.sharedSecondaryContent, composer, 384)
            }

            else -> {
                val navController = this.navController
                // changedInstance compares by identity, so the remembered action is rebuilt only
                // when a different controller instance arrives, or on first composition, when
                // rememberedValue returns Composer.Empty.
                val changed = composer.changedInstance(navController)
                var block = composer.rememberedValue()
                if (changed || block === Composer.Empty) {
                    block = NavControllerAction(navController, 1)
                    composer.updateRememberedValue(block)
                }
                // The back handler receives the remembered action rather than a fresh one on each
                // recomposition.
                NavigationEffects.backHandler(block as Function0<*>, composer, 0)
            }
        }
    }
}
