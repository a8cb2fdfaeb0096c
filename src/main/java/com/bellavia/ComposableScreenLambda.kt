/*
 * Dispatches on index so one function object of four untyped arguments can stand for many
 * navigation destinations and composable bodies. For indices 0 to 13 the second argument is taken
 * as a back stack entry (an Int in case 6) and the third as the Composer. Each of these branches
 * decodes its route arguments, resolves view models inside replace groups opened and closed on
 * that composer, calls the screen's content and returns Unit. Any other index builds a
 * ContextBoundService from all four arguments and returns it. Callers must pass argument types
 * that match the index, since each branch casts with as and a mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import kotlin.coroutines.CoroutineContext

/**
 * index is fixed at construction and picks the branch on every invoke; 0 to 13 select a composable
 * body, and any other value, negative ones included, selects the service factory.
 */
class ComposableScreenLambda(
    val index: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * p1 and p4 are read only by the else branch; the composable branches use only p2 and p3.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        return when (index) {
            0 -> {
                // The route object is decoded from the entry's arguments by RouteArgs.toRoute and
                // cast to DetailRoute; only its id reaches the screen.
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                DetailScreen.content(composer, 0, (RouteArgs.toRoute(entry, DetailRoute::class) as DetailRoute).id)
                Unit
            }
            1 -> {
                val composer = p3 as Composer
                // StartScreen gets null for its first two parameters, and p2 is not read in this
                // branch.
                StartScreen.content(null, null, composer, 0)
                Unit
            }
            2 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                // The route is decoded once per field, and both decodes read the same entry, so id
                // and code come from the same CodeRoute data.
                val id = (RouteArgs.toRoute(entry, CodeRoute::class) as CodeRoute).id
                val code = (RouteArgs.toRoute(entry, CodeRoute::class) as CodeRoute).code
                // The replace group opened here must be closed by composer.endReplaceGroup() once the view model
                // is resolved, or the group structure breaks.
                composer.startReplaceGroup(-1614864554)
                // Looks up the current ViewModelStoreOwner; if none is provided, composition fails
                // with IllegalStateException before endReplaceGroup runs.
                val owner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner)
                val scope = DependencyScopes.current(composer)
                // The view model is fetched from the owner's store with default extras and the
                // current dependency scope, with no key and no parameters.
                val viewModel = ViewModelResolver.resolve(PointsViewModel::class, owner.viewModelStore, null, extras, scope, null)
                composer.endReplaceGroup()
                DocComposables.docBottomSheet(id, null, null, viewModel as PointsViewModel, code, composer, 0)
                Unit
            }
            3 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                val id = (RouteArgs.toRoute(entry, CatalogRoute::class) as CatalogRoute).id
                // CatalogRoute is decoded again for catalogRefId, which goes first while id goes
                // third, with nulls for the other optional parameters.
                LazyFactory.show(
                    (RouteArgs.toRoute(entry, CatalogRoute::class) as CatalogRoute).catalogRefId,
                    null,
                    id,
                    null,
                    composer,
                    0
                )
                Unit
            }
            4 -> {
                val composer = p3 as Composer
                // Renders the scoped graph extension with null for its first two parameters; the
                // back stack entry is not read.
                ScopedGraphExtensions.getScopedGraphExtension(null, null, composer, 0)
                Unit
            }
            5 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                // extraRefNo goes through toLong before it is passed, so a value of 42 reaches the
                // screen as 42L.
                TransactionScreen.content(
                    null,
                    (RouteArgs.toRoute(entry, TransactionRoute::class) as TransactionRoute).extraRefNo.toLong(),
                    (RouteArgs.toRoute(entry, TransactionRoute::class) as TransactionRoute).transactionRefId,
                    null,
                    null,
                    composer,
                    0
                )
                Unit
            }
            6 -> {
                // Unlike the other branches, p2 is an Int here; it is printed with a trailing
                // space, so 7 renders as "7 ".
                val intValue = p2 as Int
                val composer = p3 as Composer
                val text = "$intValue "
                // The headline style comes from the typography composition local and is copied
                // with a 48 sp value and the 40 sp lineHeight; most other copy arguments are zero
                // or null.
                val style = (composer.consume(TypographyLocals.localTypography) as AppTypography).headline
                val lineHeight = TextUnits.sp(40)
                TextComposables.text(
                    text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyleSpec.copyWith(style, 0L, TextUnits.sp(48), null, null, 0L, null, null, null, 0, lineHeight, null, null, 16646141),
                    composer, 0, 0, 131070
                )
                Unit
            }
            7 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                val route = RouteArgs.toRoute(entry, RewardsExtrasRoute::class) as RewardsExtrasRoute
                // The parameters lambda is remembered keyed on the route. On first composition the
                // slot holds Composer.Empty, so it is built; later it is rebuilt only when
                // composer.changed reports a different route, so an equal route keeps the same
                // lambda instance.
                val changed = composer.changed(route)
                var remembered = composer.rememberedValue()
                if (changed || remembered == Composer.Empty) {
                    remembered = RouteParametersLambda(route, 9)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val parameters = remembered as () -> Any?
                composer.startReplaceGroup(-1614864554)
                val owner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner)
                val scope = DependencyScopes.current(composer)
                // The remembered lambda is handed to the resolver as the parameters source for
                // RewardsExtrasViewModel.
                val viewModel = ViewModelResolver.resolve(RewardsExtrasViewModel::class, owner.viewModelStore, null, extras, scope, parameters)
                composer.endReplaceGroup()
                val rewardsExtrasViewModel = viewModel as RewardsExtrasViewModel
                // A second, separate replace group resolves PointsViewModel without parameters;
                // the groups are opened and closed in the same order on every composition so the
                // slot table lines up.
                composer.startReplaceGroup(-1614864554)
                val pointsOwner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val pointsExtras = ViewModelExtras.defaultExtras(pointsOwner)
                val pointsScope = DependencyScopes.current(composer)
                val pointsViewModel = ViewModelResolver.resolve(PointsViewModel::class, pointsOwner.viewModelStore, null, pointsExtras, pointsScope, null)
                composer.endReplaceGroup()
                RewardsExtrasScreen.content(rewardsExtrasViewModel, pointsViewModel as PointsViewModel, composer, 0)
                Unit
            }
            8 -> {
                val composer = p3 as Composer
                var remembered = composer.rememberedValue()
                // No key is checked, so DefaultParametersLambda(22) is built on first composition
                // and reused for as long as this slot lives.
                if (remembered == Composer.Empty) {
                    remembered = DefaultParametersLambda(22)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val parameters = remembered as () -> Any?
                composer.startReplaceGroup(-1614864554)
                val owner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner)
                val scope = DependencyScopes.current(composer)
                val viewModel = ViewModelResolver.resolve(ActivateViewModel::class, owner.viewModelStore, null, extras, scope, parameters)
                composer.endReplaceGroup()
                val activateViewModel = viewModel as ActivateViewModel
                composer.startReplaceGroup(-1614864554)
                val pointsOwner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val pointsExtras = ViewModelExtras.defaultExtras(pointsOwner)
                val pointsScope = DependencyScopes.current(composer)
                val pointsViewModel = ViewModelResolver.resolve(PointsViewModel::class, pointsOwner.viewModelStore, null, pointsExtras, pointsScope, null)
                composer.endReplaceGroup()
                ActivateScreen.content(activateViewModel, pointsViewModel as PointsViewModel, composer, 0)
                Unit
            }
            9 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                val navArgs = RouteArgs.toRoute(entry, ErrorRoute::class) as ErrorRoute
                // Only title and description come from the route; the other content parameters are
                // null.
                OrderErrorSheets.incompleteOrderErrorRevamp(null, navArgs.title, navArgs.description, null, null, composer, 0, 25)
                Unit
            }
            10 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                composer.startReplaceGroup(-1614864554)
                val owner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner)
                val scope = DependencyScopes.current(composer)
                val viewModel = ViewModelResolver.resolve(ProfileViewModel::class, owner.viewModelStore, null, extras, scope, null)
                composer.endReplaceGroup()
                // The ProfileViewModel's uiState is passed with the composer to
                // androidx.compose.runtime.d.b, and the returned value feeds the button lambda
                // below.
                val state = androidx.compose.runtime.d.b((viewModel as ProfileViewModel).uiState, composer)
                val navArgs = RouteArgs.toRoute(entry, OrderErrorRoute::class) as OrderErrorRoute
                val title = navArgs.title
                val description = navArgs.description
                // A null confirmationNumber reaches the sheet as an empty string.
                val confirmationNumber = navArgs.confirmationNumber
                // The button slot is a composable lambda wrapping StateButtonLambda with that
                // value and mode 1; case 12 builds the same wrapper with mode 0.
                OrderErrorSheets.incompleteOrderErrorRevamp(
                    null,
                    title,
                    description,
                    confirmationNumber ?: "",
                    composableLambda(composer, 2127047619, true, StateButtonLambda(state, 1)),
                    composer,
                    24576,
                    1
                )
                Unit
            }
            11 -> {
                val entry = p2 as BackStackEntry
                val composer = p3 as Composer
                val navArgs = RouteArgs.toRoute(entry, ConfirmationRoute::class) as ConfirmationRoute
                composer.startReplaceGroup(-1614864554)
                val owner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner)
                val scope = DependencyScopes.current(composer)
                val viewModel = ViewModelResolver.resolve(PromoViewModel::class, owner.viewModelStore, null, extras, scope, null)
                composer.endReplaceGroup()
                val promoViewModel = viewModel as PromoViewModel
                val transactionRefId = navArgs.transactionRefId
                val confirmationNumber = navArgs.confirmationNumber
                // As in case 10, a null confirmationNumber becomes an empty string;
                // AppNavigator.EXTRAS is passed as the fourth argument.
                ConfirmationScreens.confirmationOrder(promoViewModel, transactionRefId, confirmationNumber ?: "", AppNavigator.EXTRAS, composer, 3072)
                Unit
            }
            12 -> {
                val composer = p3 as Composer
                composer.startReplaceGroup(-1614864554)
                val owner = LocalStoreOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = ViewModelExtras.defaultExtras(owner)
                val scope = DependencyScopes.current(composer)
                val viewModel = ViewModelResolver.resolve(RewardsViewModel::class, owner.viewModelStore, null, extras, scope, null)
                composer.endReplaceGroup()
                val state = androidx.compose.runtime.d.b((viewModel as RewardsViewModel).uiState, composer)
                // Title and description are read from string resources through the composer rather
                // than from a route, so this branch needs no back stack entry.
                OrderErrorSheets.incompleteOrderErrorRevamp(
                    null,
                    StringResources.string(composer, com.bellavia.ordering.R.string.school_rank_bottom_sheet_title),
                    StringResources.string(composer, com.bellavia.ordering.R.string.school_rank_bottom_sheet_description),
                    null,
                    composableLambda(composer, -1080960127, true, StateButtonLambda(state, 0)),
                    composer,
                    24576,
                    9
                )
                Unit
            }
            13 -> {
                val composer = p3 as Composer
                // full-size box node holding the pager page
                val modifier = SizeModifiers.fill(BaseModifiers.empty, 1.0f)
                val policy = BoxLayouts.measurePolicy(Alignments.contentAlignment, false)
                // Int.hashCode returns the value itself, so the node receives the composer's
                // compound key hash unchanged.
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // invalidApplier throws, so a node is never emitted into a composition that has no
                // applier.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // While inserting, a new ComposeUiNode is created from the factory; on
                // recomposition the existing node is reused through useNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Each Updater.set writes into the node on insertion or when the value differs
                // from the last one set; measure policy, locals and key hash are applied before
                // the modifier.
                Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The pager action is remembered without a key, so PagerActionLambda(27) is
                // created on first composition and the same instance is passed on every
                // recomposition.
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = PagerActionLambda(27)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val action = remembered as () -> Any?
                DocComposables.pagerPage(432, composer, null, composableLambda(composer, -569791851, true, PagerContentLambda(0)), action)
                // Closes the node opened by composer.startReusableNode(); the two calls must stay paired around
                // the pager content.
                composer.endNode()
                Unit
            }
            else -> {
                // Non-composable fallback: the four arguments are cast to a coroutine context, an
                // Android Context, a ServiceConfig and ServiceDependencies, and the new
                // ContextBoundService is returned instead of Unit.
                val context = p1 as CoroutineContext
                val appContext = p2 as Context
                val config = p3 as ServiceConfig
                val dependencies = p4 as ServiceDependencies
                ContextBoundService(context, appContext, config, dependencies)
            }
        }
    }
}
