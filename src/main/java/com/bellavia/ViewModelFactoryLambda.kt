package com.bellavia

import android.view.View
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import androidx.core.view.WindowInsetsCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as DependencyScope
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarViewModel
import com.bellavia.ordering.ui.fragment.rewards.PointsViewModel

class ViewModelFactoryLambda(@JvmField val caseId: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                return ToolbarViewModel()
            }
            1 -> {
                val paramsHolder = p2 as ParametersHolder
                val scope = p1 as DependencyScope
                // Parameter 0 must be a RewardsExtra; the other dependencies are resolved from the
                // scope by their types.
                val rewardsExtra = paramsHolder.get<RewardsExtra>(0)
                return RewardsExchangeViewModel(
                    rewardsExtra,
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
            2 -> {
                return RadioGroupsViewModel()
            }
            3 -> {
                val scope = p1 as DependencyScope
                return ParticipantOrderClosureViewModel(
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
            // The home tab's view models that no other definition builds: the activity-wide cart
            // view model and the points view model, each from the scope alone.
            5 -> {
                return HomeCartViewModelDefinition(p1 as DependencyScope, p2 as ParametersHolder)
            }
            6 -> {
                return PointsViewModelDefinition(p1 as DependencyScope, p2 as ParametersHolder)
            }
            // The consolidated extras' view model, which HomeFragment shares through the activity.
            7 -> {
                return ConsolidatedExtrasViewModelDefinition(p1 as DependencyScope, p2 as ParametersHolder)
            }
            else -> {
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                // The body stands in SystemBarsPadding (the wallet screen uses it directly): the
                // top inset is adjusted through a helper, the bottom is used raw, and the insets
                // are returned unconsumed so child views still receive them.
                return SystemBarsPadding().invoke(view, insets)
            }
        }
    }
}
