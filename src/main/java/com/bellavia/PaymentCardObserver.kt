package com.bellavia

class PaymentCardObserver(
    val owner: PaymentCardsLoader
) : FlowUseCase<Unit>() {

    /**
     * The flow re-queries whenever the payment_card table changes.
     */
    override fun createFlow(data: Unit): DataFlow {
        val currentDatabase = owner.database.paymentCardDao()
        val stmt = AddressFormatter2.createFlow(
            currentDatabase.roomDatabase, arrayOf("payment_card"),
            PaymentCardAndPasswordLambda(currentDatabase, 27)
        )
        val mapped = FlowUtils.wrap(OrderHistoryFlow(stmt, 4))
        return FlowMapper(mapped, 11)
    }
}
