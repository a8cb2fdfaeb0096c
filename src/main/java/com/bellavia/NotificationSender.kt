package com.bellavia

import com.bellavia.Session3 as Navigator2

/**
 * Run by checkout once the order is submitted: the stored card tokens are cleared, so the next
 * order starts without the one just used.
 */
class NotificationSender(
    val repository: Navigator2
) : UseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit) {
        repository.clearCardTokens()
    }
}
