package com.bellavia

import org.koin.core.scope.Scope
import com.bellavia.AnalyticsTracker2

/**
 * The definitions of the rewards module (RewardsModuleBody): the list of error reporters (the
 * Datadog one) and the reporter that forwards each error to that list.
 * DefinitionAndInsetsLambda ids 25 and 26 call it.
 */
class ErrorReporterDefinition(val id: Int) : Function2<Any?, Any?, Any?> {

  override fun invoke(scope: Any?, p2: Any?): Any? {
    when (id) {
      25 -> {
        scope as Scope
        // The tracker is built without list arguments and passed through wrap, while id 26 builds
        // one from a List taken from the scope.
        return listOf(AnalyticsTracker2())
      }
      26 -> {
        val list: List<*> = (scope as Scope).get<List<*>>(List::class,
            null, null)
        return AnalyticsTracker2(list)
      }
      else -> throw IllegalArgumentException("No error-reporter definition $id")
    }
  }
}
