package com.bellavia

import com.bellavia.Session3

/**
 * Run by checkout once the order is submitted: the stored card tokens are cleared, so the next
 * order starts without the one just used.
 */
class NotificationSender(
    val repository: Session3
) : UseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit) {
        repository.clearCardTokens()
    }
}
