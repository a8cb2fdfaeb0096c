package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of TopLevelHomeFragment's [BottomNavViewModel] (ViewModelFactory5's case 6
 * calls it): the order id, launch source and tab are parameters 0-2; each lookup takes the type of
 * the constructor parameter it fills.
 */
object BottomNavViewModelDefinition : (Scope, ParametersHolder) -> BottomNavViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): BottomNavViewModel =
        BottomNavViewModel(
            params.elementAt<String?>(0, String::class),
            params.elementAt<String?>(1, String::class),
            params.elementAt<BottomNavTab>(2, BottomNavTab::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
