package com.bellavia

/**
 * The order-status screen's receipt use case (ArrivalViewModel's getOrderReceipt). The view model
 * takes one but calls no member of it yet, so it has its constructor only.
 */
class GetOrderReceiptUseCase
