package com.bellavia

/**
 * Returns whether the latest order, when it is a group order participant, has participant meals;
 * otherwise returns a failure.
 *
 * @param repository the order repository
 */
class DeepLinkHandler(val repository: OrderRepository5) :
    UseCase<Unit, Any>() {

    override suspend fun execute(input: Unit): Any {
        // A latest order that is not a group order participant is treated like no order at all.
        val entity = repository.getLatestOrderEntity()?.takeIf { it.isGroupOrderParticipant }
        if (entity != null) {
            // A null meal id list counts as false, not as a failure.
            return entity.participantMealIds?.isNotEmpty() == true
        }
        // Reached only when there is no latest order or it is not a participant.
        return ResponseUtils.failure(NoDataError)
    }

}
