package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

/**
 * Exposes one shared flow built from the country and fulfilment sources, merged by
 * onChangeFindAppContext.
 */
class CardRepository(
    scope: CoroutineScope2,
    countryMapper: CountryMapper,
    fulfilmentFlowProvider: FulfilmentFlowProvider,
    val onFindResult: AnalyticsTracker4
) : FlowUseCase<Unit>() {
    // Combines both sources through a reference to onChangeFindAppContext.
    val contextState = FlowUtils.shareInScope(
        FlowUtils.toFlow(
            FlowUtils2(
                countryMapper.observe(Unit),
                fulfilmentFlowProvider.observe(Unit),
                OnChangeFindAppContextReference(
                    3,
                    4,
                    CardRepository::class.java,
                    this,
                    "onChangeFindAppContext",
                    "onChangeFindAppContext(Lcom/bellavia/core/common/model/Resource;Lcom/bellavia/core/common/model/Resource;)Lcom/bellavia/core/common/model/Resource;"
                ),
                0
            )
        ), scope, SharingPolicy.defaultPolicy, 1
    )

    override fun createFlow(data: Unit): DataFlow {
        return contextState
    }
}
