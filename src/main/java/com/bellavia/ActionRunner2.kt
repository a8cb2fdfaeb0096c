/*
 * Runs the api's getActivities(24) call inside the runner's executeSuspend and returns its result.
 */
package com.bellavia

import com.bellavia.LoyaltyManager

class ActionRunner2(
    val runner: LoyaltyManager
) : UseCase<Unit, Any?>() {
    override suspend fun execute(o: Unit): Any? = runner.executeSuspend { runner.api.getActivities(24) }
}
