package com.bellavia

import com.bellavia.data.network.model.delivery.VendorDeliveryInfo

/**
 * Fetches a delivery's vendor info (courier status, tracking link) from the delivery service by
 * delivery id.
 */
class GetVendorDeliveryUseCase(
    private val deliveryRepository: Metrics,
) : UseCase<String, ApiResult<VendorDeliveryInfo>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: String): ApiResult<VendorDeliveryInfo> =
        deliveryRepository.executeSuspend {
            deliveryRepository.deliveryService.getDeliveryInfo(params)
        } as ApiResult<VendorDeliveryInfo>
}
