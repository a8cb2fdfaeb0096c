/*
 * Turns a stored value and an integer kind into a lazily computed result, choosing one of many
 * unrelated branches on each call to invoke. Most branches cast value to the type they expect and
 * build a screen state, injection parameters, a database helper, a dependency scope or a query
 * flow. A few branches run a side effect and return Unit instead. The caller must pair each kind
 * with a value of the matching type, or the cast throws ClassCastException. Any kind with no
 * branch of its own treats value as VersionUpgradeInfo and wraps it in a VersionUpgradeState with
 * no toolbar.
 */
package com.bellavia

import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.bellavia.data.network.model.leaderboards.LeaderboardBadge
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.activity.intro.IntroActivity
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorFragment
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordConfirmationFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordSetNewPasswordFragment
import com.bellavia.ordering.ui.fragment.home.HomeBottomSheetFragment
import com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.login.LoginFragment
import java.io.File
import org.koin.androidx.scope.ScopeFragment
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Both fields are fixed at construction, so repeated calls to invoke rerun the same branch and,
 * for the building branches, create a new object each time.
 */
class CaseSupplier2(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // The false argument marks the connection as not being a full editor, so it is built
            // over the host's view without full text editing support.
            25 -> BaseInputConnection(
                (value as TextInputHost).view,
                false
            )

            2 -> InjectionParams(
                (value as com.bellavia.ordering.ui.fragment.orderstatus.foodprint.FoodprintFragment)
                    .viewModel.foodprintState
            )

            // The badge's earned date is formatted as month/day/year before being placed in the
            // details, so a date in early March 2024 would appear as 03/05/2024.
            24 -> BadgeDetailsState(
                BadgeDetails(
                    (value as LeaderboardBadge).count,
                    value.id,
                    value.title,
                    value.description,
                    DateFormats.format(
                        value.earnedDate,
                        "MM/dd/yyyy",
                        null,
                        6
                    ),
                    value.imageUrl
                ),
                ToolbarType.TRANSPARENT_CLOSE
            )

            // The owner is resolved from the bottom sheet fragment itself, not from a view model.
            10 -> BottomSheetHelpers.ownerOf(
                value as HomeBottomSheetFragment
            )

            7 -> Parameters.of(
                ((value as FullScreenErrorFragment).viewModel.value as FullScreenErrorViewModel).errorState
            )

            // The database file goes into the no-backup directory only when a name exists and that
            // option is set, so an unnamed database or one without the flag gets the name exactly
            // as given.
            6 -> {
                val holder = (value as LazyOpenHelper)
                val db = if (holder.name != null && holder.useNoBackupDirectory) {
                    val filesDir = holder.context.noBackupFilesDir
                    val databaseFile = File(filesDir, holder.name)
                    val canonicalPath = databaseFile.absolutePath
                    // The absolute path built from the no-backup directory replaces the bare name,
                    // so the helper opens the file at that location.
                    DatabaseOpenHelper(
                        holder.context,
                        canonicalPath,
                        SharedDelegate(17),
                        holder.callback,
                        holder.allowDataLossOnRecovery
                    )
                } else DatabaseOpenHelper(
                    holder.context,
                    holder.name,
                    SharedDelegate(17),
                    holder.callback,
                    holder.allowDataLossOnRecovery
                )
                // Write-ahead logging is set on the new helper before it is returned, so the
                // caller gets a helper that is already configured.
                db.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled)
                db
            }

            // An up-arrow toolbar is shown only while the current navigation state allows going
            // up; otherwise the screen falls back to its default state.
            14 ->
                if (((value as HomeNavViewModel).navState.current() as HomeNavState).canNavigateUp)
                    ToolbarState(
                    ToolbarType.UP
                ) else

                    ScreenStates.defaultState()


            // The string is the input method service name, so the cast yields the keyboard manager
            // for the context of the controller's view.
            17 -> ((value as KeyboardController).view as View).context.getSystemService("input_method") as InputMethodManager
            // Finds or creates the dependency scope tied to this fragment and links it to the
            // parent activity's scope when that activity owns one.
            5 -> {
                val fragment = value as ScopeFragment
                val isComponent = fragment is DiComponent
                // A fragment that is a DiComponent supplies its own container, and any other
                // fragment uses the global one, which throws if the container was never started.
                val container = if (isComponent) (fragment as DiComponent).getContainer()
                else DiGlobal.container ?: throw IllegalStateException(
                    "KoinApplication has not been started"
                )
                val scopeId = AppHelpers.scopeIdOf(fragment)
                // A scope already registered under this fragment's id is reused, so a second call
                // for the same fragment neither creates a new scope nor adds observers a second
                // time.
                var scope = (container.registry as DiScopeRegistry).scopes[scopeId] as DiScope?
                if (scope == null) {
                    val archetype = DiArchetypes.fragmentArchetype
                    val typeQualifier = DiTypeQualifier(
                        fragment::class
                    )
                    scope = (if (isComponent) (fragment as DiComponent).getContainer() else DiGlobal.container
                        ?: throw IllegalStateException(
                            "KoinApplication has not been started"
                        )).createScope(
                        AppHelpers.scopeIdOf(fragment),
                        typeQualifier,
                        fragment,
                        archetype
                    )
                    // The close callback and the lifecycle observer are added only when the scope
                    // is new, which ties the scope's life to the fragment's lifecycle.
                    scope.callbacks.add(ScopeCloseCallback())
                    fragment.lifecycle.addObserver(
                        ScopeLifecycleObserver(scope)
                    )
                }
                val logger = scope.container.logger as SharedDelegate
                var owner = null as DiScopeOwner?
                val parent = fragment.getActivity()
                // The owner stays null unless the hosting activity owns a scope, which leads to
                // the unlinked branch below.
                if (parent is DiScopeOwner) {
                    owner = parent
                }
                val parentScope = if (owner != null) owner.scope as DiScope else null
                if (parentScope != null) {
                    logger.debug(
                        "Link to parent activity scope: '" + parentScope.id + "'"
                    )
                    val links = arrayOf(parentScope)
                    // A root scope cannot take links, so this throws before the list is changed.
                    if (scope.isRoot) {
                        throw IllegalStateException(
                            "Can't add scope link to a root scope"
                        )
                    }
                    // The parent scope is inserted at position 0, so it comes before any scopes
                    // linked earlier.
                    scope.linkedScopes.addAll(0, links.asList())
                } else {
                    logger.debug(
                        "Fragment '" + fragment + "' can't be linked to parent activity scope. No Parent Activity Scope found."
                    )
                }
                scope
            }

            1 -> InjectionParams(
                (value as FoodprintFragment).viewModel
            )

            3 -> Parameters.of(
                ((value as ForgotPasswordConfirmationFragment).viewModel.value as ForgotPasswordConfirmationViewModel).email
            )

            4 -> Parameters.of(
                ((value as ForgotPasswordSetNewPasswordFragment).viewModel.value as ForgotPasswordSetNewPasswordViewModel).token
            )

            13 ->

                ScreenStates.forDestination(value as HomeCardDestination)


            22 ->

                ScreenStates.forTarget((value as LeaderboardItem).target)


            15 -> ScreenStates.fromBundle(null, 31, (value as Bundle?))
            // The result is false only when the database is in compatibility mode and is not open;
            // compatibility mode with the database open gives true, and no compatibility mode
            // always gives true.
            19 -> !((value as DatabaseOpenCheck).database
                .inCompatibilityMode() && !value.database
                .`isOpenInternal$room_runtime`())
            23 -> {
                (value as PendingAction).invoke()
                Unit
            }
            // Forgets the file's absolute path in the shared registry.
            0 -> {
                val file = value as File
                // The removal holds the registry lock, so it does not overlap other code that
                // locks the same object around these paths.
                synchronized(ActiveFileRegistry.lock) {
                    ActiveFileRegistry.activePaths.remove(file.absolutePath)
                }
                Unit
            }

            16 -> ContextHelpers.scopeOf(
                (value as TaskScope).coroutineContext
            )
            // The lazy view model is resolved here, and then the app navigates back through it.
            21 -> {
                AppHelpers.navigateBack(
                    (((value as LeaderboardHowToActivateBottomSheetFragment).viewModel as Lazy<*>).value as BaseViewModel)
                )
                Unit
            }


            18 -> (value as IntroActivity).let {
                AppToolbar(
                    it,
                    1
                )
            }

            8 -> ErrorScreenState(
                (value as ErrorStateProvider).errorType(),
                ToolbarType.NONE
            )

            26 -> FieldGroup(
                2,
                arrayListOf(
                    ((value as LoginFragment)
                        .viewModel.value as LoginViewModel).emailState,
                    (value.viewModel.value as LoginViewModel).passwordState,
                    (value.viewModel.value as LoginViewModel).loadingState,
                    (value.viewModel.value as LoginViewModel).errorState
                )
            )

            // Builds a flow over every activity row in ascending id order, driven by the
            // repository's DAO and database and by the activity table name.
            28 -> (value as ActivityRepository).let { repository ->
                val dao = repository.database.activityDao()
                val query = SqlQuery(
                    "SELECT * FROM activity ORDER BY id ASC",
                    SharedFunction(26)
                )
                val tableName = "activity"
                QueryFlow(
                    query,
                    dao,
                    dao.database,
                    arrayOf(
                        tableName
                    )
                )
            }

            // Resolves an instance of the given class from the root scope of the global container,
            // and throws if that container was never started.
            20 ->
                (value as Class<*>).kotlin.let {
                    val container = DiGlobal.container ?: throw IllegalStateException(
                        "KoinApplication has not been started"
                    )
                    ((container.registry as DiScopeRegistry).rootScope as DiScope).get(
                        it,
                        null,
                        null
                    )
                }

            27 -> {
                (value as RunnableTask).let { task ->
                    task.run()
                }
                Unit
            }
            // The order state is wrapped directly as the single parameter, with no view model in
            // between.
            11 -> Parameters.of(value as OrderState)
            12 ->

            ScreenStates.forTarget((value as HomeCardItem).target)

            // Existing states are kept as they are, and the result is a new map rather than a
            // change to the registry; pending keys [a, b] with states {a: s1} give {a: s1, b: new
            // state}.
            9 -> (value as EntryRegistry).let { registry ->
                val entries = registry.pendingKeys
                val existing = registry.states
                val arrayList = ArrayList<EntryKey>()
                for (e in entries) if (!existing.containsKey(e as EntryKey)) arrayList.add(e)
                // every key without a state gets a fresh one
                existing + arrayList.associateWith { EntryState() }
            }

            else -> VersionUpgradeState(
                value as VersionUpgradeInfo,
                ToolbarType.NONE
            )
        }
    }
}
