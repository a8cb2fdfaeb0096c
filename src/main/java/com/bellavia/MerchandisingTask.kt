/*
 * Coroutine body whose run posts, for its view model, one EventBus navigation block that switches
 * the home screen to the menu tab with label in the home action. create makes a copy with a new
 * completion, invoke builds that copy and runs invokeSuspend on it at once, and invokeSuspend
 * finishes with Unit without suspending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * HomeNavigationEffects' merchandising task (kind 10): takes the home screen to the menu tab with
 * [label] ("Featured", "High Protein Menu") as its navigation action.
 */
class MerchandisingTask(
    val kind: Int,
    val viewModel: BaseViewModel,
    val label: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MerchandisingTask(kind, viewModel, label, completion as Continuation<Any?>)

    /**
     * Each call runs on a fresh copy, so the value argument is never kept.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as MerchandisingTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before anything is posted.
        result.throwOnFailure()
        EventBus.post(viewModel) {
            it.navigateHome(BottomNavTab.MENU) { ActionToHome(ToolbarType.NONE, BottomNavTab.MENU, label, null) }
        }
        return Unit
    }
}
